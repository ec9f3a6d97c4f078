// Paper API stand-in: interfaces here, so the server can make events from lambdas.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public interface PlayerEvent {
    Player getPlayer();
}
