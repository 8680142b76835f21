/*
 * Holds players in Vars.logOut in place: each move event is cancelled, and the player is also
 * teleported back to the event's starting location.
 */
package de.dravelio.logauth.events;

import de.dravelio.logauth.util.Vars;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveListener implements Listener {
    @EventHandler
    public void onMove(PlayerMoveEvent e){
        Player p = e.getPlayer();
        if (Vars.logOut.contains(p)){
            p.teleport(e.getFrom());
            e.setCancelled(true);
        }
    }
}
