// Stand-in for Minecraft's server: its world folder and its player manager.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_3324;
import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path worldDir;
    private final class_3324 playerManager = new class_3324();

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public Path method_27050(class_5218 savePath) {
        return worldDir.resolve(savePath.relativePath());
    }
}
