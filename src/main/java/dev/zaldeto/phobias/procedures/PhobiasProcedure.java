/*
 * Applies a per-player phobia on every player tick. The phobia value in the player's
 * PLAYER_VARIABLES attachment selects one of six checks against the surroundings: arthropods
 * nearby, light, deep water, tight space, a drop below, or thunder. A tick subscriber passes the
 * player's position to execute, which returns early for a null entity or one holding COURAGE and
 * then runs the matching branch. Most branches add or remove the mod's FEAR effect and, under
 * stricter conditions, grant every remaining criterion of a phobias advancement. The arthropod
 * check and the lightning advancement instead go through server commands, and no state survives
 * between ticks because the counters are locals.
 */
package dev.zaldeto.phobias.procedures;

import dev.zaldeto.phobias.init.PhobiasMobEffects;
import dev.zaldeto.phobias.network.PhobiasVariables;

import javax.annotation.Nullable;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * The annotation registers the class on the event bus, so the static tick handler below is found
 * without any registration call.
 */
@EventBusSubscriber
public class PhobiasProcedure {
	/**
	 * Runs in the Post phase of each player tick, which can fire on either logical side. That is
	 * why the branches check ServerLevel, ServerPlayer or isClientSide before adding effects,
	 * running commands or granting advancements.
	 */
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// Passes the player's exact coordinates, so every block lookup below is relative to the
		// player's feet position.
		execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
	}

	/**
	 * Runs the same checks without a tick event by forwarding a null event to the private
	 * overload.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * The coordinates are doubles, and each lookup floors them through BlockPos.containing. For
	 * example, x = -0.3 maps to block -1 and y = 64.9 maps to block 64.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// These counters are recreated at 0 on every call, so nothing measured on one tick carries
		// over to the next.
		double waterdepth = 0;
		double space = 0;
		double height = 0;
		// Returning here skips adding and removing FEAR alike. A FEAR with duration -1 that was
		// applied earlier therefore stays while COURAGE lasts, until the matching branch clears it
		// afterwards.
		if (entity instanceof LivingEntity _livingEntity18 && _livingEntity18.hasEffect(PhobiasMobEffects.COURAGE)) {
			return;
		}
		// Each branch re-reads the attachment and compares it with one value, so at most one
		// branch runs per call.
		if ((entity.getData(PhobiasVariables.PLAYER_VARIABLES)).phobia == 1) {
			if (world instanceof ServerLevel _level) {
				// The command chain moves to the player, then to every arthropod-tagged entity
				// within 10 blocks of the player, and gives the player the effect for 4 seconds at
				// amplifier 0 with particles shown. It runs once per matching entity, so three
				// spiders mean three applications and an empty area means none. The player is
				// targeted by UUID string, and suppressed output keeps it out of chat. It repeats
				// every tick, so the effects keep being refreshed while an arthropod stays in
				// range.
				_level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, PermissionSet.ALL_PERMISSIONS, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
						("execute at" + " " + entity.getStringUUID() + " " + "run execute at" + " " + "@e[type=#minecraft:arthropod,distance=..10]" + " " + "run effect give" + " " + entity.getStringUUID() + " " + "minecraft:nausea 4 0 false"));
			}
			if (world instanceof ServerLevel _level) {
				_level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, PermissionSet.ALL_PERMISSIONS, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
						("execute at" + " " + entity.getStringUUID() + " " + "run execute at" + " " + "@e[type=#minecraft:arthropod,distance=..10]" + " " + "run effect give" + " " + entity.getStringUUID() + " " + "minecraft:weakness 4 0 false"));
			}
			if (world instanceof ServerLevel _level) {
				_level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, PermissionSet.ALL_PERMISSIONS, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
						("execute at" + " " + entity.getStringUUID() + " " + "run execute at" + " " + "@e[type=#minecraft:arthropod,distance=..10]" + " " + "run effect give" + " " + entity.getStringUUID() + " " + "minecraft:mining_fatigue 4 0 false"));
			}
		}
		// In branch 2, the DARKNESS effect adds FEAR on its own, whatever the light level.
		if ((entity.getData(PhobiasVariables.PLAYER_VARIABLES)).phobia == 2) {
			if (entity instanceof LivingEntity _livingEntity52 && _livingEntity52.hasEffect(MobEffects.DARKNESS)) {
				// A duration of -1 is the game's infinite duration, so this FEAR lasts until the
				// removal check further down clears it.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(PhobiasMobEffects.FEAR, -1, 0));
			}
			// A brightness of 0 at the feet block adds FEAR even without DARKNESS.
			if (world.getMaxLocalRawBrightness(BlockPos.containing(x, y, z)) == 0) {
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(PhobiasMobEffects.FEAR, -1, 0));
				// The advancement needs both zero brightness and the DARKNESS effect. Every
				// remaining criterion is awarded in one pass, so it completes immediately.
				if (entity instanceof LivingEntity _livingEntity78 && _livingEntity78.hasEffect(MobEffects.DARKNESS)) {
					if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
						// If no advancement with this identifier is loaded, the lookup returns
						// null and the grant is skipped.
						AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("phobias:pure_darkness"));
						if (_adv != null) {
							AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
							if (!_ap.isDone()) {
								for (String criteria : _ap.getRemainingCriteria())
									_player.getAdvancements().award(_adv, criteria);
							}
						}
					}
				}
			}
			// Fear is removed only when light exceeds 8 and the player has no DARKNESS. At levels 1
			// to 8 the existing state is kept, so a player leaving darkness stays afraid until well lit.
			if (world.getMaxLocalRawBrightness(BlockPos.containing(x, y, z)) > 8 && !(entity instanceof LivingEntity _livingEntity98 && _livingEntity98.hasEffect(MobEffects.DARKNESS))) {
				if (entity instanceof LivingEntity _entity)
					_entity.removeEffect(PhobiasMobEffects.FEAR);
			}
		}
		// Branch 3 removes FEAR only when the player is out of water. While swimming, even in
		// shallow water, an existing FEAR is never cleared.
		if ((entity.getData(PhobiasVariables.PLAYER_VARIABLES)).phobia == 3) {
			if (entity.isInWater() == false) {
				// This guards the rare case where the entity is not reported as in water but its
				// feet block is still Blocks.WATER; there the current state is kept.
				if (world.getBlockState(BlockPos.containing(x, y, z)).getBlock() != Blocks.WATER) {
					if (entity instanceof LivingEntity _entity)
						_entity.removeEffect(PhobiasMobEffects.FEAR);
				}
			} else {
				// waterdepth grows only when the block at y - waterdepth is Blocks.WATER, so the
				// probe stays on the first non-water block for the rest of the loop. Reaching 10
				// needs unbroken water from the feet block down through y-9. With y = 62.4, blocks
				// 62 to 53 must all be water. A waterlogged block or any other block counts as a
				// break.
				for (int i = 0; i < 10; i++) {
					if ((world.getBlockState(BlockPos.containing(x, y - waterdepth, z))).getBlock() == Blocks.WATER) {
						waterdepth = waterdepth + 1;
					}
					// The count can only reach 10 on the tenth iteration, so this reset does not
					// change any later probe in the same call.
					if (waterdepth >= 10) {
						if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
							_entity.addEffect(new MobEffectInstance(PhobiasMobEffects.FEAR, -1, 0));
						waterdepth = 0;
						// An identifier without a namespace parses into the minecraft namespace.
						// The four biome checks grant the same advancement and only run once
						// deep-water FEAR has triggered, so once it is done the later checks find
						// nothing remaining.
						if (world.getBiome(BlockPos.containing(x, y, z)).is(Identifier.parse("deep_cold_ocean"))) {
							if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
								AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("phobias:it_is_that_deep"));
								if (_adv != null) {
									AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
									if (!_ap.isDone()) {
										for (String criteria : _ap.getRemainingCriteria())
											_player.getAdvancements().award(_adv, criteria);
									}
								}
							}
						}
						if (world.getBiome(BlockPos.containing(x, y, z)).is(Identifier.parse("deep_frozen_ocean"))) {
							if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
								AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("phobias:it_is_that_deep"));
								if (_adv != null) {
									AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
									if (!_ap.isDone()) {
										for (String criteria : _ap.getRemainingCriteria())
											_player.getAdvancements().award(_adv, criteria);
									}
								}
							}
						}
						if (world.getBiome(BlockPos.containing(x, y, z)).is(Identifier.parse("deep_lukewarm_ocean"))) {
							if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
								AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("phobias:it_is_that_deep"));
								if (_adv != null) {
									AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
									if (!_ap.isDone()) {
										for (String criteria : _ap.getRemainingCriteria())
											_player.getAdvancements().award(_adv, criteria);
									}
								}
							}
						}
						// This is the last of the four deep ocean biomes that count toward the
						// advancement.
						if (world.getBiome(BlockPos.containing(x, y, z)).is(Identifier.parse("deep_ocean"))) {
							if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
								AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("phobias:it_is_that_deep"));
								if (_adv != null) {
									AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
									if (!_ap.isDone()) {
										for (String criteria : _ap.getRemainingCriteria())
											_player.getAdvancements().award(_adv, criteria);
									}
								}
							}
						}
					}
				}
			}
		}
		// Branch 4 counts non-occluding cells, such as air, among 18 positions: the 3x3 square at
		// feet level and the 3x3 square at head level, each including the player's own column.
		// space therefore ranges from 0 to 18.
		if ((entity.getData(PhobiasVariables.PLAYER_VARIABLES)).phobia == 4) {
			if (world.getBlockState(BlockPos.containing(x, y, z)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x, y + 1, z)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x, y, z + 1)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x, y, z - 1)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x, y + 1, z + 1)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x, y + 1, z - 1)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x + 1, y, z)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x - 1, y, z)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x + 1, y + 1, z)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x - 1, y + 1, z)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x + 1, y, z + 1)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x - 1, y, z + 1)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x - 1, y, z - 1)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x + 1, y, z - 1)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x + 1, y + 1, z + 1)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x - 1, y + 1, z + 1)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x - 1, y + 1, z - 1)).canOcclude() == false) {
				space = space + 1;
			}
			if (world.getBlockState(BlockPos.containing(x + 1, y + 1, z - 1)).canOcclude() == false) {
				space = space + 1;
			}
			// At 6 or fewer open cells FEAR is added. For example, in a corridor one block wide
			// and two high running along z, the own column and its z+1 and z-1 cells are open at
			// both levels, giving 6, so FEAR is added.
			if (space <= 6) {
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(PhobiasMobEffects.FEAR, -1, 0));
				// At most one open cell means at least 17 of the 18 occlude, which includes at
				// least one of the player's own two cells.
				if (space <= 1) {
					if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
						AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("phobias:deadly_cocoon"));
						if (_adv != null) {
							AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
							if (!_ap.isDone()) {
								for (String criteria : _ap.getRemainingCriteria())
									_player.getAdvancements().award(_adv, criteria);
							}
						}
					}
				}
			}
			// Open counts from 7 to 14 neither add nor remove FEAR, so a player stays afraid until
			// at least 15 of the 18 cells are open.
			if (space >= 15) {
				if (entity instanceof LivingEntity _entity)
					_entity.removeEffect(PhobiasMobEffects.FEAR);
			}
		}
		// Branch 5 examines nine columns: the player's own and its eight horizontal neighbours. A
		// column is scanned only when its block at y-1, just below feet level, does not occlude,
		// so standing on solid ground skips the own column.
		if ((entity.getData(PhobiasVariables.PLAYER_VARIABLES)).phobia == 5) {
			if (world.getBlockState(BlockPos.containing(x, y - 1, z)).canOcclude() == false) {
				// height starts again at 0 for each of the nine column scans, so only a single
				// column with 10 open blocks triggers fear.
				for (int i = 0; i < 10; i++) {
					// The scan starts at feet level y, not at y-1. It counts blocks that neither
					// occlude nor are liquid and stalls at the first block that fails. At y = 100,
					// FEAR needs blocks 100 to 91 open; a pool of water at 95 stops the count at
					// 5, so a drop into liquid does not frighten.
					if ((world.getBlockState(BlockPos.containing(x, y - height, z)).canOcclude() == false)
							&& (!((world.getBlockState(BlockPos.containing(x, y - height, z))).getBlock() instanceof LiquidBlock))) {
						height = height + 1;
					}
					if (height >= 10) {
						// Unlike the -1 duration in other branches, this FEAR lasts 80 ticks.
						// Nothing in this branch removes it, so it ends by expiring once the
						// player stops meeting the condition.
						if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
							_entity.addEffect(new MobEffectInstance(PhobiasMobEffects.FEAR, 80, 0));
						height = 0;
						// The check uses the player's own raw y, not the scanned column, so the
						// advancement needs a qualifying drop while standing at height 320 or
						// above.
						if (y >= 320) {
							if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
								AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("phobias:dont_look_down"));
								if (_adv != null) {
									AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
									if (!_ap.isDone()) {
										for (String criteria : _ap.getRemainingCriteria())
											_player.getAdvancements().award(_adv, criteria);
									}
								}
							}
						}
					}
				}
			}
			// This column is one block along +x. Its scan is identical to the one above, with
			// height reset first.
			if (world.getBlockState(BlockPos.containing(x + 1, y - 1, z)).canOcclude() == false) {
				height = 0;
				for (int i = 0; i < 10; i++) {
					if ((world.getBlockState(BlockPos.containing(x + 1, y - height, z)).canOcclude() == false)
							&& (!((world.getBlockState(BlockPos.containing(x + 1, y - height, z))).getBlock() instanceof LiquidBlock))) {
						height = height + 1;
					}
					if (height >= 10) {
						if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
							_entity.addEffect(new MobEffectInstance(PhobiasMobEffects.FEAR, 80, 0));
						height = 0;
						if (y >= 320) {
							if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
								AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("phobias:dont_look_down"));
								if (_adv != null) {
									AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
									if (!_ap.isDone()) {
										for (String criteria : _ap.getRemainingCriteria())
											_player.getAdvancements().award(_adv, criteria);
									}
								}
							}
						}
					}
				}
			}
			if (world.getBlockState(BlockPos.containing(x - 1, y - 1, z)).canOcclude() == false) {
				height = 0;
				for (int i = 0; i < 10; i++) {
					if ((world.getBlockState(BlockPos.containing(x - 1, y - height, z)).canOcclude() == false)
							&& (!((world.getBlockState(BlockPos.containing(x - 1, y - height, z))).getBlock() instanceof LiquidBlock))) {
						height = height + 1;
					}
					if (height >= 10) {
						if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
							_entity.addEffect(new MobEffectInstance(PhobiasMobEffects.FEAR, 80, 0));
						height = 0;
						if (y >= 320) {
							if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
								AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("phobias:dont_look_down"));
								if (_adv != null) {
									AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
									if (!_ap.isDone()) {
										for (String criteria : _ap.getRemainingCriteria())
											_player.getAdvancements().award(_adv, criteria);
									}
								}
							}
						}
					}
				}
			}
			if (world.getBlockState(BlockPos.containing(x, y - 1, z + 1)).canOcclude() == false) {
				height = 0;
				for (int i = 0; i < 10; i++) {
					if ((world.getBlockState(BlockPos.containing(x, y - height, z + 1)).canOcclude() == false)
							&& (!((world.getBlockState(BlockPos.containing(x, y - height, z + 1))).getBlock() instanceof LiquidBlock))) {
						height = height + 1;
					}
					if (height >= 10) {
						if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
							_entity.addEffect(new MobEffectInstance(PhobiasMobEffects.FEAR, 80, 0));
						height = 0;
						if (y >= 320) {
							if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
								AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("phobias:dont_look_down"));
								if (_adv != null) {
									AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
									if (!_ap.isDone()) {
										for (String criteria : _ap.getRemainingCriteria())
											_player.getAdvancements().award(_adv, criteria);
									}
								}
							}
						}
					}
				}
			}
			if (world.getBlockState(BlockPos.containing(x, y - 1, z - 1)).canOcclude() == false) {
				height = 0;
				for (int i = 0; i < 10; i++) {
					if ((world.getBlockState(BlockPos.containing(x, y - height, z - 1)).canOcclude() == false)
							&& (!((world.getBlockState(BlockPos.containing(x, y - height, z - 1))).getBlock() instanceof LiquidBlock))) {
						height = height + 1;
					}
					if (height >= 10) {
						if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
							_entity.addEffect(new MobEffectInstance(PhobiasMobEffects.FEAR, 80, 0));
						height = 0;
						if (y >= 320) {
							if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
								AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("phobias:dont_look_down"));
								if (_adv != null) {
									AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
									if (!_ap.isDone()) {
										for (String criteria : _ap.getRemainingCriteria())
											_player.getAdvancements().award(_adv, criteria);
									}
								}
							}
						}
					}
				}
			}
			// The last four scans cover the diagonal neighbours and follow the same steps.
			if (world.getBlockState(BlockPos.containing(x + 1, y - 1, z + 1)).canOcclude() == false) {
				height = 0;
				for (int i = 0; i < 10; i++) {
					if ((world.getBlockState(BlockPos.containing(x + 1, y - height, z + 1)).canOcclude() == false) && (!((world.getBlockState(BlockPos.containing(x + 1, y - height, z + 1)))
							.getBlock() instanceof LiquidBlock))) {
						height = height + 1;
					}
					if (height >= 10) {
						if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
							_entity.addEffect(new MobEffectInstance(PhobiasMobEffects.FEAR, 80, 0));
						height = 0;
						if (y >= 320) {
							if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
								AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("phobias:dont_look_down"));
								if (_adv != null) {
									AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
									if (!_ap.isDone()) {
										for (String criteria : _ap.getRemainingCriteria())
											_player.getAdvancements().award(_adv, criteria);
									}
								}
							}
						}
					}
				}
			}
			if (world.getBlockState(BlockPos.containing(x - 1, y - 1, z - 1)).canOcclude() == false) {
				height = 0;
				for (int i = 0; i < 10; i++) {
					if ((world.getBlockState(BlockPos.containing(x - 1, y - height, z - 1)).canOcclude() == false) && (!((world.getBlockState(BlockPos.containing(x - 1, y - height, z - 1)))
							.getBlock() instanceof LiquidBlock))) {
						height = height + 1;
					}
					if (height >= 10) {
						if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
							_entity.addEffect(new MobEffectInstance(PhobiasMobEffects.FEAR, 80, 0));
						height = 0;
						if (y >= 320) {
							if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
								AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("phobias:dont_look_down"));
								if (_adv != null) {
									AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
									if (!_ap.isDone()) {
										for (String criteria : _ap.getRemainingCriteria())
											_player.getAdvancements().award(_adv, criteria);
									}
								}
							}
						}
					}
				}
			}
			if (world.getBlockState(BlockPos.containing(x + 1, y - 1, z - 1)).canOcclude() == false) {
				height = 0;
				for (int i = 0; i < 10; i++) {
					if ((world.getBlockState(BlockPos.containing(x + 1, y - height, z - 1)).canOcclude() == false) && (!((world.getBlockState(BlockPos.containing(x + 1, y - height, z - 1)))
							.getBlock() instanceof LiquidBlock))) {
						height = height + 1;
					}
					if (height >= 10) {
						if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
							_entity.addEffect(new MobEffectInstance(PhobiasMobEffects.FEAR, 80, 0));
						height = 0;
						if (y >= 320) {
							if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
								AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("phobias:dont_look_down"));
								if (_adv != null) {
									AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
									if (!_ap.isDone()) {
										for (String criteria : _ap.getRemainingCriteria())
											_player.getAdvancements().award(_adv, criteria);
									}
								}
							}
						}
					}
				}
			}
			if (world.getBlockState(BlockPos.containing(x - 1, y - 1, z + 1)).canOcclude() == false) {
				height = 0;
				for (int i = 0; i < 10; i++) {
					if ((world.getBlockState(BlockPos.containing(x - 1, y - height, z + 1)).canOcclude() == false) && (!((world.getBlockState(BlockPos.containing(x - 1, y - height, z + 1)))
							.getBlock() instanceof LiquidBlock))) {
						height = height + 1;
					}
					if (height >= 10) {
						if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
							_entity.addEffect(new MobEffectInstance(PhobiasMobEffects.FEAR, 80, 0));
						height = 0;
						if (y >= 320) {
							if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
								AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("phobias:dont_look_down"));
								if (_adv != null) {
									AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
									if (!_ap.isDone()) {
										for (String criteria : _ap.getRemainingCriteria())
											_player.getAdvancements().award(_adv, criteria);
									}
								}
							}
						}
					}
				}
			}
		}
		// Branch 6 relies on the level's thundering flag, which applies to the whole level without
		// any position check.
		if ((entity.getData(PhobiasVariables.PLAYER_VARIABLES)).phobia == 6) {
			if ((world.getLevelData().isThundering())) {
				if (world instanceof ServerLevel _level) {
					// For each lightning bolt entity, this grants only that_was_close to every
					// player within 5 blocks whose serialized attachment holds phobia 6.0d. It
					// runs on every tick of every player in this branch and can grant to other
					// matching players besides this one.
					_level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, PermissionSet.ALL_PERMISSIONS, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
							("execute at @e[type=minecraft:lightning_bolt] run advancement grant @a[distance=..5,nbt={\"neoforge:attachments\": {\"phobias:player_variables\": {phobia: 6.0d}}}] only phobias:that_was_close"));
				}
				// The 80-tick FEAR is refreshed on each tick while it thunders. When thunder
				// stops, the else branch removes it at once instead of waiting for it to expire.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(PhobiasMobEffects.FEAR, 80, 0));
			} else {
				if (entity instanceof LivingEntity _entity)
					_entity.removeEffect(PhobiasMobEffects.FEAR);
			}
		}
	}
}
