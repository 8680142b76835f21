// Stand-in for the Bukkit server API: a configuration read from and saved to a YAML file (snakeyaml).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads YAML into the inherited map; with copyDefaults on, save first writes the missing default
 * entries into that map.
 */
public class YamlConfiguration extends ConfigurationSection {

    public class Options {
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    private boolean copyDefaults;

    public YamlConfiguration() {
        super(new LinkedHashMap<>());
    }

    /** An unreadable file is reported and gives an empty configuration, as on a server. */
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Object loaded = new Yaml().load(reader);
                if (loaded instanceof Map) {
                    // Keys stay as snakeyaml loaded them, so a number key cannot be reached by a
                    // dotted path, while Bukkit turns every key into a string.
                    config.map = (Map<String, Object>) loaded;
                }
            } catch (Exception e) {
                System.err.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }

    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new YamlConfiguration();
        }
        defaults.set(path, value);
    }

    public Options options() {
        return new Options();
    }

    public void save(File file) throws IOException {
        if (copyDefaults && defaults != null) {
            copyMissing(((YamlConfiguration) defaults).map, map);
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(map, writer);
        }
    }

    @SuppressWarnings("unchecked")
    private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object present = to.get(entry.getKey());
            if (entry.getValue() instanceof Map && (present == null || present instanceof Map)) {
                if (present == null) {
                    present = new LinkedHashMap<String, Object>();
                    to.put(entry.getKey(), present);
                }
                copyMissing((Map<String, Object>) entry.getValue(), (Map<String, Object>) present);
            } else if (present == null) {
                to.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
