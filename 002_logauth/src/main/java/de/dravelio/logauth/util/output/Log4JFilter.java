/*
 * Log4j filter that hides log lines mentioning any of OutPutFilter's command words. Every filter
 * overload reduces its input to one string and hands it to checkMessage. That method returns DENY
 * on the first word found and prints a short notice to the console. Otherwise it returns NEUTRAL,
 * so later filters and the logger's level decide. The lifecycle methods do nothing, and getState
 * always reports STARTED.
 */
package de.dravelio.logauth.util.output;

import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.util.SaveError;
import de.dravelio.logauth.util.ErrorTypes;
import de.dravelio.logauth.util.Vars;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.message.Message;
import org.bukkit.Bukkit;

public class Log4JFilter 	implements Filter {
	
	/**
	 * Stored through setPlugin and returned by getPlugin; the filtering path never reads it.
	 */
	private LogAuth instance;
	
	public Log4JFilter(LogAuth instance) {
		setPlugin(instance);
	}

	
	/**
	 * Matching is a case-sensitive substring test over the shared word array, so "Player issued
	 * server command: /login abc" is denied because it contains "login".
	 */
	public Result checkMessage(String Message) {
		String[] commands = OutPutFilter.getOutPutFilter().getlogAuthCommands();
		
		for(String logAuthCommand: commands) {
			if(Message.contains(logAuthCommand)) {
				// The notice text contains none of the command words, so checkMessage returns
				// NEUTRAL for it.
				Bukkit.getConsoleSender().sendMessage(Vars.getVars().pr +  "§7An §clogAuth §7command was executed!");
				return Result.DENY;
			}
		}
			
		return Result.NEUTRAL;
	}
	
	@Override
	public State getState() {
		try {
		    return State.STARTED;
		} catch(Exception e) {
			SaveError.getSaveError().saveError(ErrorTypes.UNKNOWN_ERROR, this.toString(), 
					"Unknown Log4JFilter Error!");
		}
		
		return null;
	}
	
	@Override
	public void initialize() {
		
	}
	
	@Override
	public boolean isStarted() {
		// getState returns STARTED unconditionally, so this is always true and isStopped is always
		// false.
		if(getState() == State.STARTED) {
			return true;
		} else return false;
	}
	
	@Override
	public boolean isStopped() {
		if(getState() == State.STOPPED) {
			return true;
		} else return false;
	}
	
	@Override
	public void start() {
		
	}
	
	@Override
	public void stop() {
		
	}
	
	@Override
	public Result filter(LogEvent e) {
		// LogEvent carries a formatted message, so any parameters are already substituted before
		// the words are matched.
		return checkMessage(e.getMessage().getFormattedMessage());
	}
	
	@Override
	public Result filter(Logger logger, Level level, Marker marker, String Message, Object... params) {
		return checkMessage(Message);
	}
	
	@Override
	public Result filter(Logger logger, Level level, Marker marker, String Message, Object data4) {
		return checkMessage(Message);
	}
	
	@Override
	public Result filter(Logger logger, Level level, Marker marker, Object Message, Throwable throwable) {
		// An arbitrary object message is matched through the text its toString returns.
		return checkMessage(Message.toString());
	}
	
	@Override
	public Result filter(Logger logger, Level level, Marker marker, Message message, Throwable throwable) {
		// A Message object is matched on its formatted text, the same as the LogEvent path.
		return checkMessage(message.getFormattedMessage());
	}
	
	@Override
	public Result filter(Logger logger, Level level, Marker marker, String Message, Object data4, Object data5) {
		return checkMessage(Message);
	}
	
	@Override
	public Result filter(Logger logger, Level level, Marker marker, String Message, Object data4, Object data5, Object data6) {
		return checkMessage(Message);
	}
	
	@Override
	public Result filter(Logger logger, Level level, Marker marker, String Message, Object data4, Object data5, Object data6, Object data7) {
		return checkMessage(Message);
	}
	
	@Override
	public Result filter(Logger logger, Level level, Marker marker, String Message, Object data4, Object data5, Object data6, Object data7, Object data8) {
		return checkMessage(Message);
	}

	@Override
	public Result filter(Logger logger, Level level, Marker marker, String Message, Object data4, Object data5, Object data6, Object data7, Object data8, Object data9) {
		return checkMessage(Message);
	}
	
	@Override
	public Result filter(Logger logger, Level level, Marker marker, String Message, Object data4, Object data5, Object data6, Object data7, Object data8, Object data9, Object data10) {
		return checkMessage(Message);
	}
	
	@Override
	public Result filter(Logger logger, Level level, Marker marker, String Message, Object data4, Object data5, Object data6, Object data7, Object data8, Object data9, Object data10, Object data11) {
		return checkMessage(Message);
	}
	
	@Override
	public Result filter(Logger logger, Level level, Marker marker, String Message, Object data4, Object data5, Object data6, Object data7, Object data8, Object data9, Object data10, Object data11, Object data12) {
		return checkMessage(Message);
	}
	
	@Override
	public Result filter(Logger logger, Level level, Marker marker, String Message, Object data4, Object data5, Object data6, Object data7, Object data8, Object data9, Object data10, Object data11, Object data12, Object data13) {
		return checkMessage(Message);
	}
	
	/**
	 * checkMessage returns DENY or NEUTRAL directly, so these on-match and on-mismatch values play
	 * no part in the decision.
	 */
	@Override
	public Result getOnMatch() {
		return Result.NEUTRAL;
	}
	
	@Override
	public Result getOnMismatch() {
		return Result.NEUTRAL;
	}

	
	public LogAuth getPlugin() {
		return instance;
	}

	public void setPlugin(LogAuth instance) {
		this.instance = instance;
	}
	
	
}
