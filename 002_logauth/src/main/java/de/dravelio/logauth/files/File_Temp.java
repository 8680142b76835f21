/*
 * Keeps a scratch YAML file, Temp.yml under plugins/logAuth/Temporary, through one lazily created
 * shared instance. It stores the list of the plugin's own slash commands there under
 * logAuthCommands. saveFile reports failures through SaveError and File_Log instead of throwing.
 */
package de.dravelio.logauth.files;

import de.dravelio.logauth.util.ErrorTypes;
import de.dravelio.logauth.util.SaveError;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class File_Temp {

    static File_Temp File_Temp = null;

    public static File_Temp getTempFile(){
        if (File_Temp == null){
            File_Temp = new File_Temp();
        }
        return File_Temp;
    }

    public File tempFile = new File("plugins//logAuth//Temporary//Temp.yml");
    public YamlConfiguration tempCfg = YamlConfiguration.loadConfiguration(tempFile);

    /**
     * Kept on the instance, so its contents persist across calls to loadLogAuthCommands.
     */
    private List<String> logAuthLoginCommands = new ArrayList<>();

    public void saveFile(){
        try {
            tempCfg.save(tempFile);
        } catch (IOException e) {
            SaveError.getSaveError().saveError(ErrorTypes.FILE_CREATION_FAIL, getClass().getName(), "Could not save the Temp.yml!");
            File_Log.getLogFile().log("Temporary File saving error! Error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Appends the five names each time it runs, so a second call on the same instance stores each
     * name twice. The list then replaces any earlier logAuthCommands value and is written to disk.
     */
    public void loadLogAuthCommands(){
        logAuthLoginCommands.add("/login");
        logAuthLoginCommands.add("/register");
        logAuthLoginCommands.add("/backupcode");
        logAuthLoginCommands.add("/reset");
        logAuthLoginCommands.add("/logadmin");

        tempCfg.set("logAuthCommands", logAuthLoginCommands);

        saveFile();
    }

}
