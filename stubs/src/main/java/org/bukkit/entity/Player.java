// Paper API stand-in.
package org.bukkit.entity;

import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    UUID getUniqueId();

    String getName();

    // Null when no block lies within maxDistance.
    Block getTargetBlockExact(int maxDistance);

    void sendActionBar(Component message);
}
