// Stand-in for the Paper API.
package org.bukkit;

public enum Particle {
    FLAME,
    END_ROD
}
