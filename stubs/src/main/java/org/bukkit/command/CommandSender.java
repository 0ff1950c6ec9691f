// Stand-in for the Bukkit API; "*" grants every permission.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {

    private final String name;
    private final Set<String> permissions;

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission) || permissions.contains("*");
    }

    /**
     * Prints name-tagged to standard output rather than to chat.
     */
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
