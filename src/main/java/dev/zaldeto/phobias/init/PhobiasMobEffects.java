/*
 * Declares the mod's two mob effects in a deferred register under the phobias namespace. FEAR and
 * COURAGE are holders that resolve only once REGISTRY has been registered on a mod bus, which
 * PhobiasMod does.
 */
package dev.zaldeto.phobias.init;

import dev.zaldeto.phobias.PhobiasMod;
import dev.zaldeto.phobias.potion.CourageMobEffect;
import dev.zaldeto.phobias.potion.FearMobEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PhobiasMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.MOB_EFFECT, PhobiasMod.MODID);
	/**
	 * The ids become phobias:fear and phobias:courage, and each supplier builds its effect when
	 * the register fires.
	 */
	public static final DeferredHolder<MobEffect, MobEffect> FEAR = REGISTRY.register("fear", () -> new FearMobEffect());
	public static final DeferredHolder<MobEffect, MobEffect> COURAGE = REGISTRY.register("courage", () -> new CourageMobEffect());
}
