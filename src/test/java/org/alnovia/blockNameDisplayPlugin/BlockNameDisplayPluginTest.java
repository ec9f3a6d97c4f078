/*
 * Runs the plug-in end to end through Server.main. Each test writes console lines to System.in and
 * captures System.out, then checks the printed action-bar lines, Steve's saved YAML file and the
 * messages logged under the plugin's name. Steve's file is deleted before each test, so every test
 * starts from the defaults.
 */
package org.alnovia.blockNameDisplayPlugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Feeds console lines to the stand-in server, as the start command does.
class BlockNameDisplayPluginTest {
    private static final String RUN = "run Steve blocknamedisplay ";
    /**
     * This is the name that JavaPlugin.getLogger uses for the plugin, so the plugin's records
     * reach the filter below.
     */
    private static final Logger LOGGER = Logger.getLogger("BlockNameDisplay");
    // Steve's offline-mode UUID.
    private final Path steve = Path.of("plugins/BlockNameDisplay/playerdata/5627dd98-e6be-3c21-b8a8-e92344183641.yml");
    private final List<String> logged = new ArrayList<>();

    @BeforeEach
    void forgetSteve() throws Exception {
        Files.deleteIfExists(this.steve);
        // ArrayList.add returns true, so the filter records each message and still lets it
        // through.
        LOGGER.setFilter(record -> this.logged.add(record.getMessage()));
    }

    private String serve(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The lines end without stop, so the server loop ends at the end of input and then calls
        // onDisable, which saves the data.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(printed));
        try {
            Server.main(null);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void joinWritesDefaultsAndStopSaves() throws Exception {
        this.serve("join Steve");
        // 43520 is 0x00AA00, the dark green written for a new player.
        assertEquals("name: Steve\ncolor: 43520\nenabled: true\n", Files.readString(this.steve));
        assertEquals("Saved all player data", this.logged.get(this.logged.size() - 1));
    }

    @Test
    void lookShowsNamedBlocksWithinFive() throws Exception {
        // Only Box prints, because a target at 6 is out of reach, stone has no custom name and the
        // unnamed chest's name is null.
        assertEquals("Steve sees Box in dark_green\n", this.serve("join Steve",
                "look Steve 5 chest Box", "look Steve 6 chest Far", "look Steve 3 stone", "look Steve 3 chest"));
    }

    @Test
    void commandsChangeOnlyThePlayersSettings() throws Exception {
        // A shows in red. The commands nocolor, a bare color, an extra word and a bare command
        // leave red in place, and so does the console's disable, so B is still shown. Steve's own
        // disable then hides C.
        assertEquals("Steve sees A in red\nSteve sees B in red\n", this.serve("join Steve", RUN + "color red",
                "look Steve 3 chest A", RUN + "color nocolor", RUN + "color", RUN + "color blue extra", RUN,
                "run console blocknamedisplay disable", "look Steve 3 chest B", RUN + "disable", "look Steve 3 chest C"));
        // 16733525 is 0xFF5555, the red that was set.
        assertTrue(Files.readString(this.steve).endsWith("color: 16733525\nenabled: false\n"));
    }

    @Test
    void tabSuggestsWordsThenColours() throws Exception {
        String tab = "tab Steve blocknamedisplay";
        // No argument suggests the three words, color suggests every named colour, and enable
        // suggests nothing.
        assertEquals("[enable, disable, color]\n" + NamedTextColor.NAMES.keys() + "\n[]\n", this.serve(tab, tab + " color", tab + " enable"));
    }

    @Test
    void quitUnloadsAndSettingsLastAfterRestart() throws Exception {
        // Nothing prints, because after the quit the look at A finds no loaded data for Steve.
        assertEquals("", this.serve("join Steve", RUN + "color red", RUN + "disable", "quit Steve", "look Steve 3 chest A"));
        assertTrue(this.logged.stream().anyMatch(message -> message.startsWith("Unloaded player data for Steve")));
        // The second run loads red and disabled from the file, so B is hidden and C shows in red
        // after enable.
        assertEquals("Steve sees C in red\n", this.serve("join Steve", "look Steve 3 chest B", RUN + "enable", "look Steve 3 chest C"));
    }
}
