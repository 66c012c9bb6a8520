// Stand-in for the host: a dedicated server, run in its server folder, that loads the mod as Fabric does and
// runs each line of standard input as a console command (see the README).
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.Scanner;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class Main {

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(Path.of("world"));
        for (ModInitializer mod : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class))
            mod.onInitialize();
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {}, class_2170.class_5364.DEDICATED);

        Scanner console = new Scanner(System.in, "UTF-8");
        while (console.hasNextLine()) {
            String line = console.nextLine();
            // "Name: command" is typed by the online player Name, with its offline mode UUID.
            class_3222 player = null;
            int colon = line.indexOf(": ");
            if (colon > 0) {
                String name = line.substring(0, colon);
                player = new class_3222(new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes("UTF-8")), name));
                line = line.substring(colon + 2);
            }
            class_2168 source = new class_2168(server, player);
            try {
                if (line.endsWith("\t"))
                    System.out.println(String.join(" ", dispatcher.getCompletionSuggestions(line.substring(0, line.length() - 1), source).join()));
                else
                    dispatcher.execute(line, source);
            } catch (RuntimeException e) {
                System.err.println(e.getMessage());
            }
        }
    }
}
