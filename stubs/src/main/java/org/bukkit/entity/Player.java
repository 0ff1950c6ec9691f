// Stand-in for the Bukkit API; the UUID is made from the name.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private final int level;
    private final float exp;

    public Player(String name, Set<String> permissions, int level, float exp) {
        super(name, permissions);
        this.level = level;
        this.exp = exp;
    }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName().getBytes()); }

    public int getLevel() { return level; }

    public float getExp() { return exp; }
}
