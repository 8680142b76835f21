package de.dravelio.logauth.output;

import de.dravelio.logauth.files.File_Temp;
import de.dravelio.logauth.LogAuth;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;

/*
 * logAuth Plugin
 */
public class OutPutFilter {

	/**
	 * This is read once, when the single instance is first created, from the temp config key
	 * "logAuthCommands". Later changes to that file are not seen unless setlogAuthCommands is
	 * called.
	 */
	public List<String> logAuthLoginCommands = File_Temp.getTempFile().tempCfg.getStringList("logAuthCommands"); // Saves all commands
	/**
	 * This is created lazily in getOutPutFilter with no synchronisation.
	 */
	static OutPutFilter OutPutFilter; // Instance of the OutPutFilter Class

	/**
	 * Returns the instance of the OutPutFilter Class
	 * @return instance of the OutPutFilter Class
	 */
	public static OutPutFilter getOutPutFilter() {
		if(OutPutFilter == null) {
			OutPutFilter = new OutPutFilter();
		}
		return OutPutFilter;
	}

	/**
	 * Checks if the command is an logAuth command
	 * @param command command to check
	 * @return true if the command is an logAuth command
	 * @return false if the command is not an logAuth command
	 */
	public boolean isEzLoginCommand(String command) {
		if(command == null)
			return false;
		// This needs an exact, case-sensitive match of the whole string, which is stricter than
		// the substring test in Log4JFilter.checkMessage.
		if(logAuthLoginCommands.contains(command)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns all logAuth commands
	 * @return all logAuth commands
	 */
	public List<String> getlogAuthCommands() {
		return logAuthLoginCommands;
	}

	/**
	 * Sets the logAuth commands
	 * @param logAuthCommands logAuth commands
	 */
	public void setlogAuthCommands(List<String> logAuthCommands) {
		// The list is stored by reference, so later changes to the caller's list affect the
		// filtering.
		logAuthLoginCommands = logAuthCommands;
	}

	/**
	 * Add Filter to the logger
	 * @param plugin instance of the main class
	 */
	public void hideLogMessages(LogAuth plugin) {
		((Logger) LogManager.getRootLogger()).addFilter(new Log4JFilter(plugin));
	}

}
