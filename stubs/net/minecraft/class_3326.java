// Stand-in for Minecraft's OperatorList (intermediary class_3326): the operators read from ops.json, with their levels.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_3326 {
    private final Map<GameProfile, Integer> operators = new LinkedHashMap<>();

    public class_3326(File file) {
        if (!file.exists())
            return;
        try {
            for (JsonElement element : JsonParser.parseString(Files.readString(file.toPath())).getAsJsonArray()) {
                JsonObject op = element.getAsJsonObject();
                operators.put(new GameProfile(UUID.fromString(op.get("uuid").getAsString()), op.get("name").getAsString()),
                        op.get("level").getAsInt());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
