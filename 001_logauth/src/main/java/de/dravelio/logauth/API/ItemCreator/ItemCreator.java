package de.dravelio.logauth.API.ItemCreator;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/*
 * logAuth Plugin
 */
public class ItemCreator {

	/**
	 * Created on first use by getItemCreator and then shared by every caller.
	 */
	static ItemCreator ItemCreator;

	public static ItemCreator getItemCreator() {
		if(ItemCreator == null) {
			ItemCreator = new ItemCreator();
		}
		return ItemCreator;
	}

	/**
	 * Uses data value 0, the plain variant of the material.
	 */
	public ItemStack createItem(String name, int amount, Material m) {
		return createItem(name, amount, m, (short) 0);
	}

	/**
	 * Creates an item with a display name
	 * @param data data value, such as the colour of a pane
	 */
	public ItemStack createItem(String name, int amount, Material m, short data) {
		ItemStack is = new ItemStack(m, amount, data);
		ItemMeta meta = is.getItemMeta();
		meta.setDisplayName(name);
		// The changed meta only reaches the item once it is set back on the stack.
		is.setItemMeta(meta);
		return is;
	}

	/**
	 * Builds the named item with data value 0 first, then adds the lore on top.
	 */
	public ItemStack createItem(String name, int amount, Material m, List<String> lore) {
		ItemStack is = createItem(name, amount, m);
		ItemMeta meta = is.getItemMeta();
		meta.setLore(lore);
		is.setItemMeta(meta);
		return is;
	}

}
