// Paper API stand-in.
package org.bukkit;

import net.kyori.adventure.text.Component;

public interface Nameable {
    // Null when not named.
    Component customName();
}
