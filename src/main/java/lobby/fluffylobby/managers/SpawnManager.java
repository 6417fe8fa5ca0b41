/*
 * Stores the lobby spawn in the plugin config as a world name, coordinates, yaw and pitch, and
 * builds a new Location from those keys on every getSpawn call. setSpawn saves at once, so
 * getSpawn sees the new spot right away and it outlasts a restart.
 */
package lobby.fluffylobby.managers;

import lobby.fluffylobby.FluffyLobby;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Keeps the lobby spawn under spawn in config.yml.
 */
public class SpawnManager {
    private final FluffyLobby plugin;

    public SpawnManager(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    public void setSpawn(Location location) {
        FileConfiguration config = plugin.getConfig();
        config.set("spawn.world", location.getWorld().getName());
        config.set("spawn.x", location.getX());
        config.set("spawn.y", location.getY());
        config.set("spawn.z", location.getZ());
        config.set("spawn.yaw", location.getYaw());
        config.set("spawn.pitch", location.getPitch());
        // saveConfig writes the whole config as it is held in memory, so any unsaved change made
        // elsewhere is written too.
        plugin.saveConfig();
    }

    public Location getSpawn() {
        FileConfiguration config = plugin.getConfig();
        String worldName = config.getString("spawn.world");
        // Until /setspawn is used, the main world's own spawn is the lobby spawn.
        if (worldName == null) {
            return Bukkit.getWorlds().get(0).getSpawnLocation();
        }
        // Yaw and pitch are saved as floats but read through getDouble, so they are cast back to
        // float here.
        return new Location(Bukkit.getWorld(worldName), config.getDouble("spawn.x"), config.getDouble("spawn.y"), config.getDouble("spawn.z"),
                (float) config.getDouble("spawn.yaw"), (float) config.getDouble("spawn.pitch"));
    }
}
