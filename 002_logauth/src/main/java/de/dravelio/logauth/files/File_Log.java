/*
 * Appends timestamped lines to logAuthLog.txt under plugins/logAuth through one lazily created
 * shared instance, and the other file classes send their save failures here. Each log call creates
 * the file if needed, opens it in append mode, writes one entry and closes it again. No writer is
 * held between calls.
 */
package de.dravelio.logauth.files;

import de.dravelio.logauth.util.ErrorTypes;
import de.dravelio.logauth.util.SaveError;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.LocalDate;
import java.time.LocalTime;

public class File_Log {

    static File_Log File_Log = null;

    public static File_Log getLogFile(){
        if (File_Log == null){
            File_Log = new File_Log();
        }
        return File_Log;
    }

    public File logFile = new File("plugins//logAuth//logAuthLog.txt");

    public void log(String logEntry){
        // If creating the file fails, the error is reported and the write below is still
        // attempted.
        if (!logFile.exists()){
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                SaveError.getSaveError().saveError(ErrorTypes.FILE_CREATION_FAIL, getClass().getName(), "Could not create the log file!");
                e.printStackTrace();
            }
        }

        try {
            FileWriter fw = new FileWriter(logFile, true);
            PrintWriter pw = new PrintWriter(fw);

            // Entries starting with a line break are written without a timestamp
            if (!logEntry.startsWith("\n")){
                // The prefix joins the ISO forms of LocalDate.now() and LocalTime.now() with a
                // colon, inside square brackets.
                pw.write("[" + LocalDate.now() + ":" + LocalTime.now() + "] ");
            }
            pw.write(logEntry + "\n");
            // PrintWriter swallows its own write errors, so only opening the FileWriter can reach
            // the catch block. Closing the PrintWriter also closes the FileWriter.
            pw.close();

        } catch (IOException e) {
            SaveError.getSaveError().saveError(ErrorTypes.FILE_WRITE_FAIL, getClass().getName(), "Could not write into the log file!");
            // Tries once to log the failure; a failure of that entry is not logged again
            if (!logEntry.startsWith("Log File saving error!")){
                log("Log File saving error! Error: " + e.getMessage());
            }
            e.printStackTrace();
        }
    }

}
