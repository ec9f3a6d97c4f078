/*
 * Keeps an in-memory map from player UUID to that player's PlayerConfigData, which the command and
 * the listener read through get. load must run for a player before get returns anything; it reads
 * or creates the player's file, records the current username and stores the entry. unload saves
 * and removes an entry, and saveAll writes every entry still held. The map is a plain HashMap with
 * no locking.
 */
package org.alnovia.blockNameDisplayPlugin.config;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerDataManager {

    private final JavaPlugin plugin;
    private final Logger logger;
    private final Map<UUID, PlayerConfigData> playerConfigData = new HashMap<>();

    public PlayerDataManager(JavaPlugin plugin) {
        this.plugin = plugin;
        this.logger = plugin.getLogger();
        logger.log(Level.INFO, "Data Folder: " + plugin.getDataFolder().getPath());
    }

    public void load(Player player) {
        PlayerConfigData data = new PlayerConfigData(this.plugin, player.getUniqueId());
        // setName saves immediately, so loading a player also rewrites the file with their current
        // username.
        data.setName(player.getName());

        // put replaces any entry for the same UUID, so loading a player twice keeps only the
        // newest object.
        this.playerConfigData.put(player.getUniqueId(), data);

        logger.log(Level.INFO, "Loaded player data for " + player.getName() + " with UUID " + player.getUniqueId());
    }

    public void unload(Player player) {
        PlayerConfigData data = this.get(player);
        // load must have run for this player first; saving before removal gets the latest settings
        // onto disk.
        data.save();
        this.playerConfigData.remove(player.getUniqueId());

        logger.log(Level.INFO, "Unloaded player data for " + player.getName() + " with UUID " + player.getUniqueId());
    }

    public void save(Player player) {
        PlayerConfigData data = this.playerConfigData.get(player.getUniqueId());
        // Unlike unload, a player with no loaded entry is skipped here.
        if(data != null)
            data.save();
    }

    public void saveAll() {
        this.playerConfigData.values().forEach(PlayerConfigData::save);
        logger.log(Level.INFO, "Saved all player data");
    }

    public PlayerConfigData get(Player player) {
        logger.log(Level.INFO, "Playerdata: ", this.playerConfigData);
        // Returns null for a player who has not been loaded.
        return this.playerConfigData.get(player.getUniqueId());
    }
}
