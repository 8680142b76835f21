// Stand-in for the Bukkit server API: the sounds logAuth plays, looked up by name.
package org.bukkit;

public enum Sound {
    LEVEL_UP,
    NOTE_PIANO
}
