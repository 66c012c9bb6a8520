/*
 * Handles a command that deletes a named player's stats through OfflinePlayerUtils, working from
 * the cached profile rather than an online player. Control runs through a chain of guards: a
 * permission check that applies only when the source is a player, a lookup of the name into a
 * profile, and then resolving that profile to a UUID. Any failing guard sends an error text and
 * returns 0. Only a successful deletion returns 1.
 */
package me.welnetix.playtimecommand.commands;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Optional;
import java.util.UUID;

import me.welnetix.playtimecommand.utils.OfflinePlayerUtils;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

public class RemoveCommand {
    
    public static int execute(CommandContext<class_2168> context) {
        class_2168 cs = context.getSource();
        String playerName = StringArgumentType.getString(context, "player");
        MinecraftServer server = cs.method_9211();
        
        // check permission if command source is a player
        if (cs.method_43737()) {
            // Starts false, so an exception during the op lookup leaves the player denied; sources
            // for which method_43737 is false skip this block and are never checked.
            boolean hasPerm = false;
            try {
                if (OfflinePlayerUtils.isOp(server, cs.method_9207().method_7334())) {
                    hasPerm = true;
                }
            } catch (Exception e) {
                // absorb exception, permission remains false
            }
            
            if (!hasPerm) {
                cs.method_9213(class_2561.method_43470("You do not have permission to remove player stats."));
                return 0;
            }
        }
        
        Optional<GameProfile> profileOpt = OfflinePlayerUtils.getProfileByName(server, playerName);
        if (profileOpt.isEmpty()) {
            cs.method_9213(class_2561.method_43470("Player '" + playerName + "' not found in cache."));
            return 0;
        }
        
        GameProfile profile = profileOpt.get();
        UUID uuid = OfflinePlayerUtils.getProfileId(profile);
        // A found profile can still yield a null id, so this guard keeps a null UUID from reaching
        // the delete call.
        if (uuid == null) {
            cs.method_9213(class_2561.method_43470("Could not resolve UUID for player '" + playerName + "'."));
            return 0;
        }
        
        boolean deleted = OfflinePlayerUtils.deletePlayerStats(server, uuid);
        if (deleted) {
            // The success text is handed over with true as the second argument, unlike the about
            // message, which passes false.
            cs.method_9226(() -> class_2561.method_43470("Successfully removed stats for ")
                    .method_27692(class_124.field_1060)
                    .method_10852(class_2561.method_43470(playerName).method_27692(class_124.field_1068))
                    .method_10852(class_2561.method_43470(". They will no longer appear in the leaderboard or suggestions.")
                            .method_27692(class_124.field_1060)), true);
            return 1;
        } else {
            cs.method_9213(class_2561.method_43470("Failed to delete stats file for '" + playerName + "'. It might not exist or the server couldn't access it."));
            return 0;
        }
    }
}
