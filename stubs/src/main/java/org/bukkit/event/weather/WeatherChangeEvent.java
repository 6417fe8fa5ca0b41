// Stand-in for the Paper API.
package org.bukkit.event.weather;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Has no world, unlike Bukkit's event.
 */
public class WeatherChangeEvent extends Event implements Cancellable {
    private final boolean to;

    public WeatherChangeEvent(boolean to) {
        this.to = to;
    }

    public boolean toWeatherState() {
        return to;
    }
}
