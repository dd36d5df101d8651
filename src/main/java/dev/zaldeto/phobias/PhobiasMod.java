/*
 * Mod entry point that the loader builds from the @Mod annotation. Its constructor attaches the
 * mob-effect register and the player-data attachment register to the mod event bus it is given.
 */
package dev.zaldeto.phobias;

import dev.zaldeto.phobias.init.PhobiasMobEffects;
import dev.zaldeto.phobias.network.PhobiasVariables;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(PhobiasMod.MODID)
public class PhobiasMod {
	public static final String MODID = "phobias";

	public PhobiasMod(IEventBus modEventBus) {
		PhobiasMobEffects.REGISTRY.register(modEventBus);
		PhobiasVariables.ATTACHMENT_TYPES.register(modEventBus);
	}
}
