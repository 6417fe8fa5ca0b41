/*
 * Bootstraps the lobby plugin. onEnable creates the shared managers first, then registers
 * listeners and command executors that receive those same instances, then sets up GUI handling,
 * detects PlaceholderAPI and logs a banner. The static instance lets other classes reach the
 * plugin and its managers through getInstance. The placeholderAPIEnabled flag is fixed at enable
 * time and gates PlaceholderAPI calls elsewhere. onDisable stops every running particle halo.
 */
package lobby.fluffylobby;

import lobby.fluffylobby.commands.BuildCommand;
import lobby.fluffylobby.commands.LobbyCommand;
import lobby.fluffylobby.commands.SetSpawnCommand;
import lobby.fluffylobby.commands.SpawnCommand;
import lobby.fluffylobby.effects.ParticleHaloManager;
import lobby.fluffylobby.gui.GuiClickListener;
import lobby.fluffylobby.gui.GuiConfigLoader;
import lobby.fluffylobby.gui.GuiManager;
import lobby.fluffylobby.inventory.LobbyItemManager;
import lobby.fluffylobby.listeners.BuildListener;
import lobby.fluffylobby.listeners.CommandPermissionListener;
import lobby.fluffylobby.listeners.EnderPearlListener;
import lobby.fluffylobby.listeners.JoinQuitListener;
import lobby.fluffylobby.managers.SpawnManager;
import lobby.fluffylobby.placeholders.FluffyLobbyExpansion;
import lobby.fluffylobby.world.worldsettings;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class FluffyLobby extends JavaPlugin implements Listener {

    /**
     * Null until onEnable runs, so getInstance is only meaningful once the plugin is enabled.
     */
    private static FluffyLobby instance; // Singleton instance
    private LobbyItemManager lobbyItemManager;
    private ParticleHaloManager particleHaloManager;
    private SpawnManager spawnManager;
    /**
     * Set exactly once in onEnable. SpawnCommand checks it before touching PlaceholderAPI classes.
     */
    private boolean placeholderAPIEnabled;
    private GuiConfigLoader guiConfigLoader; // GUI config loader
    private GuiManager guiManager;           // GUI manager

    // ANSI escape codes for coloring console output
    private static final String RESET = "\u001B[0m";
    private static final String RED = "\u001B[31m";
    private static final String GREEN = "\u001B[32m";
    private static final String YELLOW = "\u001B[33m";
    private static final String BLUE = "\u001B[34m";
    private static final String PURPLE = "\u001B[35m";
    private static final String CYAN = "\u001B[36m";
    private static final String WHITE = "\u001B[37m";

    @Override
    public void onEnable() {
        // Assigned before anything else so that any component built below can already call
        // getInstance.
        instance = this;
        // Writes the bundled config.yml only when none exists on disk, so the getConfig lookups
        // made later find a file with defaults.
        saveDefaultConfig();

        // Initialize managers
        lobbyItemManager = new LobbyItemManager(this);
        // Both managers must exist before the listeners and commands below, which are handed these
        // exact instances and so share their state.
        particleHaloManager = new ParticleHaloManager();
        spawnManager = new SpawnManager(this);

        // Register outgoing plugin channel for BungeeCord
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");

        // Register events listeners
        getServer().getPluginManager().registerEvents(new EnderPearlListener(this), this);
        getServer().getPluginManager().registerEvents(new BuildListener(), this);
        // The join/quit listener gets the same halo and spawn managers that the spawn commands and
        // onDisable use.
        getServer().getPluginManager().registerEvents(new JoinQuitListener(this, particleHaloManager, spawnManager), this);
        getServer().getPluginManager().registerEvents(new CommandPermissionListener(this), this);
        getServer().getPluginManager().registerEvents(new worldsettings(this), this);

        // Register commands
        getCommand("fluffylobby").setExecutor(new LobbyCommand(this));
        getCommand("build").setExecutor(new BuildCommand(this));
        getCommand("setspawn").setExecutor(new SetSpawnCommand(this, spawnManager));
        getCommand("spawn").setExecutor(new SpawnCommand(this, spawnManager));

        // Initialize and register GUI support
        guiConfigLoader = new GuiConfigLoader(this); // Initialize GUI config loader
        guiManager = new GuiManager(this);           // Initialize GUI manager
        // Registered only after the loader and manager above exist, since the listener is given
        // the plugin and can reach them through its getters.
        getServer().getPluginManager().registerEvents(new GuiClickListener(this), this); // Register GUI click listener

        // PlaceholderAPI support
        if (getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new FluffyLobbyExpansion(this).register();
            placeholderAPIEnabled = true;
            getLogger().info("PlaceholderAPI detected and enabled.");
        } else {
            placeholderAPIEnabled = false;
            getLogger().info("PlaceholderAPI not detected, continuing without it.");
        }

        displayStartupMessage();
    }

    @Override
    public void onDisable() {
        // Cancels every halo's scheduler task and empties the manager's map.
        particleHaloManager.clearAllHalos();
    }

    public static FluffyLobby getInstance() {
        return instance;
    }

    public LobbyItemManager getLobbyItemManager() {
        return lobbyItemManager;
    }

    public ParticleHaloManager getParticleHaloManager() {
        return particleHaloManager;
    }

    public SpawnManager getSpawnManager() {
        return spawnManager;
    }

    public boolean isPlaceholderAPIEnabled() {
        return placeholderAPIEnabled;
    }

    public GuiConfigLoader getGuiConfigLoader() {
        return guiConfigLoader; // Getter for GuiConfigLoader
    }

    public GuiManager getGuiManager() {
        return guiManager; // Getter for GuiManager
    }

    // Method to reload config
    public void reloadConfigFile() {
        // Later getConfig() lookups, such as the message lookups the commands make on each use,
        // see the reloaded values.
        reloadConfig(); // Reload the plugin configuration
    }

    /**
     * Colors appear only in consoles that interpret ANSI escapes; elsewhere the codes show up as
     * raw characters.
     */
    private void displayStartupMessage() {
        // Create a fancy frame for the startup message
        getLogger().info(YELLOW + "===============================================================" + RESET);
        getLogger().info(YELLOW + "   __       _     _           __           _                 " + RESET);
        getLogger().info(YELLOW + "  / /  ___ | |__ | |__  _   _/ _\\_   _ ___| |_ ___ _ __ ___  " + RESET);
        getLogger().info(YELLOW + " / /  / _ \\| '_ \\| '_ \\| | | \\ \\| | | / __| __/ _ \\ '_ ` _ \\ " + RESET);
        getLogger().info(YELLOW + "/ /__| (_) | |_) | |_) | |_| |\\ \\ |_| \\__ \\ ||  __/ | | | | |" + RESET);
        getLogger().info(YELLOW + "\\____/\\___/|_.__/|_.__/ \\__, \\__/\\__, |___/\\__\\___|_| |_| |_|" + RESET);
        getLogger().info(YELLOW + "                        |___/    |___/                        " + RESET);
        getLogger().info(YELLOW + "===============================================================" + RESET);
        getLogger().info(GREEN + "      FluffyLobby Plugin v1.6 Successfully Loaded! " + RESET);
        getLogger().info(CYAN + "      Created by: NorthwindCoder | Running on PaperMC   " + RESET);

        getLogger().info(YELLOW + "===============================================================" + RESET);
    }
}
