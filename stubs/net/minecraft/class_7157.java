// Stand-in for Minecraft's CommandRegistryAccess (intermediary class_7157): handed to the registration event, unused by the mod.
package net.minecraft;

public interface class_7157 {
}
