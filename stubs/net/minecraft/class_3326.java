// Stand-in for Minecraft's OperatorList (intermediary class_3326): the operators read from ops.json, with their levels.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_3326 {
    private final Map<GameProfile, Integer> operators = new LinkedHashMap<>();

    public class_3326(File file) {
        if (!file.exists())
            return;
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonArray()) {
                JsonObject op = element.getAsJsonObject();
                operators.put(new GameProfile(UUID.fromString(op.get("uuid").getAsString()), op.get("name").getAsString()),
                        op.get("level").getAsInt());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
