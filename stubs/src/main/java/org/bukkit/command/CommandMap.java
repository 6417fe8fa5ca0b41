// Stand-in for the Paper API.
package org.bukkit.command;

public interface CommandMap {
    Command getCommand(String name);
}
