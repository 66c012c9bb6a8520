// Stand-in for Minecraft's OperatorList (intermediary class_3326): the operators' levels from ops.json, keyed by UUID string as the real list keys them.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_3326 {
    private final Map<String, Integer> operators = new LinkedHashMap<>();

    public class_3326(File file) {
        if (!file.exists())
            return;
        try {
            for (JsonElement element : JsonParser.parseString(Files.readString(file.toPath())).getAsJsonArray()) {
                JsonObject op = element.getAsJsonObject();
                operators.put(op.get("uuid").getAsString(), op.get("level").getAsInt());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
