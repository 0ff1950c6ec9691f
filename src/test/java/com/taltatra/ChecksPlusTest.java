/*
 * Tests the plugin end to end. Before each test, output goes to a buffer, the plugins folder moves
 * to a fresh temporary directory and Bukkit.load enables the plugin. Each test feeds console lines
 * through run, then checks the printed text with colour codes stripped, or checks the saved YAML
 * files.
 */
package com.taltatra;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChecksPlusTest {

    @TempDir
    Path plugins;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        System.setProperty("bukkit.plugins", plugins.toString());
        Bukkit.load();
    }

    private String run(long wait, String... lines) throws Exception {
        out.reset();
        for(String line : lines) {
            // get blocks until the line has run, so lines act in order and their output is
            // complete.
            Bukkit.run(line).get();
        }
        // A 2100 ms wait covers a task delayed up to 42 ticks at 50 ms per tick.
        Thread.sleep(wait);
        return out.toString().replaceAll("\u00a7.", "");
    }

    private String file(String name) throws Exception {
        return Files.readString(plugins.resolve("ChecksPlus/" + name));
    }

    private void setConfig(String old, String value) throws Exception {
        // This only edits the file, which takes effect at the next config read; that is why a
        // reload or Bukkit.load follows each call.
        Files.writeString(plugins.resolve("ChecksPlus/config.yml"), file("config.yml").replace(old, value));
    }

    @Test
    void aliasShowsBannerAndUnknownSubcommandNothing() throws Exception {
        assertTrue(run(0, "cplus").contains("created by Sample_dev"));
        assertEquals("", run(0, "cplus nothing"));
    }

    @Test
    void helpShowsVersion() throws Exception {
        assertTrue(run(0, "cplus help").matches("(?s).*/cplus reload - .*Version: 1.0\n.*"));
    }

    @Test
    void reloadReadsConfigAndConfirmsLater() throws Exception {
        setConfig("XP levels", "Best");
        // The title shows Best only because the reload ran first. The confirmation prints later,
        // so it is checked after a wait.
        assertTrue(run(0, "cplus reload", "topxplevels").endsWith("RELOOOADIIING\n[CONSOLE] [ChecksPlus] Top 10 Best:\n"));
        assertTrue(run(2100).contains("config.yml has been reloaded"));
    }

    @Test
    void updateReportsNewerVersionOrFailure() throws Exception {
        // A local file holding 2.0 is swapped in for the update address, so the check runs without
        // a network.
        Path source = Files.writeString(plugins.resolve("v"), "2.0");
        setConfig("http://localhost:8000/version.txt", source.toUri().toString());
        Bukkit.load();
        String printed = run(2100, "op Al", "join Al", "Al /cplus update", "cplus update");
        assertTrue(printed.contains("[Al] [ChecksPlus] Version 2.0 is available, you are running 1.0"));
        assertTrue(printed.contains("[CONSOLE] [ChecksPlus] Version 2.0"));
        Files.delete(source);
        assertTrue(run(2100, "cplus update").contains("Could not check"));
    }

    @Test
    void permissionsShowsPage() throws Exception {
        assertTrue(run(0, "cplus permissions").contains("checksplus.reload - "));
    }

    @Test
    void topXpLevelsListsHighestLevelsUpToMax() throws Exception {
        // join NAME LEVEL sets the level, so Bo at 30 ranks above Al at 5.
        assertTrue(run(0, "join Al 5", "join Bo 30", "topxplevels").endsWith("levels:\n[CONSOLE]  1: Bo = 30\n[CONSOLE]  2: Al = 5\n"));
        setConfig("Max: 10", "Max: 1");
        Bukkit.load();
        assertTrue(run(0, "topxplevels").endsWith("levels:\n[CONSOLE]  1: Bo = 30\n"));
    }

    @Test
    void joinRecordsNewPlayerOnly() throws Exception {
        // Bo's second join must not replace the first record, so Level 30 and XP 1 from the first
        // join remain.
        run(0, "join Bo 30 0.73", "join Bo 12 0.2");
        assertTrue(file("data.yml").contains("Name: Bo\n  Level: 30\n  XP: 1\n"));
    }

    @Test
    void quitUpdatesLevelAndXpKeepingName() throws Exception {
        run(0, "join Bo 30 0.73", "quit Bo", "join Bo 12 0.2", "quit Bo");
        assertTrue(file("data.yml").contains("Name: Bo\n  Level: 12\n  XP: 0\n"));
    }

    @Test
    void adminOrSpecificPermissionIsNeeded() throws Exception {
        // Bo has no permissions, so all four commands get the same refusal.
        assertEquals("[Bo] [ChecksPlus] You don't have permission to use this command\n".repeat(4), run(0, "join Bo", "Bo /cplus reload", "Bo /cplus update", "Bo /cplus permissions", "Bo /topxplevels"));
        run(0, "perm Bo checksplus.topxplevels", "perm Al checksplus.admin", "join Al");
        assertTrue(run(0, "Bo /topxplevels").contains("Top 10"));
        assertTrue(run(0, "Al /cplus permissions").contains("Permissions"));
    }
}
