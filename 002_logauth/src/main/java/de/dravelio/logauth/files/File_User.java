/*
 * Gives shared access to the player data in Users.yml under plugins/logAuth/Users through one
 * lazily created instance whose YAML is loaded once, at construction. The listeners read and write
 * locations in UserCfg through LocationAPI. saveFile writes the whole configuration back and
 * reports an IOException through SaveError and File_Log instead of throwing it.
 */
package de.dravelio.logauth.files;

import de.dravelio.logauth.util.ErrorTypes;
import de.dravelio.logauth.util.SaveError;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class File_User {

    static File_User File_User = null;

    public static File_User getUserFile(){
        if (File_User == null){
            File_User = new File_User();
        }
        return File_User;
    }

    public File UserFile = new File("plugins//logAuth//Users//Users.yml");
    /**
     * Every reader shares this one in-memory configuration, so a change made through it is seen at
     * once by all callers, before anything is saved.
     */
    public YamlConfiguration UserCfg = YamlConfiguration.loadConfiguration(UserFile);

    public void saveFile(){
        try {
            UserCfg.save(UserFile);
        } catch (IOException e) {
            SaveError.getSaveError().saveError(ErrorTypes.FILE_CREATION_FAIL, getClass().getName(), "Could not save the Users.yml!");
            File_Log.getLogFile().log("UserData File saving error! Error: " + e.getMessage());
            e.printStackTrace();
        }
    }

}
