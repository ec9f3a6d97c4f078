// Paper API stand-in, set up by the stand-in server.
package org.bukkit.plugin.java;

import io.papermc.paper.command.brigadier.BasicCommand;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public abstract class JavaPlugin {
    private String name;
    private Server server;

    // Called by the server before onEnable.
    public final void init(String name, Server server) {
        this.name = name;
        this.server = server;
    }

    public Logger getLogger() {
        return Logger.getLogger(this.name);
    }

    /** plugins/<name> in the folder the server runs in. */
    public File getDataFolder() {
        return new File("plugins", this.name);
    }

    public Server getServer() {
        return this.server;
    }

    public void registerCommand(String label, BasicCommand command) {
        this.server.registerCommand(label, command);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
