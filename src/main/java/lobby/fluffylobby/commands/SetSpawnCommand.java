/*
 * Stores the sender's current location as the spawn in the SpawnManager shared with the spawn
 * command and the join listener. Both failure paths return false, which makes Bukkit also show the
 * command's usage text.
 */
package lobby.fluffylobby.commands;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.managers.SpawnManager;
import lobby.fluffylobby.utils.MessageUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawnCommand implements CommandExecutor {

    private final FluffyLobby plugin;
    private final SpawnManager spawnManager;

    public SetSpawnCommand(FluffyLobby plugin, SpawnManager spawnManager) {
        this.plugin = plugin;
        this.spawnManager = spawnManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The permission is checked before the sender type, so a console without the permission
        // gets the no-permission message rather than the players-only one.
        if (!sender.hasPermission("lobby.setspawn")) {
            String noPermissionMessage = plugin.getConfig().getString("messages.no_permission", "<red>You do not have permission to execute this command!</red>");
            MessageUtils.sendMessage(sender, noPermissionMessage, plugin);
            return false;
        }

        if (sender instanceof Player player) {
            // The full location, including world, yaw and pitch, is stored, and /spawn teleports
            // to whatever getSpawn returns.
            spawnManager.setSpawn(player.getLocation());
            String setSpawnMessage = plugin.getConfig().getString("messages.setspawn_message", "<green>Spawn point set successfully!</green>");
            MessageUtils.sendMessage(player, setSpawnMessage, plugin);
            return true;
        } else {
            String onlyPlayersMessage = plugin.getConfig().getString("messages.only_players", "<red>Only players can use this command!</red>");
            MessageUtils.sendMessage(sender, onlyPlayersMessage, plugin);
            return false;
        }
    }
}
