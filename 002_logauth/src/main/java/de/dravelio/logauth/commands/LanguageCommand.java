/*
 * Handles the language command for players who hold the permission named in
 * logAuth.Permissions.Language. Any arguments get a usage message; none opens a 27-slot menu whose
 * title and item names follow the configured logAuth.Options.Language, en-EN or de-DE. The menu is
 * stored in the shared Vars.language field before it opens. Both layouts put German at slot 12 and
 * English at slot 14, with the same filler item in each of the other 25 slots.
 */
package de.dravelio.logauth.commands;

import de.dravelio.logauth.API.ItemCreator.ItemCreator;
import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.util.LanguageUtil;
import de.dravelio.logauth.util.Vars;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class LanguageCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Console senders and other commands fall through to return false, which makes Bukkit show
		// the usage text from the command definition.
		if(cmd.getName().equalsIgnoreCase("language") && sender instanceof Player) {
			Player p = (Player) sender;
			
			// The permission node is read from config rather than written in code, so it can be
			// renamed without touching this class.
			if(p.hasPermission(LogAuth.getLogAuth().getConfig().getString("logAuth.Permissions.Language"))) {
				
				// Arguments are not accepted; they only earn the LanguageUsage message in the
				// currently set language.
				if(args.length > 0) {
					String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
					LanguageUtil.getLanguageUtil().sendMessage(p, lang, "LanguageUsage");
					return true;	
				}
				
				// Always true here, since any arguments already returned above.
				if(args.length == 0) {
					// Picks the menu text by the configured language; any other value opens no
					// menu yet still returns true below.
					if(LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language").equals("en-EN")) {
						// Each call builds a new inventory and overwrites Vars.language, so that
						// field holds the menu opened last.
						Vars.language = p.getServer().createInventory(null, 27, "§7Language selection");
						ItemStack english = ItemCreator.getItemCreator().createItem("§eEnglish", 1, Material.NAME_TAG);
						ItemStack german = ItemCreator.getItemCreator().createItem("§eGerman", 1, Material.NAME_TAG);
						ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short) 7);
						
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
						// In the three rows of nine, slot 13 is the middle of the centre row, so
						// slots 12 and 14 sit just left and right of it.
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
						// Opened only after all 27 slots are filled.
						p.openInventory(Vars.language);			
					} else if(LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language").equals("de-DE")) {
						// The German layout matches the English one slot for slot; only the title
						// and the item names differ.
						Vars.language = p.getServer().createInventory(null, 27, "§7Sprach Auswahl");
						ItemStack english = ItemCreator.getItemCreator().createItem("§eEnglisch", 1, Material.NAME_TAG);
						ItemStack german = ItemCreator.getItemCreator().createItem("§eDeutsch", 1, Material.NAME_TAG);
						ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short) 7);
						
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
					// Returned for both languages and for any other configured value.
					return true;
				}
				
			}
			
		}
		
		return false;
	}

}
