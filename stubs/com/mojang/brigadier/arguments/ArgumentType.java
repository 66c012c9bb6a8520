// Stand-in for Brigadier's ArgumentType: turns the typed word into the argument's value.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);
}
