/*
 * When require_command_permissions is true, players may only run commands whose lowercased label
 * has a matching fluffylobby.<label> permission, with spawn and server always allowed. Blocked
 * commands are cancelled with a configured message, and tab completion of command names hides
 * labels the player lacks permission for. The option is read on every event, so a changed value in
 * the loaded config applies at once.
 */
package lobby.fluffylobby.listeners;

import java.util.Arrays;
import java.util.List;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.utils.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.TabCompleteEvent;

public class CommandPermissionListener implements Listener {

    private final FluffyLobby plugin;
    private static final List<String> WHITELISTED_COMMANDS = Arrays.asList("spawn", "server");

    public CommandPermissionListener(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
        boolean requirePermissions = plugin.getConfig().getBoolean("require_command_permissions", false);
        if (!requirePermissions) return;

        Player player = event.getPlayer();
        // "/Gamemode creative" gives "gamemode", which needs fluffylobby.gamemode, and
        // "/minecraft:tp" gives "minecraft:tp".
        String commandLabel = event.getMessage().split(" ")[0].substring(1).toLowerCase();

        // Aliases resolve through the command map, but the permission below is built from the
        // typed label, so each alias needs its own node.
        Command command = Bukkit.getCommandMap().getCommand(commandLabel);
        if (command == null) return; // Nicht ausführbare Befehle ignorieren

        if (WHITELISTED_COMMANDS.contains(commandLabel)) return; // Whitelisted Befehle erlauben

        String permission = "fluffylobby." + commandLabel;

        if (!player.hasPermission(permission)) {
            String noPermissionMessage = plugin.getConfig().getString("messages.no_permission", "<red>You do not have permission to execute this command!</red>");
            MessageUtils.sendMessage(player, noPermissionMessage, plugin);
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onTabComplete(TabCompleteEvent event) {
        boolean requirePermissions = plugin.getConfig().getBoolean("require_command_permissions", false);
        if (!requirePermissions) return;

        CommandSender sender = event.getSender();
        // Console and command-block senders get unfiltered completions.
        if (!(sender instanceof Player player)) return;

        // Only command labels are filtered; argument completions come after a space.
        if (event.getBuffer().contains(" ")) return;

        List<String> completions = event.getCompletions();
        // removeIf edits the event's own completion list, which is what the sender is shown.
        completions.removeIf(completion -> {
            // Completions may or may not carry a leading slash: "/Spawn" and "spawn" both become
            // "spawn".
            String commandLabel = completion.startsWith("/") ? completion.substring(1).toLowerCase() : completion.toLowerCase();
            String permission = "fluffylobby." + commandLabel;

            return !WHITELISTED_COMMANDS.contains(commandLabel) && !player.hasPermission(permission);
        });
    }
}
