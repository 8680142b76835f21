// Stand-in for the Bukkit server API: a command declared in plugin.yml, run by its executor.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {

    private final String name;
    private final String usage;
    private final JavaPlugin owner;
    private CommandExecutor executor;

    public Command(String name, String usage, JavaPlugin owner) {
        this.name = name;
        this.usage = usage == null ? "/" + name : usage;
        this.owner = owner;
    }

    public String getName() {
        return name;
    }

    public JavaPlugin getPlugin() {
        return owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor as the server does: a false result sends the usage. */
    public void execute(CommandSender sender, String label, String[] args) {
        // Bukkit throws a CommandException here; this stub only tells the sender.
        if (!owner.isEnabled()) {
            sender.sendMessage("Cannot execute command '" + label + "': plugin " + owner.getDescription().getName() + " is disabled.");
            return;
        }
        if ((executor == null || !executor.onCommand(sender, this, label, args)) && !usage.isEmpty()) {
            sender.sendMessage(usage.replace("<command>", label).split("\n"));
        }
    }
}
