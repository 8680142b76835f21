/*
 * Log4j filter that hides console log lines mentioning any listed command and leaves all other
 * lines to the rest of the logging chain. Each filter overload turns its input into a string or
 * null, and doFilter decides: a match gives DENY, anything else gives NEUTRAL.
 */
package de.dravelio.logauth.util;

import java.util.List;

import javax.annotation.Nullable;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.filter.AbstractFilter;
import org.apache.logging.log4j.message.Message;

public class CommandLogFilter extends AbstractFilter {

    /**
     * Matching is a plain contains check anywhere in the text, so "/login" also matches
     * "/loginhelp" or a chat line that quotes the command.
     */
    private List<String> COMMANDS_TO_FILTER = List.of(//(here all commands are shown that can be changed and should not be shown in the console)
            "/login",
            "/register",
            "/backupcode",
            "/reset",
            "/adminreset"
    );
    /**
     * When true, the unformatted message pattern is checked instead of the text with its
     * parameters filled in.
     */
    private final boolean USE_RAW_STRING = false; // maybe you want to filter by the supplied parameter

    public CommandLogFilter() {
        // Sets onMatch to DENY and onMismatch to NEUTRAL, the two values doFilter returns.
        super(Filter.Result.DENY, Filter.Result.NEUTRAL);
    }

    private Filter.Result doFilter(@Nullable String message) {
        // A null message, including an event that carries no message, is never denied.
        if (message == null) {
            return onMismatch;
        }
        for (String command : COMMANDS_TO_FILTER) {
            if (message.contains(command)) {
                return onMatch;
            }
        }
        return onMismatch;
    }

    @Override
    public Filter.Result filter(LogEvent event) {
        Message msg = event == null ? null : event.getMessage();
        String message = msg == null ? null : (USE_RAW_STRING ? msg.getFormat() : msg.getFormattedMessage());
        return doFilter(message);
    }

    @Override
    public Filter.Result filter(Logger logger, Level level, Marker marker, Object msg, Throwable t) {
        return doFilter(msg == null ? null : msg.toString());
    }

    @Override
    public Filter.Result filter(Logger logger, Level level, Marker marker, String msg, Object... params) {
        // Only the format string is checked here, because params are not substituted into msg.
        return doFilter(msg);
    }

    @Override
    public Filter.Result filter(Logger logger, Level level, Marker marker, Message msg, Throwable t) {
        String message = msg == null ? null : (USE_RAW_STRING ? msg.getFormat() : msg.getFormattedMessage());
        return doFilter(message);
    }
}
