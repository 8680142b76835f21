// Stand-in for the Bukkit server API: the server console; what it is sent is logged at INFO.
package org.bukkit.command;

import net.md_5.bungee.api.ChatColor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConsoleCommandSender implements CommandSender {

    private static final Logger LOG = LogManager.getLogger("Minecraft");

    @Override
    public void sendMessage(String message) {
        LOG.info(ChatColor.stripColor(message));
    }
}
