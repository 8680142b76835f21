package de.dravelio.logauth.util;

/*
 * logAuth Plugin
 */
public enum ErrorTypes {

	/**
	 * The kinds of error that SaveError writes into the error file.
	 */
	FILE_CREATION_FAIL,
	/**
	 * Used for instance when File_Log cannot write its log file.
	 */
	FILE_WRITE_FAIL,
	UNKNOWN_ERROR

}
