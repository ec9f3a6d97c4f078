// Paper API stand-in.
package io.papermc.paper.command.brigadier;

import java.util.Collection;

public interface BasicCommand {
    void execute(CommandSourceStack commandSource, String[] args);

    /**
     * Abstract in this stub, unlike Paper, where suggest defaults to an empty list.
     */
    Collection<String> suggest(CommandSourceStack commandSource, String[] args);
}
