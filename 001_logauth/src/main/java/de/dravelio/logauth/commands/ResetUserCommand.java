/*
 * Handles /adminreset <player> <authcode> for holders of the logAdmin permission. The auth code is
 * checked first; then the target must be online under that exact name and registered. The target's
 * account is then marked unregistered and the player is put back into Vars.logOut, so they must
 * register again without being kicked.
 */
package de.dravelio.logauth.commands;

import de.dravelio.logauth.API.user.User;
import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.files.File_Log;
import de.dravelio.logauth.util.LanguageUtil;
import de.dravelio.logauth.util.Vars;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ResetUserCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("adminreset") && sender instanceof Player) {
			Player p = (Player) sender;
			
			if(p.hasPermission("logAuth.Permissions.logAdmin")) {
				
				// Without a player and the auth code the usage from plugin.yml is sent
				if(args.length != 2) {
					return false;
				}
				
				String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
				
				// The auth code is verified before the target is looked up, so a wrong code
				// reveals nothing about who is online.
				if(!User.getUser().isAuthcodeCorrect(args[1])) {
					LanguageUtil.getLanguageUtil().sendMessage(p, lang, "AuthCodeIsNotCorrect");
					return true;
				}
				
				// getPlayerExact matches the full name only, so offline players and partly typed
				// names get UserNotOnline.
				Player target = Bukkit.getPlayerExact(args[0]);
				
				if(target == null) {
					LanguageUtil.getLanguageUtil().sendMessage(p, lang, "UserNotOnline");
					return true;
				}
				
				if(!User.getUser().isRegistered(target.getName())) {
					LanguageUtil.getLanguageUtil().sendMessage(p, lang, "TargetPlayerIsNotRegistered");
					return true;
				}
				
				User.getUser().setIsRegistered(target.getName(), false);
				
				// The contains check keeps a player who is already logged out from being added to
				// the list twice.
				if(!Vars.logOut.contains(target)) {
					Vars.logOut.add(target);
				}
				
				LanguageUtil.getLanguageUtil().sendMessage(p, lang, "UserPasswordReset");
				
				if(LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.LogLogAuthActions") == true) {
					File_Log.getLogFile().log(p.getName() + " resetted the password of " + target.getName());
				}
				return true;
			}
			
		}
		
		return false;
	}

}
