// Stand-in for Minecraft's Text (intermediary class_2561): a message whose plain text can be read back.
package net.minecraft;

public interface class_2561 {

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }

    String getString();
}
