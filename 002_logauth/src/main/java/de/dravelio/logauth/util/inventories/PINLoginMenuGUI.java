/*
 * Builds and shows a 45-slot menu for entering a PIN. A sign at the top centre explains the step,
 * the digits 1 to 9 form a 3x3 keypad in the middle, and every other slot holds a filler item. The
 * inventory is created and stored in the shared Vars.menu field first, then filled through that
 * field and finally opened. Because Vars.menu is a single field, opening the menu for a second
 * player replaces the reference to the first player's inventory.
 */
package de.dravelio.logauth.util.inventories;

import de.dravelio.logauth.API.ItemCreator.ItemCreator;
import de.dravelio.logauth.util.Vars;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PINLoginMenuGUI {

    private static PINLoginMenuGUI pinLoginMenuGUI = new PINLoginMenuGUI();

    public static PINLoginMenuGUI getPINLoginMenuGUI() {
        return pinLoginMenuGUI;
    }

    public void openGUI(Player p) {
        // Forty-five slots make five rows of nine, so a slot index is row * 9 + column, with both
        // counted from 0.
        Vars.getVars().menu = p.getServer().createInventory(null, 45, Vars.getVars().pr + "§7PIN Login");


        // One filler stack is built once and passed to every slot that shows neither the sign nor
        // a digit.
        ItemStack filler = ItemCreator.getItemCreator().createItem(
                "§0", 1, Material.BLACK_STAINED_GLASS_PANE, (short) 7);
        ItemStack one = ItemCreator.getItemCreator().createItem(
                "§e1", 1, Material.WHITE_TERRACOTTA);
        ItemStack two = ItemCreator.getItemCreator().createItem(
                "§e2", 1, Material.WHITE_TERRACOTTA);
        ItemStack three = ItemCreator.getItemCreator().createItem(
                "§e3", 1, Material.WHITE_TERRACOTTA);
        ItemStack four = ItemCreator.getItemCreator().createItem(
                "§e4", 1, Material.WHITE_TERRACOTTA);
        ItemStack five = ItemCreator.getItemCreator().createItem(
                "§e5", 1, Material.WHITE_TERRACOTTA);
        ItemStack six = ItemCreator.getItemCreator().createItem(
                "§e6", 1, Material.WHITE_TERRACOTTA);
        ItemStack seven = ItemCreator.getItemCreator().createItem(
                "§e7", 1, Material.WHITE_TERRACOTTA);
        ItemStack eight = ItemCreator.getItemCreator().createItem(
                "§e8", 1, Material.WHITE_TERRACOTTA);
        ItemStack nine = ItemCreator.getItemCreator().createItem(
                "§e9", 1, Material.WHITE_TERRACOTTA);




        // The lore lines appear under the sign's name in the order they are added.
        ArrayList<String> informationSignLore = new ArrayList<>();
        informationSignLore.add("§7Please enter your §ePIN§7!");
        informationSignLore.add("§7(If you don't have one, §ecreate §7one§7!)");
        ItemStack informationSign = ItemCreator.getItemCreator().createItem(
                "§eInformation", 1, Material.OAK_SIGN, informationSignLore);

        Vars.getVars().menu.setItem(0, filler);
        Vars.getVars().menu.setItem(1, filler);
        Vars.getVars().menu.setItem(2, filler);
        Vars.getVars().menu.setItem(3, filler);
        // Slot 4 is column 4 of row 0, the middle of the top row.
        Vars.getVars().menu.setItem(4, informationSign);
        Vars.getVars().menu.setItem(5, filler);
        Vars.getVars().menu.setItem(6, filler);
        Vars.getVars().menu.setItem(7, filler);
        Vars.getVars().menu.setItem(8, filler);

        Vars.getVars().menu.setItem(9, filler);
        Vars.getVars().menu.setItem(10, filler);
        Vars.getVars().menu.setItem(11, filler);
        // Row 1 puts digits 1 to 3 in columns 3 to 5 (slots 12 to 14). Rows 2 and 3 repeat this at
        // slots 21 to 23 and 30 to 32, so digit 5 lands at 2 * 9 + 4 = 22.
        Vars.getVars().menu.setItem(12, one);
        Vars.getVars().menu.setItem(13, two);
        Vars.getVars().menu.setItem(14, three);
        Vars.getVars().menu.setItem(15, filler);
        Vars.getVars().menu.setItem(16, filler);
        Vars.getVars().menu.setItem(17, filler);

        Vars.getVars().menu.setItem(18, filler);
        Vars.getVars().menu.setItem(19, filler);
        Vars.getVars().menu.setItem(20, filler);
        Vars.getVars().menu.setItem(21, four);
        Vars.getVars().menu.setItem(22, five);
        Vars.getVars().menu.setItem(23, six);
        Vars.getVars().menu.setItem(24, filler);
        Vars.getVars().menu.setItem(25, filler);
        Vars.getVars().menu.setItem(26, filler);

        Vars.getVars().menu.setItem(27, filler);
        Vars.getVars().menu.setItem(28, filler);
        Vars.getVars().menu.setItem(29, filler);
        Vars.getVars().menu.setItem(30, seven);
        Vars.getVars().menu.setItem(31, eight);
        Vars.getVars().menu.setItem(32, nine);
        Vars.getVars().menu.setItem(33, filler);
        Vars.getVars().menu.setItem(34, filler);
        Vars.getVars().menu.setItem(35, filler);

        // The bottom row is all filler, so the keypad has a three-column border on each side and a
        // full row below it.
        Vars.getVars().menu.setItem(36, filler);
        Vars.getVars().menu.setItem(37, filler);
        Vars.getVars().menu.setItem(38, filler);
        Vars.getVars().menu.setItem(39, filler);
        Vars.getVars().menu.setItem(40, filler);
        Vars.getVars().menu.setItem(41, filler);
        Vars.getVars().menu.setItem(42, filler);
        Vars.getVars().menu.setItem(43, filler);
        Vars.getVars().menu.setItem(44, filler);

        // The menu opens only after all 45 slots are filled, so the player sees the finished
        // layout at once.
        p.openInventory(Vars.getVars().menu);
    }
}
