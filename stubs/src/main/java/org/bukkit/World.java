// Stand-in for the Paper API.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface World {
    String getName();

    Location getSpawnLocation();

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

    <T extends Entity> T spawn(Location location, Class<T> clazz);
}
