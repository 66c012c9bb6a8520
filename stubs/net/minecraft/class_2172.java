// Stand-in for Minecraft's CommandSource (intermediary class_2172): matches suggestion candidates to the typed word.
package net.minecraft;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {

    static CompletableFuture<List<String>> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String candidate : candidates) {
            if (candidate.toLowerCase(Locale.ROOT).startsWith(remaining))
                builder.suggest(candidate);
        }
        return builder.buildFuture();
    }
}
