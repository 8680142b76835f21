package de.dravelio.logauth.util;

import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.files.File_Language;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Countdown {
	
	private static Countdown countdown;
	private int seconds;
	
	static {
		countdown = new Countdown();
	}
	
	public Countdown() {
		seconds = 30;
	}
	
	public static Countdown getCountdown() {
		return countdown;
	}
	
	public void startCountdown(Player p) {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(LogAuth.getLogAuth(), new Runnable() {
				
			@Override
			public void run() {	
				if(Vars.getVars().logOut.contains(p)) {
					seconds--;
					
					if(seconds < 1) {
						seconds = 30;
						p.kickPlayer(Vars.getVars().pr + ChatColor.translateAlternateColorCodes('&',
								File_Language.getLanguageFile().langCfg.getString(Vars.getVars().currentLanguage + ".Messages.KickMessage")));
					}
				}
			}
		    
		}, 0, 20);
	}
	
}
