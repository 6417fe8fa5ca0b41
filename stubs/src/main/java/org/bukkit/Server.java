// Stand-in for the Paper API.
package org.bukkit;

import java.util.List;

import org.bukkit.command.CommandMap;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    Player getPlayer(String name);

    CommandMap getCommandMap();

    BukkitScheduler getScheduler();

    PluginManager getPluginManager();

    Messenger getMessenger();

    Inventory createInventory(InventoryHolder owner, int size, String title);

    World getWorld(String name);

    List<World> getWorlds();
}
