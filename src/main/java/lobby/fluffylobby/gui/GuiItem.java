/*
 * Turns one raw item map from a menu file into a slot, a material, a MiniMessage name and lore,
 * and a click action with its server, then builds the ItemStack the menu shows. Bad or missing
 * values fall back to defaults instead of failing, but a name must be a string when it is given.
 */
package lobby.fluffylobby.gui;

import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One entry of a menu's items list in guimaker.yml.
 */
public class GuiItem {
    private final int slot;
    private final Material material;
    private final String name;
    private final List<?> lore;
    private final String actionType;
    private final String server;
    private static final MiniMessage miniMessage = MiniMessage.miniMessage();

    public GuiItem(Map<String, Object> itemMap) {
        // A missing or non-numeric slot becomes 0, and a fractional one is cut, so 4.7 gives slot
        // 4.
        this.slot = itemMap.get("slot") instanceof Number number ? number.intValue() : 0;
        // A missing or unknown material shows as paper.
        Material matched = Material.matchMaterial(String.valueOf(itemMap.getOrDefault("material", "PAPER")));
        this.material = matched != null ? matched : Material.PAPER;
        this.name = (String) itemMap.get("name");
        // Lore that is not a list gives no lines, and entries of any type become text later in
        // toItemStack.
        this.lore = itemMap.get("lore") instanceof List<?> list ? list : List.of();
        // An absent key gives an empty string, and any other value, numbers included, is turned to
        // its text form.
        this.actionType = String.valueOf(itemMap.getOrDefault("action", ""));
        this.server = String.valueOf(itemMap.getOrDefault("server", ""));
    }

    public int getSlot() {
        return slot;
    }

    public String getActionType() {
        return actionType;
    }

    public String getServer() {
        return server;
    }

    public ItemStack toItemStack() {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        // Name and lore go on the meta in legacy section form, as GuiManager does with the title.
        if (name != null) {
            meta.setDisplayName(toLegacy(name));
        }
        meta.setLore(lore.stream().map(line -> toLegacy(String.valueOf(line))).toList());
        item.setItemMeta(meta);
        return item;
    }

    /**
     * MiniMessage tags are parsed and then written back as section codes, so <red>Hi</red> becomes
     * §cHi.
     */
    private static String toLegacy(String text) {
        return LegacyComponentSerializer.legacySection().serialize(miniMessage.deserialize(text));
    }
}
