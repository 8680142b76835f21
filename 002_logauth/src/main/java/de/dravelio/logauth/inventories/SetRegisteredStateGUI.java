/*
 * Builds and shows a three-row chest menu offering a True and a False choice to one player, titled
 * in the language set by logAuth.Options.Language. openGUI creates a fresh 27-slot inventory,
 * stores it in the shared Vars.setRegisteredState field, fills all slots and opens it. The layout
 * matches the confirmation menu, with True in slot 12 and False in slot 14. Only en-EN and de-DE
 * produce a menu; any other value leaves the method without opening anything.
 */
package de.dravelio.logauth.inventories;

import de.dravelio.logauth.API.ItemCreator.ItemCreator;
import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.util.Vars;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SetRegisteredStateGUI {

    /**
     * The two branches differ only in the inventory title; the True and False labels are the same
     * English words in both.
     */
    public static void openGUI(Player p) {
        if (LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language").equals("en-EN")) {
            // Each call replaces Vars.setRegisteredState with a new, holderless 27-slot inventory,
            // so the field always refers to the menu created most recently.
            Vars.setRegisteredState = p.getServer().createInventory(null, 27, "§7Set registered state");
            // A single filler stack, named with just a § formatting code so no text shows, is
            // reused for the 25 slots not taken by the buttons.
            ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short) 7);
            ItemStack f = ItemCreator.getItemCreator().createItem("§cFalse", 1, Material.STAINED_CLAY, (short) 14);
            ItemStack t = ItemCreator.getItemCreator().createItem("§aTrue", 1, Material.STAINED_CLAY, (short) 13);

            Vars.setRegisteredState.setItem(0, filler);
            Vars.setRegisteredState.setItem(1, filler);
            Vars.setRegisteredState.setItem(2, filler);
            Vars.setRegisteredState.setItem(3, filler);
            Vars.setRegisteredState.setItem(4, filler);
            Vars.setRegisteredState.setItem(5, filler);
            Vars.setRegisteredState.setItem(6, filler);
            Vars.setRegisteredState.setItem(7, filler);
            Vars.setRegisteredState.setItem(8, filler);
            Vars.setRegisteredState.setItem(9, filler);
            Vars.setRegisteredState.setItem(10, filler);
            Vars.setRegisteredState.setItem(11, filler);
            // Slot 12 is row 1, column 3 counted from 0 (1 * 9 + 3), left of the centre slot 13.
            // Slot 14 on its right holds False, so the buttons mirror the Yes/No positions of the
            // confirmation menu.
            Vars.setRegisteredState.setItem(12, t);
            Vars.setRegisteredState.setItem(13, filler);
            Vars.setRegisteredState.setItem(14, f);
            Vars.setRegisteredState.setItem(15, filler);
            Vars.setRegisteredState.setItem(16, filler);
            Vars.setRegisteredState.setItem(17, filler);
            Vars.setRegisteredState.setItem(18, filler);
            Vars.setRegisteredState.setItem(19, filler);
            Vars.setRegisteredState.setItem(20, filler);
            Vars.setRegisteredState.setItem(21, filler);
            Vars.setRegisteredState.setItem(22, filler);
            Vars.setRegisteredState.setItem(23, filler);
            Vars.setRegisteredState.setItem(24, filler);
            Vars.setRegisteredState.setItem(25, filler);
            Vars.setRegisteredState.setItem(26, filler);

            // The menu is opened only after every slot is filled, so it appears complete.
            p.openInventory(Vars.setRegisteredState);
        } else if (LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language").equals("de-DE")) {
            // German title; the inventory is created, filled and opened the same way as in the
            // English branch.
            Vars.setRegisteredState = p.getServer().createInventory(null, 27, "§7Setze registrierten Status");
            ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short) 7);
            ItemStack f = ItemCreator.getItemCreator().createItem("§cFalse", 1, Material.STAINED_CLAY, (short) 14);
            ItemStack t = ItemCreator.getItemCreator().createItem("§aTrue", 1, Material.STAINED_CLAY, (short) 13);

            Vars.setRegisteredState.setItem(0, filler);
            Vars.setRegisteredState.setItem(1, filler);
            Vars.setRegisteredState.setItem(2, filler);
            Vars.setRegisteredState.setItem(3, filler);
            Vars.setRegisteredState.setItem(4, filler);
            Vars.setRegisteredState.setItem(5, filler);
            Vars.setRegisteredState.setItem(6, filler);
            Vars.setRegisteredState.setItem(7, filler);
            Vars.setRegisteredState.setItem(8, filler);
            Vars.setRegisteredState.setItem(9, filler);
            Vars.setRegisteredState.setItem(10, filler);
            Vars.setRegisteredState.setItem(11, filler);
            Vars.setRegisteredState.setItem(12, t);
            Vars.setRegisteredState.setItem(13, filler);
            Vars.setRegisteredState.setItem(14, f);
            Vars.setRegisteredState.setItem(15, filler);
            Vars.setRegisteredState.setItem(16, filler);
            Vars.setRegisteredState.setItem(17, filler);
            Vars.setRegisteredState.setItem(18, filler);
            Vars.setRegisteredState.setItem(19, filler);
            Vars.setRegisteredState.setItem(20, filler);
            Vars.setRegisteredState.setItem(21, filler);
            Vars.setRegisteredState.setItem(22, filler);
            Vars.setRegisteredState.setItem(23, filler);
            Vars.setRegisteredState.setItem(24, filler);
            Vars.setRegisteredState.setItem(25, filler);
            Vars.setRegisteredState.setItem(26, filler);

            p.openInventory(Vars.setRegisteredState);
        }
    }
}
