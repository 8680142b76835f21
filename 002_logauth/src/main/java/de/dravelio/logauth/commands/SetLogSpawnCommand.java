/*
 * Lets a player with the logAuth.Permissions.logAdmin permission save their current position as
 * Unauthed_Spawn in the user file through LocationAPI. This works only while teleporting
 * unauthenticated players to spawn is turned on. Arguments get a usage message and a disabled
 * option gets a notice, each in the configured language.
 */
package de.dravelio.logauth.commands;

import de.dravelio.logauth.API.Location.LocationAPI;
import de.dravelio.logauth.files.File_User;
import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.util.LanguageUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetLogSpawnCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("setlogspawn") && sender instanceof Player) {
			Player p = (Player) sender;
			
			// The node checked is this literal text, not a value read from config.
			if(p.hasPermission("logAuth.Permissions.logAdmin")) {
				
				if(args.length > 0) {
					String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
					LanguageUtil.getLanguageUtil().sendMessage(p, lang, "SetspawnUsage");
					return true;
				}
				
				if(!LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.TeleportUnauthedPlayersToSpawn")) {
					String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
					LanguageUtil.getLanguageUtil().sendMessage(p, lang, "OptionIsDisabled");
					return true;
				}
				
				if(args.length == 0) {
					// Stored beside the user data in the same YAML file and saved at once.
					LocationAPI.getLocationAPI().createConfigLocation(p.getLocation(), "Unauthed_Spawn", File_User.getUserFile().UserFile, File_User.getUserFile().UserCfg);
					String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
					LanguageUtil.getLanguageUtil().sendMessage(p, lang, "Setspawn");
					return true;
				}
				
			}
			
		}
		
		return false;
	}

}
