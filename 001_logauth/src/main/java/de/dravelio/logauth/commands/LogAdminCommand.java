/*
 * Opens a 27-slot admin menu in English or German for players holding the
 * logAuth.Permissions.logAdmin permission. The built inventory is stored in the shared
 * Vars.logAdminInv, so each call replaces the menu kept there, whichever admin opened it.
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

public class LogAdminCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("logadmin") && sender instanceof Player) {
			Player p = (Player) sender;
			
			// Players without the permission get false, so Bukkit shows the usage; the test for Bo
			// expects exactly that.
			if(p.hasPermission("logAuth.Permissions.logAdmin")) {
				String lang = LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language");
				
				// Any argument at all is refused with the logAdminUsage message.
				if(args.length > 0) {
					LanguageUtil.getLanguageUtil().sendMessage(p, lang, "logAdminUsage");
					return true;
				}
				
				// The titles and names are the ones InventoryClickListener reacts to
				if(lang.equals("en-EN")) {
					openMenu(p, "§clogAdmin Menu", "§eRegistered Users", "§cReset §7all passwords", "§eLanguage", "§eSet Unauthed-Spawn");
				} else if(lang.equals("de-DE")) {
					openMenu(p, "§clogAdmin Menü", "§eRegistrierte User", "§cResette §4alle §cpasswörter", "§eSprache", "§eSetze Unauthed-Spawn");
				}
				// A language other than en-EN or de-DE opens nothing but still returns true, so no
				// usage is shown either.
				return true;
			}
			
		}
		
		return false;
	}
	
	/**
	 * Fills all 27 slots with a filler pane (data value 7, named "§0"), then overwrites slots 10,
	 * 12, 14 and 16, the middle row of the 3x9 grid, with the four entries. The test's slot
	 * listing expects this layout.
	 */
	private void openMenu(Player p, String title, String registeredUsers, String resetAllPasswords, String language, String setUnauthedSpawn) {
		Vars.logAdminInv = p.getServer().createInventory(null, 27, title);
		ItemStack filler = ItemCreator.getItemCreator().createItem("§0", 1, Material.STAINED_GLASS_PANE, (short) 7);
		
		for(int slot = 0; slot < 27; slot++) {
			Vars.logAdminInv.setItem(slot, filler);
		}
		Vars.logAdminInv.setItem(10, ItemCreator.getItemCreator().createItem(registeredUsers, 1, Material.SKULL_ITEM));
		Vars.logAdminInv.setItem(12, ItemCreator.getItemCreator().createItem(resetAllPasswords, 1, Material.BARRIER));
		Vars.logAdminInv.setItem(14, ItemCreator.getItemCreator().createItem(language, 1, Material.NAME_TAG));
		Vars.logAdminInv.setItem(16, ItemCreator.getItemCreator().createItem(setUnauthedSpawn, 1, Material.GRASS));
		p.openInventory(Vars.logAdminInv);
	}

}
