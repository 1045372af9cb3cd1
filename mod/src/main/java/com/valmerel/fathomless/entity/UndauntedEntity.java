/*
 * A hostile GeckoLib-animated mob that keeps its state in synced entity data: an animation string,
 * a texture name and eight boolean move flags. The texture and flags are written to and read back
 * from saved NBT under matching keys. Two animation controllers share the plain animationprocedure
 * field: the movement controller loops walk or idle only while it is "empty", and the procedure
 * controller plays any other name once and then sets it back to "empty". Target goals pick
 * attackers, then players, then iron golems, and a melee goal chases them. The override that
 * receives a victim hands it to UndauntedHealProcedure.
 */
package com.valmerel.fathomless.entity;

import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.procedures.UndauntedHealProcedure;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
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

public class UndauntedEntity extends Monster implements GeoEntity {
	/**
	 * Synced string starting as "undefined", reached only through getSyncedAnimation and
	 * setAnimation; neither controller reads it, both read the plain animationprocedure field.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(UndauntedEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(UndauntedEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Move flags, each false at first; nothing in this class changes them during play, but each is
	 * saved under "Data" plus its suffix, for example DATA_quad_combo under "Dataquad_combo".
	 */
	public static final EntityDataAccessor<Boolean> DATA_attacking = SynchedEntityData.m_135353_(UndauntedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_breaker = SynchedEntityData.m_135353_(UndauntedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_lunge = SynchedEntityData.m_135353_(UndauntedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_quad_combo = SynchedEntityData.m_135353_(UndauntedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_relocation = SynchedEntityData.m_135353_(UndauntedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_screech = SynchedEntityData.m_135353_(UndauntedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_slashes = SynchedEntityData.m_135353_(UndauntedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_sonic_boom = SynchedEntityData.m_135353_(UndauntedEntity.class, EntityDataSerializers.f_135035_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * "empty" means no one-shot animation is queued; any other value is played once by the
	 * procedure controller and then reset.
	 */
	public String animationprocedure = "empty";

	/**
	 * Used with a Forge spawn message: the packet is ignored and the registered UNDAUNTED type is
	 * looked up instead.
	 */
	public UndauntedEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(FathomlessModEntities.UNDAUNTED.get(), world);
	}

	public UndauntedEntity(EntityType<UndauntedEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_274367_(1.5f);
		m_21530_();
	}

	@Override
	protected void m_8097_() {
		// The parent sets up its own keys first; every accessor declared above must get a starting
		// value here before getTexture, the move flags or the save code can read it.
		super.m_8097_();
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "undaunted");
		this.f_19804_.m_135372_(DATA_attacking, false);
		this.f_19804_.m_135372_(DATA_breaker, false);
		this.f_19804_.m_135372_(DATA_lunge, false);
		this.f_19804_.m_135372_(DATA_quad_combo, false);
		this.f_19804_.m_135372_(DATA_relocation, false);
		this.f_19804_.m_135372_(DATA_screech, false);
		this.f_19804_.m_135372_(DATA_slashes, false);
		this.f_19804_.m_135372_(DATA_sonic_boom, false);
	}

	/**
	 * Writes the synced key, so the name reaches clients as well as being saved; loading calls
	 * this when a "Texture" key is present.
	 */
	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Forge builds a spawn packet, and clients rebuild the entity from it through the
		// SpawnEntity constructor above.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * UndauntedMovesetProcedure picks its moves when the target is set, so the target goals drive
	 * it. Iron golems are hunted too (UndauntedHealProcedure rewards killing one).
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Lower numbers win: a mob that hurt this one is targeted before the nearest player, and a
		// player before an iron golem.
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, false, false));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, IronGolem.class, false, false));
		// These two goals go to a separate selector from the three target goals; chasing at a 1.2
		// speed modifier ranks above floating.
		this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.2, false));
		this.f_21345_.m_25352_(5, new FloatGoal(this));
	}

	@Override
	public void m_5993_(Entity entity, int i, DamageSource damagesource) {
		super.m_5993_(entity, i, damagesource);
		// The victim is passed as the entity and this Undaunted as the source, with this Undaunted's
		// own position.
		UndauntedHealProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), entity, this);
	}

	/**
	 * Key names must match the ones read back on load; ANIMATION is not saved.
	 */
	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("Texture", getTexture());
		compound.m_128379_("Dataattacking", this.f_19804_.m_135370_(DATA_attacking));
		compound.m_128379_("Databreaker", this.f_19804_.m_135370_(DATA_breaker));
		compound.m_128379_("Datalunge", this.f_19804_.m_135370_(DATA_lunge));
		compound.m_128379_("Dataquad_combo", this.f_19804_.m_135370_(DATA_quad_combo));
		compound.m_128379_("Datarelocation", this.f_19804_.m_135370_(DATA_relocation));
		compound.m_128379_("Datascreech", this.f_19804_.m_135370_(DATA_screech));
		compound.m_128379_("Dataslashes", this.f_19804_.m_135370_(DATA_slashes));
		compound.m_128379_("Datasonic_boom", this.f_19804_.m_135370_(DATA_sonic_boom));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Each key is read only if present, so a save without one keeps the default from the data
		// setup.
		if (compound.m_128441_("Texture"))
			setTexture(compound.m_128461_("Texture"));
		if (compound.m_128441_("Dataattacking"))
			this.f_19804_.m_135381_(DATA_attacking, compound.m_128471_("Dataattacking"));
		if (compound.m_128441_("Databreaker"))
			this.f_19804_.m_135381_(DATA_breaker, compound.m_128471_("Databreaker"));
		if (compound.m_128441_("Datalunge"))
			this.f_19804_.m_135381_(DATA_lunge, compound.m_128471_("Datalunge"));
		if (compound.m_128441_("Dataquad_combo"))
			this.f_19804_.m_135381_(DATA_quad_combo, compound.m_128471_("Dataquad_combo"));
		if (compound.m_128441_("Datarelocation"))
			this.f_19804_.m_135381_(DATA_relocation, compound.m_128471_("Datarelocation"));
		if (compound.m_128441_("Datascreech"))
			this.f_19804_.m_135381_(DATA_screech, compound.m_128471_("Datascreech"));
		if (compound.m_128441_("Dataslashes"))
			this.f_19804_.m_135381_(DATA_slashes, compound.m_128471_("Dataslashes"));
		if (compound.m_128441_("Datasonic_boom"))
			this.f_19804_.m_135381_(DATA_sonic_boom, compound.m_128471_("Datasonic_boom"));
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from the base Mob builder and sets six values; the Hunting class uses the same
		// six numbers, while the Stalking class differs in the first and fourth.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.35);
		builder = builder.m_22268_(Attributes.f_22276_, 300);
		builder = builder.m_22268_(Attributes.f_22284_, 10);
		builder = builder.m_22268_(Attributes.f_22281_, 10);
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
			// A limb swing of 0.15 or more either way counts as walking even when isMoving is
			// false: 0.1 gives idle, -0.2 gives walk.
			if (event.isMoving() || event.getLimbSwingAmount() <= -0.15F || event.getLimbSwingAmount() >= 0.15F)
				return event.setAndContinue(RawAnimation.begin().thenLoop("animation.undaunted.walk"));
			return event.setAndContinue(RawAnimation.begin().thenLoop("animation.undaunted.idle"));
		}
		return PlayState.STOP;
	}

	/**
	 * Name the procedure controller saw on its previous pass, or "empty" when nothing was queued.
	 */
	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// Starts the named animation when the controller has stopped or the name differs from the
		// last pass, so setting a new name cuts off the one in progress.
		if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty"))) {
			// Worked pass: with prevAnim "empty" and a new name N, the controller resets and
			// starts N, and prevAnim becomes N. When N finishes and the controller is STOPPED, the
			// same name skips the reset and sets N again. If the controller is still STOPPED, the
			// field goes back to "empty" and prevAnim follows. The next pass then stops.
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	/**
	 * Writes only the synced key; a one-shot animation on the controllers starts only when
	 * animationprocedure itself is set.
	 */
	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// At most one of these plays on any pass, because movement stops once a name is set and
		// procedure stops once the name is back to "empty"; each controller blends over 2 ticks.
		data.add(new AnimationController<>(this, "movement", 2, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 2, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
