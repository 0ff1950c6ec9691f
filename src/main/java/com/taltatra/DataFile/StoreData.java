/*
 * Keeps one shared YAML store for data.yml in the plugin folder. setup must run before getData or
 * saveData, because until then both fields are null. setup reads a missing file as empty and then
 * saves it, so the file exists afterwards.
 */
package com.taltatra.DataFile;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class StoreData {

    private static final StoreData instance = new StoreData();

    private File file;
    private FileConfiguration data;

    public static StoreData getInstance() {
        return instance;
    }

    public void setup(JavaPlugin plugin) {
        file = new File(plugin.getDataFolder(), "data.yml");
        data = YamlConfiguration.loadConfiguration(file);
        if(!file.exists()) {
            saveData();
        }
    }

    public FileConfiguration getData() {
        return data;
    }

    public void saveData() {
        try {
            data.save(file);
        } catch(IOException e) {
            e.printStackTrace();
        }
    }
}
