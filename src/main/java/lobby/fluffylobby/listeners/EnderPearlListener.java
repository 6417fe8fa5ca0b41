/*
 * Gives the lobby items back one tick after a player who is not in build mode right-clicks while
 * holding an ender pearl. This lets the lobby pearl be thrown again and again while the inventory
 * stays as it was.
 */
package lobby.fluffylobby.listeners;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.commands.BuildCommand;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class EnderPearlListener implements Listener {

    private final FluffyLobby plugin;

    public EnderPearlListener(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        // Empty hands, other items, left clicks and players in build mode return here without any
        // item being given back.
        if (item == null || item.getType() != Material.ENDER_PEARL || !event.getAction().isRightClick() || BuildCommand.canBuild(player)) return;

        // The throw uses the pearl up; one tick later the lobby items, pearl included, are put back.
        Bukkit.getScheduler().runTaskLater(plugin, () -> plugin.getLobbyItemManager().loadLobbyItems(player), 1L);
    }
}
