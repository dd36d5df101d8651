// Stand-in for Minecraft's PlayerAdvancements: one player's progress on each advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
	private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

	public AdvancementProgress getOrStartProgress(AdvancementHolder holder) {
		return progress.computeIfAbsent(holder, h -> new AdvancementProgress(h.criteria()));
	}

	/**
	 * This grants the criterion with no rewards and no return value, unlike the game's award,
	 * which returns whether progress changed.
	 */
	public void award(AdvancementHolder holder, String criterion) {
		getOrStartProgress(holder).grantProgress(criterion);
	}
}
