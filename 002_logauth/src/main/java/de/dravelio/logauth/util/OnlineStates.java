/*
 * Declares four plain enum constants with no fields or methods.
 */
package de.dravelio.logauth.util;

/*
 * logAuth Plugin
 */
public enum OnlineStates {

	/**
	 * Declaration order sets ordinal() and compareTo() results, starting at zero here.
	 */
	ALREADY_ONLINE,
	DEFAULT,
	IP_ERROR,
	NOT_ONLINE
	
}
