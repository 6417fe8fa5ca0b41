/*
 * Handles a player's arrival, departure and respawn in the lobby. On join it optionally starts the
 * particle halo, teleports the player to the stored spawn, replaces the inventory with the
 * configured lobby items, sets a formatted join message and schedules a firework. On quit it stops
 * the halo and sets a formatted quit message, and every respawn is sent to the same spawn. Message
 * text goes through %player% replacement, then PlaceholderAPI when present, then MessageUtils
 * formatting.
 */
package lobby.fluffylobby.listeners;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.effects.ParticleHaloManager;
import lobby.fluffylobby.managers.SpawnManager;
import lobby.fluffylobby.utils.MessageUtils;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.meta.FireworkMeta;

public class JoinQuitListener implements Listener {

    private final FluffyLobby plugin;
    private final ParticleHaloManager particleHaloManager;
    private final SpawnManager spawnManager;

    public JoinQuitListener(FluffyLobby plugin, ParticleHaloManager particleHaloManager, SpawnManager spawnManager) {
        this.plugin = plugin;
        this.particleHaloManager = particleHaloManager;
        this.spawnManager = spawnManager;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        // The halo is on by default when lobbyhalo is not set.
        if (plugin.getConfig().getBoolean("lobbyhalo", true)) {
            particleHaloManager.startHalo(player);
        }

        player.teleport(spawnManager.getSpawn());
        // Clearing must come before loadLobbyItems. Clearing afterwards would wipe the lobby items
        // just given.
        player.getInventory().clear();

        plugin.getLobbyItemManager().loadLobbyItems(player);

        String joinMessage = plugin.getConfig().getString("messages.join_message", "<yellow>Welcome, <gradient:#32CD32:#7FFF00>%player%</gradient>!</yellow>");
        // %player% is replaced by this plugin itself, so it works whether or not PlaceholderAPI is
        // present.
        joinMessage = joinMessage.replace("%player%", player.getName());

        if (plugin.isPlaceholderAPIEnabled()) {
            joinMessage = PlaceholderAPI.setPlaceholders(player, joinMessage);
        }

        Component formattedJoinMessage = MessageUtils.formatMessage(joinMessage, player, plugin);
        // Setting the event's message replaces the server's default join broadcast with this
        // component.
        event.joinMessage(formattedJoinMessage);

        // The location is read inside the task, so the firework appears where the player stands 30
        // ticks after joining, about one and a half seconds, not at the join point.
        Bukkit.getScheduler().runTaskLater(plugin, () -> launchJoinFirework(player.getLocation()), 30L);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();

        // Called on every quit, including for players who never got a halo because lobbyhalo was
        // off.
        particleHaloManager.stopHalo(player);

        String quitMessage = plugin.getConfig().getString("messages.quit_message", "<red><gradient:#FF4444:#FF8844>%player%</gradient> <gray>has left the server.</gray>");
        quitMessage = quitMessage.replace("%player%", player.getName());

        if (plugin.isPlaceholderAPIEnabled()) {
            quitMessage = PlaceholderAPI.setPlaceholders(player, quitMessage);
        }

        Component formattedQuitMessage = MessageUtils.formatMessage(quitMessage, player, plugin);
        event.quitMessage(formattedQuitMessage);
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        // Every respawn goes to the lobby spawn, overriding any bed or other respawn point the
        // event carried.
        event.setRespawnLocation(spawnManager.getSpawn());
    }

    private void launchJoinFirework(Location location) {
        Firework firework = location.getWorld().spawn(location, Firework.class);
        FireworkEffect effect = FireworkEffect.builder()
                .withColor(Color.AQUA, Color.FUCHSIA)
                .withFade(Color.BLUE, Color.PURPLE)
                .with(FireworkEffect.Type.BALL_LARGE)
                .trail(true)
                .flicker(true)
                .build();
        FireworkMeta fireworkMeta = firework.getFireworkMeta();
        fireworkMeta.addEffect(effect);
        fireworkMeta.setPower(1);
        firework.setFireworkMeta(fireworkMeta);
        // Detonating right after spawning bursts the firework in place at the player's position
        // instead of letting it fly, so the power set above has no visible effect.
        firework.detonate();
    }
}
