// Paper API stand-in.
package io.papermc.paper.command.brigadier;

import org.bukkit.command.CommandSender;

public interface CommandSourceStack {
    /**
     * Paper's interface also gives a location and an executor.
     */
    CommandSender getSender();
}
