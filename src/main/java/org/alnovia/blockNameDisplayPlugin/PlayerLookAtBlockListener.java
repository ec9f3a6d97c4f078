/*
 * On every move event, finds the block the player is looking at and, if the player's display is
 * enabled and that block carries a custom name, shows the name in the player's action bar in their
 * chosen color. It reads settings that PlayerDataManager must already have loaded for the player;
 * a missing entry shows nothing.
 */
package org.alnovia.blockNameDisplayPlugin;

import net.kyori.adventure.text.Component;

import org.bukkit.Nameable;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.alnovia.blockNameDisplayPlugin.config.PlayerConfigData;
import org.alnovia.blockNameDisplayPlugin.config.PlayerDataManager;

public class PlayerLookAtBlockListener implements Listener {
    private final PlayerDataManager playerData;

    public PlayerLookAtBlockListener(PlayerDataManager playerData) {
        this.playerData = playerData;

    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // Traces to the exact block shape up to 5 blocks away; the result is null when no block is
        // hit in range.
        Block targetBlock = player.getTargetBlockExact(5);

        if (targetBlock == null) return;

        PlayerConfigData data = this.playerData.get(player);

        // Data is null for a player whose settings were never loaded.
        if (data == null || !data.getEnabled()) return;

        displayBlockName(player, targetBlock, data);
    }

    private void displayBlockName(Player player, Block block, PlayerConfigData data) {
        // Only block states implementing Nameable, such as chests, can carry a name; an unnamed
        // block sends nothing.
        if (block.getState() instanceof Nameable nameable && nameable.customName() != null) {
            // The player's color is applied to the name component, replacing its own top-level
            // color.
            Component actionBarText = nameable.customName().color(data.getColor());
            player.sendActionBar(actionBarText);
        }
    }
}
