// Stand-in for the Paper API.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR,
    PAPER,
    COMPASS,
    ENDER_PEARL,
    GRASS_BLOCK,
    DIAMOND_SWORD,
    WHITE_STAINED_GLASS_PANE,
    GRAY_STAINED_GLASS_PANE;

    public boolean isAir() {
        return this == AIR;
    }

    /**
     * Bukkit also accepts a minecraft: prefix, and this stub does not.
     */
    public static Material matchMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name.toUpperCase(Locale.ROOT))) {
                return material;
            }
        }
        return null;
    }
}
