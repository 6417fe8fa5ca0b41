// Stand-in for the Paper API.
package org.bukkit.event;

// Holds the cancelled state for the events that implement Cancellable.
public abstract class Event {
    /**
     * Bukkit's Event has no cancelled flag; each cancellable event keeps its own.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
