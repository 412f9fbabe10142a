// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.World;

public class Player {

    private final World world;
    private final GameMode gameMode;
    /**
     * Flags start true here, not from a live player's state as in Bukkit.
     */
    private boolean flying = true, gliding = true, allowFlight = true;

    public Player(World world, GameMode gameMode) {
        this.world = world;
        this.gameMode = gameMode;
    }

    public World getWorld() { return world; }

    public GameMode getGameMode() { return gameMode; }

    public void setFlying(boolean flying) { this.flying = flying; }

    public void setGliding(boolean gliding) { this.gliding = gliding; }

    public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }

    @Override
    public String toString() {
        return "flying=" + flying + " gliding=" + gliding + " allowFlight=" + allowFlight;
    }
}
