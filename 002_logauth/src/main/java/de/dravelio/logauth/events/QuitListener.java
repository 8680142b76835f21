/*
 * When UseLastLocation is enabled, stores the leaving player's location under
 * Users.<uuid>.LastLocation in the user data file through LocationAPI, the same key that
 * JoinListener builds for that option. Passing UserFile along with UserCfg gives LocationAPI the
 * file to write to.
 */
package de.dravelio.logauth.events;

import de.dravelio.logauth.API.Location.LocationAPI;
import de.dravelio.logauth.files.File_User;
import de.dravelio.logauth.LogAuth;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        Player p = e.getPlayer();
        if (LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.UseLastLocation")){
            LocationAPI.getLocationAPI().createConfigLocation(p.getLocation(), "Users." + p.getUniqueId() + ".LastLocation", File_User.getUserFile().UserFile, File_User.getUserFile().UserCfg );
        }
    }
}
