/*
 * Runs the plugin end to end through Console, which reads scripted lines such as join, chat, tick,
 * inv and click and prints what happens on the server. start makes a fresh Console, with or
 * without PlaceholderAPI, and runs the lines, while run feeds more lines to the same Console. Both
 * return only the output produced since the last call. edit changes the plugin's files on disk,
 * and the plugin sees the change only after /fluffylobby reload or a new start.
 */
package lobby.fluffylobby;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

// Builders are kept in a static set, so each test has its own players.
class FluffyLobbyTest {
    /**
     * JUnit gives each test a new empty folder, so files written by one test never reach another.
     */
    @TempDir
    Path dir;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Console console;

    /**
     * A second start in one test uses the same folder, so it finds the files written or edited
     * earlier in that test.
     */
    private String start(boolean placeholderApi, String... lines) throws Exception {
        console = new Console(dir.toFile(), new PrintStream(output, true, UTF_8), placeholderApi);
        return run(lines);
    }

    /**
     * The lines run as one newline-joined script. Any output containing error: fails the test
     * here, before the caller's own checks.
     */
    private String run(String... lines) throws IOException {
        console.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        String out = output.toString(UTF_8);
        output.reset();
        assertFalse(out.contains("error:"), out);
        return out;
    }

    private Path data(String file) {
        return dir.resolve("plugins/FluffyLobby/" + file);
    }

    /**
     * This is a plain text replace, so the from text must appear in the file exactly, or the file
     * stays as it was.
     */
    private void edit(String file, String from, String to) throws IOException {
        Files.writeString(data(file), Files.readString(data(file)).replace(from, to));
    }

    private static void assertHas(String out, String... expected) {
        for (String text : expected) {
            assertTrue(out.contains(text), () -> "no «" + text + "» in\n" + out);
        }
    }

    @Test
    void enableWritesConfigsLoadsMenusAndRegistersCommands() throws Exception {
        // All four commands complete for Ann because require_command_permissions is false by
        // default.
        assertHas(start(false, "join Ann", "tab Ann /"), "1 menus loaded", "[/build, /fluffylobby, /setspawn, /spawn]");
        assertTrue(Files.exists(data("config.yml")) && Files.exists(data("guimaker.yml")));
    }

    @Test
    void joinTeleportsGivesItemsGreetsAndShowsHaloThenFirework() throws Exception {
        String out = start(false, "join Ben", "tick 29", "inv Ben");
        // By tick 29 the join has teleported Ben, given his items, greeted him and shown the halo,
        // but the firework only bursts on tick 30.
        assertHas(out, "Ben teleported to world 0.00 64.00 0.00", "Welcome, Ben!", "particle END_ROD", "0 ENDER_PEARL Ender Pearl\n  4 COMPASS");
        assertFalse(out.contains("firework"));
        assertHas(run("tick 1"), "firework bursts");
        // Without its material line the pearl is no longer given after reload, so Bo's inventory
        // starts at the compass in slot 4.
        edit("config.yml", "material: ENDER_PEARL", "");
        assertHas(run("/fluffylobby reload", "join Bo", "inv Bo"), "Bo inventory\n  4 COMPASS");
    }

    @Test
    void quitSaysGoodbyeAndStopsTheHalo() throws Exception {
        // Four ticks pass after the quit with no particle, so the halo ends when the player
        // leaves.
        String out = start(false, "join Cat", "quit Cat", "tick 4");
        assertHas(out, "Cat has left the server.");
        assertFalse(out.contains("particle"));
    }

    @Test
    void respawnIsAtTheLobbySpawn() throws Exception {
        // Dan moves away first, so his respawn at 0 64 proves the lobby spawn is used rather than
        // the place he died.
        start(false, "join Dan", "move Dan 9 70 9");
        assertHas(run("die Dan"), "Dan teleported to world 0.00 64.00");
    }

    @Test
    void setSpawnNeedsPermissionAndAPlayerThenSavesTheSpawn() throws Exception {
        // Eve lacks lobby.setspawn, and the console is refused because only players can set a
        // spawn.
        assertHas(start(false, "join Eve", "move Eve 5 70 5", "chat Eve /setspawn", "/setspawn"), "[Eve] You do not have permission", "[CONSOLE] Only players");
        assertHas(run("perm Eve lobby.setspawn", "chat Eve /setspawn"), "[Eve] Spawn point set");
        // The saved YAML is checked as text, so the key order world, x, y is part of the test.
        assertHas(Files.readString(data("config.yml")), "spawn:\n  world: world\n  x: 5.0\n  y: 70.0");
        // Fay joins after the change, so the new spawn applies on join as well as for /spawn.
        assertHas(run("chat Eve /spawn", "join Fay"), "Eve teleported to world 5.00 70.00", "Fay teleported to world 5.00 70.00");
    }

    @Test
    void spawnTeleportsPlayersOnly() throws Exception {
        assertHas(start(false, "join Gus", "move Gus 3 3 3", "chat Gus /spawn", "/spawn"), "Gus teleported to world 0.00 64.00", "[Gus] You have been teleported",
                "[CONSOLE] Only players");
    }

    @Test
    void buildModeTogglesGameModeItemsAndBlockChanges() throws Exception {
        // In build mode Hal is in creative, has no lobby pearl, and breaks and places blocks
        // without cancellation.
        String out = start(false, "join Hal", "chat Hal /build", "inv Hal", "break Hal", "place Hal");
        assertHas(out, "Hal game mode CREATIVE", "[Hal] Build mode enabled.");
        assertFalse(out.contains("ENDER_PEARL") || out.contains("cancelled"), out);
        // The console toggles Hal back by name, and a name with no online player gets Player not
        // found.
        assertHas(run("/build Hal", "inv Hal", "break Hal", "place Hal", "/build Nobody"), "Hal game mode SURVIVAL", "[CONSOLE] Build mode disabled.",
                "ENDER_PEARL", "BlockBreakEvent cancelled", "BlockPlaceEvent cancelled", "[CONSOLE] Player not found!");
    }

    @Test
    void reloadNeedsPermissionAndAppliesChangedFiles() throws Exception {
        assertHas(start(false, "join Ivy", "chat Ivy /fluffylobby reload"), "[Ivy] You do not have permission");
        edit("guimaker.yml", "Server Navigator", "Games");
        edit("config.yml", "Welcome,", "Hello,");
        // The edits to both files count only after Ivy is given lobby.reload and reloads, and
        // using slot 4 then opens the renamed menu.
        assertHas(run("perm Ivy lobby.reload", "chat Ivy /fluffylobby reload", "join Jay", "use Jay 4 right"), "[Ivy] FluffyLobby reloaded.", "Hello, Jay!",
                "Jay opened Games");
    }

    @Test
    void menuOpensWithItsItemAndConnectsLater() throws Exception {
        // A click on slot 11 answers and cancels, and slot 12 and the drag are cancelled too. The
        // connect message waits 40 ticks, so it is not sent after 39 ticks but follows one tick
        // later.
        String out = start(false, "join Kim", "use Kim 4 right", "inv Kim", "click Kim 11", "click Kim 12", "drag Kim 3", "tick 39");
        assertHas(out, "Kim opened Server Navigator", "PlayerInteractEvent cancelled", "0 GRAY_STAINED_GLASS_PANE\n", "11 GRASS_BLOCK Survival",
                "[Kim] Connecting to survival...\nInventoryClickEvent cancelled\nInventoryClickEvent cancelled\nInventoryDragEvent cancelled");
        assertFalse(out.contains("plugin message"));
        assertHas(run("tick 1"), "Kim plugin message on BungeeCord: Connect survival");
    }

    @Test
    void menuHonoursClickActionAndIgnoresTheOwnInventory() throws Exception {
        start(false);
        // With only right clicks accepted, a left-click use of slot 4 must not open the menu.
        edit("guimaker.yml", "click_action: BOTH", "click_action: RIGHT");
        edit("guimaker.yml", "slot: 15", "slot: 4");
        assertFalse(run("/fluffylobby reload", "join Lea", "use Lea 4 left").contains("opened"));
        // Raw slot 58 lies in Lea's own inventory below the menu. The click is cancelled, but even
        // with a menu item now in slot 4 it does not connect.
        String out = run("use Lea 4 right", "click Lea 58", "tick 40");
        assertHas(out, "Lea opened", "InventoryClickEvent cancelled");
        assertFalse(out.contains("Connect"));
    }

    @Test
    void requiredCommandPermissionsRefuseAndFilterCompletions() throws Exception {
        start(false);
        edit("config.yml", "require_command_permissions: false", "require_command_permissions: true");
        // Max is refused /build until fluffylobby.build is granted, while /spawn stays allowed,
        // and completing /spawn M lists player names.
        assertHas(run("/fluffylobby reload", "join Max", "chat Max /build", "chat Max /spawn", "tab Max /", "perm Max fluffylobby.build", "tab Max /", "tab Max /spawn M"),
                "[Max] You do not have permission", "PlayerCommandPreprocessEvent cancelled", "[Max] You have been teleported", "Max completions [/spawn]",
                "Max completions [/build, /spawn]", "Max completions [Max]");
    }

    @Test
    void thrownLobbyPearlComesBackNextTick() throws Exception {
        // The thrown pearl leaves the inventory at once and is back in slot 0 after one tick.
        String out = start(false, "join Ned", "use Ned 0 right", "inv Ned");
        assertHas(out, "Ned threw an ender pearl");
        assertFalse(out.contains("ENDER_PEARL"));
        assertHas(run("tick 1", "inv Ned"), "0 ENDER_PEARL");
    }

    @Test
    void worldSettingsCancelHungerDamageAndRainUnlessTurnedOff() throws Exception {
        assertHas(start(false, "join Oli", "hunger Oli", "hurt Oli", "rain"), "FoodLevelChangeEvent cancelled", "EntityDamageEvent cancelled", "WeatherChangeEvent cancelled");
        edit("config.yml", "disable_rain: true", "disable_rain: false");
        // After reload with disable_rain false, rain is no longer cancelled.
        assertFalse(run("/fluffylobby reload", "rain").contains("cancelled"));
    }

    @Test
    void placeholdersAreFilledOnlyWithPlaceholderApi() throws Exception {
        start(true);
        edit("config.yml", "You have been teleported to the spawn!", "%fluffylobby_build% %fluffylobby_halo% %other_x%");
        // With PlaceholderAPI, Pat's build is false and halo true, while %other_x% stays because
        // no expansion claims it.
        assertHas(run("/fluffylobby reload", "join Pat", "chat Pat /spawn"), "[Pat] false true %other_x%");
        // The second start keeps the edited config but lacks PlaceholderAPI, so the text comes out
        // unfilled.
        assertHas(start(false, "join Quy", "chat Quy /spawn"), "[Quy] %fluffylobby_build% %fluffylobby_halo%");
    }

    @Test
    void stopEndsEveryHalo() throws Exception {
        // stop disables the plugin, and no particle follows for either player afterwards.
        start(false, "join Ray", "join Sam", "stop");
        assertFalse(run("tick 4").contains("particle"));
    }
}
