// Stand-in for the Bukkit server, scheduler and plugin manager: loads the plug-in, then runs console
// lines until "stop", all on one main thread.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {

    private static final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
    private static final CommandSender console = new CommandSender("CONSOLE", Set.of("*"));
    private static final Map<String, Set<String>> permissions = new HashMap<>();
    private static final Map<String, Player> players = new HashMap<>();
    private static final List<Listener> listeners = new ArrayList<>();
    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        load();
        Scanner in = new Scanner(System.in);
        for(String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            try {
                run(line).get();
            } catch(ExecutionException e) {
                e.getCause().printStackTrace();
            }
        }
        mainThread.shutdown(); // tasks already scheduled still run
    }

    public static void load() throws Exception {
        listeners.clear();
        permissions.clear();
        String main = YamlConfiguration.loadConfiguration(new InputStreamReader(Bukkit.class.getResourceAsStream("/plugin.yml"))).getString("main");
        plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
        plugin.onEnable();
        System.out.println("Enabled " + main);
    }

    public static Future<?> run(String line) {
        String[] words = line.trim().split(" +");
        return mainThread.submit(() -> {
            switch(words[0]) {
                case "join" -> {
                    players.put(words[1], new Player(words[1], permissionsOf(words[1]),
                            words.length > 2 ? Integer.parseInt(words[2]) : 0, words.length > 3 ? Float.parseFloat(words[3]) : 0));
                    callEvent(new PlayerJoinEvent(players.get(words[1])));
                }
                case "quit" -> callEvent(new PlayerQuitEvent(players.remove(words[1])));
                case "op" -> permissionsOf(words[1]).add("*");
                case "perm" -> permissionsOf(words[1]).add(words[2]);
                default -> {
                    // "NAME /LABEL ARGS" is a player's command, "LABEL ARGS" the console's.
                    int label = words.length > 1 && words[1].startsWith("/") ? 1 : 0;
                    dispatch(label == 1 ? players.get(words[0]) : console, words[label].substring(label), Arrays.copyOfRange(words, label + 1, words.length));
                }
            }
            return null;
        });
    }

    private static Set<String> permissionsOf(String name) { return permissions.computeIfAbsent(name, key -> new HashSet<>()); }

    private static void dispatch(CommandSender sender, String label, String[] args) {
        Command command = plugin.getCommand(label);
        if(command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, label, args);
        }
    }

    private static void callEvent(Object event) throws Exception {
        for(Listener listener : listeners) {
            // Only public handlers are found and priority order is ignored; Bukkit also calls
            // non-public handlers and sorts them by priority.
            for(Method method : listener.getClass().getMethods()) {
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public static Bukkit getScheduler() { return new Bukkit(); }

    public static Bukkit getPluginManager() { return new Bukkit(); }

    public static CommandSender getConsoleSender() { return console; }

    /**
     * Each tick is 50 ms on the single stub thread. Bukkit returns a BukkitTask handle here, but
     * this returns nothing.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long ticks) { mainThread.schedule(task, ticks * 50, TimeUnit.MILLISECONDS); }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
}
