// Stand-in for a player on the Paper server: prints what the player sees and is sent.
package standin;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;

final class HostPlayer implements Player {
    final HostInventory inventory = new HostInventory(36, null);
    final Set<String> permissions = new HashSet<>();
    HostInventory view;
    Location location;
    boolean online = true;
    private final Console host;
    private final String name;
    private final UUID uniqueId;

    HostPlayer(Console host, String name) {
        this.host = host;
        this.name = name;
        // Built from the name bytes alone, unlike the UUID a Paper server gets at login.
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes());
        this.location = host.world.getSpawnLocation();
    }

    @Override
    public void sendMessage(String message) {
        host.out.println("[" + name + "] " + Console.plain(message));
    }

    @Override
    public void sendMessage(Component message) {
        sendMessage(Console.plain(message));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Server getServer() {
        return host;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Unlike Bukkit, "*" here grants every permission, and op status and defaults are ignored.
        return permissions.contains("*") || permissions.contains(permission);
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location location) {
        this.location = location.clone();
        host.out.println(name + " teleported to " + Console.at(location));
        return true;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!host.channels.contains(channel)) {
            throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel " + channel);
        }
        StringJoiner strings = new StringJoiner(" ");
        // Paper sends any bytes; this stub needs writeUTF strings, else throws
        // UncheckedIOException.
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
            while (in.available() > 0) {
                strings.add(in.readUTF());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        host.out.println(name + " plugin message on " + channel + ": " + strings);
    }

    @Override
    public HostInventory getInventory() {
        return inventory;
    }

    @Override
    public void setGameMode(GameMode mode) {
        host.out.println(name + " game mode " + mode);
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        // Any inventory not made by this stub fails the cast with ClassCastException.
        view = (HostInventory) inventory;
        host.out.println(name + " opened " + Console.plain(view.getTitle()));
        return view;
    }
}
