// Stand-in for Minecraft's Formatting (intermediary class_124): the formattings the mod uses.
package net.minecraft;

public enum class_124 {
    field_1065, // GOLD
    field_1067, // BOLD
    field_1077, // DARK_GREEN
    field_1060, // GREEN
    field_1068 // WHITE
}
