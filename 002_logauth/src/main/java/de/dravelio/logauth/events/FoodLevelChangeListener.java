/*
 * Freezes the food level of players in Vars.logOut by cancelling every food level change for them
 * while they remain in the set.
 */
package de.dravelio.logauth.events;

import de.dravelio.logauth.util.Vars;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodLevelChangeListener implements Listener {
    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent e){
        Player p = (Player) e.getEntity();
        if (Vars.logOut.contains(p)){
            e.setCancelled(true);
        }
    }
}
