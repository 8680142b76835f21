/*
 * Checks whether a plugin registered as "logCaptcha" is loaded and, if it is, reads that plugin's
 * waiting time straight from its config file. The class is an eagerly created singleton with no
 * state of its own.
 */
package de.dravelio.logauth.logcaptcha;

import de.dravelio.logauth.LogAuth;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class LogCaptchaIntegration {

    private static LogCaptchaIntegration logCaptchaIntegration = new LogCaptchaIntegration();

    public static LogCaptchaIntegration getLogCaptchaIntegration() {
        return logCaptchaIntegration;
    }

    public boolean isLogCaptchaInstalled() {
        if(LogAuth.getLogAuth().getServer().getPluginManager().getPlugin("logCaptcha") != null) {
            return true;
        }
        return false;
    }

    public int getWaitingTimeFromLogCaptcha() {
        if(isLogCaptchaInstalled()) {
            // The path is relative to the server's working directory. A missing file loads as an
            // empty configuration, so getInt yields 0, the same value returned when the plugin is
            // absent.
            File logCaptchaConfig = new File("plugins//logCaptcha//config.yml");
            YamlConfiguration logCaptchaConfigCfg = YamlConfiguration.loadConfiguration(logCaptchaConfig);
            return logCaptchaConfigCfg.getInt("logCaptcha.Options.WaitingTime");
        }
        return 0;
    }
}
