/*
 * Checks the /playtime commands end to end by starting net.minecraft.server.Main as a child JVM on
 * the test classpath, inside a temporary server folder that serverFolder fills before each test.
 * console feeds it whole lines on standard input and returns what it printed. Every test compares
 * that text exactly, so any change to a message's wording or to the order of lines must be made
 * here too. A line ending in a tab asks for completions instead of running, and a "Name: " prefix
 * runs the line as that online player.
 */
package me.welnetix.playtimecommand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import me.welnetix.playtimecommand.utils.OfflinePlayerUtils;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Types lines at the console of the stand-in server, run in its own folder as a user starts it. */
class PlaytimeCommandTest {
    /**
     * Fixed UUIDs, so the stats file names are known before the server starts.
     */
    static final UUID STEVE = new UUID(0, 1), ALEX = new UUID(0, 2), BOB = new UUID(0, 3);
    static final String REMOVED = "Successfully removed stats for steve. They will no longer appear in the leaderboard or suggestions.\n";
    @TempDir
    Path server;
    Path stats;

    /** Steve and Alex have stats files, Bob has none; Op is the one operator. */
    @BeforeEach
    void serverFolder() throws Exception {
        stats = Files.createDirectories(server.resolve("world/stats"));
        Files.writeString(server.resolve("usercache.json"), """
                [{"name": "Steve", "uuid": "%s"}, {"name": "Alex", "uuid": "%s"}, {"name": "Bob", "uuid": "%s"}]"""
                .formatted(STEVE, ALEX, BOB));
        // The operator's UUID is built the same way Main builds an online player's UUID, from
        // "OfflinePlayer:" plus the name. So a line typed as "Op: ..." matches this entry, and
        // "Guest: ..." matches none.
        Files.writeString(server.resolve("ops.json"), """
                [{"uuid": "%s", "name": "Op", "level": 4}]""".formatted(UUID.nameUUIDFromBytes("OfflinePlayer:Op".getBytes())));
        // 72000 is the play time that the offline test expects back. Alex's empty object is a
        // stats file with no play time, and Bob gets no file at all.
        Files.writeString(stats.resolve(STEVE + ".json"), """
                {"stats": {"minecraft:custom": {"minecraft:play_time": 72000}}}""");
        Files.writeString(stats.resolve(ALEX + ".json"), "{}");
    }

    /** Returns the server's standard output, then "---", then its standard error. */
    String console(String... lines) throws Exception {
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "net.minecraft.server.Main").directory(server.toFile()).start();
        // Closing the input ends the server's read loop, so waitFor can return.
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes());
        }
        String out = new String(process.getInputStream().readAllBytes());
        String err = new String(process.getErrorStream().readAllBytes());
        // A nonzero exit fails the test, with the server's error text as the failure message.
        assertEquals(0, process.waitFor(), err);
        return out + "---\n" + err;
    }

    @Test
    void aboutNamesTheVersionFromFabricModJson() throws Exception {
        // The expected version comes from the fabric.mod.json on the test classpath, the same file
        // the loader reads, so changing the version needs no change here.
        String version = JsonParser.parseString(new String(getClass().getResourceAsStream("/fabric.mod.json").readAllBytes()))
                .getAsJsonObject().get("version").getAsString();
        assertEquals("Playtime Command " + version + " by ExampleAuthor\n---\nUnknown or incomplete command: playtime nope\n",
                console("playtime about", "playtime nope"));
    }

    @Test
    void consoleRemovesStatsAndThePlayerLeavesSuggestions() throws Exception {
        // The first and last lines complete an empty player word. Steve and Alex have stats files
        // and appear in cache order, while Bob, with no file, does not. After the removal only
        // Alex is left.
        assertEquals("Steve Alex\n" + REMOVED + "Alex\n---\n",
                console("playtime remove \t", "playtime remove steve", "playtime remove \t"));
        assertFalse(Files.exists(stats.resolve(STEVE + ".json")));
    }

    @Test
    void removeChecksOperatorsAndReportsUnknownOrMissingStats() throws Exception {
        // Guest is not in ops.json, so the refusal goes to standard error and Steve's file stays.
        assertEquals("---\nYou do not have permission to remove player stats.\n", console("Guest: playtime remove steve"));
        assertTrue(Files.exists(stats.resolve(STEVE + ".json")));
        // Only the first line carries the Op prefix; the other two run from the console. The
        // lowercase "steve" is expected to match the cached Steve. "nobody" is not in
        // usercache.json, while "bob" is cached but has no stats file.
        assertEquals(REMOVED + "---\nPlayer 'nobody' not found in cache.\nFailed to delete stats file for 'bob'. It might not "
                + "exist or the server couldn't access it.\n", console("Op: playtime remove steve", "playtime remove nobody", "playtime remove bob"));
        assertFalse(Files.exists(stats.resolve(STEVE + ".json")));
    }

    @Test
    void offlinePlaytimeReadsThePlayTimeStatElseZero() throws Exception {
        // Built in this JVM on the temporary world folder, with no server process.
        MinecraftServer world = new MinecraftServer(server.resolve("world"));
        // Bob's file stops partway through the JSON, so unreadable stats must also give 0.
        Files.writeString(stats.resolve(BOB + ".json"), "{\"stats\":");
        assertEquals(72000, OfflinePlayerUtils.getOfflinePlaytime(world, STEVE));
        assertEquals(0, OfflinePlayerUtils.getOfflinePlaytime(world, UUID.randomUUID()));
        assertEquals(0, OfflinePlayerUtils.getOfflinePlaytime(world, BOB));
    }
}
