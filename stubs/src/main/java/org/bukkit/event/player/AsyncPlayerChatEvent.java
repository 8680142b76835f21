// Stand-in for the Bukkit server API: a player chats (may be cancelled).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {

    public AsyncPlayerChatEvent(Player player) {
        super(player);
    }
}
