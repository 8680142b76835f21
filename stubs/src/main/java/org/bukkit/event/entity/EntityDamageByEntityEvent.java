// Stand-in for the Bukkit server API: an entity is hurt by another (may be cancelled).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityEvent {

    public EntityDamageByEntityEvent(Entity entity) {
        super(entity);
    }
}
