// Stand-in for the Bukkit API.
package org.bukkit.command;

public record CommandSender(boolean op) {

    /**
     * The permission name is ignored here; Bukkit decides per permission node.
     */
    public boolean hasPermission(String name) { return op; }

    public void sendMessage(String message) { System.out.println(message); }
}
