// Stand-in for Minecraft's ValueOutput: values saved by key.
package net.minecraft.world.level.storage;

public interface ValueOutput {
	void putDouble(String key, double value);
}
