// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): an online player and its profile.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 {
    private final GameProfile profile;

    public class_3222(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_7334() {
        return profile;
    }
}
