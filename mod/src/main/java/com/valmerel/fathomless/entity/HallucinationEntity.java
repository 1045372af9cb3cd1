/*
 * A hostile mob with GeckoLib animations. Two animation controllers share the animationprocedure
 * field: one loops walk or idle, the other plays a one-shot animation by name. Targeting uses a
 * single player search plus a float goal. m_6518_ runs the inherited setup first and then hands
 * the entity to HallucinationSpawnProcedure. The texture and occupied flag go into the save tag.
 * The one-shot name and prevAnim exist only in memory.
 */
package com.valmerel.fathomless.entity;

import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.procedures.HallucinationSpawnProcedure;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HallucinationEntity extends Monster implements GeoEntity {
	/**
	 * Each accessor is created once for the class and shared by every instance. Each instance's
	 * starting value is set in m_8097_.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(HallucinationEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(HallucinationEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<Boolean> DATA_occupied = SynchedEntityData.m_135353_(HallucinationEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * One cache per entity, handed back to GeckoLib through getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * "empty" means no one-shot animation is queued; any other value is played once by the
	 * procedure controller and then reset.
	 */
	public String animationprocedure = "empty";

	/**
	 * Builds the entity from the registered HALLUCINATION type. Nothing is read from the packet.
	 */
	public HallucinationEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(FathomlessModEntities.HALLUCINATION.get(), world);
	}

	public HallucinationEntity(EntityType<HallucinationEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_274367_(1.5f);
		m_21530_();
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// These starting values stay in place until a setter or m_7378_ overwrites them. The
		// texture default "undaunted" is the same name used inside the animation ids in
		// movementPredicate.
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "undaunted");
		this.f_19804_.m_135372_(DATA_occupied, true);
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Only a target goal: HallucinationMovesetProcedure walks it to the target when the target is set.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();
		// The two false arguments let a player be chosen without line of sight or a reachable
		// path.
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, false, false));
		this.f_21345_.m_25352_(2, new FloatGoal(this));
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata,
			@Nullable CompoundTag tag) {
		// The inherited result is kept and returned unchanged, so the spawn procedure only adds to
		// the setup.
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		// Runs after super, so the procedure sees the entity with the inherited setup already
		// applied.
		HallucinationSpawnProcedure.execute(world, this);
		return retval;
	}

	/**
	 * Key names must match the ones read back on load; ANIMATION is not saved.
	 */
	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("Texture", getTexture());
		compound.m_128379_("Dataoccupied", this.f_19804_.m_135370_(DATA_occupied));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Each key is read only if present. A tag without "Dataoccupied" leaves DATA_occupied at
		// its m_8097_ default of true.
		if (compound.m_128441_("Texture"))
			setTexture(compound.m_128461_("Texture"));
		if (compound.m_128441_("Dataoccupied"))
			this.f_19804_.m_135381_(DATA_occupied, compound.m_128471_("Dataoccupied"));
	}

	public static void init() {
	}

	/**
	 * Six values are layered onto the builder from Mob.m_21552_(). The builder is returned without
	 * being built.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.35);
		builder = builder.m_22268_(Attributes.f_22276_, 300);
		builder = builder.m_22268_(Attributes.f_22284_, 10);
		builder = builder.m_22268_(Attributes.f_22281_, 0);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		builder = builder.m_22268_(Attributes.f_22278_, 1);
		return builder;
	}

	/**
	 * Plays only while animationprocedure is "empty", so a procedure animation is never overlaid
	 * by walk or idle.
	 */
	private PlayState movementPredicate(AnimationState event) {
		if (animationprocedure.equals("empty")) {
			// A limb swing of 0.2 or -0.2 picks walk even when isMoving is false. Only values
			// strictly between -0.15 and 0.15 fall through to idle, and 0.15 itself counts as
			// walking.
			if (event.isMoving() || event.getLimbSwingAmount() <= -0.15F || event.getLimbSwingAmount() >= 0.15F)
				return event.setAndContinue(RawAnimation.begin().thenLoop("animation.undaunted.walk"));
			return event.setAndContinue(RawAnimation.begin().thenLoop("animation.undaunted.idle"));
		}
		return PlayState.STOP;
	}

	/**
	 * The name seen on the previous procedure pass. Comparing it with animationprocedure is how a
	 * newly requested name is detected.
	 */
	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// Starts the named animation when the controller has stopped or the name differs from the
		// last pass, so setting a new name cuts off the one in progress.
		if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty"))) {
			// A reset happens only on a new name, so re-entering for the same name does not
			// restart it from the top.
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// When a finished animation leaves the name equal to prevAnim and the controller
			// STOPPED, the branch is entered without a reset. If the state still reads STOPPED
			// here, the name is cleared to "empty". The next pass then returns STOP and
			// movementPredicate takes over again.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			// Clearing prevAnim makes a later request for the same name count as new, so it gets a
			// fresh reset.
			prevAnim = "empty";
			return PlayState.STOP;
		}
		// Reached while a named animation runs or has just started. Storing the name keeps the
		// next pass from resetting it.
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use a 2-tick transition. Movement returns STOP whenever
		// animationprocedure is not "empty", and procedure returns STOP whenever it is.
		data.add(new AnimationController<>(this, "movement", 2, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 2, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
