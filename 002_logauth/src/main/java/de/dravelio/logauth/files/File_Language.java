/*
 * Holds the message texts for two languages in Language.yml under plugins/logAuth, reached through
 * one lazily created shared instance. The YAML is loaded once when that instance is built.
 * loadDefaultMessages registers an English and a German text for each message key and writes any
 * missing ones to disk, and saveFile records a failed write through SaveError and File_Log. Keys
 * follow <language>.Messages.<name>, and the <name> part uses the same names, such as
 * LoginReminderMessage, that JoinListener passes to LanguageUtil together with the configured
 * language.
 */
package de.dravelio.logauth.files;

import de.dravelio.logauth.util.ErrorTypes;
import de.dravelio.logauth.util.SaveError;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class File_Language {

    /**
     * Shared instance, null until the first getLanguageFile call; the field has the same name as
     * its class.
     */
    static File_Language File_Language = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * check has no locking.
     */
    public static File_Language getLanguageFile(){
        if (File_Language == null){
            File_Language = new File_Language();
        }
        return File_Language;
    }

    /**
     * Relative path, resolved against the server process's working directory; java.io.File
     * collapses the doubled slashes into single separators.
     */
    public File langFile = new File("plugins//logAuth//Language.yml");
    /**
     * Loaded once when the instance is built. Bukkit's loadConfiguration returns an empty
     * configuration for a missing or unreadable file instead of throwing, so later defaults and
     * saveFile start from that empty state.
     */
    public YamlConfiguration langCfg = YamlConfiguration.loadConfiguration(langFile);

    /**
     * Writes the whole in-memory configuration back to Language.yml. On an IOException it reports
     * FILE_CREATION_FAIL through SaveError, appends a line to the log file and prints the stack
     * trace, then returns normally, so callers never see the failure.
     */
    public void saveFile(){
        try {
            langCfg.save(langFile);
        } catch (IOException e) {
            SaveError.getSaveError().saveError(ErrorTypes.FILE_CREATION_FAIL, getClass().getName(), "Could not save the Language.yml!");
            File_Log.getLogFile().log("Language File saving error! Error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Registers defaults only: addDefault does not replace a text already present in the loaded
     * file, so edited messages survive a restart. Only keys that the file lacks take the built-in
     * text.
     */
    public void loadDefaultMessages(){
        // English block under en-EN. It lists thirty-three keys in the same order as the de-DE
        // block below. A language code other than these two finds no default here.
        langCfg.addDefault("en-EN.Messages.RegisterUsage", "&cUsage &4/register password");
        langCfg.addDefault("en-EN.Messages.LoginUsage", "&cUsage &4/login password");
        langCfg.addDefault("en-EN.Messages.AlreadyRegistered", "&cYou are already registered!");
        langCfg.addDefault("en-EN.Messages.NotRegistered", "&cYou are not registered! Please register with &4/register password");
        // LoginReminderMessage and RegisterReminderMessage are the two keys that JoinListener's
        // repeating task sends every 40 ticks.
        langCfg.addDefault("en-EN.Messages.LoginReminderMessage", "&cYou must login with &4/login password&c.");
        langCfg.addDefault("en-EN.Messages.RegisterReminderMessage", "&cYou must register with &4/register password&c.");
        langCfg.addDefault("en-EN.Messages.SuccessfullyLogin", "&7You &asuccessfully &7logged in!");
        langCfg.addDefault("en-EN.Messages.PasswordIncorrect", "&cThe password that you entered is incorrect!");
        langCfg.addDefault("en-EN.Messages.FailureKickMessage", "&cYou have too much failures! If you don't know you password reset it with /reset!");
        langCfg.addDefault("en-EN.Messages.AllPasswordsReset", "&cYou resetted all &4passwords &cand &ebackup codes&c! Please reload the server!");
        langCfg.addDefault("en-EN.Messages.ResetUsage", "&cUsage: &4/reset backupcode");
        langCfg.addDefault("en-EN.Messages.PasswordReset", "&7Your entered &eBackup Code &7was &acorrect &7and your password is resetted. Please rejoin.");
        langCfg.addDefault("en-EN.Messages.BackupCodeIncorrect", "&cThe &eBackup Code &cthat you entered is &4incorrect&c!");
        langCfg.addDefault("en-EN.Messages.BackupCodeUsage", "&cUsage: &4/backupcode");
        // The %backupcode% token, and %lenght% below, are stored literally. Those tokens and the
        // keys MinLenght and MaxLenght keep this spelling, so any lookup or substitution has to
        // match them exactly.
        langCfg.addDefault("en-EN.Messages.GetBackupCode", "&7Your &eBackup-Code &7is: &e%backupcode%");
        langCfg.addDefault("en-EN.Messages.MinLenght", "&cThe &epassword &cmust have a lenght of &e%lenght% &cchars!");
        langCfg.addDefault("en-EN.Messages.MaxLenght", "&cThe max lenght for a &epassword &cis &e%lenght% &cchars!");
        langCfg.addDefault("en-EN.Messages.LanguageUsage", "&cUsage: &4/language");
        langCfg.addDefault("en-EN.Messages.UserPasswordReset", "&7You have reset the &epassword &7and &ebackup-code &7from the target!");
        langCfg.addDefault("en-EN.Messages.UserNotOnline", "&cThe target user is not online.");
        langCfg.addDefault("en-EN.Messages.logAdminUsage", "&cUsage: &4/logadmin");
        langCfg.addDefault("en-EN.Messages.AlreadyLoggedIn", "&cYou already logged in!");
        langCfg.addDefault("en-EN.Messages.SetspawnUsage", "&cUsage: &4/setspawn");
        langCfg.addDefault("en-EN.Messages.OptionIsDisabled", "&cThis option is &4disabled&c! Enable it in the &econfig &cto use this command!");
        langCfg.addDefault("en-EN.Messages.Setspawn", "&7You have set the &espawn &7for unauthed players!");
        langCfg.addDefault("en-EN.Messages.AlreadyOnline", "&cA user with your IP is already online! Multiple accounts are not allowed!");
        langCfg.addDefault("en-EN.Messages.IpError", "&cIP Error!");
        langCfg.addDefault("en-EN.Messages.RegisteredStateToFalse", "&7You set the registered state to &cfalse&7!");
        langCfg.addDefault("en-EN.Messages.RegisteredStateToTrue", "&7You set the registered state to &atrue&7!");
        langCfg.addDefault("en-EN.Messages.TargetPlayerIsNotRegistered", "&cThe &etargeted Player &cis not registered!");
        langCfg.addDefault("en-EN.Messages.AuthCodeIsNotCorrect", "&cThe entered &eAuthCode &cisn't correct!");
        langCfg.addDefault("en-EN.Messages.NewPasswordSet", "&7Password &asaved&7! You set the new password!");
        langCfg.addDefault("en-EN.Messages.KickMessage", "&cYou took too long to log in!");


        // German block under de-DE, one text for each English key above, in the same order. Adding
        // a message means adding a default to both blocks; otherwise a lookup in the other
        // language finds no default.
        langCfg.addDefault("de-DE.Messages.RegisterUsage", "&cBenutze &4/register passwort");
        langCfg.addDefault("de-DE.Messages.LoginUsage", "&cBenutze &4/login passwort");
        langCfg.addDefault("de-DE.Messages.AlreadyRegistered", "&cDu bist bereits registriert!");
        langCfg.addDefault("de-DE.Messages.NotRegistered", "&cDu bist nicht registriert! Bitte registriere dich mit &4/register passwort");
        langCfg.addDefault("de-DE.Messages.LoginReminderMessage", "&cLogge dich bitte mit &4/login passwort&c ein.");
        langCfg.addDefault("de-DE.Messages.RegisterReminderMessage", "&cDu musst dich mit &4/register password&c registrieren.");
        langCfg.addDefault("de-DE.Messages.SuccessfullyLogin", "&7Du hast dich &aerfolgreich &7eingeloggt!");
        langCfg.addDefault("de-DE.Messages.PasswordIncorrect", "&cDas eingegebene Passwort ist inkorrekt!");
        langCfg.addDefault("de-DE.Messages.FailureKickMessage", "&cDu hast zu viele Fehlversuche! Wenn du dein Passwort nicht weißt, dann resette es mit /reset!");
        langCfg.addDefault("de-DE.Messages.AllPasswordsReset", "&cDu hast alle &4Passwörter &cund &eBackup-Codes&c resettet! Bitte lade den Server neu!");
        langCfg.addDefault("de-DE.Messages.ResetUsage", "&cBenutze: &4/reset backupcode");
        langCfg.addDefault("de-DE.Messages.PasswordReset", "&7Dein eingegebener &eBackup-Code &7ist &akorrekt &7und dein Passwort wurde resettet. Bitte rejoine.");
        langCfg.addDefault("de-DE.Messages.BackupCodeIncorrect", "&cDer &eBackup-Code &cden du eingegeben hast ist &4inkorrekt&c!");
        langCfg.addDefault("de-DE.Messages.BackupCodeUsage", "&cBenutze: &4/backupcode");
        langCfg.addDefault("de-DE.Messages.GetBackupCode", "&7Dein &eBackup-Code &7ist: &e%backupcode%");
        langCfg.addDefault("de-DE.Messages.MinLenght", "&cDas &ePasswort &cmuss mindestens &e%lenght% &cZeichen haben!");
        langCfg.addDefault("de-DE.Messages.MaxLenght", "&cDie maximale Länge für ein &ePassword &cliegt bei &e%lenght% &cZeichen!");
        langCfg.addDefault("de-DE.Messages.LanguageUsage", "&cBenutze: &4/language");
        langCfg.addDefault("de-DE.Messages.UserPasswordReset", "&7Du hast das &ePasswort &7und den &eBackup-Code &7von dem Ziel resetted!");
        langCfg.addDefault("de-DE.Messages.UserNotOnline", "&cDieser Spieler ist nicht online!");
        langCfg.addDefault("de-DE.Messages.logAdminUsage", "&cBenutze: &4/logadmin");
        langCfg.addDefault("de-DE.Messages.AlreadyLoggedIn", "&cDu bist bereits eingeloggt!");
        langCfg.addDefault("de-DE.Messages.SetspawnUsage", "&cBenutze: &4/setspawn");
        langCfg.addDefault("de-DE.Messages.OptionIsDisabled", "&cDiese Option ist &4deaktiviert&c! Aktiviere sie in der &eConfig &cum diesen Command zu nutzen!");
        langCfg.addDefault("de-DE.Messages.Setspawn", "&7Du hast den &eSpawn &7für nicht eingeloggte &eSpieler &7gesetzt!");
        langCfg.addDefault("de-DE.Messages.AlreadyOnline", "&cEin User mit deiner IP ist bereits online! Mehrfach Accounts sind nicht gestattet!");
        langCfg.addDefault("de-DE.Messages.IpError", "&cIP Error!");
        // These two texts use the § character, which the client reads directly as a formatting
        // code, while the texts around them use &.
        langCfg.addDefault("de-DE.Messages.RegisteredStateToFalse", "§7Du hast den registrierten Status auf §cfalse §7gesetzt!");
        langCfg.addDefault("de-DE.Messages.RegisteredStateToTrue", "§7Du hast den registrierten Status auf §atrue §7gesetzt!");
        langCfg.addDefault("de-DE.Messages.TargetPlayerIsNotRegistered", "&cDer &eeingegebene Spieler &cist nicht registriert!");
        langCfg.addDefault("de-DE.Messages.AuthCodeIsNotCorrect", "&cDer eingegebene &eAuthCode &cist nicht korrekt!");
        langCfg.addDefault("de-DE.Messages.NewPasswordSet", "&7Password &agespeichert&7! Du hast das neue Passwort gesetzt!");
        langCfg.addDefault("de-DE.Messages.KickMessage", "&cDu hast zu lange zum Einloggen gebraucht!");

        // Makes the save below write default values for keys the file lacks, so a newly created
        // Language.yml ends up holding every message.
        langCfg.options().copyDefaults(true);
        // Writes to disk on every call, so each run rewrites the file with the loaded values plus
        // any defaults that were added.
        saveFile();
    }

}
