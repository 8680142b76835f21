package de.dravelio.logauth.util.inventories;

import de.dravelio.logauth.util.ItemCreator;
import de.dravelio.logauth.util.Vars;
import de.dravelio.logauth.util.XMaterial;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PINLoginMenuGUI {

	private static PINLoginMenuGUI pinLoginMenuGUI = new PINLoginMenuGUI();

	public static PINLoginMenuGUI getPINLoginMenuGUI() {
		return PINLoginMenuGUI.pinLoginMenuGUI;
	}

	public void openGUI(final Player p) {
		// The 45-slot inventory is five rows of nine, so slot = row * 9 + column. Example: slot 13
		// is row 1, column 4, the centre. The inventory is stored in the shared Vars field rather
		// than a local, so code elsewhere that compares against Vars.menu sees only the most
		// recently opened menu. A second player opening it replaces the reference.
		Vars.getVars().menu = p.getServer().createInventory(null, 45, String.valueOf(Vars.getVars().pr) + "§7PIN Login");
		// The (short) 7 data value is passed alongside the flattened material name, so the pane
		// stays black on servers that still use damage values for colour.
		ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, XMaterial.BLACK_STAINED_GLASS_PANE.parseMaterial(), (short) 7);
		ItemStack one = ItemCreator.getItemCreator().createItem("§e1", 1, XMaterial.WHITE_TERRACOTTA.parseMaterial());
		ItemStack two = ItemCreator.getItemCreator().createItem("§e2", 1, XMaterial.WHITE_TERRACOTTA.parseMaterial());
		ItemStack three = ItemCreator.getItemCreator().createItem("§e3", 1, XMaterial.WHITE_TERRACOTTA.parseMaterial());
		ItemStack four = ItemCreator.getItemCreator().createItem("§e4", 1, XMaterial.WHITE_TERRACOTTA.parseMaterial());
		ItemStack five = ItemCreator.getItemCreator().createItem("§e5", 1, XMaterial.WHITE_TERRACOTTA.parseMaterial());
		ItemStack six = ItemCreator.getItemCreator().createItem("§e6", 1, XMaterial.WHITE_TERRACOTTA.parseMaterial());
		ItemStack seven = ItemCreator.getItemCreator().createItem("§e7", 1, XMaterial.WHITE_TERRACOTTA.parseMaterial());
		ItemStack eight = ItemCreator.getItemCreator().createItem("§e8", 1, XMaterial.WHITE_TERRACOTTA.parseMaterial());
		ItemStack nine = ItemCreator.getItemCreator().createItem("§e9", 1, XMaterial.WHITE_TERRACOTTA.parseMaterial());
		ArrayList<String> informationSignLore = new ArrayList<String>();
		informationSignLore.add("§7Please enter your §ePIN§7!");
		informationSignLore.add("§7(If you don't have one, §ecreate §7one§7!)");
		// Lore lines are shown in list order under the item name.
		ItemStack informationSign = ItemCreator.getItemCreator().createItem("§eInformation", 1, XMaterial.SIGN.parseMaterial(), informationSignLore);
		// Every slot is filled, so any click lands on an item.
		Vars.getVars().menu.setItem(0, filler);
		Vars.getVars().menu.setItem(1, filler);
		Vars.getVars().menu.setItem(2, filler);
		Vars.getVars().menu.setItem(3, filler);
		Vars.getVars().menu.setItem(4, informationSign);
		Vars.getVars().menu.setItem(5, filler);
		Vars.getVars().menu.setItem(6, filler);
		Vars.getVars().menu.setItem(7, filler);
		Vars.getVars().menu.setItem(8, filler);
		Vars.getVars().menu.setItem(9, filler);
		Vars.getVars().menu.setItem(10, filler);
		Vars.getVars().menu.setItem(11, filler);
		// The keypad occupies columns 3 to 5 of rows 1 to 3. Digits run 1 to 9 in reading order:
		// 12-14, 21-23, 30-32. There is no 0 key, so a PIN entered here can only contain the
		// digits 1 to 9.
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
		Vars.getVars().menu.setItem(36, filler);
		Vars.getVars().menu.setItem(37, filler);
		Vars.getVars().menu.setItem(38, filler);
		Vars.getVars().menu.setItem(39, filler);
		Vars.getVars().menu.setItem(40, filler);
		Vars.getVars().menu.setItem(41, filler);
		Vars.getVars().menu.setItem(42, filler);
		Vars.getVars().menu.setItem(43, filler);
		Vars.getVars().menu.setItem(44, filler);
		p.openInventory(Vars.getVars().menu);
	}

}
