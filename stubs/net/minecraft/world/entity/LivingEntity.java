// Stand-in for Minecraft's LivingEntity: its active effects.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();

	protected LivingEntity(Level level) {
		super(level);
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return effects.containsKey(effect);
	}

	/**
	 * Any existing instance of the effect is replaced outright. The game merges the new instance
	 * with the one present and returns whether anything changed.
	 */
	public void addEffect(MobEffectInstance instance) {
		effects.put(instance.getEffect(), instance);
	}

	public void removeEffect(Holder<MobEffect> effect) {
		effects.remove(effect);
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return effects.get(effect);
	}
}
