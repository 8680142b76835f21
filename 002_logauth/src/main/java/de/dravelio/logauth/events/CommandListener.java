/*
 * Blocks each command from a player in Vars.logOut unless its first word is register, login or
 * reset. The handler runs at HIGHEST priority, after lower priorities, so its explicit
 * setCancelled(false) for those three commands undoes a cancellation made earlier by another
 * listener.
 */
package de.dravelio.logauth.events;

import de.dravelio.logauth.util.Vars;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import java.util.Locale;

public class CommandListener implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCommandPreprocess(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        // Drops the leading slash that the message of this event carries, leaving for example
        // "login pw".
        String command = e.getMessage().substring(1);

        if (Vars.logOut.contains(p)) {
            if (!isAuthCommand(command)) {
                e.setCancelled(true);
            }else{
                e.setCancelled(false);
            }
        }
    }

    private static boolean isAuthCommand(String command) {
        // Takes the first word, lowercased, and strips any prefix up to a colon: "Foo:Login pw"
        // becomes "login", so prefixed forms also pass. An empty message gives an empty label and
        // is blocked.
        String label = command.trim().split("\\s+", 2)[0].toLowerCase(Locale.ROOT);
        int colon = label.indexOf(':');
        if (colon >= 0) {
            label = label.substring(colon + 1);
        }
        return label.equals("register") || label.equals("login") || label.equals("reset");
    }
}
