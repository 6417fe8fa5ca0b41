/*
 * Parses one menu section of guimaker.yml into the title, row count, opening item and click side,
 * optional background filler and slot items that GuiManager and GuiClickListener use. Missing keys
 * fall back to defaults: title "Menu", 3 rows, PAPER opened by either click, and no background.
 * Each entry of the items list must be a map, which is handed to GuiItem. Any other entry is
 * printed to standard output and dropped.
 */
package lobby.fluffylobby.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GuiMenu {
    private final Component title;
    private final int rows;
    private final Material openItemMaterial;
    private final String clickAction;
    private final ItemStack backgroundItem;
    private final List<GuiItem> items;
    private static final MiniMessage miniMessage = MiniMessage.miniMessage();

    public GuiMenu(ConfigurationSection section) {
        this.title = miniMessage.deserialize(section.getString("title", "Menu"));

        this.rows = section.getInt("rows", 3);

        ConfigurationSection openItemSection = section.getConfigurationSection("open_item");
        if (openItemSection != null) {
            // matchMaterial returns null for an unknown name, and a null material matches no held
            // item in GuiClickListener, so the menu then cannot be opened by item.
            this.openItemMaterial = Material.matchMaterial(openItemSection.getString("material", "PAPER"));
            // Upper-casing makes "left" or "Right" in the file match the listener's LEFT and RIGHT
            // cases.
            this.clickAction = openItemSection.getString("click_action", "BOTH").toUpperCase();
        } else {
            this.openItemMaterial = Material.PAPER;
            this.clickAction = "BOTH";
        }

        ConfigurationSection bgSection = section.getConfigurationSection("background_item");
        if (bgSection != null) {
            Material bgMaterial = Material.matchMaterial(bgSection.getString("material", "WHITE_STAINED_GLASS_PANE"));
            // An unknown material makes createBackgroundItem return null, which gives the same
            // result as having no background section: no filler.
            this.backgroundItem = createBackgroundItem(bgMaterial);
        } else {
            this.backgroundItem = null;
        }

        this.items = new ArrayList<>();
        List<?> itemList = section.getList("items");
        if (itemList != null) {
            for (Object itemObject : itemList) {
                if (itemObject instanceof Map<?, ?> itemMap) {
                    // YAML list entries arrive as maps with unchecked key types, and the cast
                    // treats their keys as strings.
                    @SuppressWarnings("unchecked")
                    GuiItem item = new GuiItem((Map<String, Object>) itemMap);
                    items.add(item);
                } else {
                    System.out.println("Invalid item configuration: " + itemObject);
                }
            }
        } else {
            // title is a Component here, so the printed text is the component's toString form, not
            // the raw MiniMessage string.
            System.out.println("No items found for menu: " + title);
        }
    }

    /**
     * Returns a plain stack of the material, or null for an unknown material. Air has no item
     * meta, hence the null check before clearing the name and lore.
     */
    private ItemStack createBackgroundItem(Material material) {
        if (material == null) return null;
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(null); // Remove any name
            meta.setLore(null); // Remove any lore
            item.setItemMeta(meta);
        }
        return item;
    }

    public int getRows() {
        return rows;
    }

    public Material getOpenItemMaterial() {
        return openItemMaterial;
    }

    public String getClickAction() {
        return clickAction;
    }

    public ItemStack getBackgroundItem() {
        return backgroundItem; // Return the background item
    }

    public List<GuiItem> getItems() {
        // The live list is returned, so callers see the same GuiItem objects the menu holds.
        return items;
    }

    public Component getTitle() {
        return title;
    }
}
