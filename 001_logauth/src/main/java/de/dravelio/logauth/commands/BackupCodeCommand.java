/*
 * Handles /backupcode for players: with no arguments and a registered name, it sends the stored
 * backup code inside the GetBackupCode message of the configured language.
 */
package de.dravelio.logauth.commands;

import de.dravelio.logauth.API.user.User;
import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.util.LanguageUtil;
import de.dravelio.logauth.util.Vars;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BackupCodeCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Console senders and other command names fall through to false, and Bukkit then shows the
		// command's usage.
		if(cmd.getName().equalsIgnoreCase("backupcode") && sender instanceof Player) {
			Player p = (Player) sender;
			String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
			
			if(args.length > 0) {
				LanguageUtil.getLanguageUtil().sendMessage(p, lang, "BackupCodeUsage");
				return true;
			}
			
			if(!User.getUser().isRegistered(p.getName())) {
				LanguageUtil.getLanguageUtil().sendMessage(p, lang, "NotRegistered");
				return true;
			}
			
			// %backupcode% is replaced with whatever User returns for the player's name, prefixed
			// with Vars.pr.
			p.sendMessage(Vars.pr + LanguageUtil.getLanguageUtil().getMessage(lang, "GetBackupCode").replace("%backupcode%", User.getUser().getBackupCode(p.getName())));
			return true;
		}
		
		return false;
	}

}
