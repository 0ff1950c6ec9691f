/*
 * Handles the checksplus command: with no arguments it prints a credit banner, and otherwise the
 * first argument selects help, reload, update or permissions. Reload, update and permissions each
 * need checksplus.admin or their own permission. Reload and update send an acknowledgement at once
 * and run their follow-up in a task scheduled 40 ticks later.
 */
package com.taltatra.MainUtil;

import com.taltatra.ChecksPlus;
import com.taltatra.Updater.Updater;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class MainCommand implements CommandExecutor {

    private ChecksPlus plugin = ChecksPlus.getInstance();

    /**
     * The prefix is read and colour-translated once, when this executor is built, so a later
     * reload of config.yml does not change it for this instance.
     */
    private String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix"));

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Any other command name routed here falls through to the final return without output.
        if(command.getName().equalsIgnoreCase("checksplus")) {
            // With no arguments the banner goes to any sender, with no permission check.
            if(args.length == 0) {
                ChecksPlus.message(commandSender, "&7&m----------------------------------");
                ChecksPlus.message(commandSender, "&c&lChecksPlus &7created by &cSample_dev");
                ChecksPlus.message(commandSender, "&7Use &c/cplus help &7to see the help page");
                ChecksPlus.message(commandSender, "&7&m----------------------------------");
                return true;
            } else if(args.length >= 1) {
                // help needs no permission and returns before the other subcommand checks run.
                if(args[0].equalsIgnoreCase("help")) {
                    ChecksPlus.message(commandSender, "&7&m----------------------------------");
                    ChecksPlus.message(commandSender, "                &c&lChecksPlus");
                    ChecksPlus.message(commandSender, "");
                    ChecksPlus.message(commandSender, "&8- &a/cplus help");
                    ChecksPlus.message(commandSender, "&8- &a/cplus reload &7- reload the config file");
                    ChecksPlus.message(commandSender, "&8- &a/cplus update &7- check if the plugin is up to date");
                    ChecksPlus.message(commandSender, "&8- &a/cplus permissions &7- show the permission page");
                    ChecksPlus.message(commandSender, "&8- &a/withdraw <amount> &7- take money out in a item");
                    ChecksPlus.message(commandSender, "&8- &a/getXp <amount> &7- take xp levels out in a item");
                    ChecksPlus.message(commandSender, "&8- &a/topXpLevels &7- see the top xp levels of players");
                    ChecksPlus.message(commandSender, "");
                    ChecksPlus.message(commandSender, "                &7Version: &c" + plugin.getDescription().getVersion());
                    ChecksPlus.message(commandSender, "&7&m----------------------------------");
                    return true;
                }
                if(args[0].equalsIgnoreCase("reload")) {
                    if(commandSender.hasPermission("checksplus.admin") || commandSender.hasPermission("checksplus.reload")) {
                        ChecksPlus.message(commandSender, prefix + "&aRELOOOADIIING");
                        // reloadConfig runs immediately; only the confirmation message is delayed.
                        plugin.reloadConfig();
                        // 40 ticks is about two seconds at the server's normal 20 ticks per
                        // second, and the anonymous runnable keeps commandSender for the delayed
                        // message.
                        Bukkit.getScheduler().runTaskLater(plugin, new BukkitRunnable() {
                            @Override
                            public void run() {
                                ChecksPlus.message(commandSender, prefix+"&aThe &7config.yml &ahas been reloaded");
                            }
                        }, 40);
                        return true;
                    } else {
                        // A denied sender gets no early return here, but the later checks cannot
                        // match "reload", so control reaches the final return true.
                        ChecksPlus.message(commandSender, prefix + "&cYou don't have permission to use this command");
                    }
                }
                if(args[0].equalsIgnoreCase("update")) {
                    if(!commandSender.hasPermission("checksplus.admin") && !commandSender.hasPermission("checksplus.getupdate")) {
                        ChecksPlus.message(commandSender, prefix+"&cYou don't have permission to use this command");
                    } else {
                        ChecksPlus.message(commandSender, prefix+"&fCHECKIIIING...");
                        Bukkit.getScheduler().runTaskLater(plugin, new BukkitRunnable() {
                            @Override
                            public void run() {
                                // Console and other non-player senders take the no-argument
                                // sendUpdater overload, while players get the overload that
                                // receives the sender.
                                if(!(commandSender instanceof Player)) {
                                    Updater.sendUpdater();
                                    return;
                                }
                                Updater.sendUpdater(commandSender);
                            }
                        }, 40);
                    }
                }
                // Like update, this branch has no return of its own and ends at the method's final
                // return.
                if(args[0].equalsIgnoreCase("permissions")) {
                    if(!commandSender.hasPermission("checksplus.admin") && !commandSender.hasPermission("checksplus.permissions")) {
                        ChecksPlus.message(commandSender, prefix+"&cYou don't have permission to use this command");
                    } else {
                        ChecksPlus.message(commandSender, "&7&m----------------------------------");
                        ChecksPlus.message(commandSender, "         &c&lChecksPlus Permissions");
                        ChecksPlus.message(commandSender, "");
                        ChecksPlus.message(commandSender, "&8- &achecksplus.admin &7- have all permissions");
                        ChecksPlus.message(commandSender, "&8- &achecksplus.getupdate &7- get a notification when a new update is available");
                        ChecksPlus.message(commandSender, "&8- &achecksplus.permissions &7- get access to this page");
                        ChecksPlus.message(commandSender, "&8- &achecksplus.reload &7- get access to the reload command");
                        ChecksPlus.message(commandSender, "&8- &achecksplus.topxplevels &7- get access to see the TopXP");
                        ChecksPlus.message(commandSender, "");
                        ChecksPlus.message(commandSender, "                &7Version: &c"+plugin.getDescription().getVersion());
                        ChecksPlus.message(commandSender, "&7&m----------------------------------");
                    }
                }
            }
        }
        // Every path returns true, so Bukkit never prints the command's usage text for this
        // command.
        return true;
    }
}
