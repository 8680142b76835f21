/*
 * Disables the plugin when the server version string looks too old. checkServerVersion asks
 * isVersionCompatible, warns the console with prefixed lines, then disables the plugin through the
 * plugin manager.
 */
package de.dravelio.logauth.util;

import de.dravelio.logauth.LogAuth;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;

public class ServerCheck {
	
	private static ServerCheck serverCheck = new ServerCheck();
	
	public static ServerCheck getServerCheck() {
		return serverCheck;
	}
	
	public void checkServerVersion(ConsoleCommandSender cs, String version) {
		if(!isVersionCompatible(version)) {
			String[] consoleMessage = {Vars.getVars().pr + "§4Your server version is incompatible with this version of §elogAuth§4!",
					Vars.getVars().pr + "§4If you want to use §elogCaptcha §4please use one of these §eMinecraft §4versions:",
					Vars.getVars().pr + "§e1.13§4, §e1.13.1§4, §e1.13.2",
					Vars.getVars().pr + "§4The plugin now disables itself to prevent errors!",
					Vars.getVars().pr + "§7Disable §elogCaptcha§7..."
			};
					
			cs.sendMessage(consoleMessage);			
			Bukkit.getPluginManager().disablePlugin(LogAuth.getLogAuth());
		}
	}
	
	public boolean isVersionCompatible(String version) {
		 // A plain substring test, so "1.12.2" contains "1.12" and is rejected, while "1.13.2"
		 // contains none of the six markers and is accepted.
		 if(version.contains("1.7") || version.contains("1.8") || version.contains("1.9") || version.contains("1.10") || version.contains("1.11") || version.contains("1.12")) {
			 return false;
		 }
		 
		 return true;
	}
	
}
