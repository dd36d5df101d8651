// Stand-in for NeoForge's DeferredHolder: empty until its DeferredRegister is handed the mod bus.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	private final Identifier id;
	private final Supplier<? extends T> supplier;
	private T value;

	DeferredHolder(Identifier id, Supplier<? extends T> supplier) {
		this.id = id;
		this.supplier = supplier;
	}

	void bind() {
		// Runs the supplier; NeoForge instead looks the value up in its registry.
		value = supplier.get();
	}

	public T value() {
		if (value == null)
			throw new IllegalStateException("Not registered yet: " + id);
		return value;
	}

	public T get() {
		return value();
	}

	public boolean is(Identifier other) {
		return id.equals(other);
	}
}
