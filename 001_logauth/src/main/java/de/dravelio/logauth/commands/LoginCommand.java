/*
 * Handles /login <password>. It checks the argument count, that the player is registered and that
 * the player is still in Vars.logOut before asking User to match the password. A match resets the
 * failure counter and removes the player from logOut. When UseLastLocation is on and a location
 * was saved, it also teleports the player there. A mismatch adds one failure and kicks once
 * MaxFailures is reached.
 */
package de.dravelio.logauth.commands;

import de.dravelio.logauth.API.Location.LocationAPI;
import de.dravelio.logauth.API.user.User;
import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.files.File_User;
import de.dravelio.logauth.util.LanguageUtil;
import de.dravelio.logauth.util.Vars;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LoginCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("login") && sender instanceof Player) {
			Player p = (Player) sender;
			String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
			
			if(args.length != 1) {
				LanguageUtil.getLanguageUtil().sendMessage(p, lang, "LoginUsage");
				return true;
			}
			
			if(!User.getUser().isRegistered(p.getName())) {
				LanguageUtil.getLanguageUtil().sendMessage(p, lang, "NotRegistered");
				return true;
			}
			
			// Being absent from Vars.logOut is what counts as logged in, so membership in it is
			// the login state.
			if(!Vars.logOut.contains(p)) {
				LanguageUtil.getLanguageUtil().sendMessage(p, lang, "AlreadyLoggedIn");
				return true;
			}
			
			if(User.getUser().matchPassword(args[0], p.getName())) {
				User.getUser().setFailures(p.getName(), 0);
				Vars.logOut.remove(p);
				LanguageUtil.getLanguageUtil().sendMessage(p, lang, "SuccessfullyLogin");
				
				// QuitListener stores the last location under the player's UUID
				String lastLocation = "Users." + p.getUniqueId() + ".LastLocation";
				// Teleports only when a LastLocation section exists; a player with no stored
				// location stays where they joined.
				if(LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.UseLastLocation") && File_User.getUserFile().UserCfg.getConfigurationSection(lastLocation) != null) {
					p.teleport(LocationAPI.getLocationAPI().getConfigLocation(lastLocation, File_User.getUserFile().UserCfg));
				}
				return true;
			}
			
			User.getUser().addFailures(p.getName(), 1);
			
			// With MaxFailures 3, the third wrong password raises the count to 3 and kicks. The
			// counter is set back to 0 first, so the next join starts with a fresh count.
			if(User.getUser().getFailures(p.getName()) >= LogAuth.getLogAuth().getConfig().getInt("logAuth.Options.MaxFailures")) {
				User.getUser().setFailures(p.getName(), 0);
				p.kickPlayer(Vars.pr + LanguageUtil.getLanguageUtil().getMessage(lang, "FailureKickMessage"));
			} else {
				LanguageUtil.getLanguageUtil().sendMessage(p, lang, "PasswordIncorrect");
			}
			return true;
		}
		
		return false;
	}

}
