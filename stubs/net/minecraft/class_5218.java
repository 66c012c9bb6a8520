// Stand-in for Minecraft's WorldSavePath (intermediary class_5218): a folder relative to the world folder.
package net.minecraft;

public record class_5218(String relativePath) {
    public static final class_5218 field_24181 = new class_5218("stats");
}
