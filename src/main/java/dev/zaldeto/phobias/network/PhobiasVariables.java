/*
 * Gives each player one saved number, the phobia, as a NeoForge data attachment, and hands out a
 * random one at login. The attachment type reaches the game through ATTACHMENT_TYPES, which
 * PhobiasMod registers on the mod bus. The login handler reaches the game bus through
 * @EventBusSubscriber. PlayerVariables writes and reads the value under the key phobia, and 0
 * means no phobia has been assigned yet.
 */
package dev.zaldeto.phobias.network;

import dev.zaldeto.phobias.PhobiasMod;

import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.ValueIOSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@EventBusSubscriber
public class PhobiasVariables {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, PhobiasMod.MODID);
	/**
	 * The default value is a new PlayerVariables with phobia 0, and copyOnDeath carries the value
	 * over to the respawned player.
	 */
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.serializable(() -> new PlayerVariables()).copyOnDeath().build());

	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// Only the server fires this event. A player without a phobia gets one from 1 to 6,
		// which copyOnDeath keeps for good.
		PlayerVariables _vars = event.getEntity().getData(PLAYER_VARIABLES);
		// Any nonzero value, including one outside 1 to 6, is kept as it is. Because nextInt
		// excludes its upper bound, the 7 gives the six values 1 through 6.
		if (_vars.phobia == 0)
			_vars.phobia = ThreadLocalRandom.current().nextInt(1, 7);
	}

	public static class PlayerVariables implements ValueIOSerializable {
		/**
		 * Held as a double, so the saved data and NBT selectors see a value such as 6.0d rather
		 * than 6.
		 */
		public double phobia = 0;

		@Override
		public void serialize(ValueOutput output) {
			output.putDouble("phobia", phobia);
		}

		@Override
		public void deserialize(ValueInput input) {
			// A save without the key loads as 0, so the next login draws a new phobia.
			phobia = input.getDoubleOr("phobia", 0);
		}
	}
}
