/*
 * Reads and manages on-disk data for players who may not be online. getAllProfiles builds
 * GameProfile objects from usercache.json, and the name lookup and name listing filter that list;
 * the listing keeps only players who have a stats file. Stats files are found by resolving
 * "<uuid>.json" inside the directory that server.method_27050 returns, and are then checked, read
 * for playtime, or deleted. Profile names and ids are read reflectively through either
 * getName/getId or name/id accessors, and isOp reuses these helpers when it scans the op list.
 */
package me.welnetix.playtimecommand.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OfflinePlayerUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger("Playtime Command");

    /**
     * Tries the getName accessor first and, if lookup or invocation throws, the record-style name
     * accessor. If both fail it returns the literal "Unknown", so a failed lookup never gives null
     * to the case-insensitive name filters below.
     */
    public static String getProfileName(GameProfile profile) {
        try {
            Method m = profile.getClass().getMethod("getName");
            return (String) m.invoke(profile);
        } catch (Exception e) {
            try {
                Method m = profile.getClass().getMethod("name");
                return (String) m.invoke(profile);
            } catch (Exception ex) {
                return "Unknown";
            }
        }
    }

    /**
     * Uses the same two-step lookup, getId then id, but a double failure yields null.
     * hasStatsFile, deletePlayerStats, getOfflinePlaytime and isOp each treat a null id as no file
     * or no match.
     */
    public static UUID getProfileId(GameProfile profile) {
        try {
            Method m = profile.getClass().getMethod("getId");
            return (UUID) m.invoke(profile);
        } catch (Exception e) {
            try {
                Method m = profile.getClass().getMethod("id");
                return (UUID) m.invoke(profile);
            } catch (Exception ex) {
                return null;
            }
        }
    }

    /**
     * Returns false for a null server or profile. Otherwise it tries two strategies in order and
     * returns true at the first match. An exception thrown outside the inner handlers is logged
     * and also gives false.
     */
    public static boolean isOp(MinecraftServer server, GameProfile profile) {
        if (server == null || profile == null)
            return false;

        try {
            // First, proper way
            try {
                // Looks up a public isOp(GameProfile) on the runtime class of the object from
                // method_3760. A false answer does not end the check, so the field scan below
                // still runs.
                Method m = server.method_3760().getClass().getMethod("isOp",
                        GameProfile.class);
                if ((boolean) m.invoke(server.method_3760(), profile)) {
                    return true;
                }
            } catch (Throwable ignored) {
                // isOp not available; fall back below
            }

            // Fallback: Scan OpList fields
            Object opList = server.method_3760().method_14603();
            // The scan takes the first Map-typed field it finds, checking the op list's own class
            // before each superclass in turn. If no class declares one, mapField stays null and
            // the method returns false.
            Field mapField = null;
            Class<?> clazz = opList.getClass();

            // Traverse up superclasses to find the Map field
            while (clazz != null && mapField == null) {
                for (Field f : clazz.getDeclaredFields()) {
                    if (Map.class
                            .isAssignableFrom(f.getType())) {
                        mapField = f;
                        break;
                    }
                }
                clazz = clazz.getSuperclass();
            }

            if (mapField != null) {
                // The field comes from getDeclaredFields and may be private, so it must be made
                // accessible before get.
                mapField.setAccessible(true);
                Map<?, ?> map = (Map<?, ?>) mapField.get(opList);

                // We check if any key matches the UUID of our profile
                UUID targetId = getProfileId(profile);
                // Without an id there is nothing to compare, so the check fails here rather than
                // matching keys whose id also could not be read.
                if (targetId == null)
                    return false;

                // Keys may be GameProfile instances, UUID strings (as the server's op list keys
                // them) or other objects exposing getId() or id(). Keys with none are skipped.
                for (Object key : map.keySet()) {
                    UUID keyId = null;
                    if (key instanceof GameProfile) {
                        keyId = getProfileId((GameProfile) key);
                    } else if (targetId.toString().equals(key)) {
                        return true;
                    } else {
                        // Try to get ID from key object
                        try {
                            Method m = key.getClass().getMethod("getId");
                            keyId = (UUID) m.invoke(key);
                        } catch (Exception ignored) {
                            // Maybe it has a record-style id() accessor
                            try {
                                Method m = key.getClass().getMethod("id");
                                keyId = (UUID) m.invoke(key);
                            } catch (Exception ignored2) {
                            }
                        }
                    }

                    // A key whose id could not be read leaves keyId null and is passed over.
                    if (keyId != null && keyId.equals(targetId)) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            LOGGER.error("Failed to check OP status reflectively", e);
        }
        return false;
    }

    /**
     * Checks if a stats file for the given UUID exists.
     */
    public static boolean hasStatsFile(MinecraftServer server, UUID uuid) {
        if (uuid == null)
            return false;

        // The file name is the canonical UUID string plus .json. For example,
        // 123e4567-e89b-12d3-a456-426614174000 maps to 123e4567-e89b-12d3-a456-426614174000.json
        // in that directory. The same path is built in deletePlayerStats and getOfflinePlaytime.
        Path statsDirPath = server.method_27050(class_5218.field_24181);
        File statsFile = statsDirPath.resolve(uuid.toString() + ".json").toFile();
        return statsFile.exists();
    }

    /**
     * Deletes the stats file for the given UUID.
     */
    public static boolean deletePlayerStats(MinecraftServer server, UUID uuid) {
        if (uuid == null)
            return false;

        try {
            Path statsDirPath = server.method_27050(class_5218.field_24181);
            File statsFile = statsDirPath.resolve(uuid.toString() + ".json").toFile();
            // A missing file returns false, just as a failed delete does, so callers cannot tell
            // the two apart.
            if (!statsFile.exists())
                return false;
            return statsFile.delete();
        } catch (Exception e) {
            LOGGER.error("Failed to delete stats for UUID: " + uuid, e);
            return false;
        }
    }

    /**
     * Reads the playtime for a given UUID from the stats file.
     * Returns 0 if file doesn't exist or key is missing.
     */
    public static int getOfflinePlaytime(MinecraftServer server, UUID uuid) {
        if (uuid == null)
            return 0;

        try {
            Path statsDirPath = server.method_27050(class_5218.field_24181);
            File statsFile = statsDirPath.resolve(uuid.toString() + ".json").toFile();

            if (!statsFile.exists())
                return 0;

            try (Reader reader = new FileReader(statsFile)) {
                // getAsJsonObject throws if the top-level value is not an object. That
                // RuntimeException is caught below and logged, and the method returns 0, so 0 also
                // stands for unreadable data.
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();

                // The value is read from the nested path stats, then minecraft:custom, then
                // minecraft:play_time. A missing key at any level falls through to the final
                // return of 0.
                if (json.has("stats")) {
                    JsonObject stats = json.getAsJsonObject("stats");
                    if (stats.has("minecraft:custom")) {
                        JsonObject custom = stats.getAsJsonObject("minecraft:custom");
                        if (custom.has("minecraft:play_time")) {
                            return custom.get("minecraft:play_time").getAsInt();
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            LOGGER.error("Failed to read offline stats for UUID: " + uuid, e);
        }
        return 0;
    }

    public static Optional<GameProfile> getProfileByName(MinecraftServer server, String name) {
        // Compares each cached profile's name case-insensitively and returns the first match in
        // usercache.json order. The Optional is empty when the cache is missing or unreadable.
        return getAllProfiles(server).stream()
                .filter(p -> getProfileName(p).equalsIgnoreCase(name))
                .findFirst();
    }

    public static Collection<String> getAllOfflinePlayerNames(MinecraftServer server) {
        // Keeps only cached profiles that have a stats file. Profiles whose id cannot be read are
        // dropped, because hasStatsFile returns false for a null UUID.
        return getAllProfiles(server).stream()
                .filter(p -> hasStatsFile(server, getProfileId(p)))
                .map(OfflinePlayerUtils::getProfileName)
                .collect(Collectors.toList());
    }

    public static List<GameProfile> getAllProfiles(MinecraftServer server) {
        List<GameProfile> profiles = new ArrayList<>();
        try {
            // The relative path is resolved against the process working directory. The file is
            // expected to hold a JSON array of objects, each with name and uuid strings.
            File userCacheFile = new File("usercache.json");
            if (!userCacheFile.exists())
                return profiles;

            try (Reader reader = new FileReader(userCacheFile)) {
                JsonArray jsonArray = JsonParser.parseReader(reader).getAsJsonArray();
                for (JsonElement element : jsonArray) {
                    JsonObject obj = element.getAsJsonObject();
                    String pName = obj.get("name").getAsString();
                    // A malformed entry, such as a missing field or bad UUID text, throws out of
                    // the loop. The catch below logs it, and the profiles added before that entry
                    // are still returned.
                    UUID uuid = UUID.fromString(obj.get("uuid").getAsString());

                    // Construct GameProfile directly from the cache entry
                    profiles.add(new GameProfile(uuid, pName));
                }
            }
        } catch (Exception e) {
            LOGGER.warn("Failed to load usercache.json", e);
        }
        return profiles;
    }
}
