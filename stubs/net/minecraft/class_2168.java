// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): the console, or an online player.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final MinecraftServer server;
    private final class_3222 player;

    /** A null player makes the server console the source. */
    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public boolean method_43737() {
        return player != null;
    }

    public class_3222 method_9207() {
        if (player == null)
            throw new IllegalStateException("A player is required to run this command here");
        return player;
    }

    public void method_9213(class_2561 message) {
        System.err.println(message.getString());
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println(feedback.get().getString());
    }
}
