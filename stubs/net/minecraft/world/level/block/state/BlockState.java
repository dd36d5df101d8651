// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {
	private final Block block;
	private final boolean occludes;

	public BlockState(Block block, boolean occludes) {
		this.block = block;
		this.occludes = occludes;
	}

	public Block getBlock() {
		return block;
	}

	public boolean canOcclude() {
		return occludes;
	}
}
