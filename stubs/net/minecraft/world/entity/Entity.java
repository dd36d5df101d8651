// Stand-in for Minecraft's Entity, with NeoForge's data attachments.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Entity {
	private final Level level;
	private final String uuid = UUID.randomUUID().toString();
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	private double x, y, z;

	protected Entity(Level level) {
		this.level = level;
	}

	public Level level() {
		return level;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public String getStringUUID() {
		return uuid;
	}

	public boolean isInWater() {
		// This only checks whether the feet block or the one above is water. The game's isInWater
		// returns a flag that its tick sets from fluid contact.
		return level.getBlockState(BlockPos.containing(x, y, z)).getBlock() == Blocks.WATER || level.getBlockState(BlockPos.containing(x, y + 1, z)).getBlock() == Blocks.WATER;
	}

	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) {
		return (T) attachments.computeIfAbsent(type.get(), t -> t.defaultValue().get());
	}
}
