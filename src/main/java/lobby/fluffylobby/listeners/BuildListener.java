/*
 * Each handler asks BuildCommand.canBuild about the event's player and cancels the event when the
 * answer is false. Otherwise it leaves the event untouched, so toggling build mode counts from the
 * very next block change.
 */
package lobby.fluffylobby.listeners;

import lobby.fluffylobby.commands.BuildCommand;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Only players in build mode may break or place blocks.
 */
public class BuildListener implements Listener {

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        if (!BuildCommand.canBuild(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        if (!BuildCommand.canBuild(event.getPlayer())) {
            event.setCancelled(true);
        }
    }
}
