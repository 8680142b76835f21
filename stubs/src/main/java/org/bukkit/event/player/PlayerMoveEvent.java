// Stand-in for the Bukkit server API: a player moves (may be cancelled).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {

    /**
     * Only the start is kept; Bukkit's event also gives the destination, getTo.
     */
    private final Location from;

    public PlayerMoveEvent(Player player, Location from) {
        super(player);
        this.from = from;
    }

    public Location getFrom() {
        return from;
    }
}
