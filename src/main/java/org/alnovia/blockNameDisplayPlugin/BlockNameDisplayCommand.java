/*
 * Handles a player command whose first argument is "enable", "disable" or "color". Each branch
 * looks up the sender's settings through PlayerDataManager and changes one of them, and the change
 * is written to disk at once because the setters save. Senders that are not players, and empty or
 * unknown arguments, have no effect. Tab completion offers the three subcommands and, after
 * "color", the known color names.
 */
package org.alnovia.blockNameDisplayPlugin;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.entity.Player;
import org.alnovia.blockNameDisplayPlugin.config.PlayerDataManager;
import org.jetbrains.annotations.NotNull;

public class BlockNameDisplayCommand implements BasicCommand {

    private final PlayerDataManager playerData;

    public BlockNameDisplayCommand(PlayerDataManager playerData) {
        this.playerData = playerData;
    }

    @Override
    public void execute(@NotNull CommandSourceStack commandSource, String[] args) {
        // A bare invocation with no arguments is silently ignored.
        if (args.length == 0) {
            return;
        }

        // Settings are kept per player, so other senders such as the console get no effect.
        if (commandSource.getSender() instanceof Player player) {
            switch (args[0]) {
                // An unknown first word matches no case and does nothing.
                case "enable" -> this.playerData.get(player).setEnabled(true);
                case "disable" -> this.playerData.get(player).setEnabled(false);
                case "color" -> {
                    // Exactly one color word must follow, as in "color red"; "color" alone or
                    // "color dark red" is ignored.
                    if (args.length != 2) {
                        return;
                    }
                    // NAMES maps lowercase names such as "dark_green" to colors and gives null for
                    // an unknown key.
                    NamedTextColor color = NamedTextColor.NAMES.value(args[1]);
                    // Ignore unknown color names
                    if (color == null) {
                        return;
                    }
                    this.playerData.get(player).setColor(color);
                }
            }
        }
    }

    @Override
    public @NotNull Collection<String> suggest(@NotNull CommandSourceStack commandSource, String[] args) {
        if (args.length == 0) {
            return Arrays.asList("enable", "disable", "color");
        }
        // The suggestions come from the same index that execute looks names up in, so every
        // suggested name is accepted.
        if (args[0].equals("color")) {
            return NamedTextColor.NAMES.keys();
        }
        return Collections.emptyList();
    }
}
