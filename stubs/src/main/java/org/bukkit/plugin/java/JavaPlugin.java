// Stand-in for the Bukkit API; -Dbukkit.plugins moves plugins/.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    private final FileConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));
    private final File dataFolder = new File(System.getProperty("bukkit.plugins", "plugins"), description.getString("name"));
    private final File configFile = new File(dataFolder, "config.yml");
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    protected JavaPlugin() {
        ((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, entry) -> {
            Command command = new Command(name);
            commands.put(name, command);
            entry.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, command));
        });
    }

    public void onEnable() {
    }

    public Command getCommand(String label) { return commands.get(label.toLowerCase()); }

    /**
     * Carries only the version, unlike Bukkit's full description.
     */
    public PluginDescriptionFile getDescription() { return new PluginDescriptionFile(description.getString("version")); }

    public File getDataFolder() { return dataFolder; }

    public FileConfiguration getConfig() {
        if(config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Unlike Bukkit, the jar's config.yml is not attached as defaults, so a key absent from the
     * file reads as null.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(configFile); }

    public void saveDefaultConfig() {
        try {
            dataFolder.mkdirs();
            if(!configFile.exists()) {
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
            }
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
