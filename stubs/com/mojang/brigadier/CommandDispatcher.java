// Stand-in for Brigadier's CommandDispatcher: holds the registered trees, runs a typed line and gives an argument's suggestions for the last word of a partial one.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = walk(input, List.of(input.split(" ", -1)), arguments);
        // An input that ends on a node with no handler, or that has a word no child accepts,
        // throws IllegalArgumentException with this message. Brigadier throws its
        // CommandSyntaxException instead.
        if (node.command == null)
            throw unknown(input);
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }

    public CompletableFuture<List<String>> getCompletionSuggestions(String input, S source) {
        List<String> words = List.of(input.split(" ", -1));
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = walk(input, words.subList(0, words.size() - 1), arguments);
        SuggestionsBuilder builder = new SuggestionsBuilder(input, input.lastIndexOf(' ') + 1);
        for (ArgumentBuilder<S> child : node.children.values()) {
            if (child.suggestions != null)
                child.suggestions.getSuggestions(new CommandContext<>(source, arguments), builder);
        }
        return builder.buildFuture();
    }

    // Each word takes the literal of its name, else the node's argument, which parses it.
    private ArgumentBuilder<S> walk(String input, List<String> words, Map<String, Object> arguments) {
        ArgumentBuilder<S> node = root;
        for (String word : words) {
            ArgumentBuilder<S> next = node.children.get(word);
            if (next == null || next.type != null) {
                next = node.children.values().stream().filter(child -> child.type != null).findFirst()
                        .orElseThrow(() -> unknown(input));
                arguments.put(next.name, next.type.parse(word));
            }
            node = next;
        }
        return node;
    }

    private static IllegalArgumentException unknown(String input) {
        return new IllegalArgumentException("Unknown or incomplete command: " + input);
    }
}
