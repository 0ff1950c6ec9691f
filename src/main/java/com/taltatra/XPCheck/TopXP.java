/*
 * Answers the topxplevels command for senders holding checksplus.topxplevels or checksplus.admin.
 * It ranks every top-level key of the shared data file by stored Level and sends one line per
 * player until the configured maximum is reached.
 */
package com.taltatra.XPCheck;

import com.taltatra.ChecksPlus;
import com.taltatra.DataFile.StoreData;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Lists stored players' levels for /topxplevels, numbered from 1, highest level first.
 */
public class TopXP implements CommandExecutor {

    private StoreData data = StoreData.getInstance();
    private ChecksPlus plugin = ChecksPlus.getInstance();

    private String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix"));

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        FileConfiguration config = plugin.getConfig();
        FileConfiguration dconfig = data.getData();
        if(command.getName().equalsIgnoreCase("topxplevels")) {
            if(!commandSender.hasPermission("checksplus.topxplevels") && !commandSender.hasPermission("checksplus.admin")) {
                ChecksPlus.message(commandSender, prefix+"&cYou don't have permission to use this command");
            } else {
                if(args.length == 0) {
                    int top = 1;
                    // With max 0, top already equals max+1, so only the header is sent.
                    int max = config.getInt("MaxTopXPDisplay.Max");
                    ChecksPlus.message(commandSender, prefix + config.getString("MaxTopXPDisplay.Message").replace("%top_max%", "" +max));
                    // The comparator subtracts a's level from b's, which puts the highest level
                    // first; a key with no Level counts as 0 through getInt.
                    for(String target : dconfig.getKeys(false).stream().sorted((a, b) -> dconfig.getInt(b + ".Level") - dconfig.getInt(a + ".Level")).toList()) {
                        String level = dconfig.getString(target + ".Level");
                        String name = dconfig.getString(target + ".Name");
                        // top rises only when a line is sent, so with max 3 ranks 1 to 3 print,
                        // then top stays at 4 and the remaining players are skipped while the loop
                        // still runs to the end.
                        if(top != max+1) {
                            ChecksPlus.message(commandSender, "&c " + top++ + ": &7" + name + " = " + level);
                        }
                    }
                }
            }
        }
        return true;
    }
}
