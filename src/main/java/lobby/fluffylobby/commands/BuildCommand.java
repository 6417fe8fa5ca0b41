/*
 * Toggles a per-player build mode kept in a static set of UUIDs, which the static canBuild exposes
 * to other code. With an argument the named online player is toggled, otherwise the sender is. A
 * console sender with no argument gets a usage message. Turning the mode on switches to creative
 * and empties the inventory. Turning it off switches to survival, empties the inventory and gives
 * the lobby items back.
 */
package lobby.fluffylobby.commands;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.utils.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BuildCommand implements CommandExecutor {

    /**
     * Static, so all instances share membership and the state outlives any single command object.
     */
    private static final Set<UUID> builders = new HashSet<>();
    private final FluffyLobby plugin;

    public BuildCommand(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    public static boolean canBuild(Player player) {
        return builders.contains(player.getUniqueId());
    }

    /**
     * Returns the state after toggling: an absent UUID is added and true is returned, and a second
     * call removes it and returns false.
     */
    public static boolean toggleBuild(Player player) {
        UUID playerId = player.getUniqueId();
        if (builders.contains(playerId)) {
            builders.remove(playerId);
            return false;
        } else {
            builders.add(playerId);
            return true;
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only args[0] is used and extra arguments are ignored. Bukkit.getPlayer finds online
        // players only.
        if (args.length > 0) {
            Player targetPlayer = Bukkit.getPlayer(args[0]);
            if (targetPlayer == null) {
                MessageUtils.sendMessage(sender, "<red>Player not found!</red>", plugin);
                return true;
            }

            handleToggleBuild(sender, targetPlayer);
        } else if (sender instanceof Player player) {
            handleToggleBuild(sender, player);
        } else {
            MessageUtils.sendMessage(sender, "<red>Usage: /build <player></red>", plugin);
        }
        return true;
    }

    private void handleToggleBuild(CommandSender sender, Player player) {
        // The toggle happens first, and its result decides which branch applies the game mode and
        // inventory.
        boolean canBuild = toggleBuild(player);

        String buildModeEnabled = plugin.getConfig().getString("messages.build_mode_enabled", "<green>Build mode enabled.</green>");
        String buildModeDisabled = plugin.getConfig().getString("messages.build_mode_disabled", "<red>Build mode disabled.</red>");

        if (canBuild) {
            player.setGameMode(GameMode.CREATIVE);
            player.getInventory().clear(); // Clear the inventory as no lobby items are given
            MessageUtils.sendMessage(player, buildModeEnabled, plugin);

            // Skipped on a self-toggle so the player is not told twice.
            if (!sender.equals(player)) {
                MessageUtils.sendMessage(sender, buildModeEnabled, plugin);
            }
        } else {
            player.setGameMode(GameMode.SURVIVAL);
            // Cleared before the lobby items load so that items picked up in creative are not left
            // alongside them.
            player.getInventory().clear();
            plugin.getLobbyItemManager().loadLobbyItems(player); // Reload lobby items
            MessageUtils.sendMessage(player, buildModeDisabled, plugin);

            if (!sender.equals(player)) {
                MessageUtils.sendMessage(sender, buildModeDisabled, plugin);
            }
        }
    }
}
