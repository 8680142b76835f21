// Stand-in for the Minecraft server: the members of Bukkit's Server that logAuth calls, and the host
// around them, which loads plug-ins, joins players, runs their actions and the ticks, and prints
// what a person would see.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit's Server is an interface; here it is a class that tests construct directly, and its
 * constructor makes it the server Bukkit returns.
 */
public class Server {

    private static final Logger LOG = LogManager.getLogger("Minecraft");

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Set<String> ops = new HashSet<>();
    private int nextAddress = 2;

    public Server() {
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** The version is the setting stubs.bukkitVersion, by default 1.13.2. */
    public String getBukkitVersion() {
        return System.getProperty("stubs.bukkitVersion", "1.13.2-R0.1-SNAPSHOT");
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public Player getPlayerExact(String name) {
        // Matching is case-sensitive here, whereas Bukkit's getPlayerExact ignores case.
        return players.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        // This returns a fresh copy, so quitting players while looping over it, as
        // TestServer.quitAll does, cannot disturb the loop. Bukkit instead returns an unmodifiable
        // view.
        return new ArrayList<>(players.values());
    }

    public Inventory createInventory(Object owner, int size, String title) {
        // The owner is ignored and any size is accepted, whereas Bukkit keeps the holder and
        // requires a multiple of 9.
        return new Inventory(size, title);
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public boolean isOp(String name) {
        return ops.contains(name);
    }

    /** Prints a line a person would see, without colour codes. */
    public void show(String line) {
        System.out.println(net.md_5.bungee.api.ChatColor.stripColor(line));
    }

    /** Loads the plug-in whose plugin.yml the class loader holds, registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public void loadPlugin(ClassLoader loader) throws ReflectiveOperationException, IOException {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File("plugins", description.getName()));
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            Map<String, Object> settings = entry.getValue() == null ? Map.of() : entry.getValue();
            Command command = new Command(entry.getKey(), (String) settings.get("usage"), plugin);
            commands.put(entry.getKey().toLowerCase(), command);
            Object aliases = settings.get("aliases");
            for (Object alias : aliases instanceof List ? (List<Object>) aliases : aliases == null ? List.of() : List.of(aliases)) {
                commands.putIfAbsent(alias.toString().toLowerCase(), command);
            }
        }
        pluginManager.addPlugin(plugin);
        LOG.info("[" + description.getName() + "] Enabling " + description.getName() + " v" + description.getVersion());
        try {
            plugin.setEnabled(true);
        } catch (RuntimeException | LinkageError e) {
            LOG.error("Error occurred while enabling " + description.getName(), e);
            pluginManager.disablePlugin(plugin);
        }
    }

    /** Runs one console line: an action of a player, of the console, or the passing of ticks. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join" -> join(words[1], words.length > 2 ? words[2] : "127.0.0." + nextAddress++);
                case "quit" -> quit(player(words[1]));
                case "op" -> {
                    ops.add(words[1]);
                    LOG.info("Made " + words[1] + " a server operator");
                }
                case "chat" -> chat(player(words[1]), line.trim().split("\\s+", 3)[2]);
                case "cmd" -> command(player(words[1]), line.trim().split("\\s+", 3)[2]);
                case "console" -> dispatch(console, line.trim().split("\\s+", 2)[1]);
                case "move" -> move(player(words[1]), new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0));
                case "damage" -> fire(words[2].equals("block") ? new EntityDamageByBlockEvent(player(words[1])) : new EntityDamageByEntityEvent(player(words[1])), "damage to " + words[1]);
                case "hunger" -> fire(new FoodLevelChangeEvent(player(words[1])), words[1] + "'s hunger");
                case "click" -> click(player(words[1]), Integer.parseInt(words[2]));
                case "inv" -> showInventory(player(words[1]));
                case "tick" -> scheduler.tick(Integer.parseInt(words[1]));
                case "stop" -> {
                    pluginManager.getPlugins().forEach(pluginManager::disablePlugin);
                    LOG.info("Stopping server");
                }
                default -> show("Unknown action: " + line);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            show("Cannot do '" + line + "': " + e.getMessage());
        }
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** Hands the event to the listeners; says so when one cancelled it. */
    private boolean fire(Event event, String what) {
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            show(what + " was cancelled");
        }
        return !event.isCancelled();
    }

    private void join(String name, String ip) {
        if (players.containsKey(name)) {
            throw new IllegalArgumentException(name + " is online already");
        }
        InetSocketAddress address;
        try {
            address = new InetSocketAddress(InetAddress.getByName(ip), 50000 + nextAddress);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException("no address " + ip);
        }
        Player player = new Player(this, name, address, new Location(world, 0, 64, 0, 0, 0));
        players.put(name, player);
        LOG.info(name + "[" + address + "] logged in");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        LOG.info(name + " joined the game");
    }

    /** The player leaves, by quitting or by a kick. */
    public void quit(Player player) {
        // The player leaves the online list before PlayerQuitEvent fires, whereas Bukkit still
        // lists a quitting player during that event.
        if (players.remove(player.getName(), player)) {
            player.setOnline(false);
            pluginManager.callEvent(new PlayerQuitEvent(player));
            LOG.info(player.getName() + " left the game");
        }
    }

    private void chat(Player player, String message) {
        // The event fires on the calling thread, whereas the server normally fires
        // AsyncPlayerChatEvent off the main thread.
        if (fire(new AsyncPlayerChatEvent(player), player.getName() + "'s chat message")) {
            for (Player each : getOnlinePlayers()) {
                each.sendMessage("<" + player.getName() + "> " + message);
            }
        }
    }

    private void command(Player player, String line) {
        if (fire(new PlayerCommandPreprocessEvent(player, line), player.getName() + "'s command " + line.split("\\s+")[0])) {
            LOG.info(player.getName() + " issued server command: " + line);
            dispatch(player, line.substring(1));
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String label = words[0].substring(words[0].indexOf(':') + 1).toLowerCase();
        Command command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            LOG.error("Unhandled exception executing command '" + label + "' in plugin " + command.getPlugin().getDescription().getName(), e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    private void move(Player player, Location to) {
        if (fire(new PlayerMoveEvent(player, player.getLocation()), player.getName() + "'s move")) {
            player.setLocation(to);
            show(player.getName() + " moved to " + to);
        }
    }

    /** A slot below 0, such as -999, is a click outside the window, on no item. */
    private void click(Player player, int slot) {
        Inventory inventory = player.getOpenInventory() != null ? player.getOpenInventory() : new Inventory(36, "Crafting");
        fire(new InventoryClickEvent(player, inventory, slot < 0 ? null : inventory.getItem(slot)), player.getName() + "'s click on slot " + slot);
    }

    private void showInventory(Player player) {
        Inventory inventory = player.getOpenInventory();
        if (inventory == null) {
            throw new IllegalArgumentException(player.getName() + " has no inventory open");
        }
        show(player.getName() + " sees \"" + inventory.getName() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                List<String> lore = item.getItemMeta().getLore();
                show("  " + slot + ": " + (item.getAmount() > 1 ? item.getAmount() + "x " : "") + item.getType()
                        + (item.getDurability() != 0 ? ":" + item.getDurability() : "") + " \"" + item.getItemMeta().getDisplayName() + "\"" + (lore == null ? "" : " " + lore));
            }
        }
    }
}
