/*
 * Builds and opens an inventory for a named menu. Its size is rows times nine, every slot is first
 * filled with the background item, and then configured items overwrite their own slots. The title
 * is serialized to legacy section-sign text, which GuiClickListener compares against to recognise
 * the view.
 */
package lobby.fluffylobby.gui;

import lobby.fluffylobby.FluffyLobby;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GuiManager {
    private final FluffyLobby plugin;

    public GuiManager(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    public void openMenu(Player player, String menuName) {
        GuiMenu menu = plugin.getGuiConfigLoader().getMenu(menuName);
        if (menu == null) {
            player.sendMessage("Menu not found!");
            return;
        }

        String convertedTitle = LegacyComponentSerializer.legacySection().serialize(menu.getTitle());
        // Three rows, for example, give 27 slots, numbered 0 to 26.
        Inventory inventory = Bukkit.createInventory(null, menu.getRows() * 9, convertedTitle);

        ItemStack backgroundItem = menu.getBackgroundItem();
        if (backgroundItem != null) {
            for (int i = 0; i < inventory.getSize(); i++) {
                inventory.setItem(i, backgroundItem);
            }
        }

        menu.getItems().forEach(item -> {
            // Items with slots outside the inventory are dropped silently, such as slot 27 in a
            // three-row menu.
            if (item.getSlot() >= 0 && item.getSlot() < inventory.getSize()) {
                inventory.setItem(item.getSlot(), item.toItemStack());
            }
        });

        player.openInventory(inventory);
    }
}
