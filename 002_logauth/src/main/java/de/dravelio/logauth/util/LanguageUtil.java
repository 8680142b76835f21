package de.dravelio.logauth.util;

import de.dravelio.logauth.files.File_Language;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

/**
 * logAuth Plugin
 */
public class LanguageUtil {
	
	static LanguageUtil LanguageUtil;
	
	public static LanguageUtil getLanguageUtil() {
		if(LanguageUtil == null) {
			LanguageUtil = new LanguageUtil();
		}
		return LanguageUtil;
	}
	
	/**
	 * Sends a message to a player from the language file
	 * @param player player to send message
	 * @param language language to translate message
	 * @param path path from were to get the message
	 */
	public void sendMessage(Player player, String language, String path) {
		// The key is "<language>.Messages.<path>". For example, language "en" and path "Login"
		// read "en.Messages.Login". Colour codes written with '&' are converted, and the prefix
		// Vars.pr is added.
		player.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', File_Language.getLanguageFile().langCfg.getString(language + ".Messages." + path)));
	}
	
	/**
	 * Gets a message from the language file
	 * @param language language to translate message
	 * @param path path from were to get the message
	 * @return Message String
	 */
	public String getMessage(String language, String path) {
		// This uses the same key scheme as sendMessage but adds no Vars.pr prefix.
		return ChatColor.translateAlternateColorCodes('&', File_Language.getLanguageFile().langCfg.getString(language + ".Messages." + path));
	}

}
