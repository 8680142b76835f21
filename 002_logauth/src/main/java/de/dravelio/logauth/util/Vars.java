/*
 * Holds plugin-wide state in static fields: the chat prefix, the language key, the logOut list
 * that Countdown polls, and shared inventories. Its static block runs the constructor, which reads
 * the plugin config, so the plugin must be loaded before Vars is first touched.
 */
package de.dravelio.logauth.util;

import de.dravelio.logauth.LogAuth;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Vars {
	
	private static Vars vars;
	public static String pr, currentLanguage;
	public static ArrayList<Player> logOut;
	public static Inventory menu, language, setUnauthedSpawn, resetConfirmation, logAdminInv, registeredList, userManagement, confirmation, setRegisteredState;
	
	static {
		vars = new Vars();
	}
	
	public Vars() {
		pr = ChatColor.translateAlternateColorCodes('&', LogAuth.getLogAuth().getConfig().getString("logAuth.Prefix"));
		currentLanguage = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
		logOut = new ArrayList<>();
		menu = null;
	}
	
	public static Vars getVars() {
		return vars;
	}
	
}
