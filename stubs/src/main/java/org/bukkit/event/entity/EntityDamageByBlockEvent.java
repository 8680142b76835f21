// Stand-in for the Bukkit server API: an entity is hurt by a block (may be cancelled).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByBlockEvent extends EntityEvent {

    public EntityDamageByBlockEvent(Entity entity) {
        super(entity);
    }
}
