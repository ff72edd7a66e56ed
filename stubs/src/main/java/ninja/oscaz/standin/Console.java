// The stand-in server's console: loads the plug-in jar named by the first argument (with the
// PlaceholderAPI stand-in unless --no-placeholderapi follows), then runs one command a line.
package ninja.oscaz.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import me.clip.placeholderapi.PlaceholderAPI;

public final class Console {

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), !Arrays.asList(args).contains("--no-placeholderapi"));
        server.load(new File(args[0]).toURI().toURL());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !(line = line.trim()).equals("stop"); line = in.readLine()) {
            try {
                run(server, line, line.split(" ", 3));
            } catch (IllegalArgumentException ex) {
                System.out.println(ex.getMessage());
            } catch (RuntimeException ex) {
                System.out.println("error: " + ex);
            }
        }
        server.stop();
    }

    private static void run(StandInServer server, String line, String[] words) {
        switch (words[0]) {
            case "":
                return;
            case "join":
                server.join(words[1]);
                return;
            case "op":
                player(server, words[1]).setOp(true);
                return;
            case "hit":
                player(server, words[1]).hit(player(server, words[2]));
                return;
            case "cmd":
                player(server, words[1]).chat(words[2]);
                return;
            case "click":
                player(server, words[1]).click(Integer.parseInt(words[2]));
                return;
            case "die":
                player(server, words[1]).setHealth(0);
                return;
            case "quit":
                server.quit(player(server, words[1]));
                return;
            case "tick":
                server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                return;
            case "papi":
                server.print(PlaceholderAPI.setPlaceholders(player(server, words[1]), words[2]));
                return;
            case "console":
                server.dispatchCommand(server.getConsoleSender(), line.substring("console ".length()));
                return;
            default:
                throw new IllegalArgumentException("unknown command: " + line);
        }
    }

    private static StandInPlayer player(StandInServer server, String name) {
        StandInPlayer player = server.player(name);
        if (player == null) {
            throw new IllegalArgumentException("unknown player: " + name);
        }
        return player;
    }

}
