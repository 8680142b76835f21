/*
 * Builds and shows a three-row yes/no chest menu for one player, with the title and button labels
 * chosen by the logAuth.Options.Language config value. openGUI reads the setting and makes a fresh
 * 27-slot inventory. It stores that inventory in the shared Vars.confirmation field, fills every
 * slot and opens it for the player. Only the exact strings en-EN and de-DE produce a menu; for any
 * other value the method returns without creating or opening anything.
 */
package de.dravelio.logauth.inventories;

import de.dravelio.logauth.API.ItemCreator.ItemCreator;
import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.util.Vars;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ConfirmationGUI {

    public static void openGUI(Player p) {
        // The language key is read again for the second comparison when this one fails. Both
        // branches place items in the same slots; only the title and the Yes/No texts differ.
        if (LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language").equals("en-EN")) {
            // The inventory has no holder (null) and 27 slots, three rows of nine. The new object
            // overwrites Vars.confirmation, so the field afterwards refers to the menu opened most
            // recently, not to one an earlier viewer may still have open.
            Vars.confirmation = p.getServer().createInventory(null, 27, "§7Are you sure?");
            // The filler's display name is only a § formatting code with nothing after it, so the
            // panes show no label; this one ItemStack is placed in all 25 slots not taken by the
            // buttons.
            ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short) 7);
            ItemStack no = ItemCreator.getItemCreator().createItem("§cNo", 1, Material.STAINED_CLAY, (short) 14);
            ItemStack yes = ItemCreator.getItemCreator().createItem("§aYes", 1, Material.STAINED_CLAY, (short) 13);

            Vars.confirmation.setItem(0, filler);
            Vars.confirmation.setItem(1, filler);
            Vars.confirmation.setItem(2, filler);
            Vars.confirmation.setItem(3, filler);
            Vars.confirmation.setItem(4, filler);
            Vars.confirmation.setItem(5, filler);
            Vars.confirmation.setItem(6, filler);
            Vars.confirmation.setItem(7, filler);
            Vars.confirmation.setItem(8, filler);
            Vars.confirmation.setItem(9, filler);
            Vars.confirmation.setItem(10, filler);
            Vars.confirmation.setItem(11, filler);
            // Slots count row by row from 0, so slot 12 is 1 * 9 + 3, the fourth column of the
            // middle row. With filler at 13 and No at 14, the two buttons sit either side of the
            // centre slot.
            Vars.confirmation.setItem(12, yes);
            Vars.confirmation.setItem(13, filler);
            Vars.confirmation.setItem(14, no);
            Vars.confirmation.setItem(15, filler);
            Vars.confirmation.setItem(16, filler);
            Vars.confirmation.setItem(17, filler);
            Vars.confirmation.setItem(18, filler);
            Vars.confirmation.setItem(19, filler);
            Vars.confirmation.setItem(20, filler);
            Vars.confirmation.setItem(21, filler);
            Vars.confirmation.setItem(22, filler);
            Vars.confirmation.setItem(23, filler);
            Vars.confirmation.setItem(24, filler);
            Vars.confirmation.setItem(25, filler);
            Vars.confirmation.setItem(26, filler);

            // The menu is opened only after all 27 slots are set, so the player sees it complete.
            p.openInventory(Vars.confirmation);
        } else if (LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language").equals("de-DE")) {
            Vars.confirmation = p.getServer().createInventory(null, 27, "§7Bist du dir sicher?");
            ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short) 7);
            ItemStack no = ItemCreator.getItemCreator().createItem("§cNein", 1, Material.STAINED_CLAY, (short) 14);
            ItemStack yes = ItemCreator.getItemCreator().createItem("§aJa", 1, Material.STAINED_CLAY, (short) 13);

            Vars.confirmation.setItem(0, filler);
            Vars.confirmation.setItem(1, filler);
            Vars.confirmation.setItem(2, filler);
            Vars.confirmation.setItem(3, filler);
            Vars.confirmation.setItem(4, filler);
            Vars.confirmation.setItem(5, filler);
            Vars.confirmation.setItem(6, filler);
            Vars.confirmation.setItem(7, filler);
            Vars.confirmation.setItem(8, filler);
            Vars.confirmation.setItem(9, filler);
            Vars.confirmation.setItem(10, filler);
            Vars.confirmation.setItem(11, filler);
            Vars.confirmation.setItem(12, yes);
            Vars.confirmation.setItem(13, filler);
            Vars.confirmation.setItem(14, no);
            Vars.confirmation.setItem(15, filler);
            Vars.confirmation.setItem(16, filler);
            Vars.confirmation.setItem(17, filler);
            Vars.confirmation.setItem(18, filler);
            Vars.confirmation.setItem(19, filler);
            Vars.confirmation.setItem(20, filler);
            Vars.confirmation.setItem(21, filler);
            Vars.confirmation.setItem(22, filler);
            Vars.confirmation.setItem(23, filler);
            Vars.confirmation.setItem(24, filler);
            Vars.confirmation.setItem(25, filler);
            Vars.confirmation.setItem(26, filler);

            p.openInventory(Vars.confirmation);
        }


    }

}
