package me.welnetix.playtimecommand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Types lines at the console of the stand-in server, run in its own folder as a user starts it. */
class PlaytimeCommandTest {
    @TempDir
    Path server;

    /** Returns the server's standard output, then "---", then its standard error. */
    String console(String... lines) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.server.Main")
                .directory(server.toFile()).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), err);
        return out + "---\n" + err;
    }

    @Test
    void aboutNamesTheVersionFromFabricModJson() throws Exception {
        String version = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().get("version").getAsString();
        assertEquals("Playtime Command " + version + " by ExampleAuthor\n---\n"
                + "Unknown or incomplete command: playtime nope\n",
                console("playtime about", "playtime nope"));
    }
}
