// Stand-in for the Bukkit server API: whoever types a command, a player or the console.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    void sendMessage(String[] messages);

    boolean hasPermission(String permission);

    String getName();
}
