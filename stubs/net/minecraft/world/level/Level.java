// Stand-in for Minecraft's Level: blocks (air where none was set), light (15 where none was set), one biome, the weather.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;

public abstract class Level implements LevelAccessor {
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, Integer> brightness = new HashMap<>();
	private Holder<Biome> biome = new Holder.Direct<>(Identifier.parse("plains"), new Biome());
	private final LevelData levelData = new LevelData.Data();

	public abstract boolean isClientSide();

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	/**
	 * The flags are ignored, whereas the game uses them for block updates and neighbour notices.
	 */
	public void setBlock(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos, state);
	}

	/**
	 * Light comes from this table, not from sky and block light as it does in the game.
	 */
	public int getMaxLocalRawBrightness(BlockPos pos) {
		return brightness.getOrDefault(pos, 15);
	}

	public void setBrightness(BlockPos pos, int level) {
		brightness.put(pos, level);
	}

	public Holder<Biome> getBiome(BlockPos pos) {
		return biome;
	}

	public void setBiome(Identifier id) {
		biome = new Holder.Direct<>(id, new Biome());
	}

	public LevelData getLevelData() {
		return levelData;
	}
}
