/*
 * Loads menu definitions from guimaker.yml in the plugin's data folder into a map keyed by menu
 * name, which GuiManager and GuiClickListener read. The constructor copies the bundled default
 * file if none exists and then parses it. reload repeats both steps, so a deleted file is restored
 * from the default before parsing.
 */
package lobby.fluffylobby.gui;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import lobby.fluffylobby.FluffyLobby;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class GuiConfigLoader {
    private final FluffyLobby plugin;
    private final Map<String, GuiMenu> menus = new HashMap<>();
    private File configFile;
    private YamlConfiguration config;

    public GuiConfigLoader(FluffyLobby plugin) {
        this.plugin = plugin;
        ensureConfigExists();
        loadConfig();
    }

    private void ensureConfigExists() {
        // configFile is only assigned here, so loadConfig relies on this method having run first,
        // which the constructor and reload both ensure.
        configFile = new File(plugin.getDataFolder(), "guimaker.yml");
        if (!configFile.exists()) {
            plugin.saveResource("guimaker.yml", false);
            plugin.getLogger().info("guimaker.yml has been created.");
        }
    }

    public void loadConfig() {
        if (!configFile.exists()) {
            plugin.getLogger().severe("guimaker.yml not found!");
            return;
        }

        config = YamlConfiguration.loadConfiguration(configFile);
        ConfigurationSection menuSection = config.getConfigurationSection("menus");
        if (menuSection == null) {
            plugin.getLogger().severe("No 'menus' section found in guimaker.yml!");
            return;
        }

        // The map is cleared only after the file and its 'menus' section are found, so either
        // failure keeps the previously loaded menus in use.
        menus.clear();
        for (String key : menuSection.getKeys(false)) {
            ConfigurationSection menuConfig = menuSection.getConfigurationSection(key);
            // Keys whose value is a plain value rather than a section are skipped without a log
            // line.
            if (menuConfig != null) {
                menus.put(key, new GuiMenu(menuConfig));
                plugin.getLogger().info("Loaded menu: " + key);
            }
        }

        if (menus.isEmpty()) {
            plugin.getLogger().severe("No menus loaded from guimaker.yml!");
        } else {
            plugin.getLogger().info(menus.size() + " menus loaded successfully.");
        }
    }

    public void reload() {
        ensureConfigExists();
        loadConfig();
        plugin.getLogger().info("guimaker.yml has been reloaded.");
    }

    public Map<String, GuiMenu> getMenuList() {
        // Callers get the live map, so a later reload empties and refills what they iterate.
        return menus;
    }

    public GuiMenu getMenu(String menuName) {
        return menus.get(menuName);
    }
}
