// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Keeps the code letter's case; Bukkit lowercases it.
        return text.replaceAll("(?i)" + Pattern.quote("" + altColorChar) + "(?=[0-9a-fk-orx])", "\u00a7");
    }
}
