// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class MobEffects {
	public static final Holder<MobEffect> DARKNESS = new Holder.Direct<>(Identifier.parse("darkness"), new MobEffect(MobEffectCategory.HARMFUL, 2696993));
}
