// Stand-in for the Bukkit server API: a connected player; what the player would see is printed.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/**
 * Reports what a player would see through the server, and keeps the location and open inventory as
 * plain fields.
 */
public class Player implements Entity, CommandSender {

    private final Server server;
    private final String name;
    private final InetSocketAddress address;
    private Location location;
    private Inventory openInventory;
    private boolean online = true;

    public Player(Server server, String name, InetSocketAddress address, Location location) {
        this.server = server;
        this.name = name;
        this.address = address;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    /** The offline-mode id, the same at every join. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    public Server getServer() {
        return server;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Gives null when nothing is open, while Bukkit returns an InventoryView, never null.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /** Messages to a player who has left go nowhere. */
    @Override
    public void sendMessage(String message) {
        if (online) {
            server.show("[" + name + "] " + message);
        }
    }

    /** Operators hold every permission. */
    public boolean hasPermission(String permission) {
        // The permission name is ignored, while Bukkit also grants non-operators the permissions
        // whose default is true.
        return server.isOp(name);
    }

    public void teleport(Location to) {
        location = to;
        server.show(name + " was teleported to " + to);
    }

    public void kickPlayer(String message) {
        if (online) {
            server.show(name + " was kicked: " + message);
            server.quit(this);
        }
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        server.show(name + " opened the inventory \"" + inventory.getName() + "\"");
    }

    public void closeInventory() {
        openInventory = null;
        server.show(name + " closed the inventory");
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        server.show(name + " hears " + sound);
    }
}
