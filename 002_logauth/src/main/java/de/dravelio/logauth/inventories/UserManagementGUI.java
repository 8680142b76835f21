/*
 * Builds a 27-slot chest menu for one player. It first plays a timed loading animation, then shows
 * the player's failure count, registration state and a delete entry. openGUI hands off to loadGUI,
 * which opens a loading inventory at once and queues five delayed tasks on the Bukkit scheduler.
 * The first four tasks repaint the loading inventory, turning three indicator panes from red to
 * green one at a time with a piano note. The last builds the final menu in English or German,
 * depending on the configured language, and opens it. Every step stores its inventory in the
 * shared static Vars.userManagement, so that field holds whichever inventory the latest step
 * wrote, across all players.
 */
package de.dravelio.logauth.inventories;

import de.dravelio.logauth.API.ItemCreator.ItemCreator;
import de.dravelio.logauth.API.user.User;
import de.dravelio.logauth.files.File_Temp;
import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.util.Vars;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Holds no state of its own; the only state it touches is the static Vars.userManagement field,
 * plus the plugin config and temp file read in the final step.
 */
public class UserManagementGUI {

    /**
     * Entry point for showing the menu to one player. It sets Vars.userManagement to a fresh menu
     * inventory, then hands over to loadGUI, which replaces that field with its loading inventory
     * before returning.
     */
    public static void openGUI(Player p){
        Vars.userManagement = p.getServer().createInventory(null, 27, "§7User Management");
        loadGUI(p);
        // loadGUI has already reassigned Vars.userManagement, so this opens the loading inventory
        // a second time. The menu the player finally sees comes from the task loadGUI queued for
        // tick 70.
        p.openInventory(Vars.userManagement);
    }
    /**
     * Shows a loading animation, then the user menu. The steps run at ticks 0, 5, 30, 50 and 70.
     * At 20 ticks per second, the menu appears about 3.5 seconds after the call. Each loading step
     * points the static Vars.userManagement back at this call's loading inventory before it
     * writes, so a later call for another player does not redirect the remaining steps.
     */
    public static void loadGUI(Player p){
        // Created once per call and captured by the tick-70 task, which uses it only to look up
        // the failure count and registration state; no earlier step reads it.
        User user = new User();
        Vars.userManagement = p.getServer().createInventory(null, 9*3, "§cLoading...");
        // Held in a local so the anonymous tasks can capture it. Java only lets them capture
        // locals that are effectively final, and the static field itself may change between steps.
        Inventory loading = Vars.userManagement;
        // The three pane kinds differ only in their data value: 7, 13 and 14 select the gray,
        // green and red stained glass colors. Each name is just a color code, so hovering shows no
        // text. The same three stacks are passed to every setItem call in every step.
        ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short) 7);
        ItemStack green = ItemCreator.getItemCreator().createItem("§a", 1, Material.STAINED_GLASS_PANE, (short) 13);
        ItemStack red = ItemCreator.getItemCreator().createItem("§c", 1, Material.STAINED_GLASS_PANE, (short) 14);

        //<editor-fold defaultstate="collapsed" desc="loadingTick1">
        Bukkit.getServer().getScheduler().runTaskLater(LogAuth.getLogAuth(), new Runnable() {
            // Step at tick 0: paints the whole loading grid with gray filler and sets the three
            // indicator slots 11, 13 and 15 to red. The task is queued rather than run inline, so
            // the openInventory call below can show the inventory before these items arrive.
            @Override
            public void run() {
                Vars.userManagement = loading;
                Vars.userManagement.setItem(0, filler);
                Vars.userManagement.setItem(1, filler);
                Vars.userManagement.setItem(2, filler);
                Vars.userManagement.setItem(3, filler);
                Vars.userManagement.setItem(4, filler);
                Vars.userManagement.setItem(5, filler);
                Vars.userManagement.setItem(6, filler);
                Vars.userManagement.setItem(7, filler);
                Vars.userManagement.setItem(8, filler);
                Vars.userManagement.setItem(9, filler);
                Vars.userManagement.setItem(10, filler);
                // Slots 11, 13 and 15 sit in the middle row at 0-based columns 2, 4 and 6; for
                // example, slot 11 = 1×9 + 2. They are the three progress indicators that later
                // steps turn green from left to right.
                Vars.userManagement.setItem(11, red);
                Vars.userManagement.setItem(12, filler);
                Vars.userManagement.setItem(13, red);
                Vars.userManagement.setItem(14, filler);
                Vars.userManagement.setItem(15, red);
                Vars.userManagement.setItem(16, filler);
                Vars.userManagement.setItem(17, filler);
                Vars.userManagement.setItem(18, filler);
                Vars.userManagement.setItem(19, filler);
                Vars.userManagement.setItem(20, filler);
                Vars.userManagement.setItem(21, filler);
                Vars.userManagement.setItem(22, filler);
                Vars.userManagement.setItem(23, filler);
                Vars.userManagement.setItem(24, filler);
                Vars.userManagement.setItem(25, filler);
                Vars.userManagement.setItem(26, filler);
            }
        }, 0);
        // Opens the loading inventory straight away; the filled grid appears once the tick-0 task
        // has run.
        p.openInventory(Vars.userManagement);
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="playSoundTick2">
        Bukkit.getServer().getScheduler().runTaskLater(LogAuth.getLogAuth(), new Runnable() {
            // Step at tick 5: the first indicator, slot 11, turns green. Every step rewrites all
            // 27 slots instead of only the one that changes, so each step leaves the grid in its
            // full intended state, whatever was there before.
            @Override
            public void run() {
                Vars.userManagement = loading;
                Vars.userManagement.setItem(0, filler);
                Vars.userManagement.setItem(1, filler);
                Vars.userManagement.setItem(2, filler);
                Vars.userManagement.setItem(3, filler);
                Vars.userManagement.setItem(4, filler);
                Vars.userManagement.setItem(5, filler);
                Vars.userManagement.setItem(6, filler);
                Vars.userManagement.setItem(7, filler);
                Vars.userManagement.setItem(8, filler);
                Vars.userManagement.setItem(9, filler);
                Vars.userManagement.setItem(10, filler);
                Vars.userManagement.setItem(11, green);
                Vars.userManagement.setItem(12, filler);
                Vars.userManagement.setItem(13, red);
                Vars.userManagement.setItem(14, filler);
                Vars.userManagement.setItem(15, red);
                Vars.userManagement.setItem(16, filler);
                Vars.userManagement.setItem(17, filler);
                Vars.userManagement.setItem(18, filler);
                Vars.userManagement.setItem(19, filler);
                Vars.userManagement.setItem(20, filler);
                Vars.userManagement.setItem(21, filler);
                Vars.userManagement.setItem(22, filler);
                Vars.userManagement.setItem(23, filler);
                Vars.userManagement.setItem(24, filler);
                Vars.userManagement.setItem(25, filler);
                Vars.userManagement.setItem(26, filler);
                // Sound.valueOf looks the name up in the server's Sound enum and throws
                // IllegalArgumentException if no constant has that exact name. The call comes
                // after the setItem calls, so the panes are already painted if it throws.
                p.playSound(p.getLocation(), Sound.valueOf("NOTE_PIANO"), 1, 1);
            }
        }, 5);
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="playSoundTick3">
        Bukkit.getServer().getScheduler().runTaskLater(LogAuth.getLogAuth(), new Runnable() {
            // Step at tick 30, 25 ticks after the previous one: slots 11 and 13 are green, and
            // slot 15 is still red.
            @Override
            public void run() {
                Vars.userManagement = loading;
                Vars.userManagement.setItem(0, filler);
                Vars.userManagement.setItem(1, filler);
                Vars.userManagement.setItem(2, filler);
                Vars.userManagement.setItem(3, filler);
                Vars.userManagement.setItem(4, filler);
                Vars.userManagement.setItem(5, filler);
                Vars.userManagement.setItem(6, filler);
                Vars.userManagement.setItem(7, filler);
                Vars.userManagement.setItem(8, filler);
                Vars.userManagement.setItem(9, filler);
                Vars.userManagement.setItem(10, filler);
                Vars.userManagement.setItem(11, green);
                Vars.userManagement.setItem(12, filler);
                Vars.userManagement.setItem(13, green);
                Vars.userManagement.setItem(14, filler);
                Vars.userManagement.setItem(15, red);
                Vars.userManagement.setItem(16, filler);
                Vars.userManagement.setItem(17, filler);
                Vars.userManagement.setItem(18, filler);
                Vars.userManagement.setItem(19, filler);
                Vars.userManagement.setItem(20, filler);
                Vars.userManagement.setItem(21, filler);
                Vars.userManagement.setItem(22, filler);
                Vars.userManagement.setItem(23, filler);
                Vars.userManagement.setItem(24, filler);
                Vars.userManagement.setItem(25, filler);
                Vars.userManagement.setItem(26, filler);
                p.playSound(p.getLocation(), Sound.valueOf("NOTE_PIANO"), 1, 1);
            }
        }, 30);
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="playSoundTick4">
        Bukkit.getServer().getScheduler().runTaskLater(LogAuth.getLogAuth(), new Runnable() {
            // Step at tick 50: all three indicators are green. The gaps between steps are 5, 25
            // and 20 ticks, then another 20 ticks before the menu appears.
            @Override
            public void run() {
                Vars.userManagement = loading;
                Vars.userManagement.setItem(0, filler);
                Vars.userManagement.setItem(1, filler);
                Vars.userManagement.setItem(2, filler);
                Vars.userManagement.setItem(3, filler);
                Vars.userManagement.setItem(4, filler);
                Vars.userManagement.setItem(5, filler);
                Vars.userManagement.setItem(6, filler);
                Vars.userManagement.setItem(7, filler);
                Vars.userManagement.setItem(8, filler);
                Vars.userManagement.setItem(9, filler);
                Vars.userManagement.setItem(10, filler);
                Vars.userManagement.setItem(11, green);
                Vars.userManagement.setItem(12, filler);
                Vars.userManagement.setItem(13, green);
                Vars.userManagement.setItem(14, filler);
                Vars.userManagement.setItem(15, green);
                Vars.userManagement.setItem(16, filler);
                Vars.userManagement.setItem(17, filler);
                Vars.userManagement.setItem(18, filler);
                Vars.userManagement.setItem(19, filler);
                Vars.userManagement.setItem(20, filler);
                Vars.userManagement.setItem(21, filler);
                Vars.userManagement.setItem(22, filler);
                Vars.userManagement.setItem(23, filler);
                Vars.userManagement.setItem(24, filler);
                Vars.userManagement.setItem(25, filler);
                Vars.userManagement.setItem(26, filler);
                p.playSound(p.getLocation(), Sound.valueOf("NOTE_PIANO"), 1, 1);
            }
        }, 50);
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="openInventory">
        Bukkit.getServer().getScheduler().runTaskLater(LogAuth.getLogAuth(), new Runnable() {
            // Final step at tick 70: replaces the loading screen with the real menu. The layout is
            // the same for both languages; only the lore and the delete item's name differ. If the
            // configured language is neither en-EN nor de-DE, no branch runs, no sound plays and
            // the player stays on the all-green loading screen. The task also runs if the player
            // closed the loading inventory in the meantime, and it then opens the menu again.
            @Override
            public void run() {
                // The language is read when this task runs, not when loadGUI was called, so a
                // config change within those 70 ticks takes effect.
                if(LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language").equals("en-EN")){
                    p.playSound(p.getLocation(), Sound.valueOf("LEVEL_UP"), 1, 1);
                    // A new inventory, not the loading one, so from here on Vars.userManagement
                    // refers to the menu rather than the loading grid.
                    Vars.userManagement = p.getServer().createInventory(null, 27, "§7User Management");
                    ArrayList<String> information = new ArrayList<>();
                    information.add("§7Not mutch to do here");
                    information.add("§7I'm working on more features");
                    information.add("§7please be §e§lpatient§7.");
                    ItemStack infoItem = ItemCreator.getItemCreator().createItem("§eInformation", 1, Material.SIGN, information);
                    ArrayList<String> failure = new ArrayList<>();
                    // The argument is the value stored in the temp file under Temp.Username.
                    // followed by the player's current name; for a player named Steve, the path is
                    // Temp.Username.Steve. Both the count and the registration state are read at
                    // tick 70, not when the menu was requested.
                    failure.add("§7User Failures: §e" + user.getFailures(File_Temp.getTempFile().tempCfg.getString("Temp.Username." + p.getName())));
                    ItemStack failureItem = ItemCreator.getItemCreator().createItem("§eFailures", 1, Material.NAME_TAG, failure);
                    ArrayList<String> isRegisteredLore = new ArrayList<>();
                    // Boolean.toString renders the result as the word true or false at the end of
                    // the lore line.
                    isRegisteredLore.add("§7User §eisRegistered §7state: §e" + Boolean.toString(user.isRegistered(File_Temp.getTempFile().tempCfg.getString("Temp.Username." + p.getName()))));
                    ItemStack isRegisteredItem = ItemCreator.getItemCreator().createItem("§eisRegistered", 1, Material.NAME_TAG, isRegisteredLore);
                    ArrayList<String> delete = new ArrayList<>();
                    delete.add("§7Delete this §euser§7, so that the §euser §7must register again.");
                    ItemStack deleteItem = ItemCreator.getItemCreator().createItem("§eDelete User", 1, Material.BARRIER, delete);
                    // Final layout: slot 10 shows failures, slot 13 the delete item and slot 16
                    // the registration state, all in the middle row. Slot 13 = 1×9 + 4, the center
                    // of the grid. Every other slot gets the gray filler.
                    Vars.userManagement.setItem(0, filler);
                    Vars.userManagement.setItem(1, filler);
                    Vars.userManagement.setItem(2, filler);
                    Vars.userManagement.setItem(3, filler);
                    Vars.userManagement.setItem(4, filler);
                    Vars.userManagement.setItem(5, filler);
                    Vars.userManagement.setItem(6, filler);
                    Vars.userManagement.setItem(7, filler);
                    Vars.userManagement.setItem(8, filler);
                    Vars.userManagement.setItem(9, filler);
                    Vars.userManagement.setItem(10, failureItem);
                    Vars.userManagement.setItem(11, filler);
                    Vars.userManagement.setItem(12, filler);
                    Vars.userManagement.setItem(13, deleteItem);
                    Vars.userManagement.setItem(14, filler);
                    Vars.userManagement.setItem(15, filler);
                    Vars.userManagement.setItem(16, isRegisteredItem);
                    Vars.userManagement.setItem(17, filler);
                    Vars.userManagement.setItem(18, filler);
                    Vars.userManagement.setItem(19, filler);
                    Vars.userManagement.setItem(20, filler);
                    Vars.userManagement.setItem(21, filler);
                    Vars.userManagement.setItem(22, filler);
                    Vars.userManagement.setItem(23, filler);
                    Vars.userManagement.setItem(24, filler);
                    Vars.userManagement.setItem(25, filler);
                    Vars.userManagement.setItem(26, filler);
                    // Opening this inventory replaces whatever the player currently has open,
                    // normally the loading grid.
                    p.openInventory(Vars.userManagement);
                }else if(LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language").equals("de-DE")){
                    p.playSound(p.getLocation(), Sound.valueOf("LEVEL_UP"), 1, 1);
                    Vars.userManagement = p.getServer().createInventory(null, 27, "§7User Management");
                    ArrayList<String> information = new ArrayList<>();
                    information.add("§7Hier gibt es noch nicht viel zu tun");
                    information.add("§7ich arbeite daran, mehr Features");
                    information.add("§7mit einzubringen.");
                    information.add("§7Bitte habe §e§lGeduld§7.");
                    ItemStack infoItem = ItemCreator.getItemCreator().createItem("§eInformation", 1, Material.SIGN, information);
                    ArrayList<String> failure = new ArrayList<>();
                    // Same temp-file lookup as in the English branch, so a change to the key
                    // format has to be made in both branches to keep them in step.
                    failure.add("§7User Failures: §e" + user.getFailures(File_Temp.getTempFile().tempCfg.getString("Temp.Username." + p.getName())));
                    ItemStack failureItem = ItemCreator.getItemCreator().createItem("§eFailures", 1, Material.NAME_TAG, failure);
                    ArrayList<String> isRegisteredLore = new ArrayList<>();
                    isRegisteredLore.add("§7User §eisRegistered §7Status: §e" + Boolean.toString(user.isRegistered(File_Temp.getTempFile().tempCfg.getString("Temp.Username." + p.getName()))));
                    ItemStack isRegisteredItem = ItemCreator.getItemCreator().createItem("§eisRegistered", 1, Material.NAME_TAG, isRegisteredLore);
                    ArrayList<String> delete = new ArrayList<>();
                    delete.add("§7Löscht den Eintrag des §eUsers§7, sodass er sich neu registrieren muss.");
                    ItemStack deleteItem = ItemCreator.getItemCreator().createItem("§eLösche User Eintrag", 1, Material.BARRIER, delete);
                    Vars.userManagement.setItem(0, filler);
                    Vars.userManagement.setItem(1, filler);
                    Vars.userManagement.setItem(2, filler);
                    Vars.userManagement.setItem(3, filler);
                    Vars.userManagement.setItem(4, filler);
                    Vars.userManagement.setItem(5, filler);
                    Vars.userManagement.setItem(6, filler);
                    Vars.userManagement.setItem(7, filler);
                    Vars.userManagement.setItem(8, filler);
                    Vars.userManagement.setItem(9, filler);
                    Vars.userManagement.setItem(10, failureItem);
                    Vars.userManagement.setItem(11, filler);
                    Vars.userManagement.setItem(12, filler);
                    Vars.userManagement.setItem(13, deleteItem);
                    Vars.userManagement.setItem(14, filler);
                    Vars.userManagement.setItem(15, filler);
                    Vars.userManagement.setItem(16, isRegisteredItem);
                    Vars.userManagement.setItem(17, filler);
                    Vars.userManagement.setItem(18, filler);
                    Vars.userManagement.setItem(19, filler);
                    Vars.userManagement.setItem(20, filler);
                    Vars.userManagement.setItem(21, filler);
                    Vars.userManagement.setItem(22, filler);
                    Vars.userManagement.setItem(23, filler);
                    Vars.userManagement.setItem(24, filler);
                    Vars.userManagement.setItem(25, filler);
                    Vars.userManagement.setItem(26, filler);
                    p.openInventory(Vars.userManagement);
                }
            }
        }, 70);
        //</editor-fold>
    }
}
