/*
 * Gives a player the items listed under lobby_items in the main config. For each entry it builds a
 * stack of the named material and resolves the display name: PlaceholderAPI placeholders first
 * when that plugin is enabled, then '&' colour codes. It then places the stack in the configured
 * slot.
 */
package lobby.fluffylobby.inventory;

import lobby.fluffylobby.FluffyLobby;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LobbyItemManager {
    private final FluffyLobby plugin;

    public LobbyItemManager(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    public void loadLobbyItems(Player player) {
        FileConfiguration config = plugin.getConfig();
        ConfigurationSection itemsSection = config.getConfigurationSection("lobby_items");
        
        if (itemsSection != null) {
            for (String key : itemsSection.getKeys(false)) {
                ConfigurationSection itemSection = itemsSection.getConfigurationSection(key);
                if (itemSection == null) continue;

                String itemName = itemSection.getString("name");
                // The empty default makes matchMaterial return null, so an entry with no material
                // is skipped at the check below, just like one with no name.
                Material itemType = Material.matchMaterial(itemSection.getString("material", ""));
                // A missing slot reads as 0.
                int slot = itemSection.getInt("slot");

                if (itemName == null || itemType == null) continue;

                if (plugin.isPlaceholderAPIEnabled()) {
                    itemName = PlaceholderAPI.setPlaceholders(player, itemName);
                }

                itemName = ChatColor.translateAlternateColorCodes('&', itemName);
                ItemStack itemStack = new ItemStack(itemType);
                ItemMeta meta = itemStack.getItemMeta();
                meta.setDisplayName(itemName);
                itemStack.setItemMeta(meta);

                // Config slots count from 1, so slot 1 goes to index 0, the first hotbar slot, and
                // slot 9 goes to index 8, the last.
                player.getInventory().setItem(slot - 1, itemStack);
            }
        }
    }
}
