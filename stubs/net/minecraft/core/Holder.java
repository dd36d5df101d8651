// Stand-in for Minecraft's Holder: a registered value and its id.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface Holder<T> {
	T value();

	boolean is(Identifier id);

	record Direct<T>(Identifier id, T value) implements Holder<T> {
		public boolean is(Identifier other) {
			return id.equals(other);
		}
	}
}
