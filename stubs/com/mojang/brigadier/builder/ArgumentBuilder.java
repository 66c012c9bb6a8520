// Stand-in for Brigadier's literal and argument builders, merged with the command node they build:
// a literal (no type) or an argument (a type), its children, its handler (Brigadier's Command) and its suggestions.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {
    public final String name;
    public final StringArgumentType type;
    public final Map<String, ArgumentBuilder<S>> children = new LinkedHashMap<>();
    public ToIntFunction<CommandContext<S>> command;
    public SuggestionProvider<S> suggestions;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.put(child.name, child);
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> suggests(SuggestionProvider<S> provider) {
        this.suggestions = provider;
        return this;
    }
}
