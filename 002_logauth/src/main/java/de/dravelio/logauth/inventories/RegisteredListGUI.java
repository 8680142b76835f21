/*
 * Shows the names returned by User.getRegisteredUsers as paper items in a six-row, 54-slot chest
 * menu whose title follows the configured language. getRegisteredListItems turns the names into
 * items, and openGUI adds them to the new inventory stored in Vars.registeredList.
 */
package de.dravelio.logauth.inventories;

import de.dravelio.logauth.API.ItemCreator.ItemCreator;
import de.dravelio.logauth.API.user.User;
import de.dravelio.logauth.LogAuth;
import de.dravelio.logauth.util.Vars;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RegisteredListGUI {

    private static String userName;

    public static void openGUI(Player p) {

        if (LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language").equals("en-EN")) {

            Vars.registeredList = p.getServer().createInventory(null, 54, "§9Registered Users");

            for (ItemStack is : getRegisteredListItems(1)) {
                // addItem puts each stack into the next free slot and returns any leftovers in a
                // map that is not read here.
                Vars.registeredList.addItem(is);
            }
        } else if (LogAuth.getLogAuth().getConfig().getString("logAuth.Options.Language").equals("de-DE")) {

            Vars.registeredList = p.getServer().createInventory(null, 54, "§9Registrierte User");

            for (ItemStack is : getRegisteredListItems(1)) {
                Vars.registeredList.addItem(is);
            }
        }
        p.openInventory(Vars.registeredList);

    }

    public static List<ItemStack> getRegisteredListItems(int page) {

        List<ItemStack> RegisteredListItems = new ArrayList<>();

        int max = 53;
        int min = 0;

        int i = 0;

        // Names become items in the order the collection yields them, one PAPER item of amount 1
        // named after each user.
        for (String RegisteredUsername : new User().getRegisteredUsers()) {
            if (i > max || i < min) {
                return null;
            }
            RegisteredListItems.add(ItemCreator.getItemCreator().createItem(RegisteredUsername, 1, Material.PAPER));

        }

        return RegisteredListItems;
    }

}
