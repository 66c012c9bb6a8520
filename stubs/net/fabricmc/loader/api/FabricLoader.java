// Stand-in for Fabric Loader: reads each fabric.mod.json on the classpath for a mod's version and entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final List<JsonObject> mods = new ArrayList<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStream in = url.openStream()) {
                    mods.add(JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Optional<ModContainer> getModContainer(String id) {
        return mods.stream().filter(mod -> mod.get("id").getAsString().equals(id))
                .map(mod -> new ModContainer(new ModMetadata(new Version(mod.get("version").getAsString()))))
                .findFirst();
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject declared = mod.getAsJsonObject("entrypoints");
            if (declared == null || !declared.has(key))
                continue;
            for (JsonElement name : declared.getAsJsonArray(key)) {
                try {
                    // Each entry is read only as a class name and built with its no-argument
                    // constructor on every call. Fabric Loader also accepts object entries and
                    // member references, and reuses the instances it creates.
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }

    public record ModContainer(ModMetadata getMetadata) {
    }

    public record ModMetadata(Version getVersion) {
    }

    public record Version(String getFriendlyString) {
    }
}
