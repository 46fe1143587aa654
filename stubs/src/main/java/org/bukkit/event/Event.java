// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.event;

/** Base of all events; cancelling is kept here for the events that allow it. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
