package de.dravelio.logauth.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.LocalDate;
import java.time.LocalTime;

/*
 * logAuth Plugin
 */
public class SaveError {

	/**
	 * Created eagerly when the class loads.
	 */
	private static SaveError saveError = new SaveError();

	public static SaveError getSaveError() {
		return saveError;
	}

	/**
	 * The path is relative to the server's working directory; File treats the doubled separators
	 * as one.
	 */
	public File errorFile = new File("plugins//logAuth//logAuthErrors.txt");

	/**
	 * Appends one timestamped line to the error file. It writes the file itself, as File_Log's
	 * failures end up here.
	 * @param type kind of error
	 * @param source class where it happened
	 * @param message what happened
	 */
	public void saveError(ErrorTypes type, String source, String message) {
		// Append mode keeps earlier entries; a failure here is only printed, so callers never get
		// an exception.
		try(PrintWriter pw = new PrintWriter(new FileWriter(errorFile, true))) {
			pw.write("[" + LocalDate.now() + ":" + LocalTime.now() + "] " + type + " in " + source + ": " + message + "\n");
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

}
