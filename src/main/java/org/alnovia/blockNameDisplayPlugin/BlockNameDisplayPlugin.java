/*
 * Wires the plug-in together. onEnable builds one PlayerDataManager and gives that same instance
 * to a PlayerLookAtBlockListener and to the blocknamedisplay command. Each player's data is loaded
 * on join and unloaded on quit, and saveAll runs on disable.
 */
package org.alnovia.blockNameDisplayPlugin;

import org.alnovia.blockNameDisplayPlugin.config.PlayerDataManager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class BlockNameDisplayPlugin extends JavaPlugin implements Listener {

    private PlayerDataManager playerData;

    @Override
    public void onEnable() {
        this.playerData = new PlayerDataManager(this);
        this.getServer().getPluginManager().registerEvents(new PlayerLookAtBlockListener(this.playerData), this);
        // Registers the plugin itself as a listener so that the join and quit handlers below are
        // called.
        this.getServer().getPluginManager().registerEvents(this, this);
        this.registerCommand("blocknamedisplay", new BlockNameDisplayCommand(this.playerData));
    }

    @Override
    public void onDisable() {
        // Uses the manager set in onEnable, so it depends on onEnable having run first.
        this.playerData.saveAll();
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        this.playerData.load(event.getPlayer());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        this.playerData.unload(event.getPlayer());
    }
}
