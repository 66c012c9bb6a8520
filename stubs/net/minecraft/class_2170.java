// Stand-in for Minecraft's CommandManager (intermediary class_2170): builders for the nodes of a command tree.
package net.minecraft;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class class_2170 {

    public static ArgumentBuilder<class_2168> method_9247(String literal) {
        return new ArgumentBuilder<>(literal, null);
    }

    public static ArgumentBuilder<class_2168> method_9244(String name, StringArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }

    // RegistrationEnvironment; its constant is named by its meaning, as names.md gives none.
    public enum class_5364 {
        DEDICATED
    }
}
