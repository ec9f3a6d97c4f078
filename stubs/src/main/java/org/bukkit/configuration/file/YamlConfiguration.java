// Paper API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    /**
     * Keys are flat here, so a dotted path such as a.b is a single top-level key, unlike Bukkit,
     * which nests sections.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** As on the server, a missing or unreadable file loads as empty. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            Map<String, Object> read = new Yaml().load(Files.readString(file.toPath()));
            if (read != null)
                config.values.putAll(read);
        } catch (IOException | RuntimeException exception) {
        }
        return config;
    }

    public String getString(String path, String def) {
        Object value = this.values.get(path);
        return value != null ? value.toString() : def;
    }

    public int getInt(String path, int def) {
        return this.values.get(path) instanceof Number number ? number.intValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return this.values.get(path) instanceof Boolean bool ? bool : def;
    }

    public void set(String path, Object value) {
        this.values.put(path, value);
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(this.values));
    }
}
