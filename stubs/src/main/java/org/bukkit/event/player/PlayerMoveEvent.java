// Paper API stand-in.
package org.bukkit.event.player;

public interface PlayerMoveEvent extends PlayerEvent {
}
