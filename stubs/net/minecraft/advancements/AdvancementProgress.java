// Stand-in for Minecraft's AdvancementProgress: done when no criterion remains.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AdvancementProgress {
	private final Set<String> remaining;

	public AdvancementProgress(Collection<String> criteria) {
		remaining = new HashSet<>(criteria);
	}

	/**
	 * This requires every criterion, unlike the game, whose requirement groups can be met by one
	 * criterion of several.
	 */
	public boolean isDone() {
		return remaining.isEmpty();
	}

	public Iterable<String> getRemainingCriteria() {
		return new ArrayList<>(remaining);
	}

	public void grantProgress(String criterion) {
		remaining.remove(criterion);
	}
}
