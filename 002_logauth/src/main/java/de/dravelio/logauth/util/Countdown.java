/*
 * Kicks players who stay in the shared logOut list too long. startCountdown schedules a task that
 * runs at once and then every 20 ticks, counting down its own copy of the 30-second limit while
 * the player is listed and cancelling itself once the player is offline.
 */
package de.dravelio.logauth.util;

import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.files.File_Language;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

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
		new BukkitRunnable() {
			// Each player's countdown counts its own seconds
			private int seconds = Countdown.this.seconds;
				
			@Override
			public void run() {	
				// Ends once the player has left, logged in or not
				if(!p.isOnline()) {
					cancel();
					return;
				}
				if(Vars.getVars().logOut.contains(p)) {
					seconds--;
					
					// From 30 the count reaches 0 on the 30th run, about 29 seconds after the
					// immediate first run.
					if(seconds < 1) {
						seconds = Countdown.this.seconds;
						p.kickPlayer(Vars.getVars().pr + ChatColor.translateAlternateColorCodes('&',
								File_Language.getLanguageFile().langCfg.getString(Vars.getVars().currentLanguage + ".Messages.KickMessage")));
					}
				}
			}
		    
		}.runTaskTimer(LogAuth.getLogAuth(), 0, 20);
	}
	
}
