// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The console: one action a line. "join Alice", "Alice /pa see Bob", "Alice say hi", "/pa", "tick 20",
 * "show Alice location", "stop". A line starting with a keyword of ACTIONS runs that action; a line
 * starting with an online player's name runs that player's "/command" or a verb of PLAYER_ACTIONS;
 * "/..." is a console command. New actions are one put(..) each.
 */
public final class Console {
    /** An action of the console; args are the words after the keyword. */
    public interface Action {
        void run(StandIn s, String[] args);
    }

    /** Something a player does; args are the words after the verb. */
    public interface PlayerAction {
        void run(StandIn s, CraftPlayer p, String[] args);
    }

    public static final Map<String, Action> ACTIONS = new LinkedHashMap<String, Action>();
    public static final Map<String, PlayerAction> PLAYER_ACTIONS = new LinkedHashMap<String, PlayerAction>();
    /** Read-outs for "show <name> <what>". */
    public static final Map<String, Function<CraftPlayer, String>> SHOW = new LinkedHashMap<String, Function<CraftPlayer, String>>();

    static {
        ACTIONS.put("join", (s, a) -> s.server().join(a[0]));
        ACTIONS.put("quit", (s, a) -> s.server().quit(player(s, a[0])));
        ACTIONS.put("op", (s, a) -> player(s, a[0]).setOp(true));
        ACTIONS.put("deop", (s, a) -> player(s, a[0]).setOp(false));
        ACTIONS.put("perm", (s, a) -> player(s, a[0]).setPermission(a[1].replaceFirst("^-", ""), !a[1].startsWith("-")));
        ACTIONS.put("tick", (s, a) -> s.server().tick(a.length == 0 ? 1 : Integer.parseInt(a[0])));
        ACTIONS.put("show", (s, a) -> s.server().print(a[0] + " " + a[1] + ": " + SHOW.get(a[1]).apply(player(s, a[0]))));
        ACTIONS.put("stop", (s, a) -> s.stop());
        PLAYER_ACTIONS.put("say", (s, p, a) -> p.chat(String.join(" ", a), true));
        SHOW.put("location", p -> p.getWorld().getName() + " " + p.getLocation().getX() + " " + p.getLocation().getY() + " " + p.getLocation().getZ()
                + " yaw " + p.getLocation().getYaw() + " pitch " + p.getLocation().getPitch());
        SHOW.put("health", p -> p.getHealth() + "/" + p.getMaxHealth() + (p.isDead() ? " dead" : ""));
        SHOW.put("gamemode", p -> p.getGameMode().name());
        SHOW.put("level", p -> p.getLevel() + " exp " + p.getExp());
        SHOW.put("food", p -> String.valueOf(p.getFoodLevel()));
        SHOW.put("effects", p -> p.getActivePotionEffects().toString());
        SHOW.put("perceived", p -> String.join(", ", p.perceived));
        PlayerActions.register(); // use, click, hit, fall, sign, place, break, drop, pickup, ... (see PlayerActions)
        Actions.register(); // interact, throw, show scoreboard/entities (see Actions)
    }

    private Console() { }

    /** The player online by that name (any case), or an error naming it. */
    public static CraftPlayer player(StandIn s, String name) {
        CraftPlayer p = s.server().getPlayerExact(name);
        if (p == null) throw new IllegalArgumentException("no player " + name + " online");
        return p;
    }

    /** Runs one console line; a line that cannot run prints why. */
    public static void execute(StandIn s, String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return;
        try {
            if (line.startsWith("/")) {
                s.server().consoleCommand(line.substring(1));
                return;
            }
            String[] w = line.split(" +");
            String[] rest = Arrays.copyOfRange(w, 1, w.length);
            Action action = ACTIONS.get(w[0].toLowerCase());
            if (action != null) {
                action.run(s, rest);
                return;
            }
            CraftPlayer p = player(s, w[0]);
            String after = line.substring(w[0].length()).trim();
            if (after.startsWith("/")) {
                p.chat(after, true);
                return;
            }
            PlayerAction pa = rest.length == 0 ? null : PLAYER_ACTIONS.get(rest[0].toLowerCase());
            if (pa == null) throw new IllegalArgumentException("unknown action: " + line);
            pa.run(s, p, Arrays.copyOfRange(rest, 1, rest.length));
        } catch (RuntimeException ex) {
            s.server().print("! " + (ex instanceof IllegalArgumentException || ex instanceof ArrayIndexOutOfBoundsException || ex instanceof NullPointerException
                    ? "cannot run '" + line + "': " + ex.getMessage() : ex.toString()));
            if (!(ex instanceof IllegalArgumentException)) ex.printStackTrace();
        }
    }

    /** java -jar bukkit-standin-1.0.jar: the server of the current folder, its plugins/*.jar, lines from standard input. */
    public static void main(String[] args) throws IOException {
        StandIn s = StandIn.startFolder(new File(".").getAbsoluteFile(), line -> { System.out.println(line); System.out.flush(); });
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!s.isStopped() && (line = in.readLine()) != null) execute(s, line);
        if (!s.isStopped()) s.stop();
        System.exit(0);
    }
}
