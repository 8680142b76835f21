/*
 * Handles inventory clicks for the plugin's admin menus. It matches the open window by its exact
 * colored title, in English or German, and cancels the click so no menu item can be taken out.
 * Clicks in the main admin menu open follow-up windows that are built here and kept in shared
 * static fields of Vars: a spawn setter, a reset confirmation and a language picker. Choices in
 * those windows delete the user file, store the plugin language in the config, or save the
 * player's position as the unauthed spawn. The per-user screens pass the chosen user name from
 * window to window through a temp config entry keyed by the admin's name, which the final action
 * reads and then removes.
 */
package de.dravelio.logauth.events;

import de.dravelio.logauth.API.ItemCreator.ItemCreator;
import de.dravelio.logauth.API.Location.LocationAPI;
import de.dravelio.logauth.API.user.User;
import de.dravelio.logauth.files.File_Language;
import de.dravelio.logauth.files.File_Log;
import de.dravelio.logauth.files.File_Temp;
import de.dravelio.logauth.files.File_User;
import de.dravelio.logauth.inventories.ConfirmationGUI;
import de.dravelio.logauth.inventories.RegisteredListGUI;
import de.dravelio.logauth.inventories.SetRegisteredStateGUI;
import de.dravelio.logauth.inventories.UserManagementGUI;
import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.util.LanguageUtil;
import de.dravelio.logauth.util.Vars;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Holds no state of its own; every window it builds is stored in Vars, and every lasting change
 * goes through the config, user, temp and log file helpers.
 */
public class InventoryClickListener implements Listener
{
    
    /**
     * Checks each known window title in turn with separate if blocks rather than else-if. A title
     * that matches none of them is left as the game handles it, apart from the logged-out rule
     * below.
     */
    @EventHandler 
    public void onInvClick(InventoryClickEvent e) 
    {
        // getWhoClicked returns a HumanEntity; the cast relies on clicks coming from players.
        Player p = (Player) e.getWhoClicked();
        
        // Any click by a player in Vars.logOut is cancelled, in any inventory, menu or not. The
        // method does not return here, so the title checks below still run for that player.
        if(Vars.logOut.contains(p))
        {
            e.setCancelled(true);
        }
        
        // Titles are compared with equals, so the section-sign color code is part of the match:
        // "§clogAdmin Menu" here versus "§clogAdmin Menü" for the German build of the same menu.
        // Renaming a title where a menu is created means changing it here too.
        if(e.getInventory().getName().equals("§clogAdmin Menu") || e.getInventory().getName().equals("§clogAdmin Menü")) {
            // Cancelling first keeps the clicked item in the menu, even when the block returns
            // early below or the click matches no button.
            e.setCancelled(true);
            // A click outside the window or on an empty slot has no item to read
            if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
                // Returning here stops before any getType or getDisplayName call, which needs a
                // current item that has meta.
                return;
            }
            
            // The skull button needs no display-name check; any skull in this menu opens the
            // registered users list.
            if(e.getCurrentItem().getType().equals(Material.SKULL_ITEM)) {
                e.setCancelled(true);
                RegisteredListGUI.openGUI(p);                
            }
            // The spawn button has two labels, one per language, and each builds its own window
            // titled in that language. The title chosen here is what the spawn-setter block
            // further down matches.
            if(e.getCurrentItem().getType().equals(Material.GRASS)) {
                if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§eSet Unauthed-Spawn")) {
                    // Each click creates a fresh 27-slot window (three rows of nine, slots 0 to
                    // 26) and overwrites the shared Vars.setUnauthedSpawn reference. The field
                    // therefore holds whichever window was opened last, by any player.
                    Vars.setUnauthedSpawn = p.getServer().createInventory(null, 27, "§eSet the Unauthed-Spawn");         
                    
                    // The filler pane uses data value 7 and the name "§0", a color code with no
                    // text, so only the centre button carries a readable name.
                    ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short)7);
                    ItemStack setUnauthedSpawn = ItemCreator.getItemCreator().createItem("§eSet Unauthed-Spawn", 1, Material.NAME_TAG);
                    
                    Vars.setUnauthedSpawn.setItem(0, filler);
                    Vars.setUnauthedSpawn.setItem(1, filler);
                    Vars.setUnauthedSpawn.setItem(2, filler);
                    Vars.setUnauthedSpawn.setItem(3, filler);
                    Vars.setUnauthedSpawn.setItem(4, filler);
                    Vars.setUnauthedSpawn.setItem(5, filler);
                    Vars.setUnauthedSpawn.setItem(6, filler);
                    Vars.setUnauthedSpawn.setItem(7, filler);
                    Vars.setUnauthedSpawn.setItem(8, filler);                  
                    Vars.setUnauthedSpawn.setItem(9, filler);
                    Vars.setUnauthedSpawn.setItem(10, filler);
                    Vars.setUnauthedSpawn.setItem(11, filler);
                    Vars.setUnauthedSpawn.setItem(12, filler);
                    // Slot 13 is the middle of the second row (row 1 times 9 plus column 4) and
                    // the only slot that is not filler. Its name must equal one of the two labels
                    // checked in the spawn-setter block, or clicking it does nothing.
                    Vars.setUnauthedSpawn.setItem(13, setUnauthedSpawn);
                    Vars.setUnauthedSpawn.setItem(14, filler);
                    Vars.setUnauthedSpawn.setItem(15, filler);
                    Vars.setUnauthedSpawn.setItem(16, filler);
                    Vars.setUnauthedSpawn.setItem(17, filler);
                    Vars.setUnauthedSpawn.setItem(18, filler);
                    Vars.setUnauthedSpawn.setItem(19, filler);
                    Vars.setUnauthedSpawn.setItem(20, filler);
                    Vars.setUnauthedSpawn.setItem(21, filler);
                    Vars.setUnauthedSpawn.setItem(22, filler);
                    Vars.setUnauthedSpawn.setItem(23, filler);
                    Vars.setUnauthedSpawn.setItem(24, filler);
                    Vars.setUnauthedSpawn.setItem(25, filler);
                    Vars.setUnauthedSpawn.setItem(26, filler); 
                    // This replaces the admin menu in the player's view; further clicks are routed
                    // by the new title.
                    p.openInventory(Vars.setUnauthedSpawn);
                }
                // German counterpart of the block above, with the same layout and a German title
                // and button label.
                if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§eSetze Unauthed-Spawn")) {
                    Vars.setUnauthedSpawn = p.getServer().createInventory(null, 27, "§eSetze den Unauthed-Spawn");         
                    
                    ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short)7);
                    ItemStack setUnauthedSpawn = ItemCreator.getItemCreator().createItem("§eSetze Unauthed-Spawn", 1, Material.NAME_TAG);
                    
                    Vars.setUnauthedSpawn.setItem(0, filler);
                    Vars.setUnauthedSpawn.setItem(1, filler);
                    Vars.setUnauthedSpawn.setItem(2, filler);
                    Vars.setUnauthedSpawn.setItem(3, filler);
                    Vars.setUnauthedSpawn.setItem(4, filler);
                    Vars.setUnauthedSpawn.setItem(5, filler);
                    Vars.setUnauthedSpawn.setItem(6, filler);
                    Vars.setUnauthedSpawn.setItem(7, filler);
                    Vars.setUnauthedSpawn.setItem(8, filler);                  
                    Vars.setUnauthedSpawn.setItem(9, filler);
                    Vars.setUnauthedSpawn.setItem(10, filler);
                    Vars.setUnauthedSpawn.setItem(11, filler);
                    Vars.setUnauthedSpawn.setItem(12, filler);
                    Vars.setUnauthedSpawn.setItem(13, setUnauthedSpawn);
                    Vars.setUnauthedSpawn.setItem(14, filler);
                    Vars.setUnauthedSpawn.setItem(15, filler);
                    Vars.setUnauthedSpawn.setItem(16, filler);
                    Vars.setUnauthedSpawn.setItem(17, filler);
                    Vars.setUnauthedSpawn.setItem(18, filler);
                    Vars.setUnauthedSpawn.setItem(19, filler);
                    Vars.setUnauthedSpawn.setItem(20, filler);
                    Vars.setUnauthedSpawn.setItem(21, filler);
                    Vars.setUnauthedSpawn.setItem(22, filler);
                    Vars.setUnauthedSpawn.setItem(23, filler);
                    Vars.setUnauthedSpawn.setItem(24, filler);
                    Vars.setUnauthedSpawn.setItem(25, filler);
                    Vars.setUnauthedSpawn.setItem(26, filler); 
                    p.openInventory(Vars.setUnauthedSpawn);
                }
            }
            // For the reset button, the confirmation's language follows the configured language,
            // not the language of the button label. Both label checks below therefore build the
            // same two variants.
            if(e.getCurrentItem().getType().equals(Material.BARRIER)) {
                if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§cReset §7all passwords") ) {
                    // Only "en-EN" and "de-DE" are handled; any other configured value leaves the
                    // click with no window opened.
                    if(LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language").equals("en-EN")) {
                        // The title "§aAre you sure?" uses color code a. The user-deletion
                        // confirmation further down is "§7Are you sure?", and the two are told
                        // apart only by that code.
                        Vars.resetConfirmation = p.getServer().createInventory(null, 27, "§aAre you sure?");         

                        ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short)7);
                        ItemStack yes = ItemCreator.getItemCreator().createItem("§aYes", 1, Material.STAINED_CLAY, (short)5);
                        ItemStack no = ItemCreator.getItemCreator().createItem("§cNo", 1, Material.STAINED_CLAY, (short)14);

                        Vars.resetConfirmation.setItem(0, filler);
                        Vars.resetConfirmation.setItem(1, filler);
                        Vars.resetConfirmation.setItem(2, filler);
                        Vars.resetConfirmation.setItem(3, filler);
                        Vars.resetConfirmation.setItem(4, filler);
                        Vars.resetConfirmation.setItem(5, filler);
                        Vars.resetConfirmation.setItem(6, filler);
                        Vars.resetConfirmation.setItem(7, filler);
                        Vars.resetConfirmation.setItem(8, filler);                  
                        Vars.resetConfirmation.setItem(9, filler);
                        Vars.resetConfirmation.setItem(10, filler);
                        Vars.resetConfirmation.setItem(11, filler);
                        // Yes sits at slot 12 and No at slot 14, left and right of the centre
                        // filler. The clay data values 5 and 14 only color the items; the handlers
                        // match the display names.
                        Vars.resetConfirmation.setItem(12, yes);
                        Vars.resetConfirmation.setItem(13, filler);
                        Vars.resetConfirmation.setItem(14, no);
                        Vars.resetConfirmation.setItem(15, filler);
                        Vars.resetConfirmation.setItem(16, filler);
                        Vars.resetConfirmation.setItem(17, filler);
                        Vars.resetConfirmation.setItem(18, filler);
                        Vars.resetConfirmation.setItem(19, filler);
                        Vars.resetConfirmation.setItem(20, filler);
                        Vars.resetConfirmation.setItem(21, filler);
                        Vars.resetConfirmation.setItem(22, filler);
                        Vars.resetConfirmation.setItem(23, filler);
                        Vars.resetConfirmation.setItem(24, filler);
                        Vars.resetConfirmation.setItem(25, filler);
                        Vars.resetConfirmation.setItem(26, filler); 
                        p.openInventory(Vars.resetConfirmation);
                    }
                    else if(LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language").equals("de-DE")) {
                        // German variant of the same confirmation, with "§aJa" and "§cNein" as the
                        // names the confirmation block matches.
                        Vars.resetConfirmation = p.getServer().createInventory(null, 27, "§aBist du dir sicher?");         

                        ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short)7);
                        ItemStack yes = ItemCreator.getItemCreator().createItem("§aJa", 1, Material.STAINED_CLAY, (short)5);
                        ItemStack no = ItemCreator.getItemCreator().createItem("§cNein", 1, Material.STAINED_CLAY, (short)14);

                        Vars.resetConfirmation.setItem(0, filler);
                        Vars.resetConfirmation.setItem(1, filler);
                        Vars.resetConfirmation.setItem(2, filler);
                        Vars.resetConfirmation.setItem(3, filler);
                        Vars.resetConfirmation.setItem(4, filler);
                        Vars.resetConfirmation.setItem(5, filler);
                        Vars.resetConfirmation.setItem(6, filler);
                        Vars.resetConfirmation.setItem(7, filler);
                        Vars.resetConfirmation.setItem(8, filler);                  
                        Vars.resetConfirmation.setItem(9, filler);
                        Vars.resetConfirmation.setItem(10, filler);
                        Vars.resetConfirmation.setItem(11, filler);
                        Vars.resetConfirmation.setItem(12, yes);
                        Vars.resetConfirmation.setItem(13, filler);
                        Vars.resetConfirmation.setItem(14, no);
                        Vars.resetConfirmation.setItem(15, filler);
                        Vars.resetConfirmation.setItem(16, filler);
                        Vars.resetConfirmation.setItem(17, filler);
                        Vars.resetConfirmation.setItem(18, filler);
                        Vars.resetConfirmation.setItem(19, filler);
                        Vars.resetConfirmation.setItem(20, filler);
                        Vars.resetConfirmation.setItem(21, filler);
                        Vars.resetConfirmation.setItem(22, filler);
                        Vars.resetConfirmation.setItem(23, filler);
                        Vars.resetConfirmation.setItem(24, filler);
                        Vars.resetConfirmation.setItem(25, filler);
                        Vars.resetConfirmation.setItem(26, filler); 
                        p.openInventory(Vars.resetConfirmation);
                    }                   
                } 
                // Like the English label above, the German reset button also picks the
                // confirmation by configured language; the two blocks differ only in the label
                // tested.
                if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§cResette §4alle §cpasswörter") ) {
                    if(LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language").equals("en-EN")) {
                        Vars.resetConfirmation = p.getServer().createInventory(null, 27, "§aAre you sure?");         

                        ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short)7);
                        ItemStack yes = ItemCreator.getItemCreator().createItem("§aYes", 1, Material.STAINED_CLAY, (short)5);
                        ItemStack no = ItemCreator.getItemCreator().createItem("§cNo", 1, Material.STAINED_CLAY, (short)14);

                        Vars.resetConfirmation.setItem(0, filler);
                        Vars.resetConfirmation.setItem(1, filler);
                        Vars.resetConfirmation.setItem(2, filler);
                        Vars.resetConfirmation.setItem(3, filler);
                        Vars.resetConfirmation.setItem(4, filler);
                        Vars.resetConfirmation.setItem(5, filler);
                        Vars.resetConfirmation.setItem(6, filler);
                        Vars.resetConfirmation.setItem(7, filler);
                        Vars.resetConfirmation.setItem(8, filler);                  
                        Vars.resetConfirmation.setItem(9, filler);
                        Vars.resetConfirmation.setItem(10, filler);
                        Vars.resetConfirmation.setItem(11, filler);
                        Vars.resetConfirmation.setItem(12, yes);
                        Vars.resetConfirmation.setItem(13, filler);
                        Vars.resetConfirmation.setItem(14, no);
                        Vars.resetConfirmation.setItem(15, filler);
                        Vars.resetConfirmation.setItem(16, filler);
                        Vars.resetConfirmation.setItem(17, filler);
                        Vars.resetConfirmation.setItem(18, filler);
                        Vars.resetConfirmation.setItem(19, filler);
                        Vars.resetConfirmation.setItem(20, filler);
                        Vars.resetConfirmation.setItem(21, filler);
                        Vars.resetConfirmation.setItem(22, filler);
                        Vars.resetConfirmation.setItem(23, filler);
                        Vars.resetConfirmation.setItem(24, filler);
                        Vars.resetConfirmation.setItem(25, filler);
                        Vars.resetConfirmation.setItem(26, filler); 
                        p.openInventory(Vars.resetConfirmation);
                    }
                    else if(LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language").equals("de-DE")) {
                        Vars.resetConfirmation = p.getServer().createInventory(null, 27, "§aBist du dir sicher?");         

                        ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short)7);
                        ItemStack yes = ItemCreator.getItemCreator().createItem("§aJa", 1, Material.STAINED_CLAY, (short)5);
                        ItemStack no = ItemCreator.getItemCreator().createItem("§cNein", 1, Material.STAINED_CLAY, (short)14);

                        Vars.resetConfirmation.setItem(0, filler);
                        Vars.resetConfirmation.setItem(1, filler);
                        Vars.resetConfirmation.setItem(2, filler);
                        Vars.resetConfirmation.setItem(3, filler);
                        Vars.resetConfirmation.setItem(4, filler);
                        Vars.resetConfirmation.setItem(5, filler);
                        Vars.resetConfirmation.setItem(6, filler);
                        Vars.resetConfirmation.setItem(7, filler);
                        Vars.resetConfirmation.setItem(8, filler);                  
                        Vars.resetConfirmation.setItem(9, filler);
                        Vars.resetConfirmation.setItem(10, filler);
                        Vars.resetConfirmation.setItem(11, filler);
                        Vars.resetConfirmation.setItem(12, yes);
                        Vars.resetConfirmation.setItem(13, filler);
                        Vars.resetConfirmation.setItem(14, no);
                        Vars.resetConfirmation.setItem(15, filler);
                        Vars.resetConfirmation.setItem(16, filler);
                        Vars.resetConfirmation.setItem(17, filler);
                        Vars.resetConfirmation.setItem(18, filler);
                        Vars.resetConfirmation.setItem(19, filler);
                        Vars.resetConfirmation.setItem(20, filler);
                        Vars.resetConfirmation.setItem(21, filler);
                        Vars.resetConfirmation.setItem(22, filler);
                        Vars.resetConfirmation.setItem(23, filler);
                        Vars.resetConfirmation.setItem(24, filler);
                        Vars.resetConfirmation.setItem(25, filler);
                        Vars.resetConfirmation.setItem(26, filler); 
                        p.openInventory(Vars.resetConfirmation);
                    }                   
                }    
            } 
            // Both language buttons are name tags. The spawn-setter button is a name tag too, but
            // its window has a different title, so the two never meet here.
            if(e.getCurrentItem().getType().equals(Material.NAME_TAG)) {
                if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§eLanguage") ) {
                    // The picker's title must match one of the two titles checked by the
                    // language-selection block below.
                    Vars.language = p.getServer().createInventory(null, 27, "§7Language selection");  
                    
                    ItemStack english = ItemCreator.getItemCreator().createItem("§eEnglish", 1, Material.NAME_TAG);
                    ItemStack german = ItemCreator.getItemCreator().createItem("§eGerman", 1, Material.NAME_TAG);
                    ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short)7);

                    Vars.language.setItem(0, filler);
                    Vars.language.setItem(1, filler);
                    Vars.language.setItem(2, filler);
                    Vars.language.setItem(3, filler);
                    Vars.language.setItem(4, filler);
                    Vars.language.setItem(5, filler);
                    Vars.language.setItem(6, filler);
                    Vars.language.setItem(7, filler);
                    Vars.language.setItem(8, filler);                  
                    Vars.language.setItem(9, filler);
                    Vars.language.setItem(10, filler);
                    Vars.language.setItem(11, filler);
                    // German is placed at slot 12 and English at slot 14 in both label variants;
                    // only the text differs.
                    Vars.language.setItem(12, german);
                    Vars.language.setItem(13, filler);
                    Vars.language.setItem(14, english);
                    Vars.language.setItem(15, filler);
                    Vars.language.setItem(16, filler);
                    Vars.language.setItem(17, filler);
                    Vars.language.setItem(18, filler);
                    Vars.language.setItem(19, filler);
                    Vars.language.setItem(20, filler);
                    Vars.language.setItem(21, filler);
                    Vars.language.setItem(22, filler);
                    Vars.language.setItem(23, filler);
                    Vars.language.setItem(24, filler);
                    Vars.language.setItem(25, filler);
                    Vars.language.setItem(26, filler); 
                    p.openInventory(Vars.language);
                }
                // German label variant with the same layout, using "§eDeutsch" and "§eEnglisch",
                // which the language-selection block accepts alongside the English names.
                if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§eSprache") ) {
                    Vars.language = p.getServer().createInventory(null, 27, "§7Sprach Auswahl");  
                    
                    ItemStack english = ItemCreator.getItemCreator().createItem("§eEnglisch", 1, Material.NAME_TAG);
                    ItemStack german = ItemCreator.getItemCreator().createItem("§eDeutsch", 1, Material.NAME_TAG);
                    ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short)7);

                    Vars.language.setItem(0, filler);
                    Vars.language.setItem(1, filler);
                    Vars.language.setItem(2, filler);
                    Vars.language.setItem(3, filler);
                    Vars.language.setItem(4, filler);
                    Vars.language.setItem(5, filler);
                    Vars.language.setItem(6, filler);
                    Vars.language.setItem(7, filler);
                    Vars.language.setItem(8, filler);                  
                    Vars.language.setItem(9, filler);
                    Vars.language.setItem(10, filler);
                    Vars.language.setItem(11, filler);
                    Vars.language.setItem(12, german);
                    Vars.language.setItem(13, filler);
                    Vars.language.setItem(14, english);
                    Vars.language.setItem(15, filler);
                    Vars.language.setItem(16, filler);
                    Vars.language.setItem(17, filler);
                    Vars.language.setItem(18, filler);
                    Vars.language.setItem(19, filler);
                    Vars.language.setItem(20, filler);
                    Vars.language.setItem(21, filler);
                    Vars.language.setItem(22, filler);
                    Vars.language.setItem(23, filler);
                    Vars.language.setItem(24, filler);
                    Vars.language.setItem(25, filler);
                    Vars.language.setItem(26, filler); 
                    p.openInventory(Vars.language);
                }
            }
        }
        
        // Only the green-titled reset confirmation lands here. Four separate STAINED_CLAY checks
        // follow, one per button name; since each name is distinct, at most one of them acts per
        // click.
        if(e.getInventory().getName().equals("§aBist du dir sicher?") || e.getInventory().getName().equals("§aAre you sure?")) {
            e.setCancelled(true);
            if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
                return;
            }
            
            if(e.getCurrentItem().getType().equals(Material.STAINED_CLAY)) {
                // "§aYes" exists only in the English confirmation, so the message is read from the
                // en-EN section of the language file whatever the config says; the German Ja below
                // reads de-DE.
                if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aYes") ) {
                    p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', File_Language.getLanguageFile().langCfg.getString("en-EN.Messages.AllPasswordsReset")));
                    
                    // Calls delete on the UserFile field of the user file helper. This is the same
                    // file the spawn-setter block below writes the Unauthed_Spawn location into.
                    File_User.getUserFile().UserFile.delete();
                    
                    // The window is closed after the delete, so the admin cannot click Yes again
                    // in the same window.
                    p.closeInventory();
                    
                    // The log entry is written only when LogLogAuthActions is true in the plugin
                    // config; the same check guards each logged action in this method.
                    if(LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.LogLogAuthActions") == true) {
                        File_Log.getLogFile().log(p.getName() + " resetted all passwords and backup codes");
                    }
                }
            }
            if(e.getCurrentItem().getType().equals(Material.STAINED_CLAY)) {
                // German Yes: same steps as above, but the message comes from the de-DE section.
                if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aJa") ) {
                    p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', File_Language.getLanguageFile().langCfg.getString("de-DE.Messages.AllPasswordsReset")));
                    
                    File_User.getUserFile().UserFile.delete();
                    
                    p.closeInventory();
                    
                    if(LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.LogLogAuthActions") == true) {
                        File_Log.getLogFile().log(p.getName() + " resetted all passwords and backup codes");
                    }
                }    
            } 
            
            if(e.getCurrentItem().getType().equals(Material.STAINED_CLAY)) {
                if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§cNein") ) {
                    // Answering No rebuilds the admin menu in German instead of returning to an
                    // earlier window object. The rebuilt menu has the reset button at slot 12 and
                    // the language tag at slot 14, with filler everywhere else.
                    Vars.logAdminInv = p.getServer().createInventory(null, 27, "§clogAdmin Menü");
                    
                    ItemStack resetAllPasswords = ItemCreator.getItemCreator().createItem("§cResette §4alle §cpasswörter", 1, Material.BARRIER);
                    ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short)7);
                    ItemStack language = ItemCreator.getItemCreator().createItem("§eSprache", 1, Material.NAME_TAG);

                    Vars.logAdminInv.setItem(0, filler);
                    Vars.logAdminInv.setItem(1, filler);
                    Vars.logAdminInv.setItem(2, filler);
                    Vars.logAdminInv.setItem(3, filler);
                    Vars.logAdminInv.setItem(4, filler);
                    Vars.logAdminInv.setItem(5, filler);
                    Vars.logAdminInv.setItem(6, filler);
                    Vars.logAdminInv.setItem(7, filler);
                    Vars.logAdminInv.setItem(8, filler);                   
                    Vars.logAdminInv.setItem(9, filler);
                    Vars.logAdminInv.setItem(10, filler);
                    Vars.logAdminInv.setItem(11, filler);
                    Vars.logAdminInv.setItem(12, resetAllPasswords);
                    Vars.logAdminInv.setItem(13, filler);
                    Vars.logAdminInv.setItem(14, language);
                    Vars.logAdminInv.setItem(15, filler);
                    Vars.logAdminInv.setItem(16, filler);
                    Vars.logAdminInv.setItem(17, filler);
                    Vars.logAdminInv.setItem(18, filler);
                    Vars.logAdminInv.setItem(19, filler);
                    Vars.logAdminInv.setItem(20, filler);
                    Vars.logAdminInv.setItem(21, filler);
                    Vars.logAdminInv.setItem(22, filler);
                    Vars.logAdminInv.setItem(23, filler);
                    Vars.logAdminInv.setItem(24, filler);
                    Vars.logAdminInv.setItem(25, filler);
                    Vars.logAdminInv.setItem(26, filler); 

                    // The rebuilt menu also replaces the shared Vars.logAdminInv reference.
                    p.openInventory(Vars.logAdminInv);
                } 
            } 
            if(e.getCurrentItem().getType().equals(Material.STAINED_CLAY)) {
                if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§cNo") ) {
                    // English counterpart. The title and labels here match the checks at the top
                    // of the admin-menu block, so its buttons work again after returning.
                    Vars.logAdminInv = p.getServer().createInventory(null, 27, "§clogAdmin Menu");
                    
                    ItemStack resetAllPasswords = ItemCreator.getItemCreator().createItem("§cReset §7all passwords", 1, Material.BARRIER);
                    ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short)7);
                    ItemStack language = ItemCreator.getItemCreator().createItem("§eLanguage", 1, Material.NAME_TAG);

                    Vars.logAdminInv.setItem(0, filler);
                    Vars.logAdminInv.setItem(1, filler);
                    Vars.logAdminInv.setItem(2, filler);
                    Vars.logAdminInv.setItem(3, filler);
                    Vars.logAdminInv.setItem(4, filler);
                    Vars.logAdminInv.setItem(5, filler);
                    Vars.logAdminInv.setItem(6, filler);
                    Vars.logAdminInv.setItem(7, filler);
                    Vars.logAdminInv.setItem(8, filler);                   
                    Vars.logAdminInv.setItem(9, filler);
                    Vars.logAdminInv.setItem(10, filler);
                    Vars.logAdminInv.setItem(11, filler);
                    Vars.logAdminInv.setItem(12, resetAllPasswords);
                    Vars.logAdminInv.setItem(13, filler);
                    Vars.logAdminInv.setItem(14, language);
                    Vars.logAdminInv.setItem(15, filler);
                    Vars.logAdminInv.setItem(16, filler);
                    Vars.logAdminInv.setItem(17, filler);
                    Vars.logAdminInv.setItem(18, filler);
                    Vars.logAdminInv.setItem(19, filler);
                    Vars.logAdminInv.setItem(20, filler);
                    Vars.logAdminInv.setItem(21, filler);
                    Vars.logAdminInv.setItem(22, filler);
                    Vars.logAdminInv.setItem(23, filler);
                    Vars.logAdminInv.setItem(24, filler);
                    Vars.logAdminInv.setItem(25, filler);
                    Vars.logAdminInv.setItem(26, filler); 

                    p.openInventory(Vars.logAdminInv);
                } 
            } 
        } 
        
        // Selecting a language rewrites logAuth.Options.Language. Both the English-labelled and
        // German-labelled pickers reach this block, and each language has two accepted button
        // names.
        if(e.getInventory().getName().equals("§7Sprach Auswahl") || e.getInventory().getName().equals("§7Language selection")) {
            e.setCancelled(true);
            if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
                return;
            }
            
            if(e.getCurrentItem().getType().equals(Material.NAME_TAG)) {
                if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§eEnglish") ) {
                    // This is the same key the reset confirmation and LanguageUtil calls read, so
                    // later windows and messages follow the new language.
                    LogAuth.getLogAuth().getConfig().set("logAuth.Options.Language", "en-EN");
                    
                    // This confirmation text is written inline rather than read from the language
                    // file.
                    p.sendMessage(Vars.pr + "§7You set the plugin language to §eEnglish");
                    
                    // saveConfig writes the in-memory change to disk before reloadConfig reads the
                    // file back. In the opposite order, the reload would replace the new value
                    // with the old one from disk.
                    LogAuth.getLogAuth().saveConfig();
                    LogAuth.getLogAuth().reloadConfig();  
                    
                    // This runs after the reload, so the flag is read from the freshly loaded
                    // config.
                    if(LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.LogLogAuthActions") == true) {
                        File_Log.getLogFile().log(p.getName() + " set the plugin language to english");
                    }
                } 
            }
            if(e.getCurrentItem().getType().equals(Material.NAME_TAG)) {
                // "§eEnglisch" is the English option in the German picker and has the same effect
                // as "§eEnglish".
                if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§eEnglisch") ) {
                    LogAuth.getLogAuth().getConfig().set("logAuth.Options.Language", "en-EN");
                    
                    p.sendMessage(Vars.pr + "§7You set the plugin language to §eEnglish");
                    
                    LogAuth.getLogAuth().saveConfig();
                    LogAuth.getLogAuth().reloadConfig();  
                    
                    if(LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.LogLogAuthActions") == true) {
                        File_Log.getLogFile().log(p.getName() + " set the plugin language to english");
                    }                    
                } 
            }
            
            if(e.getCurrentItem().getType().equals(Material.NAME_TAG)) {
                if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§eGerman") ) {
                    // Selecting German stores "de-DE", the other value the reset confirmation
                    // recognises.
                    LogAuth.getLogAuth().getConfig().set("logAuth.Options.Language", "de-DE");
                    
                    p.sendMessage(Vars.pr + "§7Du hast die Plugin Sprache auf §eDeutsch §7gesetzt");
                    
                    LogAuth.getLogAuth().saveConfig();
                    LogAuth.getLogAuth().reloadConfig();  
                    
                    if(LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.LogLogAuthActions") == true) {
                        File_Log.getLogFile().log(p.getName() + " set the plugin language to german");
                    }
                } 
            } 
            if(e.getCurrentItem().getType().equals(Material.NAME_TAG)) {
                // "§eDeutsch" is the German option in the German picker and has the same effect as
                // "§eGerman".
                if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§eDeutsch") ) {
                    LogAuth.getLogAuth().getConfig().set("logAuth.Options.Language", "de-DE");
                    
                    p.sendMessage(Vars.pr + "§7Du hast die Plugin Sprache auf §eDeutsch §7gesetzt");
                    
                    LogAuth.getLogAuth().saveConfig();
                    LogAuth.getLogAuth().reloadConfig();  
                    
                    if(LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.LogLogAuthActions") == true) {
                        File_Log.getLogFile().log(p.getName() + " set the plugin language to german");
                    }
                } 
            }
        }
        // The spawn-setter window accepts either label on its name tag, whichever title it was
        // opened with.
        if(e.getInventory().getName().equals("§eSet the Unauthed-Spawn") || e.getInventory().getName().equals("§eSetze den Unauthed-Spawn")) {
            e.setCancelled(true);
            if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
                return;
            }
            
            if(e.getCurrentItem().getType().equals(Material.NAME_TAG) && (e.getCurrentItem().getItemMeta().getDisplayName().equals("§eSet Unauthed-Spawn") ||
               e.getCurrentItem().getItemMeta().getDisplayName().equals("§eSetze Unauthed-Spawn"))) {
                // The location is saved only while TeleportUnauthedPlayersToSpawn is true.
                // Otherwise the admin gets the OptionIsDisabled message and nothing is written.
                if(LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.TeleportUnauthedPlayersToSpawn") == true) {

                    // Stores the clicking admin's current position under the path
                    // "Unauthed_Spawn", passing both the user file and its loaded configuration to
                    // the helper.
                    LocationAPI.getLocationAPI().createConfigLocation(p.getLocation(), "Unauthed_Spawn", File_User.getUserFile().UserFile, File_User.getUserFile().UserCfg);
                    
                    String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
                    
                    // LanguageUtil picks the "Setspawn" message by the configured language string;
                    // the window stays open afterwards.
                    LanguageUtil.getLanguageUtil().sendMessage(p, lang, "Setspawn");
                } else {
                    String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
                    
                    LanguageUtil.getLanguageUtil().sendMessage(p, lang, "OptionIsDisabled");
                }
            }

        }
        // In the registered-users list each user is a paper item whose display name is used as the
        // user name; clicks on other materials do nothing.
        if(e.getInventory().getName().equals("§9Registered Users") || e.getInventory().getName().equals("§9Registrierte User")) {
            e.setCancelled(true);
            if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
                return;
            }
            
            if(e.getCurrentItem().getType().equals(Material.PAPER)) {             
                // The selected name is stored at Temp.Username.<admin name>, so two admins working
                // on different users at once keep separate entries. For example, admin Admin1
                // clicking paper named User1 writes Temp.Username.Admin1 = User1, and the
                // following windows read it back from there.
                File_Temp.getTempFile().tempCfg.set("Temp.Username." + p.getName(), e.getCurrentItem().getItemMeta().getDisplayName());
                // Saved before the next window opens, so the entry exists on disk as well as in
                // memory.
                File_Temp.getTempFile().saveFile();
                
                // User management opens with the selection already stored, ready for the state and
                // delete windows.
                UserManagementGUI.openGUI(p);
            }
        } 
        // Only the English title is checked for this window. Clicks here choose between editing
        // the registered flag and deleting the user.
        if(e.getInventory().getName().equals("§7User Management")) {
            e.setCancelled(true);
            if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
                return;
            }
               
            // The registered-state button is found by display name alone, not by material.
            if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§eisRegistered")) {
                SetRegisteredStateGUI.openGUI(p);
            }  
            
            // Any barrier in this window acts as the delete button and leads to the deletion
            // confirmation.
            if(e.getCurrentItem().getType().equals(Material.BARRIER)) {
                ConfirmationGUI.openGUI(p);
            }
                   
        } 
        // The loading window is locked but has no buttons to handle.
        if(e.getInventory().getName().equals("§cLoading...")) {
            e.setCancelled(true);
        }
        // Applies the chosen registered flag to the user name stored by the registered-users
        // click, then removes that entry.
        if(e.getInventory().getName().equals("§7Setze registrierten Status") || e.getInventory().getName().equals("§7Set registered state")) {
            e.setCancelled(true);
            if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
                return;
            }
               
            if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§cFalse")) {
                // Reads the target name from the temp entry before the next line clears it;
                // reversing these two steps would pass no name to setIsRegistered.
                User.getUser().setIsRegistered(File_Temp.getTempFile().tempCfg.getString("Temp.Username." + p.getName()), false);
                // Setting the path to null removes the key, so a later selection starts without a
                // leftover target.
                File_Temp.getTempFile().tempCfg.set("Temp.Username." + p.getName(), null);
                File_Temp.getTempFile().saveFile(); 
                
                // The message language comes from the config, not from the title of the window
                // that was clicked.
                String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
                
                LanguageUtil.getLanguageUtil().sendMessage(p, lang, "RegisteredStateToFalse");
                
                p.closeInventory();
            } 
            // Same sequence with true; both buttons end by closing the window.
            if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aTrue")) {
                User.getUser().setIsRegistered(File_Temp.getTempFile().tempCfg.getString("Temp.Username." + p.getName()), true);
                File_Temp.getTempFile().tempCfg.set("Temp.Username." + p.getName(), null);
                File_Temp.getTempFile().saveFile();    
                
                String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
                
                LanguageUtil.getLanguageUtil().sendMessage(p, lang, "RegisteredStateToTrue");                
                
                p.closeInventory();
            }     
        }

        // Grey-titled confirmation for deleting one user, distinct from the green-titled password
        // reset above. Each check below accepts both languages' Yes or No.
        if(e.getInventory().getName().equals("§7Are you sure?") || e.getInventory().getName().equals("§7Bist du dir sicher?")) {
            e.setCancelled(true);
            if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
                return;
            }
               
            if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aYes") || e.getCurrentItem().getItemMeta().getDisplayName().equals("§aJa")) {
                // Deletes the user named in the temp entry, which was set when the admin picked
                // them from the registered list.
                User.getUser().deleteUser(File_Temp.getTempFile().tempCfg.getString("Temp.Username." + p.getName()));
                
                if(LogAuth.getLogAuth().getConfig().getBoolean("logAuth.Options.LogLogAuthActions") == true) {
                    // The log line reads the name from the temp entry again, which is why the
                    // entry is cleared only after logging; cleared first, the log would show null.
                    File_Log.getLogFile().log(p.getName() + " deleted the user " + File_Temp.getTempFile().tempCfg.getString("Temp.Username." + p.getName()));
                }
                
                // The entry is removed only on Yes; No keeps it.
                File_Temp.getTempFile().tempCfg.set("Temp.Username." + p.getName(), null);
                File_Temp.getTempFile().saveFile(); 
                
                p.closeInventory();
            }  
            
            // Going back keeps the temp entry, so a later action from the user management window
            // still finds the same name.
            if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§cNo") || e.getCurrentItem().getItemMeta().getDisplayName().equals("§cNein")) {
                UserManagementGUI.openGUI(p);
            }   
        }
    }
}
