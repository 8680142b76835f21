// Stand-in for the Bukkit server API: a player's hunger changes (may be cancelled).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class FoodLevelChangeEvent extends EntityEvent {

    public FoodLevelChangeEvent(Entity entity) {
        super(entity);
    }
}
