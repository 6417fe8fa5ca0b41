// Stand-in for the Paper API.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

/**
 * No getWhoClicked or result here, unlike Bukkit's class.
 */
public abstract class InventoryInteractEvent extends Event implements Cancellable {
    private final InventoryView view;

    protected InventoryInteractEvent(InventoryView view) {
        this.view = view;
    }

    public InventoryView getView() {
        return view;
    }
}
