// Stand-in for the Paper server and its console: loads FluffyLobby from plugin.yml, runs its events, commands and
// tasks, and reads the lines in the README, printing what the server and its players would see.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class Console implements Server, PluginManager, BukkitScheduler, Messenger, CommandMap, CommandSender {
    final PrintStream out;
    final HostWorld world = new HostWorld(this);
    final Set<String> channels = new HashSet<>();
    private final Map<String, HostPlayer> players = new LinkedHashMap<>();
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Map<String, PluginCommand> commands = new TreeMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private int lastTaskId;
    private long currentTick;
    private final JavaPlugin plugin;

    public Console(File folder, PrintStream out, boolean placeholderApi) throws IOException, ReflectiveOperationException {
        this.out = out;
        if (placeholderApi) {
            plugins.put("PlaceholderAPI", new Plugin() {
            });
        }
        Bukkit.setServer(this);
        PluginDescriptionFile description;
        try (InputStream in = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        description.getCommands().keySet().forEach(name -> commands.put(name, new PluginCommand()));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugins.put(description.getName(), plugin);
        Logger logger = new Logger(description.getName(), null) {
            @Override
            public void log(LogRecord record) {
                out.println("[" + getName() + "] " + record.getMessage() + (record.getThrown() == null ? "" : ": " + record.getThrown()));
            }
        };
        plugin.init(this, new File(folder, "plugins/" + description.getName()), description, logger);
        plugin.onEnable();
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Console console = new Console(new File("."), System.out, Arrays.asList(args).contains("--placeholderapi"));
        console.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    public void run(BufferedReader in) throws IOException {
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!handle(line.trim())) {
                    return;
                }
            } catch (RuntimeException e) {
                out.println("error: " + e);
                e.printStackTrace(out);
            }
        }
    }

    private boolean handle(String line) {
        String[] words = line.split(" ");
        if (line.startsWith("/")) {
            dispatch(this, line.substring(1));
        } else if (words[0].equals("stop")) {
            plugin.onDisable();
            return false;
        } else if (words[0].equals("tick")) {
            tick(Integer.parseInt(words[1]));
        } else if (words[0].equals("rain")) {
            call(new WeatherChangeEvent(true));
        } else if (words[0].equals("join")) {
            HostPlayer player = new HostPlayer(this, words[1]);
            players.put(words[1].toLowerCase(), player);
            PlayerJoinEvent event = new PlayerJoinEvent(player, Component.text(words[1] + " joined the game"));
            call(event);
            broadcast(event.joinMessage());
        } else if (words.length > 1 && getPlayer(words[1]) != null) {
            handle((HostPlayer) getPlayer(words[1]), words, line);
        } else if (!line.isEmpty()) {
            out.println("Unknown line or player: " + line);
        }
        return true;
    }

    private void handle(HostPlayer player, String[] words, String line) {
        String rest = line.substring(Math.min(line.length(), words[0].length() + words[1].length() + 2));
        switch (words[0]) {
            case "quit" -> {
                players.remove(words[1].toLowerCase());
                PlayerQuitEvent event = new PlayerQuitEvent(player, Component.text(words[1] + " left the game"));
                call(event);
                player.online = false;
                broadcast(event.quitMessage());
            }
            case "perm" -> player.permissions.add(rest);
            case "chat" -> chat(player, rest);
            case "tab" -> {
                List<String> completions = new ArrayList<>();
                String word = rest.substring(rest.lastIndexOf(' ') + 1);
                (rest.contains(" ") ? players.values().stream().map(HostPlayer::getName) : commands.keySet().stream().map(label -> "/" + label))
                        .filter(completion -> completion.startsWith(word)).forEach(completions::add);
                call(new TabCompleteEvent(player, rest, completions));
                out.println(player.getName() + " completions " + completions);
            }
            case "use" -> use(player, Integer.parseInt(words[2]), words[3].equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR);
            case "click" -> click(player, player.view, Integer.parseInt(words[2]));
            case "drag" -> call(new InventoryDragEvent(player.view));
            case "break" -> call(new BlockBreakEvent(player));
            case "place" -> call(new BlockPlaceEvent(player));
            case "hurt" -> call(new EntityDamageEvent(player));
            // Carries no entity or food level, unlike Bukkit's event, which names the player.
            case "hunger" -> call(new FoodLevelChangeEvent());
            case "die" -> {
                PlayerRespawnEvent event = new PlayerRespawnEvent(player, world.getSpawnLocation());
                call(event);
                player.teleport(event.getRespawnLocation());
            }
            case "move" -> player.location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0);
            case "inv" -> {
                if (player.view != null) {
                    player.view.print(out, player.getName() + " view " + plain(player.view.getTitle()));
                }
                player.inventory.print(out, player.getName() + " inventory");
            }
            default -> out.println("Unknown line: " + line);
        }
    }

    private void broadcast(Component message) {
        if (message != null) {
            out.println("[broadcast] " + plain(message));
        }
    }

    private void chat(HostPlayer player, String text) {
        // Plain chat fires no chat event here, unlike Paper, so listeners never see it.
        if (!text.startsWith("/")) {
            out.println("<" + player.getName() + "> " + text);
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
        call(event);
        if (!event.isCancelled()) {
            dispatch(player, event.getMessage().substring(1));
        }
    }

    private void use(HostPlayer player, int slot, Action action) {
        ItemStack item = player.inventory.getItem(slot);
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, item);
        call(event);
        if (!event.isCancelled() && action.isRightClick() && item != null && item.getType() == Material.ENDER_PEARL) {
            player.inventory.setItem(slot, null);
            out.println(player.getName() + " threw an ender pearl");
        }
    }

    // Raw slots number the menu first, then the player's backpack (their slots 9 to 35), then the hotbar (0 to 8).
    private void click(HostPlayer player, HostInventory view, int rawSlot) {
        boolean inMenu = rawSlot < view.getSize();
        HostInventory clicked = inMenu ? view : player.inventory;
        int slot = inMenu ? rawSlot : (rawSlot - view.getSize() + 9) % 36;
        call(new InventoryClickEvent(view, player, clicked, rawSlot, clicked.getItem(slot)));
    }

    /**
     * Handlers run in registration order with no priorities or ignoreCancelled, and a handler's
     * exception is wrapped and thrown, stopping later handlers; Paper logs it and goes on.
     */
    private void call(Event event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName(), e);
                    }
                }
            }
        }
        if (event instanceof Cancellable cancellable && cancellable.isCancelled()) {
            out.println(event.getClass().getSimpleName() + " cancelled");
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : List.copyOf(tasks)) {
                if (task.next == currentTick && tasks.remove(task)) {
                    if (task.period > 0) {
                        tasks.add(new Task(task.id, task.runnable, task.next + task.period, task.period));
                    }
                    task.runnable.run();
                }
            }
        }
    }

    static String plain(Component component) {
        return plain(LegacyComponentSerializer.legacySection().serialize(component));
    }

    static String plain(String legacyText) {
        return legacyText.replaceAll("\u00A7.", "");
    }

    static String at(Location location) {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f", location.getWorld().getName(), location.getX(), location.getY(), location.getZ());
    }

    @Override
    public void sendMessage(String message) {
        out.println("[CONSOLE] " + plain(message));
    }

    @Override
    public void sendMessage(Component message) {
        sendMessage(plain(message));
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public Server getServer() {
        return this;
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public Player getPlayer(String name) {
        // Exact name only, case ignored; Bukkit's getPlayer also matches a name prefix.
        return players.get(name.toLowerCase());
    }

    @Override
    public CommandMap getCommandMap() {
        return this;
    }

    @Override
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, -1);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(++lastTaskId, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.removeIf(task -> task.id == taskId);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Ignores the plugin and never checks it is enabled, unlike Bukkit.
        listeners.add(listener);
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public Messenger getMessenger() {
        return this;
    }

    @Override
    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        // Records the channel without checking it, unlike Bukkit's Messenger, which rejects
        // invalid or reserved channel names.
        channels.add(channel);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Accepts any size and ignores the holder, unlike Bukkit, which rejects sizes that are not
        // a multiple of 9 from 9 to 54.
        return new HostInventory(size, title);
    }

    @Override
    public World getWorld(String name) {
        // Case-sensitive here, unlike Bukkit's world lookup.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public List<World> getWorlds() {
        return List.of(world);
    }

    private record Task(int id, Runnable runnable, long next, long period) implements BukkitTask {
        @Override
        public int getTaskId() {
            return id;
        }
    }
}
