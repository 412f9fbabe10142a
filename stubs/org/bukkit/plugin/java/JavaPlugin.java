// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    public Path dataFolder;
    private FileConfiguration config;

    public void onEnable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public void saveDefaultConfig() {
        if (Files.exists(dataFolder.resolve("config.yml"))) return;
        dataFolder.toFile().mkdirs();
        config = new FileConfiguration(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
        saveConfig();
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        try {
            // Bad YAML or a missing file throws here; Bukkit's loader logs the error instead of
            // throwing.
            config = new FileConfiguration(new Yaml().load(Files.readString(dataFolder.resolve("config.yml"))));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void saveConfig() {
        try {
            Files.writeString(dataFolder.resolve("config.yml"), new Yaml().dumpAsMap(config.values()));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
