/*
 * Holds one player's display settings (name, color, enabled flag) backed by a YAML file named
 * after the player's UUID in a playerdata folder inside the plugin's data folder. The constructor
 * creates the file if needed, reads it into config and calls load to copy values into fields. Each
 * setter changes a field and then calls save, which writes all three fields back into config and
 * onto disk. After construction the fields are what the rest of the plugin reads; load would
 * overwrite them with whatever config last held.
 */
package org.alnovia.blockNameDisplayPlugin.config;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerConfigData {
    private String name;
    private NamedTextColor color;
    private boolean enabled;
    private final Logger logger;
    private final File file;
    private final YamlConfiguration config;

    public PlayerConfigData(JavaPlugin plugin, UUID uuid) {
        // Initialize fields
        this.logger = plugin.getLogger();
        // Naming the file after the UUID, as in playerdata/<uuid>.yml, keeps it tied to the player
        // across name changes.
        this.file = new File(plugin.getDataFolder() + "/playerdata", uuid + ".yml");

        // A failure to create the file is only logged, and construction continues.
        if(!this.file.exists()) {
            try {
                this.file.getParentFile().mkdirs();
                this.file.createNewFile();
            } catch (IOException exception) {
                logger.log(Level.WARNING, "Wasn't able to create config File at path: " + this.file.getPath(), exception);
            }
        }

        // A freshly created empty file gives an empty configuration, so load falls back to its
        // defaults.
        this.config = YamlConfiguration.loadConfiguration(this.file);

        this.load();
    }

    public void load() {
        this.name = this.config.getString("name", "Unknown");
        // The color is stored as its RGB int and mapped back to the named color with that value;
        // with no stored value it is dark green, whose value is 43520 (0x00AA00).
        this.color = NamedTextColor.namedColor(this.config.getInt("color", NamedTextColor.DARK_GREEN.value()));
        this.enabled = this.config.getBoolean("enabled", true);
    }

    public void save() {
        this.config.set("name", this.name);
        // Storing the int, for example 43520 for dark green, is what load reads back through
        // namedColor.
        this.config.set("color", this.color.value());
        this.config.set("enabled", this.enabled);

        try {
            // A failed write is only logged; the in-memory values keep the change.
            this.config.save(file);
        } catch (IOException exception) {
            logger.log(Level.WARNING, "Wasn't able to save config file with path: " + this.file.getPath(), exception);
        }
    }

    public NamedTextColor getColor() {
        return this.color;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Every setter writes the whole file, so each change costs one disk write.
     */
    public void setColor(NamedTextColor color) {
        this.color = color;
        this.save();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.save();
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
        this.save();

    }
}
