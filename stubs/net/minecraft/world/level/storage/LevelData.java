// Stand-in for Minecraft's LevelData, with the level's one implementation.
package net.minecraft.world.level.storage;

public interface LevelData {
	boolean isThundering();

	void setThundering(boolean thundering);

	class Data implements LevelData {
		private boolean thundering;

		public boolean isThundering() {
			return thundering;
		}

		public void setThundering(boolean thundering) {
			this.thundering = thundering;
		}
	}
}
