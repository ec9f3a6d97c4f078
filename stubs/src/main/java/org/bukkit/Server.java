// Paper server stand-in: runs the plug-in that plugin.yml names, played from console lines.
package org.bukkit;

import io.papermc.paper.command.brigadier.BasicCommand;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, BasicCommand> commands = new HashMap<>();
    private final Map<String, ConsolePlayer> players = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        Server server = new Server();
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(description.get("name"), server);
        plugin.onEnable();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.play(line.trim().split(" +"));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        plugin.onDisable();
    }

    private void play(String[] words) throws ReflectiveOperationException {
        String[] rest = Arrays.copyOfRange(words, Math.min(3, words.length), words.length);
        switch (words[0]) {
            case "join" -> this.call((PlayerJoinEvent) () -> this.player(words[1]));
            case "quit" -> {
                ConsolePlayer player = this.players.remove(words[1]);
                this.call((PlayerQuitEvent) () -> player);
            }
            case "look" -> {
                ConsolePlayer player = this.player(words[1]);
                String name = String.join(" ", Arrays.copyOfRange(rest, 1, rest.length));
                BlockState state = rest[0].equals("chest") ? (NamedState) () -> name.isEmpty() ? null : Component.text(name) : new BlockState() {};
                player.distance = Integer.parseInt(words[2]);
                player.target = () -> state;
                this.call((PlayerMoveEvent) () -> player);
            }
            case "run" -> this.commands.get(words[2]).execute(() -> this.sender(words[1]), rest);
            case "tab" -> System.out.println(this.commands.get(words[2]).suggest(() -> this.sender(words[1]), rest));
        }
    }

    private ConsolePlayer player(String name) {
        return this.players.computeIfAbsent(name, ConsolePlayer::new);
    }

    private CommandSender sender(String name) {
        return name.equals("console") ? new CommandSender() {} : this.player(name);
    }

    /** Hands the event to each registered @EventHandler method whose parameter takes it. */
    private void call(Object event) throws ReflectiveOperationException {
        // Calls every matching handler in registration order, unlike Bukkit, which orders them by
        // priority and honours ignoreCancelled.
        for (Listener listener : this.listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }

    // The server is its own plugin manager.
    public Server getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored here, whereas Paper's plugin manager keys each listener to
     * its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        this.listeners.add(listener);
    }

    public void registerCommand(String label, BasicCommand command) {
        this.commands.put(label, command);
    }

    private interface NamedState extends BlockState, Nameable {
    }

    private static class ConsolePlayer implements Player {
        private final String name;
        private int distance;
        private Block target;

        ConsolePlayer(String name) {
            this.name = name;
        }

        @Override
        public UUID getUniqueId() {
            // As on an offline-mode server, a name always gets the same UUID.
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + this.name).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public Block getTargetBlockExact(int maxDistance) {
            // Unlike Paper, which ray-traces the world, this returns the last block set by a look
            // line whenever its distance is at most maxDistance.
            return this.distance <= maxDistance ? this.target : null;
        }

        @Override
        public void sendActionBar(Component message) {
            // Prints to standard output rather than showing the action bar.
            System.out.println(this.name + " sees " + PlainTextComponentSerializer.plainText().serialize(message) + " in " + message.color());
        }
    }
}
