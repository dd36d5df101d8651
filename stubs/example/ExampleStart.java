// Example start, not part of the mod: does the game's part in loading it, then one server tick.
package example;

import dev.zaldeto.phobias.PhobiasMod;
import dev.zaldeto.phobias.init.PhobiasMobEffects;
import dev.zaldeto.phobias.network.PhobiasVariables;
import dev.zaldeto.phobias.procedures.PhobiasProcedure;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.common.NeoForge;

public class ExampleStart {
	public static void main(String[] args) {
		new PhobiasMod(BusBuilder.builder().build());
		NeoForge.EVENT_BUS.register(PhobiasProcedure.class);
		NeoForge.EVENT_BUS.register(PhobiasVariables.class);
		MinecraftServer server = new MinecraftServer();
		ServerPlayer player = new ServerPlayer(server.overworld());
		server.placeNewPlayer(player);
		server.tickServer();
		MobEffectInstance fear = player.getEffect(PhobiasMobEffects.FEAR);
		System.out.println("phobia: " + player.getData(PhobiasVariables.PLAYER_VARIABLES).phobia);
		System.out.println("fear: " + (fear == null ? "none" : fear.getDuration() + " ticks"));
		System.out.println("commands: " + server.getCommands().performed);
	}
}
