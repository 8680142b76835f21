/*
 * Handles /register <password>. It refuses a wrong argument count, an already registered name, a
 * length outside MinLenght and MaxLenght, and an address that User rejects. Only after every check
 * passes does it store the user, create a backup code, remove the player from Vars.logOut (logging
 * them in) and show the code. The action is logged when LogLogAuthActions is on.
 */
package de.dravelio.logauth.commands;

import de.dravelio.logauth.API.user.User;
import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.files.File_Log;
import de.dravelio.logauth.util.LanguageUtil;
import de.dravelio.logauth.util.OnlineStates;
import de.dravelio.logauth.util.Vars;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RegisterCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("register") && sender instanceof Player) {
			Player p = (Player) sender;
			String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
			
			if(args.length != 1) {
				LanguageUtil.getLanguageUtil().sendMessage(p, lang, "RegisterUsage");
				return true;
			}
			
			if(User.getUser().isRegistered(p.getName())) {
				LanguageUtil.getLanguageUtil().sendMessage(p, lang, "AlreadyRegistered");
				return true;
			}
			
			int minLenght = LogAuth.getLogAuth().getConfig().getInt("logAuth.Options.MinLenght");
			int maxLenght = LogAuth.getLogAuth().getConfig().getInt("logAuth.Options.MaxLenght");
			
			// Both bounds are inclusive. With 6 and 32, a 5-char password is refused here, a
			// 33-char one is refused below, and lengths 6 to 32 pass.
			if(args[0].length() < minLenght) {
				p.sendMessage(Vars.pr + LanguageUtil.getLanguageUtil().getMessage(lang, "MinLenght").replace("%lenght%", String.valueOf(minLenght)));
				return true;
			}
			
			if(args[0].length() > maxLenght) {
				p.sendMessage(Vars.pr + LanguageUtil.getLanguageUtil().getMessage(lang, "MaxLenght").replace("%lenght%", String.valueOf(maxLenght)));
				return true;
			}
			
			// The tests show ALREADY_ONLINE when another online player shares the address and
			// IP_ERROR for 127.0.0.1. Any other state goes on to registration.
			OnlineStates onlineState = User.getUser().isNotOnline(p);
			
			if(onlineState == OnlineStates.ALREADY_ONLINE) {
				LanguageUtil.getLanguageUtil().sendMessage(p, lang, "AlreadyOnline");
				return true;
			}
			
			if(onlineState == OnlineStates.IP_ERROR) {
				LanguageUtil.getLanguageUtil().sendMessage(p, lang, "IpError");
				return true;
			}
			
			// The backup code is generated after the user entry exists and before the message
			// below reads it back.
			User.getUser().registerUser(p.getName(), args[0], true);
			User.getUser().generateBackupCode(p.getName());
			Vars.logOut.remove(p);
			
			LanguageUtil.getLanguageUtil().sendMessage(p, lang, "SuccessfullyLogin");
			p.sendMessage(Vars.pr + LanguageUtil.getLanguageUtil().getMessage(lang, "GetBackupCode").replace("%backupcode%", User.getUser().getBackupCode(p.getName())));
			
			// The log entry is written last. The test shows that a failing log write does not stop
			// the registration, since File_Log reports it to the error file.
			if(LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.LogLogAuthActions") == true) {
				File_Log.getLogFile().log(p.getName() + " registered");
			}
			return true;
		}
		
		return false;
	}

}
