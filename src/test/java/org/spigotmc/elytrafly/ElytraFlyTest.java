/*
 * Each test enables the plugin afresh, feeds it command and move lines, and compares all printed
 * output with expected text.
 */
package org.spigotmc.elytrafly;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.Test;

public class ElytraFlyTest {

    /**
     * GROUNDED is flying=false gliding=false allowFlight=false; players start with all three true,
     * so FLYING means nothing was cleared.
     */
    static final String FLYING = "flying=true gliding=true allowFlight=true\n", GROUNDED = FLYING.replace("true", "false");
    /**
     * Never reset, so console returns all output since construction.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Path config = Path.of("target/plugins/ElytraFly/config.yml");

    public ElytraFlyTest() throws Exception {
        // Drops a config an earlier test saved, so its world list cannot leak in.
        Files.deleteIfExists(config);
        Bukkit.enable(Path.of("target/plugins"));
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    String console(String lines) throws Exception {
        for (String line : lines.split("\n")) Bukkit.dispatch(line);
        return out.toString("UTF-8");
    }

    @Test
    public void addworld() throws Exception {
        // End grounds only survival and adventure; lowercase end counts as already listed.
        assertEquals("§aAdded End.\n§aReloaded.\n" + GROUNDED.repeat(2) + FLYING.repeat(3) + "§cend is already listed.\n",
                console("elytrafly addworld End\nmove End SURVIVAL\nmove End ADVENTURE\nmove End CREATIVE\nmove End SPECTATOR\n"
                        + "move nether SURVIVAL\nelytrafly addworld end"));
    }

    @Test
    public void removeworld() throws Exception {
        assertEquals("§aAdded end.\n§aReloaded.\n§aRemoved end.\n§aReloaded.\n" + FLYING + "§cend is not listed.\n",
                console("elytrafly addworld end\nelytrafly removeworld end\nmove end SURVIVAL\nelytrafly removeworld end"));
    }

    @Test
    public void reload() throws Exception {
        Files.writeString(config, "restrictedWorlds: [End]");
        // Stays in out, so it heads the next assertion's expected text.
        console("elytrafly reload\nmove End SURVIVAL");
        Files.writeString(config, "[");
        assertEquals("reload_success\n" + GROUNDED + "reload_failure\n", console("elytrafly reload"));
    }

    @Test
    public void refusalsAndHelp() throws Exception {
        // Slash lines come from a non-op and are refused; the other three miss a known subcommand
        // or a world and get usage.
        assertEquals("§cNo permission.\n".repeat(3) + "§e/elytrafly reload|addworld|removeworld <world>\n".repeat(3),
                console("/elytrafly reload\n/elytrafly addworld end\n/elytrafly removeworld end\nelytrafly\nelytrafly x\nelytrafly addworld"));
    }
}
