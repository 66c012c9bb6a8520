/*
 * Builds a one-line credit message from four styled text pieces, including the version string read
 * from PlaytimeCommand, and hands it to the command source. The static method is a Brigadier
 * command entry point that takes the command context.
 */
package me.welnetix.playtimecommand.commands;

import com.mojang.brigadier.context.CommandContext;

import me.welnetix.playtimecommand.PlaytimeCommand;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2561;

public class AboutCommand {
    
    public static int execute(CommandContext<class_2168> context) {
        class_2168 cs = context.getSource();
        
        class_2561 message = class_2561.method_43473()
                .method_10852(class_2561.method_43470("Playtime Command")
                        .method_27695(class_124.field_1065, class_124.field_1067))
                .method_10852(class_2561.method_43470(" " + PlaytimeCommand.getCurrentVersion())
                        .method_27695(class_124.field_1065, class_124.field_1067))
                .method_10852(class_2561.method_43470(" by ")
                        .method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470("ExampleAuthor")
                        .method_27692(class_124.field_1077));
        
        // The message is fully built before this call, so the lambda just returns the same
        // finished text, and false is passed as the second argument.
        cs.method_9226(() -> message, false);
        // Always returns 1 as the command result, since this method has no failure path.
        return 1;
    }
}
