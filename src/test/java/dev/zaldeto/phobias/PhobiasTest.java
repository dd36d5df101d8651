/*
 * JUnit tests that drive the mod through the stub server. Each test builds a new server and player
 * with join, ticks with tickServer or calls execute, and then reads the fear effect, advancement
 * progress and recorded command texts. The tests tie phobia numbers to triggers: 1 arthropods, 2
 * darkness, 3 deep water, 4 tight spaces, 5 heights, 6 thunder. server and level are static and
 * replaced by every join, so each helper acts on the newest server.
 */
package dev.zaldeto.phobias;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zaldeto.phobias.init.PhobiasMobEffects;
import dev.zaldeto.phobias.network.PhobiasVariables;
import dev.zaldeto.phobias.procedures.PhobiasProcedure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PhobiasTest {
	/**
	 * The command text expected for phobia 6. It grants that_was_close to players within 5 blocks
	 * of any lightning bolt whose saved attachment holds phobia 6.0d.
	 */
	static final String THAT_WAS_CLOSE = "execute at @e[type=minecraft:lightning_bolt] run advancement grant @a[distance=..5,nbt={\"neoforge:attachments\": {\"phobias:player_variables\": {phobia: 6.0d}}}] only phobias:that_was_close";
	static MinecraftServer server;
	static ServerLevel level;

	@BeforeAll
	static void loadMod() {
		new PhobiasMod(BusBuilder.builder().build());
		// Registering the classes hooks their static handlers to the game bus. Without it, no
		// login or tick event reaches the mod.
		NeoForge.EVENT_BUS.register(PhobiasProcedure.class);
		NeoForge.EVENT_BUS.register(PhobiasVariables.class);
	}

	/** A new server with one player who held this phobia before logging in at x 0.5, z 0.5. */
	static ServerPlayer join(double phobia, double y) {
		// Every call replaces the static server and level. A test that joins twice keeps its first
		// player on the old server, and set, fear and done then work on the new one.
		server = new MinecraftServer();
		level = server.overworld();
		ServerPlayer player = new ServerPlayer(level);
		player.setPos(0.5, y, 0.5);
		// The phobia is set before placeNewPlayer posts the login event. A nonzero value therefore
		// survives login, while 0 lets the handler draw one.
		player.getData(PhobiasVariables.PLAYER_VARIABLES).phobia = phobia;
		server.placeNewPlayer(player);
		return player;
	}

	static Integer fear(ServerPlayer player) {
		MobEffectInstance fear = player.getEffect(PhobiasMobEffects.FEAR);
		// null means no fear. Otherwise the result is the remaining ticks, such as 80, or -1 for
		// an endless effect.
		return fear == null ? null : fear.getDuration();
	}

	static boolean done(ServerPlayer player, String advancement) {
		// The advancement's criteria come from its JSON file under data/phobias. isDone is true
		// only once every criterion has been granted.
		return player.getAdvancements().getOrStartProgress(server.getAdvancements().get(Identifier.parse("phobias:" + advancement))).isDone();
	}

	static void set(int x, int y, int z, Block block) {
		// Flag 3 is passed through, but the stub level ignores flags.
		level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
	}

	/** Of the 18 cells around a player at y 64, the feet, then the head, then the rest up to open are air, the others stone. */
	static void enclose(int open) {
		// Cells are counted with dx 0, 1, -1 as the outer loop, then dz, then dy 0 and 1. So n 0
		// is the feet at (0,64,0), n 1 is the head at (0,65,0), and n 2 is (0,64,1). With open 2,
		// only the feet and head are air and the other 16 cells are stone.
		int n = 0;
		for (int dx : new int[]{0, 1, -1})
			for (int dz : new int[]{0, 1, -1})
				for (int dy = 0; dy < 2; dy++)
					set(dx, 64 + dy, dz, n++ < open ? Blocks.AIR : Blocks.STONE);
	}

	@Test
	void loginGivesAPhobiaFrom1To6AndKeepsOneAlreadyHeld() {
		double phobia = join(0, 64).getData(PhobiasVariables.PLAYER_VARIABLES).phobia;
		// The rint comparison requires a whole number, since the value is held as a double.
		assertTrue(phobia >= 1 && phobia <= 6 && phobia == Math.rint(phobia), "phobia " + phobia);
		assertEquals(4, join(4, 64).getData(PhobiasVariables.PLAYER_VARIABLES).phobia);
	}

	@Test
	void phobiaIsSavedAsADoubleUnderItsKey() {
		PhobiasVariables.PlayerVariables saving = new PhobiasVariables.PlayerVariables(), loading = new PhobiasVariables.PlayerVariables();
		Map<String, Double> saved = new HashMap<>();
		saving.phobia = 6;
		// The method references turn the map into the two interfaces: put serves as putDouble and
		// getOrDefault serves as getDoubleOr.
		saving.serialize(saved::put);
		loading.deserialize(saved::getOrDefault);
		assertEquals(Map.of("phobia", 6.0), saved);
		assertEquals(6, loading.phobia);
	}

	@Test
	void arthropodsGiveThreeEffectCommands() {
		ServerPlayer player = join(1, 64);
		// Phobia 1 issues three commands in one tick, one per effect, whether or not any arthropod
		// is near. Each command is run at the player, and for each arthropod within 10 blocks it
		// gives 4 seconds at level 0 with particles shown.
		server.tickServer();
		String u = player.getStringUUID();
		assertEquals(Stream.of("nausea", "weakness", "mining_fatigue").map(e -> "execute at " + u + " run execute at @e[type=#minecraft:arthropod,distance=..10] run effect give " + u + " minecraft:" + e + " 4 0 false").toList(),
				server.getCommands().performed);
	}

	@Test
	void darknessGivesEndlessFearUntilLightAbove8() {
		ServerPlayer player = join(2, 64);
		BlockPos at = new BlockPos(0, 64, 0);
		// Only the feet block is set to light 0, while every other block keeps the stub's 15.
		level.setBrightness(at, 0);
		server.tickServer();
		assertEquals(-1, fear(player));
		assertFalse(done(player, "pure_darkness"));
		// With the block still dark, adding the vanilla Darkness effect is what completes
		// pure_darkness.
		player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 200, 0));
		server.tickServer();
		assertTrue(done(player, "pure_darkness"));
		player.removeEffect(MobEffects.DARKNESS);
		// Light 8 keeps the endless fear and light 9 removes it, so fear lasts until the light at
		// the feet rises above 8.
		level.setBrightness(at, 8);
		server.tickServer();
		assertEquals(-1, fear(player));
		level.setBrightness(at, 9);
		server.tickServer();
		assertNull(fear(player));
	}

	@Test
	void tenBlocksOfWaterDownGiveFearAndInADeepOceanTheAdvancement() {
		ServerPlayer player = join(3, 64);
		// Water from 56 up to the feet block at 64 is nine blocks, which gives no fear. The block
		// at 55 makes ten.
		for (int y = 56; y <= 64; y++)
			set(0, y, 0, Blocks.WATER);
		server.tickServer();
		assertNull(fear(player));
		set(0, 55, 0, Blocks.WATER);
		server.tickServer();
		assertEquals(-1, fear(player));
		assertFalse(done(player, "it_is_that_deep"));
		// The stub level has one biome for every position, so this switches the whole world to
		// minecraft:deep_ocean.
		level.setBiome(Identifier.parse("deep_ocean"));
		server.tickServer();
		assertTrue(done(player, "it_is_that_deep"));
		// At x 5.5 the player stands in block column 5, which is outside the water column at 0,0,
		// so the fear ends.
		player.setPos(5.5, 64, 0.5);
		server.tickServer();
		assertNull(fear(player));
	}

	@Test
	void tightSpacesGiveFearAndAFullEnclosureTheAdvancement() {
		ServerPlayer player = join(4, 64);
		// Only the feet and head are open, which gives fear but not deadly_cocoon. With open 1 the
		// head is stone too, leaving only the feet open.
		enclose(2);
		server.tickServer();
		assertEquals(-1, fear(player));
		assertFalse(done(player, "deadly_cocoon"));
		enclose(1);
		server.tickServer();
		assertTrue(done(player, "deadly_cocoon"));
		enclose(18);
		server.tickServer();
		assertNull(fear(player));
	}

	@Test
	void tightSpacesAddFearAt6OpenCellsAndRemoveItAt15WithNothingChangingBetween() {
		ServerPlayer player = join(4, 64);
		// Seven open cells give no fear and six add it. Once fear is on, it stays at 14 open cells
		// and ends only at 15, so the result between 7 and 14 depends on whether fear is already
		// active.
		enclose(7);
		server.tickServer();
		assertNull(fear(player));
		enclose(6);
		server.tickServer();
		assertEquals(-1, fear(player));
		enclose(14);
		server.tickServer();
		assertEquals(-1, fear(player));
		enclose(15);
		server.tickServer();
		assertNull(fear(player));
	}

	@Test
	void heightsGiveTimedFearAndAtTheTopTheAdvancementButWaterBelowDoesNot() {
		// At y 100 over the stub's default air, the player gets fear for 80 ticks. At y 320 the
		// player also earns dont_look_down.
		ServerPlayer player = join(5, 100);
		server.tickServer();
		assertEquals(80, fear(player));
		assertFalse(done(player, "dont_look_down"));
		player.setPos(0.5, 320, 0.5);
		server.tickServer();
		assertTrue(done(player, "dont_look_down"));
		// This join replaces server and level, so the water under all nine columns at y 99 lies in
		// the swimmer's new world and cancels the height fear.
		ServerPlayer swimmer = join(5, 100);
		for (int dx = -1; dx <= 1; dx++)
			for (int dz = -1; dz <= 1; dz++)
				set(dx, 99, dz, Blocks.WATER);
		server.tickServer();
		assertNull(fear(swimmer));
	}

	@Test
	void heightCountStartsAgainInEachColumn() {
		ServerPlayer player = join(5, 100);
		for (int dx = -1; dx <= 1; dx++)
			for (int dz = -1; dz <= 1; dz++)
				set(dx, 99, dz, Blocks.STONE);
		// 6 open blocks in the player's column, and 4 from depth 6 down in the next: neither is 10 deep.
		set(0, 99, 0, Blocks.AIR);
		set(0, 94, 0, Blocks.STONE);
		set(1, 99, 0, Blocks.AIR);
		set(1, 98, 0, Blocks.STONE);
		// If the open count carried from one column into the next, the two runs could add up to 10
		// and give fear.
		server.tickServer();
		assertNull(fear(player));
	}

	@Test
	void thunderGivesFearAndTheThatWasCloseCommandUntilTheStormEnds() {
		ServerPlayer player = join(6, 64);
		// Thunder is read from the level data. It gives fear for 80 ticks and issues the
		// that_was_close command once in that tick.
		level.getLevelData().setThundering(true);
		server.tickServer();
		assertEquals(80, fear(player));
		assertEquals(List.of(THAT_WAS_CLOSE), server.getCommands().performed);
		level.getLevelData().setThundering(false);
		server.tickServer();
		assertNull(fear(player));
	}

	@Test
	void courageHoldsEveryPhobiaOff() {
		ServerPlayer player = join(6, 64);
		// Courage blocks both the fear and the command, even for a thunder phobia in a storm.
		player.addEffect(new MobEffectInstance(PhobiasMobEffects.COURAGE, 200, 0));
		level.getLevelData().setThundering(true);
		server.tickServer();
		assertNull(fear(player));
		assertEquals(List.of(), server.getCommands().performed);
	}

	@Test
	void executeDoesWhatATickDoes() {
		ServerPlayer player = join(6, 64);
		level.getLevelData().setThundering(true);
		// Calling execute directly with the player's position and level gives the same fear and
		// command as one tick does.
		PhobiasProcedure.execute(level, 0.5, 64, 0.5, player);
		assertEquals(80, fear(player));
		assertEquals(List.of(THAT_WAS_CLOSE), server.getCommands().performed);
	}
}
