/*
 * Lets PlaceholderAPI ask this plugin for placeholders under the fluffylobby identifier. Each
 * answer is read live at the moment of the request: build mode comes from BuildCommand and the
 * halo state from the particle halo manager.
 */
package lobby.fluffylobby.placeholders;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.commands.BuildCommand;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

/**
 * %fluffylobby_build% and %fluffylobby_halo% give true or false for the player.
 */
public class FluffyLobbyExpansion extends PlaceholderExpansion {

    private final FluffyLobby plugin;

    public FluffyLobbyExpansion(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        return "fluffylobby";
    }

    @Override
    public String getAuthor() {
        return "NorthwindCoder";
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player player, String params) {
        // With no online player there is nothing to look up, so the placeholder becomes empty.
        if (player == null) return "";

        // The name is matched in any case, so %fluffylobby_BUILD% works too. Other names give
        // null, which PlaceholderAPI treats as unknown, and it leaves the placeholder as written.
        return switch (params.toLowerCase()) {
            case "build" -> String.valueOf(BuildCommand.canBuild(player));
            case "halo" -> String.valueOf(plugin.getParticleHaloManager().hasHalo(player));
            default -> null;
        };
    }
}
