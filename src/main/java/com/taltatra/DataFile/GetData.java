/*
 * Records each player's name, level and XP progress in the shared StoreData configuration, keyed
 * by UUID string. Joining creates entries only for an unknown UUID, while quitting overwrites
 * Level and XP and adds Name if missing. Both handlers then call saveData.
 */
package com.taltatra.DataFile;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class GetData implements Listener {

    private StoreData data = StoreData.getInstance();

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        FileConfiguration dconfig = data.getData();
        Player player = event.getPlayer();

        // A returning player's stored values are left unchanged here and are refreshed only on
        // quit.
        if(!dconfig.contains(player.getUniqueId().toString())) {
            dconfig.set(player.getUniqueId() + ".Name", player.getName());
            dconfig.set(player.getUniqueId() + ".Level", player.getLevel());
            // getExp is the fraction toward the next level, so rounding stores 0 or 1; for
            // example, 0.4 becomes 0 and 0.6 becomes 1.
            dconfig.set(player.getUniqueId() + ".XP", Math.round(player.getExp()));

            data.saveData();
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        FileConfiguration dconfig = data.getData();
        Player player = event.getPlayer();

        dconfig.set(player.getUniqueId() + ".Level", player.getLevel());
        dconfig.set(player.getUniqueId() + ".XP", Math.round(player.getExp()));

        if(!dconfig.contains(player.getUniqueId().toString() + ".Name")) {
            dconfig.set(player.getUniqueId() + ".Name", player.getName());
        }

        data.saveData();
    }
}
