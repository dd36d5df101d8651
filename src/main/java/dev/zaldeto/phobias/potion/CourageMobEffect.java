/*
 * A beneficial mob effect with no behaviour of its own. The int argument is its colour.
 */
package dev.zaldeto.phobias.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class CourageMobEffect extends MobEffect {
	public CourageMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -10066);
	}
}
