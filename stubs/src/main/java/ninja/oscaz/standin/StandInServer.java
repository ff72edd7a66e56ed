// Stand-in for a Bukkit server (no Minecraft behind it): players, plug-in manager, scheduler, one
// world and the console. Everything it prints is kept in log too.
package ninja.oscaz.standin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {

    public final List<String> log = new ArrayList<>();
    public final Map<Integer, Runnable> tasks = new LinkedHashMap<>();

    private final File folder;
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<EventPriority, List<SimpleEntry<Listener, Method>>> handlers = new EnumMap<>(EventPriority.class);
    private int lastTaskId;
    private long currentTick;

    private final World world = (location, item) -> {
        print("[drop] " + item + " at " + location);
        return () -> item;
    };

    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public StandInServer(File folder, boolean withPlaceholderApi) {
        this.folder = folder;
        Bukkit.setServer(this);
        if (withPlaceholderApi) {
            plugins.put("PlaceholderAPI", new PlaceholderAPIPlugin());
        }
    }

    // Loads a plug-in jar (or classes folder) as a server does: plugin.yml, then its main class.
    public Plugin load(URL jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.getName()));
        description.getCommands().keySet().forEach(name -> commands.put(name, new PluginCommand()));
        plugins.put(description.getName(), plugin);
        // Unlike a Bukkit server, nothing calls onLoad before onEnable, and plugin.yml
        // dependencies are neither checked nor loaded first.
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugins.values().forEach(Plugin::onDisable);
    }

    void print(String line) {
        // Players and the console see colours, not their codes.
        line = line.replaceAll(ChatColor.COLOR_CHAR + ".", "");
        log.add(line);
        System.out.println(line);
    }

    Location spawn() {
        return new Location(world, 0, 64, 0);
    }

    public StandInPlayer join(String name) {
        StandInPlayer player = new StandInPlayer(this, name);
        players.put(name, player);
        return player;
    }

    public void quit(StandInPlayer player) {
        callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
    }

    public StandInPlayer player(String name) {
        return players.get(name);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Integer id : new ArrayList<>(tasks.keySet())) {
                Runnable task = tasks.get(id);
                if (task != null) {
                    task.run();
                }
            }
        }
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    @Override
    public Player getPlayer(UUID id) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Unlike Bukkit, a console command is echoed to the output, and an unknown command returns
        // false without telling the sender.
        if (sender == console) {
            print("[console] " + commandLine);
        }
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0]);
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null) {
                handlers.computeIfAbsent(handler.priority(), priority -> new ArrayList<>()).add(new SimpleEntry<>(listener, method));
            }
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    // EnumMap walks the priorities in order, so MONITOR handlers run last.
    @Override
    public void callEvent(Event event) {
        // Unlike Bukkit, ignoreCancelled is not honoured, and a handler's exception reaches the
        // caller instead of being logged while the other handlers still run.
        handlers.values().forEach(list -> list.forEach(handler -> {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (InvocationTargetException ex) {
                    throw new RuntimeException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }));
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        long[] next = {currentTick + delay};
        tasks.put(++lastTaskId, () -> {
            if (currentTick >= next[0]) {
                next[0] += period;
                task.run();
            }
        });
        return lastTaskId;
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

}
