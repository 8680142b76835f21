// Stand-in for the Bukkit server API: the item types logAuth names (1.12 and 1.13 names).
package org.bukkit;

public enum Material {
    BARRIER,
    BLACK_STAINED_GLASS_PANE,
    GRASS,
    NAME_TAG,
    OAK_SIGN,
    PAPER,
    SIGN,
    SKULL_ITEM,
    STAINED_CLAY,
    STAINED_GLASS_PANE,
    WHITE_TERRACOTTA
}
