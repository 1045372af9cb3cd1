/*
 * When the given entity is a player, this picks one taunt line at random and sends it to the
 * living entities around the source entity. Which set of three lines it draws from depends on
 * whether the source's health is at most half its maximum. Each of the six branches repeats the
 * same steps: play an evoker ambient sound at the source, search 16 blocks around it, then filter
 * and deliver the line through DialogueFunctionProcedure. Only the message text differs between
 * branches. The only state is the local roll, and nothing is kept between calls.
 */
package com.valmerel.fathomless.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class ArchbishopPlayerTauntProcedure {
    /**
     * entity decides whether anything happens at all, because it must be a Player. sourceentity is
     * the speaker: its health selects the line set, and its position is where the sound plays and
     * the search is centred.
     */
    public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
        // Returning early on a null entity keeps the instanceof checks and position reads below
        // from failing.
        if (entity == null || sourceentity == null)
            return;
        // Holds the 1-to-3 roll. It is written once per call, so exactly one of the three equality
        // tests in the chosen set matches.
        double random = 0;
        if (entity instanceof Player) {
            // Compares current health with half of maximum health. A source that is not a
            // LivingEntity yields -1 <= -0.5, which is true, so it takes this first set. Example:
            // with max 40 and health 20, 20 <= 20 selects this set, while health 21 goes to the
            // else set.
            if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)) 
                <= ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.5)) {
                // Both bounds are inclusive, so 1, 2 and 3 can each come up and each maps to one
                // line below. A fresh random source is created for every roll instead of using the
                // level's.
                random = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);	
                if (random == 1) {
                    if (world instanceof Level _level) {
						// On the server the sound goes out to nearby players with no player
						// excluded. On the client it is only played locally, with distance delay
						// off. Volume 2 and pitch 1 are the same in every branch.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 2f, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 2f, 1, false);
						}
					}
					// The search centre sits one block above the source's feet. The 16-block
					// inflation below therefore spans 32 blocks on each axis around that point.
					Vec3 center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_());
					// Gathers every entity in that box and sorts them by squared distance to the
					// centre, so dialogue reaches the nearest listeners first. The player passed
					// as entity is included if it is inside the box.
					List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(16), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();
					for (Entity target : foundEntities) {
						// Skips the speaker itself and any non-living entity, such as dropped
						// items or projectiles.
						if (target != sourceentity && target instanceof LivingEntity) {
							// Entity types in the fathomless:undaunted_friends tag never receive
							// the line. Adding a type to that tag excludes it without changing
							// this method.
							if (!(target.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
								// Each remaining listener gets the same line. The boolean and
								// empty-string arguments are identical in all six branches.
								DialogueFunctionProcedure.execute(target, false, true, "", "<Archbishop> You'll be back, won't you?");
							}
						}
					}
                }
                // Same sound, search and filter as the branch above; only the message differs.
                // Keep all six copies in step when changing the radius, tag or sound.
                if (random == 2) {
                    if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 2f, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 2f, 1, false);
						}
					}
					Vec3 center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_());
					List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(16), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();
					for (Entity target : foundEntities) {
						if (target != sourceentity && target instanceof LivingEntity) {
							if (!(target.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
								DialogueFunctionProcedure.execute(target, false, true, "", "<Archbishop> I've heard stories of your grandeur, and I must say that this has been sufficiently satiating.");
							}
						}
					}
                }
                // Last of the at-or-below-half lines. Because the roll is at most 3, no roll
                // leaves this set without a message.
                if (random == 3) {
                    if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 2f, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 2f, 1, false);
						}
					}
					Vec3 center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_());
					List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(16), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();
					for (Entity target : foundEntities) {
						if (target != sourceentity && target instanceof LivingEntity) {
							if (!(target.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
								DialogueFunctionProcedure.execute(target, false, true, "", "<Archbishop> Fascinating... I think I've reached a conclusion to my studies.");
							}
						}
					}
                }
            } else {
                // Reached when the source's health is above half its maximum, or exactly when both
                // health reads are on a living source. It draws a second set of three lines using
                // the same roll, sound, search and filter.
                random = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);	
                if (random == 1) {
                    if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 2f, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 2f, 1, false);
						}
					}
					// As in the other branches, the box is rebuilt from the source's current
					// position. The listeners are therefore those near the speaker, not those near
					// the player.
					Vec3 center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_());
					List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(16), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();
					for (Entity target : foundEntities) {
						if (target != sourceentity && target instanceof LivingEntity) {
							if (!(target.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
								DialogueFunctionProcedure.execute(target, false, true, "", "<Archbishop> What a shame, I really hoped I could learn something from you.");
							}
						}
					}
                }
                // Middle line of the above-half set. It is chosen only when the roll is 2, each
                // value having the same chance.
                if (random == 2) {
                    if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 2f, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 2f, 1, false);
						}
					}
					Vec3 center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_());
					List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(16), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();
					for (Entity target : foundEntities) {
						if (target != sourceentity && target instanceof LivingEntity) {
							if (!(target.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
								DialogueFunctionProcedure.execute(target, false, true, "", "<Archbishop> Seems like I've damaged the specimen past inspection.");
							}
						}
					}
                }
                if (random == 3) {
                    if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 2f, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 2f, 1, false);
						}
					}
					Vec3 center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_());
					List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(16), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();
					for (Entity target : foundEntities) {
						if (target != sourceentity && target instanceof LivingEntity) {
							if (!(target.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
								// Final message of the above-half set. Like the rest, it is
								// delivered once per qualifying listener, so a crowded area means
								// one dialogue call per nearby living entity.
								DialogueFunctionProcedure.execute(target, false, true, "", "<Archbishop> Forgive my sudden questioning, but have we been here before?");
							}
						}
					}
                }
            }
        }
    }
}
