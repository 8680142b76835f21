package de.dravelio.logauth.logcaptcha;

import de.dravelio.logauth.LogAuth;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class LogCaptchaIntegration {

	private static LogCaptchaIntegration logCaptchaIntegration = new LogCaptchaIntegration();

	public static LogCaptchaIntegration getLogCaptchaIntegration() {
		return LogCaptchaIntegration.logCaptchaIntegration;
	}

	public boolean isLogCaptchaInstalled() {
		if (LogAuth.getLogAuth().getServer().getPluginManager().getPlugin("logCaptcha") != null) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the other plugin's config file directly from disk on every call. Returns 0 when that
	 * plugin is not loaded, and also when the key is absent, since getInt defaults to 0.
	 */
	@SuppressWarnings("deprecation")
	public int getWaitingTimeFromLogCaptcha() {
		if (isLogCaptchaInstalled()) {
			File logCaptchaConfig = new File("plugins//logCaptcha//config.yml");
			YamlConfiguration logCaptchaConfigCfg = YamlConfiguration.loadConfiguration(logCaptchaConfig);
			return logCaptchaConfigCfg.getInt("logCaptcha.Options.WaitingTime");
		}
		return 0;
	}
}
