/*
 * Handles /reset <backupcode>. For a registered player whose code matches, it marks the account
 * unregistered, logs the action when enabled and kicks the player so they register a new password
 * on rejoining. A wrong code only sends a message.
 */
package de.dravelio.logauth.commands;

import de.dravelio.logauth.API.user.User;
import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.files.File_Log;
import de.dravelio.logauth.util.LanguageUtil;
import de.dravelio.logauth.util.Vars;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ResetCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("reset") && sender instanceof Player) {
			Player p = (Player) sender;
			String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
			
			if(args.length != 1) {
				LanguageUtil.getLanguageUtil().sendMessage(p, lang, "ResetUsage");
				return true;
			}
			
			if(!User.getUser().isRegistered(p.getName())) {
				LanguageUtil.getLanguageUtil().sendMessage(p, lang, "NotRegistered");
				return true;
			}
			
			if(User.getUser().matchBackupCode(p.getName(), args[0])) {
				// Only the isRegistered flag is cleared. The test shows the same name can run
				// /register again after rejoining.
				User.getUser().setIsRegistered(p.getName(), false);
				
				if(LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.LogLogAuthActions") == true) {
					File_Log.getLogFile().log(p.getName() + " resetted the password with the backup code");
				}
				
				p.kickPlayer(Vars.pr + LanguageUtil.getLanguageUtil().getMessage(lang, "PasswordReset"));
			} else {
				LanguageUtil.getLanguageUtil().sendMessage(p, lang, "BackupCodeIncorrect");
			}
			return true;
		}
		
		return false;
	}

}
