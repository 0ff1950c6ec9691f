/*
 * Tells a sender whether a newer plugin version exists; the no-argument form tells the console. It
 * reads the first whitespace-separated token from the configured UpdateURL and compares it exactly
 * with the running version, so 1.0 against 1.0.0 counts as different. Any failure, such as an
 * unreachable address or an empty reply, is reported to the sender instead of thrown.
 */
package com.taltatra.Updater;

import com.taltatra.ChecksPlus;

import java.net.URL;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Updater {

    public static void sendUpdater() {
        sendUpdater(Bukkit.getConsoleSender());
    }

    public static void sendUpdater(CommandSender receiver) {
        ChecksPlus plugin = ChecksPlus.getInstance();
        String prefix = plugin.getConfig().getString("Prefix");
        String running = plugin.getDescription().getVersion();
        try(Scanner in = new Scanner(new URL(plugin.getConfig().getString("UpdateURL")).openStream())) {
            String newest = in.next();
            ChecksPlus.message(receiver, prefix + (newest.equals(running) ? "&aThe plugin is up to date"
                    : "&aVersion &c" + newest + " &ais available, you are running &c" + running));
        } catch(Exception e) {
            ChecksPlus.message(receiver, prefix + "&cCould not check for updates: " + e);
        }
    }
}
