// Stand-in for Minecraft's ResourceKey: here it only names a registry of T.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
}
