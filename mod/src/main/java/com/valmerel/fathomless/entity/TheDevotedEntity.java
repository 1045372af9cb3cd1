/*
 * Defines a hostile boss mob whose state lives in synced entity data, is saved to and restored
 * from NBT, and is animated by two GeckoLib controllers. Spawning, every tick and death each hand
 * off to a separate procedure class, which receives this entity or its surroundings. The server
 * boss bar is shown to players as they start tracking the mob and is refilled from its health each
 * AI step. Animation runs on the string field animationprocedure: while it holds "empty" the
 * movement controller loops walk or idle, and any other value is played once by the procedure
 * controller.
 */
package com.valmerel.fathomless.entity;

import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.procedures.DevotedSpawnProcedure;
import com.valmerel.fathomless.procedures.DevotedYearnProcedure;
import com.valmerel.fathomless.procedures.TheDevotedDiesProcedure;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TheDevotedEntity extends Monster implements GeoEntity {
	/**
	 * Synced keys for this entity; each one gets its default in m_8097_. All of them except SHOOT
	 * and ANIMATION are also written to NBT under "Data" plus the suffix, e.g. DATA_slam as
	 * "Dataslam".
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<Boolean> DATA_attacking = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_swings = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_slam = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_telekenise = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_excalibur = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_airslash = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_slashes = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_dash = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Integer> DATA_distance = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135028_);
	public static final EntityDataAccessor<Integer> DATA_secondary_distance = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135028_);
	public static final EntityDataAccessor<Boolean> DATA_hell_beam = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_ranged_cooldown = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_airslash_combo = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_sacrifice = SynchedEntityData.m_135353_(TheDevotedEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Built once per entity and handed out unchanged by getAnimatableInstanceCache, so GeckoLib
	 * keeps its animation state in one place.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private boolean swinging;
	private boolean lastloop;
	private long lastSwing;
	/**
	 * Name of the one-shot animation to play; "empty" means none. Both predicates read it, and
	 * procedurePredicate sets it back to "empty" once the clip has stopped.
	 */
	public String animationprocedure = "empty";

	/**
	 * Red progress-style boss bar titled with the value of m_5446_; the tracking overrides add and
	 * remove players, and m_8024_ updates its fill.
	 */
	private final ServerBossEvent bossInfo = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
	/**
	 * Constructor for the network spawn message; it ignores the packet and builds from the
	 * registered THE_DEVOTED type.
	 */
	public TheDevotedEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(FathomlessModEntities.THE_DEVOTED.get(), world);
	}

	public TheDevotedEntity(EntityType<TheDevotedEntity> type, Level world) {
		super(type, world);
		// Sets fixed per-instance values. f_19811_ is set to true here and again at the end of
		// m_8099_.
		f_21364_ = 30;
		m_21557_(false);
		m_274367_(1.5f);
		m_21530_();
		f_19811_ = true;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Every accessor must have a default registered here before get or set is used on it; the
		// texture starts as "devoted" and both distances start at 0.
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "devoted");
		this.f_19804_.m_135372_(DATA_attacking, false);
		this.f_19804_.m_135372_(DATA_swings, false);
		this.f_19804_.m_135372_(DATA_slam, false);
		this.f_19804_.m_135372_(DATA_telekenise, false);
		this.f_19804_.m_135372_(DATA_excalibur, false);
		this.f_19804_.m_135372_(DATA_airslash, false);
		this.f_19804_.m_135372_(DATA_slashes, false);
		this.f_19804_.m_135372_(DATA_dash, false);
		this.f_19804_.m_135372_(DATA_distance, 0);
		this.f_19804_.m_135372_(DATA_secondary_distance, 0);
		this.f_19804_.m_135372_(DATA_hell_beam, false);
		this.f_19804_.m_135372_(DATA_ranged_cooldown, false);
		this.f_19804_.m_135372_(DATA_airslash_combo, false);
		this.f_19804_.m_135372_(DATA_sacrifice, false);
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

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Lower numbers win, so retaliating against an attacker comes before seeking players,
		// which comes before iron golems.
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, false, false));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, IronGolem.class, false, false));
		// Melee goal at speed 1.0 whose m_6639_ returns a fixed 4.0 for every target, whatever the
		// target's size.
		this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				return 4.0;
			}
		});
		f_19811_ = true;
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		// Ignores the distance it is given and answers false for every value.
		return false;
	}

	@Override
	public SoundEvent m_5592_() {
		// Looks up the sound by its registry id "fathomless:generic.demon_death" each time it is
		// asked for.
		return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.demon_death"));
	}

	@Override
	public void m_6667_(DamageSource source) {
		// Base death handling runs first; after it, the procedure receives the entity returned by
		// source.m_7639_().
		super.m_6667_(source);
		TheDevotedDiesProcedure.execute(source.m_7639_());
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason,
			@Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		// The base result is kept and returned unchanged; the spawn procedure runs in between with
		// the world, this mob's x/y/z and the mob itself.
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		DevotedSpawnProcedure.execute(world, m_20185_(), m_20186_(), m_20189_(), this);
		return retval;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Booleans are stored as NBT bytes and the two distances as ints; the keys must match the
		// ones read back in m_7378_.
		compound.m_128359_("Texture", getTexture());
		compound.m_128379_("Dataattacking", this.f_19804_.m_135370_(DATA_attacking));
		compound.m_128379_("Dataswings", this.f_19804_.m_135370_(DATA_swings));
		compound.m_128379_("Dataslam", this.f_19804_.m_135370_(DATA_slam));
		compound.m_128379_("Datatelekenise", this.f_19804_.m_135370_(DATA_telekenise));
		compound.m_128379_("Dataexcalibur", this.f_19804_.m_135370_(DATA_excalibur));
		compound.m_128379_("Dataairslash", this.f_19804_.m_135370_(DATA_airslash));
		compound.m_128379_("Dataslashes", this.f_19804_.m_135370_(DATA_slashes));
		compound.m_128379_("Datadash", this.f_19804_.m_135370_(DATA_dash));
		compound.m_128405_("Datadistance", this.f_19804_.m_135370_(DATA_distance));
		compound.m_128405_("Datasecondary_distance", this.f_19804_.m_135370_(DATA_secondary_distance));
		compound.m_128379_("Datahell_beam", this.f_19804_.m_135370_(DATA_hell_beam));
		compound.m_128379_("Dataranged_cooldown", this.f_19804_.m_135370_(DATA_ranged_cooldown));
		compound.m_128379_("Dataairslash_combo", this.f_19804_.m_135370_(DATA_airslash_combo));
		compound.m_128379_("Datasacrifice", this.f_19804_.m_135370_(DATA_sacrifice));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Each key is read only if present, so a tag without it, e.g. one lacking "Datadash",
		// leaves that value at its m_8097_ default instead of forcing false or 0.
		if (compound.m_128441_("Texture"))
			setTexture(compound.m_128461_("Texture"));
		if (compound.m_128441_("Dataattacking"))
			this.f_19804_.m_135381_(DATA_attacking, compound.m_128471_("Dataattacking"));
		if (compound.m_128441_("Dataswings"))
			this.f_19804_.m_135381_(DATA_swings, compound.m_128471_("Dataswings"));
		if (compound.m_128441_("Dataslam"))
			this.f_19804_.m_135381_(DATA_slam, compound.m_128471_("Dataslam"));
		if (compound.m_128441_("Datatelekenise"))
			this.f_19804_.m_135381_(DATA_telekenise, compound.m_128471_("Datatelekenise"));
		if (compound.m_128441_("Dataexcalibur"))
			this.f_19804_.m_135381_(DATA_excalibur, compound.m_128471_("Dataexcalibur"));
		if (compound.m_128441_("Dataairslash"))
			this.f_19804_.m_135381_(DATA_airslash, compound.m_128471_("Dataairslash"));
		if (compound.m_128441_("Dataslashes"))
			this.f_19804_.m_135381_(DATA_slashes, compound.m_128471_("Dataslashes"));
		if (compound.m_128441_("Datadash"))
			this.f_19804_.m_135381_(DATA_dash, compound.m_128471_("Datadash"));
		if (compound.m_128441_("Datadistance"))
			this.f_19804_.m_135381_(DATA_distance, compound.m_128451_("Datadistance"));
		if (compound.m_128441_("Datasecondary_distance"))
			this.f_19804_.m_135381_(DATA_secondary_distance, compound.m_128451_("Datasecondary_distance"));
		if (compound.m_128441_("Datahell_beam"))
			this.f_19804_.m_135381_(DATA_hell_beam, compound.m_128471_("Datahell_beam"));
		if (compound.m_128441_("Dataranged_cooldown"))
			this.f_19804_.m_135381_(DATA_ranged_cooldown, compound.m_128471_("Dataranged_cooldown"));
		if (compound.m_128441_("Dataairslash_combo"))
			this.f_19804_.m_135381_(DATA_airslash_combo, compound.m_128471_("Dataairslash_combo"));
		if (compound.m_128441_("Datasacrifice"))
			this.f_19804_.m_135381_(DATA_sacrifice, compound.m_128471_("Datasacrifice"));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// The yearn procedure runs on every tick after the base tick. m_6210_ then recomputes the
		// bounding box so that the 1.2 scale in m_6972_ is applied.
		DevotedYearnProcedure.execute(this.m_9236_(), this);
		this.m_6210_();
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		// Scales the base dimensions for every pose by 1.2, e.g. a box 1.0 wide and 2.0 tall
		// becomes 1.2 by 2.4.
		return super.m_6972_(pose).m_20388_(1.2f);
	}

	@Override
	public boolean m_6072_() {
		// Answers false on every call.
		return false;
	}

	@Override
	public void m_6457_(ServerPlayer player) {
		super.m_6457_(player);
		// Adds the player to the boss bar; the paired override below removes them, so the bar is
		// shown only to players the entity is sent to.
		this.bossInfo.m_6543_(player);
	}

	@Override
	public void m_6452_(ServerPlayer player) {
		super.m_6452_(player);
		this.bossInfo.m_6539_(player);
	}

	@Override
	public void m_8024_() {
		super.m_8024_();
		// Sets the bar's progress to m_21223_ divided by m_21233_ on each AI step, e.g. 125 of 250
		// gives 0.5.
		this.bossInfo.m_142711_(this.m_21223_() / this.m_21233_());
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from the base Mob builder and overrides six attributes with fixed values, ending
		// with a max health of 250.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 250);
		builder = builder.m_22268_(Attributes.f_22284_, 10);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		builder = builder.m_22268_(Attributes.f_22278_, 3);
		return builder;
	}

	private PlayState movementPredicate(AnimationState event) {
		// Plays only while no one-shot animation is set; it loops walk when GeckoLib reports
		// movement or the limb swing is at least 0.15 in either direction, and idle otherwise.
		if (animationprocedure.equals("empty")) {
			// Moving animation
			if (event.isMoving() || event.getLimbSwingAmount() <= -0.15F || event.getLimbSwingAmount() >= 0.15F)
				return event.setAndContinue(RawAnimation.begin().thenLoop("animation.devoted.walk"));
			// Idle animation
			return event.setAndContinue(RawAnimation.begin().thenLoop("animation.devoted.idle"));
		}
		// Stopping here leaves the procedure controller as the only one animating while a one-shot
		// name is set.
		return PlayState.STOP;
	}

	/**
	 * Name played on the previous call of procedurePredicate, used to notice that
	 * animationprocedure has changed.
	 */
	String prevAnim = "empty";

	/**
	 * Starts a clip when a name is set and either the controller has stopped or the name differs
	 * from the last one played. For example, changing from "empty" to a clip name resets the
	 * controller and starts the clip. Later calls with the same name and a running controller skip
	 * both branches and just continue.
	 */
	private PlayState procedurePredicate(AnimationState event) {
		// Animation with delay behaviour
		if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!(animationprocedure.equals(prevAnim)) && !animationprocedure.equals("empty"))) {
			// A changed name forces a reset, so a new clip starts from its first frame even if
			// another one was still running.
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			// Plays the animation
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// If the controller still reports STOPPED after being given the clip, the clip is
			// taken as finished: the name goes back to "empty" and the movement controller takes
			// over again.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			// Resets prevAnim, so the same name set again later counts as a change and restarts
			// the clip.
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

	// Removes the body 20 ticks after death.
	@Override
	protected void m_6153_() {
		// Counts ticks since death; the check is for equality, so the removal runs once, on tick
		// 20.
		this.f_20919_++;
		if (this.f_20919_ == 20) {
			this.m_142687_(Entity.RemovalReason.KILLED);
			this.m_21226_();
		}
	}

	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers blend over 2 ticks and are evaluated together; the "empty" check in the
		// two predicates keeps them from playing at the same time.
		data.add(new AnimationController(this, "movement", 2, this::movementPredicate));
		data.add(new AnimationController(this, "procedure", 2, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
