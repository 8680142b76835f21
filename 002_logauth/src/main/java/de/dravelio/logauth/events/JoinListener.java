/*
 * On each join, marks the player as unauthenticated by adding them to Vars.logOut, optionally
 * teleports them to the unauthed spawn, then starts a repeating reminder and the Countdown for
 * them. The reminder picks the login or register text depending on whether User reports the
 * player's name as registered, in the language set in the plugin config. Other listeners read the
 * same set to block chat, commands, movement, damage and hunger until the player is removed from
 * it.
 */
package de.dravelio.logauth.events;

import de.dravelio.logauth.API.Location.LocationAPI;
import de.dravelio.logauth.API.user.User;
import de.dravelio.logauth.files.File_User;
import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.util.Countdown;
import de.dravelio.logauth.util.LanguageUtil;
import de.dravelio.logauth.util.Vars;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class JoinListener implements Listener {

    /**
     * Holds only the id of the most recent reminder task; each join overwrites it, so it does not
     * identify the task of any earlier player.
     */
    int task;

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();

        Vars.logOut.add(p);

        if (!Vars.logOut.contains(p)) {
            if (LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.UseLastLocation")){
                p.teleport(LocationAPI.getLocationAPI().getConfigLocation("Users." + p.getUniqueId() + ".LastLocation", File_User.getUserFile().UserCfg));
            }
        }

        if (Vars.logOut.contains(p)) {
            // The unauthed spawn is read from the user data file under Unauthed_Spawn, not from
            // the plugin config.
            if (LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.TeleportUnauthedPlayersToSpawn")){
                p.teleport(LocationAPI.getLocationAPI().getConfigLocation("Unauthed_Spawn", File_User.getUserFile().UserCfg));
            }
        }

        // Reminds the player every 40 ticks to log in or register while unauthenticated
        task = new BukkitRunnable() {
            @Override
            public void run() {
                // The task keeps running after login and only stays silent once the player has
                // left the set. Each join schedules its own task, which ends when the player leaves.
                if (!p.isOnline()) {
                    cancel();
                    return;
                }
                if (Vars.logOut.contains(p)) {
                    if (User.getUser().isRegistered(p.getName())) {
                        String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
                        LanguageUtil.getLanguageUtil().sendMessage(p, lang, "LoginReminderMessage");
                    } else {
                        String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
                        LanguageUtil.getLanguageUtil().sendMessage(p, lang, "RegisterReminderMessage");
                    }
                }
            }
        }.runTaskTimer(LogAuth.getLogAuth(), 40L, 40L).getTaskId();

        // Runs after the reminder is scheduled; both act on the same Player object captured at
        // join.
        Countdown.getCountdown().startCountdown(p);
    }
}
