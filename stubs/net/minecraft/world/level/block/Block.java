// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
	private final BlockState defaultState;

	public Block(boolean occludes) {
		defaultState = new BlockState(this, occludes);
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}
}
