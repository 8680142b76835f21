// Stand-in for the Bukkit server API: something in a world that events are about.
package org.bukkit.entity;

public interface Entity {
}
