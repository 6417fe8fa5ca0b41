// Stand-in for an inventory on the Paper server, and for the view of an open menu.
package standin;

import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Serves as both an inventory and its own view, unlike Bukkit, where a view holds a top and a
 * bottom inventory.
 */
final class HostInventory implements PlayerInventory, InventoryView {
    private final ItemStack[] items;
    private final String title;

    HostInventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }

    @Override
    public String getTitle() {
        return title;
    }

    ItemStack getItem(int index) {
        return items[index];
    }

    void print(PrintStream out, String heading) {
        out.println(heading);
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                out.println(("  " + i + " " + items[i].getType() + " " + Console.plain(items[i].getItemMeta().toString())).stripTrailing());
            }
        }
    }
}
