/*
 * Defines a hostile boss mob that is animated through GeckoLib and shows a boss bar to the players
 * tracking it. A set of synchronized data values carries the texture and many combat-state flags
 * and dash components; all but two of them are written to and read back from NBT under
 * "Data"-prefixed keys. Per-tick behaviour, death effects, kill taunts and spawn effects are
 * handed to separate procedure classes. Two animation controllers share the plain
 * `animationprocedure` field: the movement controller plays only while it holds "empty", and the
 * procedure controller plays any other value once before resetting it to "empty".
 */
package com.valmerel.fathomless.entity;

import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.procedures.ArchbishopDeathProcedure;
import com.valmerel.fathomless.procedures.ArchbishopPlayerTauntProcedure;
import com.valmerel.fathomless.procedures.ArchbishopTickingProcedure;
import com.valmerel.fathomless.procedures.HeraldSpawnProcedure;
import com.valmerel.fathomless.procedures.PoofProcedure;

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
import net.minecraft.world.damagesource.DamageTypes;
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
import net.minecraft.world.entity.ai.goal.FloatGoal;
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

public class ArchbishopEntity extends Monster implements GeoEntity {
	/**
	 * SHOOT and ANIMATION get defaults in m_8097_ but are not saved in m_7380_, so after a reload
	 * they start from their defaults rather than their last values.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135030_);

	/**
	 * Each DATA_ accessor below must be registered in m_8097_, saved in m_7380_ and restored in
	 * m_7378_; a new flag added here but missing from m_8097_ has no default entry to read or
	 * write.
	 */
	public static final EntityDataAccessor<Boolean> DATA_attacking = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_dagger = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_hellraise = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_crushing_beams = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_explode = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_combo = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_melee = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_ranged_cooldown = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_combo_opening = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_combo_inbetween = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_teleport = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_flash = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_ignite = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Integer> DATA_dashvx = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135028_);
	public static final EntityDataAccessor<Integer> DATA_dashvy = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135028_);
	public static final EntityDataAccessor<Integer> DATA_dashvz = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135028_);
	public static final EntityDataAccessor<Boolean> DATA_dash = SynchedEntityData.m_135353_(ArchbishopEntity.class, EntityDataSerializers.f_135035_);

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private boolean swinging;
	private boolean lastloop;
	private long lastSwing;
	/**
	 * Unsynchronized string holding the name of a one-shot animation; "empty" acts as the sentinel
	 * meaning no procedure animation is requested, and procedurePredicate sets it back to "empty"
	 * when playback ends.
	 */
	public String animationprocedure = "empty";

	/**
	 * The bar's title comes from m_5446_() when the entity is constructed; players are added and
	 * removed in m_6457_ and m_6452_, and its progress is refreshed in m_8024_.
	 */
	private final ServerBossEvent bossInfo = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);

	/**
	 * Packet-based constructor that ignores the packet and delegates to the registered ARCHBISHOP
	 * type, so an entity spawned from a network message is built the same way as one made from its
	 * type.
	 */
	public ArchbishopEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(FathomlessModEntities.ARCHBISHOP.get(), world);
	}

	public ArchbishopEntity(EntityType<ArchbishopEntity> type, Level world) {
		super(type, world);
		this.f_21364_ = 50;
		this.m_21557_(false);
		this.m_274367_(1f);
		this.m_21530_();
	}

	/**
	 * Registers a default for every accessor declared above; the texture starts as
	 * "archbishop_reconception", ANIMATION as "undefined", flags as false and dash components as
	 * 0.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "archbishop_reconception");
		this.f_19804_.m_135372_(DATA_attacking, false);
		this.f_19804_.m_135372_(DATA_dagger, false);
		this.f_19804_.m_135372_(DATA_hellraise, false);
		this.f_19804_.m_135372_(DATA_crushing_beams, false);
		this.f_19804_.m_135372_(DATA_explode, false);
		this.f_19804_.m_135372_(DATA_combo, false);
		this.f_19804_.m_135372_(DATA_melee, false);
		this.f_19804_.m_135372_(DATA_ranged_cooldown, false);
		this.f_19804_.m_135372_(DATA_combo_opening, false);
		this.f_19804_.m_135372_(DATA_combo_inbetween, false);
		this.f_19804_.m_135372_(DATA_teleport, false);
		this.f_19804_.m_135372_(DATA_flash, false);
		this.f_19804_.m_135372_(DATA_ignite, false);
		this.f_19804_.m_135372_(DATA_dashvx, 0);
		this.f_19804_.m_135372_(DATA_dashvy, 0);
		this.f_19804_.m_135372_(DATA_dashvz, 0);
		this.f_19804_.m_135372_(DATA_dash, false);
	}

	/**
	 * The texture name lives in synchronized data, so a value set on the server is what the
	 * client-side getter returns.
	 */
	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return (String) this.f_19804_.m_135370_(TEXTURE);
	}

	/**
	 * Uses the Forge spawning packet so the client builds this entity through the packet-based
	 * constructor.
	 */
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Target goals by priority: retaliate against whatever hurt it first, then the nearest
		// Player, then the nearest IronGolem; both nearest-target goals pass false for their two
		// flags.
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, new Class[0]).m_26044_(new Class[0]));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, false, false));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, IronGolem.class, false, false));
		// The anonymous subclass replaces the melee goal's per-target value with a fixed 36.0, so
		// it does not change with the size of the entity being attacked.
		this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				return 36.0;
			}
		});
		this.f_21345_.m_25352_(5, new FloatGoal(this));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/**
	 * Returns false for every distance, whatever value is passed in.
	 */
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public SoundEvent m_5592_() {
		// Resolves the sound through the Forge registry each time; if
		// "fathomless:generic.demon_death" is not registered the lookup result is what gets
		// returned.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.demon_death"));
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
        // Damage whose type matches DamageTypes.f_268565_ is rejected with false before super
        // runs, so no part of the normal damage handling sees it; every other source goes through
        // super unchanged.
        if (source.m_276093_(DamageTypes.f_268565_)) {
            return false;
        }
		return super.m_6469_(source, amount);
	}

	@Override
	public void m_6667_(DamageSource source) {
		// super runs first so the base death handling is finished before ArchbishopDeathProcedure
		// gets the level, the three coordinate getters, this entity and the entity taken from the
		// damage source.
		super.m_6667_(source);
		ArchbishopDeathProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this, source.m_7639_());
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata,
			@Nullable CompoundTag tag) {
		// The base result is kept and returned unchanged; HeraldSpawnProcedure only adds side
		// effects after the base spawn setup.
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		HeraldSpawnProcedure.execute(world, this);
		return retval;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Keys written here must match the ones m_7378_ checks exactly, including the "Data"
		// prefix and the underscores, or the value is silently dropped on load.
		compound.m_128359_("Texture", this.getTexture());
		compound.m_128379_("Dataattacking", (Boolean) this.f_19804_.m_135370_(DATA_attacking));
		compound.m_128379_("Datadagger", (Boolean) this.f_19804_.m_135370_(DATA_dagger));
		compound.m_128379_("Datahellraise", (Boolean) this.f_19804_.m_135370_(DATA_hellraise));
		compound.m_128379_("Datacrushing_beams", (Boolean) this.f_19804_.m_135370_(DATA_crushing_beams));
		compound.m_128379_("Dataexplode", (Boolean) this.f_19804_.m_135370_(DATA_explode));
		compound.m_128379_("Datacombo", (Boolean) this.f_19804_.m_135370_(DATA_combo));
		compound.m_128379_("Datamelee", (Boolean) this.f_19804_.m_135370_(DATA_melee));
		compound.m_128379_("Dataranged_cooldown", (Boolean) this.f_19804_.m_135370_(DATA_ranged_cooldown));
		compound.m_128379_("Datacombo_opening", (Boolean) this.f_19804_.m_135370_(DATA_combo_opening));
		compound.m_128379_("Datacombo_inbetween", (Boolean) this.f_19804_.m_135370_(DATA_combo_inbetween));
		compound.m_128379_("Datateleport", (Boolean) this.f_19804_.m_135370_(DATA_teleport));
		compound.m_128379_("Dataflash", (Boolean) this.f_19804_.m_135370_(DATA_flash));
		compound.m_128379_("Dataignite", (Boolean) this.f_19804_.m_135370_(DATA_ignite));
		// The three dash components are stored as ints, matching their Integer serializer.
		compound.m_128405_("Datadashvx", (Integer) this.f_19804_.m_135370_(DATA_dashvx));
		compound.m_128405_("Datadashvy", (Integer) this.f_19804_.m_135370_(DATA_dashvy));
		compound.m_128405_("Datadashvz", (Integer) this.f_19804_.m_135370_(DATA_dashvz));
		compound.m_128379_("Datadash", (Boolean) this.f_19804_.m_135370_(DATA_dash));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Every key is read only if present, so data saved before a field existed loads with the
		// m_8097_ default instead of a zero or false read from a missing key.
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
		if (compound.m_128441_("Dataattacking"))
			this.f_19804_.m_135381_(DATA_attacking, compound.m_128471_("Dataattacking"));
		if (compound.m_128441_("Datadagger"))
			this.f_19804_.m_135381_(DATA_dagger, compound.m_128471_("Datadagger"));
		if (compound.m_128441_("Datahellraise"))
			this.f_19804_.m_135381_(DATA_hellraise, compound.m_128471_("Datahellraise"));
		if (compound.m_128441_("Datacrushing_beams"))
			this.f_19804_.m_135381_(DATA_crushing_beams, compound.m_128471_("Datacrushing_beams"));
		if (compound.m_128441_("Dataexplode"))
			this.f_19804_.m_135381_(DATA_explode, compound.m_128471_("Dataexplode"));
		if (compound.m_128441_("Datacombo"))
			this.f_19804_.m_135381_(DATA_combo, compound.m_128471_("Datacombo"));
		if (compound.m_128441_("Datamelee"))
			this.f_19804_.m_135381_(DATA_melee, compound.m_128471_("Datamelee"));
		if (compound.m_128441_("Dataranged_cooldown"))
			this.f_19804_.m_135381_(DATA_ranged_cooldown, compound.m_128471_("Dataranged_cooldown"));
		if (compound.m_128441_("Datacombo_opening"))
			this.f_19804_.m_135381_(DATA_combo_opening, compound.m_128471_("Datacombo_opening"));
		if (compound.m_128441_("Datacombo_inbetween"))
			this.f_19804_.m_135381_(DATA_combo_inbetween, compound.m_128471_("Datacombo_inbetween"));
		if (compound.m_128441_("Datateleport"))
			this.f_19804_.m_135381_(DATA_teleport, compound.m_128471_("Datateleport"));
		if (compound.m_128441_("Dataflash"))
			this.f_19804_.m_135381_(DATA_flash, compound.m_128471_("Dataflash"));
		if (compound.m_128441_("Dataignite"))
			this.f_19804_.m_135381_(DATA_ignite, compound.m_128471_("Dataignite"));
		if (compound.m_128441_("Datadashvx"))
			this.f_19804_.m_135381_(DATA_dashvx, compound.m_128451_("Datadashvx"));
		if (compound.m_128441_("Datadashvy"))
			this.f_19804_.m_135381_(DATA_dashvy, compound.m_128451_("Datadashvy"));
		if (compound.m_128441_("Datadashvz"))
			this.f_19804_.m_135381_(DATA_dashvz, compound.m_128451_("Datadashvz"));
		if (compound.m_128441_("Datadash"))
			this.f_19804_.m_135381_(DATA_dash, compound.m_128471_("Datadash"));
	}

	@Override
	public void m_5993_(Entity entity, int i, DamageSource damagesource) {
		// After super, the entity passed in is handed to ArchbishopPlayerTauntProcedure along with
		// the level and this boss; the int argument and damage source are not forwarded.
		super.m_5993_(entity, i, damagesource);
		ArchbishopPlayerTauntProcedure.execute(this.m_9236_(), entity, this);
	}

	@Override
	public void m_6075_() {
		// Order each tick: base tick, then ArchbishopTickingProcedure, then m_6210_, so whatever
		// the procedure changes during the tick is followed by that call in the same tick.
		super.m_6075_();
		ArchbishopTickingProcedure.execute(this.m_9236_(), this);
		this.m_6210_();
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		// The base size for the pose is passed through m_20388_ with factor 1; changing that
		// factor is the place to resize the collision box for every pose.
		EntityDimensions basesize = super.m_6972_(pose);
		return basesize.m_20388_(1);
	}

	@Override
	public boolean m_6072_() {
		return false;
	}

	/**
	 * Every player passed here joins the boss bar, and the matching m_6452_ override removes them,
	 * so the bar's audience follows these two calls.
	 */
	@Override
	public void m_6457_(ServerPlayer player) {
		super.m_6457_(player);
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
		// Sets bar progress to the quotient of m_21223_() and m_21233_(); with values of 125 and
		// 250, for example, the bar shows 0.5.
		this.bossInfo.m_142711_(this.m_21223_() / this.m_21233_());
	}

	public static void init() {

	}

	/**
	 * Starts from Mob.m_21552_() and layers six attribute values on top, returning the builder
	 * rather than a built supplier so the caller decides when to build it.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.33);
		builder = builder.m_22268_(Attributes.f_22276_, 250);
		builder = builder.m_22268_(Attributes.f_22284_, 7);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		builder = builder.m_22268_(Attributes.f_22278_, 25);
		return builder;
	}

	/**
	 * Runs only while no procedure animation is requested; any other value returns STOP so the
	 * procedure controller owns the model.
	 */
	private PlayState movementPredicate(AnimationState event) {
		if (this.animationprocedure.equals("empty")) {
			// Standing still means not moving and a limb-swing amount strictly between -0.15 and
			// 0.15; for example 0.1 while not moving gives idle or death, while 0.2 falls through
			// to the walk loop.
			if (!event.isMoving() && event.getLimbSwingAmount() > -0.15f && event.getLimbSwingAmount() < 0.15f) {
				// Death is only checked in the standing branch and uses thenPlay rather than
				// thenLoop, so it runs once while the other two animations loop.
				if (this.m_21224_()) {
					return event.setAndContinue(RawAnimation.begin().thenPlay("animation.archbishop.death"));
				}
				return event.setAndContinue(RawAnimation.begin().thenLoop("animation.archbishop.idle"));
			}
			return event.setAndContinue(RawAnimation.begin().thenLoop("animation.archbishop.walk"));
		}
		return PlayState.STOP;
	}

	/**
	 * Value of animationprocedure on the previous call, used to detect a newly requested animation
	 * so it can restart from its first frame.
	 */
	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// Enters the block when a new non-empty name differs from prevAnim, or when a non-empty
		// name is set and the controller has reached STOPPED; a name that is still playing skips
		// both branches and just returns CONTINUE.
		if (!(this.animationprocedure.equals("empty") || !event.getController().getAnimationState().equals(AnimationController.State.STOPPED))
				|| (!this.animationprocedure.equals(this.prevAnim) && !this.animationprocedure.equals("empty"))) {
			// Trace: setting the field to a new name X while prevAnim is "empty" forces a reset
			// here, starts X, stores X in prevAnim and returns CONTINUE; later calls while X plays
			// skip the block.
			if (!this.animationprocedure.equals(this.prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			// When the controller reports STOPPED after setAnimation, the request is finished: the
			// field returns to "empty", the controller is reset, and the prevAnim assignment below
			// records "empty" too, handing control back to movementPredicate.
			if (event.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (this.animationprocedure.equals("empty")) {
			// Nothing requested: clear prevAnim so requesting the same name again later still
			// counts as new and is restarted.
			this.prevAnim = "empty";
			return PlayState.STOP;
		}
		this.prevAnim = this.animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	protected void m_6153_() {
		// Counts calls on the death counter; the block below fires only on the call that brings it
		// to exactly 60, counting from wherever the counter stood when this method was first
		// called, so the removal, the m_21226_ call and PoofProcedure happen once, not on later
		// calls.
		++this.f_20919_;
		if (this.f_20919_ == 60) {
			// Removal with reason KILLED comes before the poof effect, whose position is read from
			// this entity's coordinate getters after the removal call.
			this.m_142687_(Entity.RemovalReason.KILLED);
			this.m_21226_();
			PoofProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
		}
	}

	/**
	 * Reads the synchronized ANIMATION string, which is separate from animationprocedure; neither
	 * animation predicate here reads it.
	 */
	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers run side by side with the same value of 2 passed for their transitions;
		// movementPredicate stops whenever procedurePredicate has a name to play, so the two do
		// not drive the model at once.
		data.add(new AnimationController<>(this, "movement", 2, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 2, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

}
