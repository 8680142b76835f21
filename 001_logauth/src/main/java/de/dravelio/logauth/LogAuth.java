/*
 * Bukkit plugin entry point that, once enabled, stores itself in a static field, prints a banner
 * to the console and then runs setup. Setup loads default messages, starts metrics, writes the
 * default config, registers event listeners and command executors, creates data files, checks the
 * config version, prepares the user file's two lists and installs a log output filter. Afterwards
 * it asks Updater whether a newer release exists and prints both versions if so. It then schedules
 * a server version check 10 ticks later. Other classes reach the running instance through
 * getLogAuth, which returns null until onEnable has run.
 */
package de.dravelio.logauth;

import de.dravelio.logauth.api.UserManagementAPI;
import de.dravelio.logauth.commands.BackupCodeCommand;
import de.dravelio.logauth.commands.LanguageCommand;
import de.dravelio.logauth.commands.LogAdminCommand;
import de.dravelio.logauth.commands.LoginCommand;
import de.dravelio.logauth.commands.RegisterCommand;
import de.dravelio.logauth.commands.ResetCommand;
import de.dravelio.logauth.commands.ResetUserCommand;
import de.dravelio.logauth.commands.SetLogSpawnCommand;
import de.dravelio.logauth.events.ChatListener;
import de.dravelio.logauth.events.CommandListener;
import de.dravelio.logauth.events.DamageListener;
import de.dravelio.logauth.events.FoodLevelChangeListener;
import de.dravelio.logauth.events.InventoryClickListener;
import de.dravelio.logauth.events.JoinListener;
import de.dravelio.logauth.events.MoveListener;
import de.dravelio.logauth.events.QuitListener;
import de.dravelio.logauth.files.File_Language;
import de.dravelio.logauth.files.File_Log;
import de.dravelio.logauth.files.File_User;
import de.dravelio.logauth.util.ErrorTypes;
import de.dravelio.logauth.util.Metrics;
import de.dravelio.logauth.util.SaveError;
import de.dravelio.logauth.util.ServerCheck;
import de.dravelio.logauth.util.Updater;
import de.dravelio.logauth.util.Vars;
import de.dravelio.logauth.util.output.OutPutFilter;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class LogAuth extends JavaPlugin {
	/**
	 * Set in onEnable, so getLogAuth returns null for anything that runs before the plugin is
	 * enabled.
	 */
	private static LogAuth logAuth;
	/**
	 * Compared with the Version key of config.yml in checkConfigVersion; any other stored value
	 * causes the file to be replaced.
	 */
	private String configVersion = "1.1";

	@Override
	public void onEnable() {
		
		// Assigned before setup so that the task scheduled in sendConsoleMessages, which calls
		// getLogAuth, receives this instance.
		logAuth = this;
		
		// All setup happens inside sendConsoleMessages, which calls initialize between printing
		// the banner and printing the loaded message.
		sendConsoleMessages(Bukkit.getConsoleSender());
	}

	private void initialize() {
		// Default messages are loaded before createFiles saves the language file, so the saved
		// file contains them.
		File_Language.getLanguageFile().loadDefaultMessages();

		new Metrics(this);
		
		// saveDefaultConfig writes config.yml only when it is absent, so checkConfigVersion reads
		// either the bundled file or the existing one.
		saveDefaultConfig();
		registerListener();
		registerCommands();
		createFiles();
		checkConfigVersion();
		
		// Each list is created only when its key is missing, so stored registrations and logins
		// survive a restart.
		UserManagementAPI.getUserManagementAPI().createLoggedInList();
		UserManagementAPI.getUserManagementAPI().createPlayerList();
		
		OutPutFilter.getOutPutFilter().hideLogMessages(this);
	}

	private void registerListener() {
		PluginManager pm = Bukkit.getPluginManager();
		
		pm.registerEvents(new ChatListener(), this);
		pm.registerEvents(new CommandListener(), this);
		pm.registerEvents(new DamageListener(), this);
		pm.registerEvents(new FoodLevelChangeListener(), this);
		pm.registerEvents(new JoinListener(), this);
		pm.registerEvents(new MoveListener(), this);
		pm.registerEvents(new InventoryClickListener(), this);
		pm.registerEvents(new QuitListener(), this);
	}

	private void registerCommands() {
		// Each name must be declared in the plugin description; otherwise getCommand returns null
		// and setExecutor cannot be called on it.
		getCommand("reset").setExecutor(new ResetCommand());
		getCommand("register").setExecutor(new RegisterCommand());
		getCommand("login").setExecutor(new LoginCommand());
		getCommand("backupcode").setExecutor(new BackupCodeCommand());
		getCommand("adminreset").setExecutor(new ResetUserCommand());
		getCommand("logadmin").setExecutor(new LogAdminCommand());
		getCommand("setlogspawn").setExecutor(new SetLogSpawnCommand());
		getCommand("language").setExecutor(new LanguageCommand());
	}

	private void createFiles() {
		File_Language.getLanguageFile().saveFile();
		File_User.getUserFile().saveFile();
		
		// The log file is created only when missing, and a failure is recorded through SaveError
		// instead of stopping the enable.
		if(!File_Log.getLogFile().logFile.exists()) {
			try {
				File_Log.getLogFile().logFile.createNewFile();
			}catch(Exception e) {
				SaveError.getSaveError().saveError(ErrorTypes.FILE_CREATION_FAIL, this.toString(), "Failed to create logFile!");
			}
		}
	}

	// An outdated config is replaced by the bundled default
	private void checkConfigVersion() {
		// For example, a stored Version of 1.0 differs from 1.1, so config.yml is deleted,
		// rewritten from the bundled default and reloaded, and all custom settings are lost.
		if(!getConfig().getString("Version").equals(configVersion)) {
			File cfg = new File(getDataFolder(), "config.yml");
			// The file is deleted first because saveDefaultConfig does not overwrite an existing
			// file.
			cfg.delete();
			saveDefaultConfig();
			// Reloading replaces the in-memory copy, which still holds the old values.
			reloadConfig();

			Bukkit.getConsoleSender().sendMessage(Vars.getVars().pr + "§4WARNING: Config file has been set to default settings!");
		}
	}
	
	private void sendConsoleMessages(ConsoleCommandSender cs) {
		String[] messages = new String[] {
				"                            #                           ",
				" #        ####    ####     # #    #    #  #####  #    # ",
				" #       #    #  #    #   #   #   #    #    #    #    # ",
				" #       #    #  #       #     #  #    #    #    ###### ",
				" #       #    #  #  ###  #######  #    #    #    #    # ",
				" #       #    #  #    #  #     #  #    #    #    #    # ",
				" ######   ####    ####   #     #   ####     #    #    # ",
				"Thanks for using §clogCaptcha",
				"Now loading §clogCaptcha§7..."
		};
		
		cs.sendMessage(messages);
		
		initialize();
		
		// When isUpdate reports a newer release, the version from the plugin description is
		// printed next to the version that Updater returns for the same id.
		if(Updater.getUpdater().isUpdate(65844)) {
			Bukkit.getConsoleSender().sendMessage(Vars.getVars().pr + "§4You're running an old version of §elogAuth§c!");
			Bukkit.getConsoleSender().sendMessage(Vars.getVars().pr + "§4Your version: §e" + this.getDescription().getVersion() + "§4 New version: §e" + Updater.getUpdater().getVersion(65844));
		}
		
		cs.sendMessage("Loaded! You can now use §clogCaptcha§7!");
		
		// The task runs on the main thread 10 ticks after enabling, so the version check output
		// follows the loaded message.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				ServerCheck.getServerCheck().checkServerVersion(Bukkit.getConsoleSender(), Bukkit.getBukkitVersion());	
			}
		}.runTaskLater(getLogAuth(), 10);

	}

	public static LogAuth getLogAuth() {
		return logAuth;
	}
}
