/*
 * Cancels damage that an entity or a block deals to a player in Vars.logOut. Both handlers share
 * one name through overloading and repeat the same check, one for each event type. Non-player
 * victims return early and are left alone.
 */
package de.dravelio.logauth.events;

import de.dravelio.logauth.util.Vars;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageListener implements Listener {
    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e){
        if (!(e.getEntity() instanceof Player)){
            return;
        }
        Player p = (Player) e.getEntity();
        if (Vars.logOut.contains(p)){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onDamage(EntityDamageByBlockEvent e){
        if (!(e.getEntity() instanceof Player)){
            return;
        }
        Player p = (Player) e.getEntity();
        if (Vars.logOut.contains(p)){
            e.setCancelled(true);
        }
    }
}
