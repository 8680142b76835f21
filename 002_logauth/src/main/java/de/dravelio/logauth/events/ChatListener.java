/*
 * Cancels every chat message from a player who is in the shared Vars.logOut set, so players still
 * waiting to authenticate cannot chat.
 */
package de.dravelio.logauth.events;

import de.dravelio.logauth.util.Vars;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        if (Vars.logOut.contains(p)) {
            e.setCancelled(true);
        }
    }
}
