package me.welnetix.playtimecommand;

import com.mojang.brigadier.arguments.StringArgumentType;

import me.welnetix.playtimecommand.commands.AboutCommand;
import me.welnetix.playtimecommand.commands.RemoveCommand;
import me.welnetix.playtimecommand.utils.OfflinePlayerUtils;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2170;
import net.minecraft.class_2172;

public class PlaytimeCommand implements ModInitializer {
    public static final String MOD_ID = "playtimecommand";

    /**
     * Registers one tree: /playtime about, and /playtime remove with the single-word player name
     * that RemoveCommand reads, suggesting the cached players that still have a stats file.
     */
    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("playtime")
                        .then(class_2170.method_9247("about").executes(AboutCommand::execute))
                        .then(class_2170.method_9247("remove")
                                .then(class_2170.method_9244("player", StringArgumentType.word())
                                        .suggests((context, builder) -> class_2172.method_9265(OfflinePlayerUtils
                                                .getAllOfflinePlayerNames(context.getSource().method_9211()), builder))
                                        .executes(RemoveCommand::execute)))));
    }

    /** The version in this mod's fabric.mod.json, as the loader read it. */
    public static String getCurrentVersion() {
        return FabricLoader.getInstance().getModContainer(MOD_ID)
                .map(mod -> mod.getMetadata().getVersion().getFriendlyString())
                .orElse("unknown");
    }
}
