package de.dravelio.logauth.output;

import de.dravelio.logauth.files.File_Log;
import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.util.ErrorTypes;
import de.dravelio.logauth.util.SaveError;
import de.dravelio.logauth.util.Vars;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.message.Message;
import org.bukkit.Bukkit;

/*
 * logAuth Plugin
 */
public class Log4JFilter implements Filter {

	private LogAuth instance;

	/**
	 * The plugin instance is kept for getPlugin. The filtering logic never reads it.
	 */
	public Log4JFilter(LogAuth instance) {
		setPlugin(instance);
	}

	/*
	 * Denies messages containing a logAuth command
	 */
	public Result checkMessage(String message) {
		// The list is read from the shared OutPutFilter on every call, so commands set later
		// through setlogAuthCommands take effect without re-adding this filter.
		for (String logAuthCommand : OutPutFilter.getOutPutFilter().getlogAuthCommands()) {
			// A listed command anywhere in the message denies it, not only an exact match, so
			// "/login secret" is caught by the entry "/login".
			if (message.contains(logAuthCommand)) {
				// Each denied line prints this notice through the console sender. It contains no
				// listed command, so it passes this same filter when it reaches the log.
				Bukkit.getConsoleSender().sendMessage(Vars.pr + "§7An §clogAuth §7command was executed!");
				return Filter.Result.DENY;
			}
		}
		// NEUTRAL, not ACCEPT, leaves the decision to the other filters and the logger's level.
		return Filter.Result.NEUTRAL;
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#getState()
	 */
	public State getState() {
		// The state is fixed at STARTED, so the catch and the null return are never reached.
		try {
			return State.STARTED;
		} catch (Exception e) {
			e.printStackTrace();
			SaveError.getSaveError().saveError(ErrorTypes.UNKNOWN_ERROR, getClass().getName(), "Unknown Log4JFilter Error!");
			File_Log.getLogFile().log("Log4JFilter error! Error: " + e.getMessage());
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#initialize()
	 */
	public void initialize() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#isStarted()
	 */
	public boolean isStarted() {
		// This is always true, because getState only ever returns STARTED.
		if(getState() == State.STARTED)
			return true;
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#isStopped()
	 */
	public boolean isStopped() {
		// This is always false for the same reason, so this filter never reports itself as
		// stopped.
		if(getState() == State.STOPPED)
			return true;
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#start()
	 */
	public void start() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#stop()
	 */
	public void stop() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#filter(org.apache.logging.log4j.core.LogEvent)
	 */
	@Override
	public Result filter(LogEvent paramLogEvent) {
		// The formatted message is checked, so a command that appears only in a substituted
		// parameter is still matched.
		return checkMessage(paramLogEvent.getMessage().getFormattedMessage());
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#filter(org.apache.logging.log4j.core.Logger, org.apache.logging.log4j.Level, org.apache.logging.log4j.Marker, java.lang.String, java.lang.Object[])
	 */
	@Override
	public Result filter(Logger paramLogger, Level paramLevel, Marker paramMarker, String paramString, Object... paramVarArgs) {
		// Only the pattern string is checked here. A command passed as one of the parameters is
		// not seen by this overload.
		return checkMessage(paramString);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#filter(org.apache.logging.log4j.core.Logger, org.apache.logging.log4j.Level, org.apache.logging.log4j.Marker, java.lang.String, java.lang.Object)
	 */
	@Override
	public Result filter(Logger paramLogger, Level paramLevel, Marker paramMarker, String paramString,
			Object paramObject1) {
		return checkMessage(paramString);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#filter(org.apache.logging.log4j.core.Logger, org.apache.logging.log4j.Level, org.apache.logging.log4j.Marker, java.lang.Object, java.lang.Throwable)
	 */
	@Override
	public Result filter(Logger paramLogger, Level paramLevel, Marker paramMarker, Object paramObject,
			Throwable paramThrowable) {
		// If paramObject is null, this line throws a NullPointerException.
		return checkMessage(paramObject.toString());
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#filter(org.apache.logging.log4j.core.Logger, org.apache.logging.log4j.Level, org.apache.logging.log4j.Marker, org.apache.logging.log4j.message.Message, java.lang.Throwable)
	 */
	@Override
	public Result filter(Logger paramLogger, Level paramLevel, Marker paramMarker, Message paramMessage,
			Throwable paramThrowable) {
		// As with the LogEvent overload, the placeholders are filled in before matching.
		return checkMessage(paramMessage.getFormattedMessage());
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#filter(org.apache.logging.log4j.core.Logger, org.apache.logging.log4j.Level, org.apache.logging.log4j.Marker, java.lang.String, java.lang.Object, java.lang.Object)
	 */
	@Override
	public Result filter(Logger paramLogger, Level paramLevel, Marker paramMarker, String paramString,
			Object paramObject1, Object paramObject2) {
		// Only the pattern is checked. The same rule applies to every fixed-arity overload below.
		return checkMessage(paramString);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#filter(org.apache.logging.log4j.core.Logger, org.apache.logging.log4j.Level, org.apache.logging.log4j.Marker, java.lang.String, java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	@Override
	public Result filter(Logger paramLogger, Level paramLevel, Marker paramMarker, String paramString,
			Object paramObject1, Object paramObject2, Object paramObject3) {
		return checkMessage(paramString);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#filter(org.apache.logging.log4j.core.Logger, org.apache.logging.log4j.Level, org.apache.logging.log4j.Marker, java.lang.String, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	@Override
	public Result filter(Logger paramLogger, Level paramLevel, Marker paramMarker, String paramString,
			Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4) {
		return checkMessage(paramString);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#filter(org.apache.logging.log4j.core.Logger, org.apache.logging.log4j.Level, org.apache.logging.log4j.Marker, java.lang.String, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	@Override
	public Result filter(Logger paramLogger, Level paramLevel, Marker paramMarker, String paramString,
			Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4, Object paramObject5) {
		return checkMessage(paramString);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#filter(org.apache.logging.log4j.core.Logger, org.apache.logging.log4j.Level, org.apache.logging.log4j.Marker, java.lang.String, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	@Override
	public Result filter(Logger paramLogger, Level paramLevel, Marker paramMarker, String paramString,
			Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4, Object paramObject5,
			Object paramObject6) {
		return checkMessage(paramString);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#filter(org.apache.logging.log4j.core.Logger, org.apache.logging.log4j.Level, org.apache.logging.log4j.Marker, java.lang.String, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	@Override
	public Result filter(Logger paramLogger, Level paramLevel, Marker paramMarker, String paramString,
			Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4, Object paramObject5,
			Object paramObject6, Object paramObject7) {
		return checkMessage(paramString);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#filter(org.apache.logging.log4j.core.Logger, org.apache.logging.log4j.Level, org.apache.logging.log4j.Marker, java.lang.String, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	@Override
	public Result filter(Logger paramLogger, Level paramLevel, Marker paramMarker, String paramString,
			Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4, Object paramObject5,
			Object paramObject6, Object paramObject7, Object paramObject8) {
		return checkMessage(paramString);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#filter(org.apache.logging.log4j.core.Logger, org.apache.logging.log4j.Level, org.apache.logging.log4j.Marker, java.lang.String, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	@Override
	public Result filter(Logger paramLogger, Level paramLevel, Marker paramMarker, String paramString,
			Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4, Object paramObject5,
			Object paramObject6, Object paramObject7, Object paramObject8, Object paramObject9) {
		return checkMessage(paramString);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#filter(org.apache.logging.log4j.core.Logger, org.apache.logging.log4j.Level, org.apache.logging.log4j.Marker, java.lang.String, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	@Override
	public Result filter(Logger paramLogger, Level paramLevel, Marker paramMarker, String paramString,
			Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4, Object paramObject5,
			Object paramObject6, Object paramObject7, Object paramObject8, Object paramObject9, Object paramObject10) {
		return checkMessage(paramString);
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#getOnMatch()
	 */
	@Override
	public Result getOnMatch() {
		// getOnMatch and getOnMismatch both report NEUTRAL. The results that checkMessage actually
		// returns do not come from these values.
		return Filter.Result.NEUTRAL;
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.logging.log4j.core.Filter#getOnMismatch()
	 */
	@Override
	public Result getOnMismatch() {
		return Filter.Result.NEUTRAL;
	}

	/**
	 * @return instance of the main class
	 */
	public LogAuth getPlugin() {
		return instance;
	}

	/**
	 * Sets the instance of the main class
	 * @param instance instance of the main class
	 */
	public void setPlugin(LogAuth instance) {
		this.instance = instance;
	}

}
