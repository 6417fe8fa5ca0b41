/*
 * Opens configured menus when a player uses a matching held item, locks any open menu view against
 * clicks and drags, and turns a click on a "connect" item into a chat notice followed by a delayed
 * proxy transfer. A menu view is recognised only by comparing the view's title string with each
 * menu title serialized to legacy section-sign text. GuiManager uses the same conversion when it
 * builds the inventory, so the two must stay in step. Menu definitions come from the shared map
 * held by the config loader.
 */
package lobby.fluffylobby.gui;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import lobby.fluffylobby.FluffyLobby;

import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class GuiClickListener implements Listener {

    private final FluffyLobby plugin;

    public GuiClickListener(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        // Interactions with an empty hand carry no item, and returning here keeps the material
        // comparison below from reading a null stack.
        if (item == null || item.getType().isAir()) return;

        // Every menu whose open item and click action match is opened in turn; if several
        // match, the last one opened is the one left on screen.
        plugin.getGuiConfigLoader().getMenuList().forEach((menuName, menu) -> {
            if (menu.getOpenItemMaterial() == item.getType() && clickMatches(menu.getClickAction(), event.getAction())) {
                plugin.getGuiManager().openMenu(player, menuName);
                event.setCancelled(true);
            }
        });
    }

    /**
     * Maps the configured click_action to a check on the interact action. Any value other than
     * LEFT or RIGHT, including the default BOTH, accepts either button: RIGHT_CLICK_AIR passes for
     * BOTH and RIGHT but not for LEFT.
     */
    private boolean clickMatches(String clickAction, Action action) {
        return switch (clickAction) {
            case "LEFT" -> action.isLeftClick();
            case "RIGHT" -> action.isRightClick();
            default -> action.isLeftClick() || action.isRightClick();
        };
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Clicks outside every inventory window have no clicked inventory and are ignored.
        if (event.getClickedInventory() == null) return;

        Player player = (Player) event.getWhoClicked();
        plugin.getGuiConfigLoader().getMenuList().forEach((menuName, menu) -> {
            String convertedTitle = LegacyComponentSerializer.legacySection().serialize(menu.getTitle());
            // Title equality alone identifies a menu, so any other inventory with the same title
            // is locked as well.
            if (convertedTitle.equals(event.getView().getTitle())) {
                // Cancelling before the item checks blocks every click in a menu view, including
                // empty slots and the player's own inventory shown below it.
                event.setCancelled(true);

                ItemStack clickedItem = event.getCurrentItem();
                // This return only ends the lambda for the current menu, so the other menus are
                // still compared.
                if (clickedItem == null || clickedItem.getType().isAir()) return;

                // Matches by raw slot of the view, which equals the menu slot only inside the menu,
                // so clicks in the player's own inventory never hit a menu item.
                menu.getItems().stream()
                        .filter(guiItem -> guiItem.getSlot() == event.getRawSlot())
                        .findFirst()
                        .ifPresent(guiItem -> {
                            String actionType = guiItem.getActionType();

                            if ("connect".equalsIgnoreCase(actionType)) {
                                String server = guiItem.getServer();
                                // An empty server name leaves the click with no effect beyond the
                                // cancellation.
                                if (!server.isEmpty()) {
                                    sendConnectMessage(player, server);
                                    // The transfer runs 40 ticks later, about two seconds at the
                                    // normal 20 ticks per second, after the notice has been sent.
                                    scheduleServerConnect(player, server, 40L);
                                }
                            }
                        });
            }
        });
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        plugin.getGuiConfigLoader().getMenuList().forEach((menuName, menu) -> {
            String convertedTitle = LegacyComponentSerializer.legacySection().serialize(menu.getTitle());
            if (convertedTitle.equals(event.getView().getTitle())) {
                // Drags are cancelled whole for a matching title, because a drag can spread items
                // across several menu slots at once.
                event.setCancelled(true);
            }
        });
    }

    private void sendConnectMessage(Player player, String server) {
        // The server name is put into the raw text before MiniMessage parsing, so it is parsed
        // together with the message's own tags.
        String connectMessage = plugin.getConfig().getString("messages.connect_attempt", "Connecting to <server>...");
        connectMessage = connectMessage.replace("<server>", server);
        player.sendMessage(MiniMessage.miniMessage().deserialize(connectMessage));
    }

    private void scheduleServerConnect(Player player, String server, long delay) {
        // The payload is two length-prefixed UTF strings, "Connect" and the server name, sent
        // through the player on the BungeeCord channel. Bukkit only accepts the send once the
        // plugin has registered that outgoing channel.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            try {
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(byteStream);
                out.writeUTF("Connect");
                out.writeUTF(server);
                player.sendPluginMessage(plugin, "BungeeCord", byteStream.toByteArray());
            } catch (Exception e) {
                String errorMessage = plugin.getConfig().getString("messages.connect_error", "Failed to connect to <server>!");
                errorMessage = errorMessage.replace("<server>", server);
                player.sendMessage(MiniMessage.miniMessage().deserialize(errorMessage));
            }
        }, delay);
    }
}
