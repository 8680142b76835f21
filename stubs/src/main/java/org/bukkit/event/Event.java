// Stand-in for the Bukkit server API: an event handed to the listeners; the ones a plug-in may cancel keep that here.
package org.bukkit.event;

public abstract class Event {

    /**
     * Every event here can be cancelled; in Bukkit only Cancellable events can.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
