/*
 * Handles /fluffylobby, where only the reload subcommand, in any letter case, does anything. For a
 * sender with lobby.reload it re-reads config.yml and the menu file, then sends the configured
 * reload message. Anyone else gets a configurable refusal, and a missing or other argument gets
 * the usage line.
 */
package lobby.fluffylobby.commands;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.utils.MessageUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class LobbyCommand implements CommandExecutor {

    private final FluffyLobby plugin;

    public LobbyCommand(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Arguments after reload are ignored, and a missing permission is not checked before the
        // usage line is shown.
        if (args.length == 0 || !args[0].equalsIgnoreCase("reload")) {
            MessageUtils.sendMessage(sender, "<red>Usage: /fluffylobby reload</red>", plugin);
            return true;
        }

        if (!sender.hasPermission("lobby.reload")) {
            String noPermissionMessage = plugin.getConfig().getString("messages.no_permission", "<red>You do not have permission to execute this command!</red>");
            MessageUtils.sendMessage(sender, noPermissionMessage, plugin);
            return false;
        }

        // The config is reloaded before the message is read, so the reply already uses a changed
        // reload_message.
        plugin.reloadConfigFile();
        plugin.getGuiConfigLoader().reload();
        String reloadMessage = plugin.getConfig().getString("messages.reload_message", "<green>FluffyLobby reloaded.</green>");
        MessageUtils.sendMessage(sender, reloadMessage, plugin);
        return true;
    }
}
