/*
 * Sets up the plugin when it is enabled. It records the shared instance, writes the bundled
 * config.yml if none exists and opens data.yml through StoreData. It then binds the checksplus and
 * topxplevels executors and registers GetData for events. message turns '&' colour codes into
 * section-sign codes before sending.
 */
package com.taltatra;

import com.taltatra.DataFile.GetData;
import com.taltatra.DataFile.StoreData;
import com.taltatra.MainUtil.MainCommand;
import com.taltatra.XPCheck.TopXP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class ChecksPlus extends JavaPlugin {

    private static ChecksPlus instance;

    @Override
    public void onEnable() {
        // This is set first, so getInstance works for anything the later steps call.
        instance = this;
        saveDefaultConfig();
        StoreData.getInstance().setup(this);
        getCommand("checksplus").setExecutor(new MainCommand());
        getCommand("topxplevels").setExecutor(new TopXP());
        Bukkit.getPluginManager().registerEvents(new GetData(), this);
    }

    public static ChecksPlus getInstance() {
        return instance;
    }

    public static void message(CommandSender sender, String text) {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', text));
    }
}
