// Stand-in for the Bukkit API: YAML read; a missing file reads as empty.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Objects;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        try(Reader reader = Files.newBufferedReader(file.toPath())) {
            return loadConfiguration(reader);
        } catch(IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        // Malformed YAML throws here; Bukkit logs it and returns an empty config.
        config.root = Objects.requireNonNullElse(new Yaml().load(reader), config.root);
        return config;
    }
}
