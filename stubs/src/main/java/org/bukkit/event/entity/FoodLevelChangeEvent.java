// Stand-in for the Paper API.
package org.bukkit.event.entity;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Carries no entity or food level; Bukkit's names the player and level.
 */
public class FoodLevelChangeEvent extends Event implements Cancellable {
}
