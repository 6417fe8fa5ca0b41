/*
 * Teleports a player to the spawn held by the shared SpawnManager, then sends a configurable
 * message. Placeholders in that message are filled in only when PlaceholderAPI was found at
 * enable. Non-player senders get the players-only message and false.
 */
package lobby.fluffylobby.commands;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.managers.SpawnManager;
import lobby.fluffylobby.utils.MessageUtils;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {

    private final FluffyLobby plugin;
    private final SpawnManager spawnManager;

    public SpawnCommand(FluffyLobby plugin, SpawnManager spawnManager) {
        this.plugin = plugin;
        this.spawnManager = spawnManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player player) {
            // The message below is sent after this call no matter what teleport returns, since the
            // result is not checked.
            player.teleport(spawnManager.getSpawn());

            // Retrieve the spawn message from the config
            String spawnMessage = plugin.getConfig().getString("messages.spawn_message", "<yellow>You have been teleported to the spawn!</yellow>");

            // Replace placeholders using PlaceholderAPI if enabled
            if (plugin.isPlaceholderAPIEnabled()) {
                // This line runs only when the startup flag is true, so the PlaceholderAPI class
                // is resolved only when that plugin was present.
                spawnMessage = PlaceholderAPI.setPlaceholders(player, spawnMessage);
            }

            // Send the message to the player
            MessageUtils.sendMessage(player, spawnMessage, plugin);
            return true;
        } else {
            String onlyPlayersMessage = plugin.getConfig().getString("messages.only_players", "<red>Only players can use this command!</red>");
            MessageUtils.sendMessage(sender, onlyPlayersMessage, plugin);
            return false;
        }
    }
}
