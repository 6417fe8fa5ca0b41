/*
 * Each handler reads its world_settings key from the live config on every event, so a change
 * applies after /fluffylobby reload, and a missing key counts as true. No handler checks the
 * world, so the rules hold in every world of the server.
 */
package lobby.fluffylobby.world;

import lobby.fluffylobby.FluffyLobby;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

/**
 * Keeps the lobby free of hunger, player damage and rain, each unless its world_settings key is false.
 */
public class worldsettings implements Listener {

    private final FluffyLobby plugin;

    public worldsettings(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent event) {
        if (plugin.getConfig().getBoolean("world_settings.disable_hunger", true)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        // Only players are spared, so mobs and other entities still take damage.
        if (event.getEntity() instanceof Player && plugin.getConfig().getBoolean("world_settings.disable_damage", true)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onWeatherChange(WeatherChangeEvent event) {
        // toWeatherState is true when rain starts, so only the start of rain is cancelled and rain
        // can still stop.
        if (event.toWeatherState() && plugin.getConfig().getBoolean("world_settings.disable_rain", true)) {
            event.setCancelled(true);
        }
    }
}
