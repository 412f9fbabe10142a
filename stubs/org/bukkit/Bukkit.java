// Stand-in for the Bukkit server.
package org.bukkit;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    private static PluginManager pluginManager;
    private static JavaPlugin plugin;
    private static Map<?, ?> commands;

    public static PluginManager getPluginManager() { return pluginManager; }

    public static void enable(Path pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        pluginManager = new PluginManager();
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.dataFolder = pluginsFolder.resolve((String) description.get("name"));
        commands = (Map<?, ?>) description.get("commands");
        plugin.onEnable();
    }

    /**
     * Unlike Bukkit's dispatchCommand, which takes a sender and returns a result, this takes op
     * status from a missing leading slash, turns move into an event, and drops onCommand's result.
     */
    public static void dispatch(String line) throws Exception {
        boolean op = !line.startsWith("/");
        String[] words = line.substring(op ? 0 : 1).split(" "), args = Arrays.copyOfRange(words, 1, words.length);
        if (words[0].equals("move")) {
            Player player = new Player(new World(args[0]), GameMode.valueOf(args[1]));
            pluginManager.callEvent(new PlayerMoveEvent(player));
            System.out.println(player);
        } else if (commands.containsKey(words[0])) {
            plugin.onCommand(new CommandSender(op), new Command(), words[0], args);
        } else {
            System.out.println("Unknown command: " + words[0]);
        }
    }

    public static void main(String[] args) throws Exception {
        enable(Path.of("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) dispatch(in.nextLine());
    }
}
