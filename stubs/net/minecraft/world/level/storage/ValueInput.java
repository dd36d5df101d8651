// Stand-in for Minecraft's ValueInput: saved values read back by key.
package net.minecraft.world.level.storage;

public interface ValueInput {
	double getDoubleOr(String key, double defaultValue);
}
