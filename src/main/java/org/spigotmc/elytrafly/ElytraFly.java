/*
 * Blocks flight and elytra gliding for survival and adventure players in worlds listed under
 * restrictedWorlds in the plugin config, and offers an admin command to reload that config or add
 * and remove worlds. On enable, the default config is written if absent, its values are cached in
 * fields, and the plugin registers itself as its own listener. The move handler reads only the
 * cached world list, so each command edit saves the config to disk and then reloads to refresh
 * that cache.
 */
package org.spigotmc.elytrafly;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ElytraFly extends JavaPlugin implements Listener {

    /**
     * Read on every move event; it is replaced, not changed in place, each time the config is
     * loaded.
     */
    private List<String> restrictedWorlds;
    /**
     * reloadConfig makes getConfig return a new object, so this must be fetched again after every
     * reload.
     */
    private FileConfiguration config;

    @Override
    public void onEnable() {
        loadConfigValues();
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    private void loadConfigValues() {
        saveDefaultConfig();
        config = getConfig();
        restrictedWorlds = config.getStringList("restrictedWorlds");
    }

    /**
     * Runs on every move. It only acts in survival or adventure mode and only in listed worlds,
     * matched ignoring case. Creative and spectator players keep flight.
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        World playerWorld = player.getWorld();
        GameMode gameMode = player.getGameMode();

        if ((gameMode == GameMode.SURVIVAL || gameMode == GameMode.ADVENTURE) && 
                restrictedWorlds.stream().anyMatch(playerWorld.getName()::equalsIgnoreCase)) {
            // All three are cleared because the check runs again on each move; with flight
            // allowed, the player could simply switch flying back on.
            player.setFlying(false);
            player.setGliding(false);
            player.setAllowFlight(false);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning false hands the command back to Bukkit unhandled.
        if (!label.equalsIgnoreCase("elytrafly")) return false;

        if (args.length > 0) {
            if (args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission("elytrafly.admin")) {
                    reloadPlugin(sender);
                } else {
                    sender.sendMessage(getConfigMessage("no_permission"));
                }
                return true;
            } else if (args.length > 1 && args[0].equalsIgnoreCase("addworld")) {
                if (sender.hasPermission("elytrafly.admin")) {
                    addRestrictedWorld(args[1], sender);
                } else {
                    sender.sendMessage(getConfigMessage("no_permission"));
                }
                return true;
            } else if (args.length > 1 && args[0].equalsIgnoreCase("removeworld")) {
                if (sender.hasPermission("elytrafly.admin")) {
                    removeRestrictedWorld(args[1], sender);
                } else {
                    sender.sendMessage(getConfigMessage("no_permission"));
                }
                return true;
            }
        }

        // Any other input, including a missing world name after addworld or removeworld, falls
        // through to the help text.
        sender.sendMessage(getConfigMessage("help"));
        return true;
    }

    private void reloadPlugin(CommandSender sender) {
        try {
            reloadConfig();
            loadConfigValues();
            sender.sendMessage(getConfigMessage("reload_success"));
        } catch (Exception e) {
            // The %error% placeholder in the configured text is replaced with the exception's
            // message.
            sender.sendMessage(getConfigMessage("reload_failure").replace("%error%", e.getMessage()));
        }
    }

    private void addRestrictedWorld(String worldName, CommandSender sender) {
        List<String> worlds = config.getStringList("restrictedWorlds");
        // Names are stored in lower case, so "World_Nether" becomes "world_nether"; the move check
        // ignores case anyway.
        if (worlds.contains(worldName.toLowerCase())) {
            sender.sendMessage(getConfigMessage("addworld_failure").replace("%world%", worldName));
        } else {
            worlds.add(worldName.toLowerCase());
            config.set("restrictedWorlds", worlds);
            saveConfig();
            sender.sendMessage(getConfigMessage("addworld_success").replace("%world%", worldName));
            // This reload also sends the reload_success message, so the sender gets two replies.
            reloadPlugin(sender);
        }
    }

    private void removeRestrictedWorld(String worldName, CommandSender sender) {
        List<String> worlds = config.getStringList("restrictedWorlds");
        // The match is exact against the lower-cased name, so an entry written in mixed case by
        // hand in the file is not found here.
        if (!worlds.contains(worldName.toLowerCase())) {
            sender.sendMessage(getConfigMessage("removeworld_failure").replace("%world%", worldName));
        } else {
            worlds.remove(worldName.toLowerCase());
            config.set("restrictedWorlds", worlds);
            saveConfig();
            sender.sendMessage(getConfigMessage("removeworld_success").replace("%world%", worldName));
            reloadPlugin(sender);
        }
    }

    private String getConfigMessage(String key) {
        // A missing message falls back to the key itself, and "&cNo permission" becomes "§cNo
        // permission", using Minecraft's colour-code sign.
        return config.getString("messages." + key, key).replace("&", "§");
    }
}
