// Stand-in for Brigadier's StringArgumentType, in its single-word form (the one argument type here, so also its
// ArgumentType): the typed word is the value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    public String parse(String word) {
        return word;
    }
}
