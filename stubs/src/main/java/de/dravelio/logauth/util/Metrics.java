// Stand-in for the bStats Metrics client, an analytics service: it is created and sends nothing.
package de.dravelio.logauth.util;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

    public Metrics(JavaPlugin plugin) {
    }
}
