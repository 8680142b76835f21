/*
 * Holds the command words that Log4JFilter matches and attaches that filter to the log4j root
 * logger. getOutPutFilter lazily creates one shared instance, and Log4JFilter reads its array on
 * every check.
 */
package de.dravelio.logauth.util.output;

import de.dravelio.logauth.LogAuth;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;

/**
 * Removes the passwords of the console
 */
public class OutPutFilter {

	private String[] logAuthCommands = {"register", "login", "reset", "backupcode", "adminreset"};
	
	static OutPutFilter OutPutFilter;

	public static OutPutFilter getOutPutFilter() {
		if(OutPutFilter == null) OutPutFilter = new OutPutFilter();
		return OutPutFilter;
	}

	/**
	 * An exact whole-string test, unlike the substring test in Log4JFilter: "login" gives true,
	 * while "/login abc" gives false.
	 */
	public boolean isLogAuthCommand(String message) {
		if (message == null)
			return false;
		if (Arrays.asList(logAuthCommands).contains(message))
			return true;
		return false;
	}

	public String[] getlogAuthCommands() {
		// Returns the internal array itself, so a caller changing an element changes what the
		// filter denies.
		return logAuthCommands;
	}
	
	/**
	 * 
	 * Starts the filter
	 * 
	 * @param logAuth The instance of the main class
	 * 
	 */
	public void hideLogMessages(LogAuth logAuth) {
		((Logger) LogManager.getRootLogger()).addFilter(new Log4JFilter(logAuth));
	}



}
