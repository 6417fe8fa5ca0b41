/*
 * Turns MiniMessage text into a Component and sends it to a sender. Placeholders are filled in
 * before MiniMessage parses the text, so a placeholder's value can itself carry MiniMessage tags.
 */
package lobby.fluffylobby.utils;

import lobby.fluffylobby.FluffyLobby;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class MessageUtils {
    private static final MiniMessage miniMessage = MiniMessage.miniMessage();

    private MessageUtils() {
    }

    // Placeholders are filled only for a player and only when PlaceholderAPI is present.
    public static Component formatMessage(String message, Player player, FluffyLobby plugin) {
        if (player != null && plugin.isPlaceholderAPIEnabled()) {
            message = PlaceholderAPI.setPlaceholders(player, message);
        }
        return miniMessage.deserialize(message);
    }

    public static void sendMessage(CommandSender sender, String message, FluffyLobby plugin) {
        // The console and any other non-player sender get the text with its placeholders left
        // exactly as written.
        sender.sendMessage(formatMessage(message, sender instanceof Player player ? player : null, plugin));
    }
}
