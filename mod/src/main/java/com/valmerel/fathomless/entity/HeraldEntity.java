/*
 * Defines a Monster mob animated through GeckoLib, whose texture name and six boolean flags live
 * in synced entity data and are written to and read back from a CompoundTag under fixed keys. Two
 * animation controllers share the animationprocedure string. While it holds "empty", the movement
 * controller picks a death, aggress, idle or walk clip. Once it holds another name, the procedure
 * controller plays that clip once and then sets the string back to "empty". HeraldDeathProcedure
 * runs from m_6667_, and m_6153_ counts calls until the 40th, when it calls m_142687_ with
 * RemovalReason.KILLED and fires PoofProcedure at the mob's coordinates.
 */
package com.valmerel.fathomless.entity;

import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.procedures.HeraldDeathProcedure;
import com.valmerel.fathomless.procedures.PoofProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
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

public class HeraldEntity extends Monster implements GeoEntity {
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(HeraldEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(HeraldEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(HeraldEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * The DATA_ flags are saved and loaded as "Data" plus the text after "DATA_", so
	 * "Dataattacking" pairs with DATA_attacking. Renaming a key breaks loading of existing saves.
	 */
	public static final EntityDataAccessor<Boolean> DATA_attacking = SynchedEntityData.m_135353_(HeraldEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_swing_opener = SynchedEntityData.m_135353_(HeraldEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_swing_connect = SynchedEntityData.m_135353_(HeraldEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_knock = SynchedEntityData.m_135353_(HeraldEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_warhead_combo = SynchedEntityData.m_135353_(HeraldEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_dash_swing = SynchedEntityData.m_135353_(HeraldEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Created once for this entity and handed to GeckoLib through getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private boolean swinging;
	private boolean lastloop;
	private long lastSwing;
	/**
	 * Sentinel "empty" means no procedure clip is requested. Any other value is treated as a clip
	 * name and played once by procedurePredicate, and it also makes movementPredicate return STOP.
	 */
	public String animationprocedure = "empty";

	/**
	 * The packet's contents are ignored; this only delegates with the registered HERALD type.
	 */
	public HeraldEntity(PlayMessages.SpawnEntity packet, Level world) {

		this(FathomlessModEntities.HERALD.get(), world);
	}

	public HeraldEntity(EntityType<HeraldEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_274367_(0.6f);
		m_21530_();
		this.f_19811_ = true;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Starting values: SHOOT and every DATA_ flag false, ANIMATION "undefined", TEXTURE
		// "herald".
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "herald");
		this.f_19804_.m_135372_(DATA_attacking, false);
		this.f_19804_.m_135372_(DATA_swing_opener, false);
		this.f_19804_.m_135372_(DATA_swing_connect, false);
		this.f_19804_.m_135372_(DATA_knock, false);
		this.f_19804_.m_135372_(DATA_warhead_combo, false);
		this.f_19804_.m_135372_(DATA_dash_swing, false);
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
		// Entries with a lower number are tried first, so retaliating against an attacker (1)
		// comes before seeking players (2) and then iron golems (3).
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, true, false));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, IronGolem.class, true, false));
		this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.4, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// Reach is this mob's m_20205_() squared plus the target's m_20205_(), not the
				// target's squared. With widths 1.0 and 0.6 that gives 1.0 * 1.0 + 0.6 = 1.6.
				return (double) (this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_());
			}
		});
		this.f_21345_.m_25352_(5, new FloatGoal(this));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		// Returns false for every distance, whatever value is passed.
		return false;
	}

	public void m_7355_(BlockPos pos, BlockState blockIn) {
		// Plays the same sound at 0.15f and 1 for every step; pos and blockIn are not used.
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_iron")), 0.15f, 1);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public void m_6667_(DamageSource source) {
		super.m_6667_(source);
		// Runs after the super call, so the base handling for source completes before the
		// procedure receives this mob and source.m_7639_().
		HeraldDeathProcedure.execute(this, source.m_7639_());
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		// SHOOT and ANIMATION are not written here, so loading never changes them.
		super.m_7380_(compound);
		compound.m_128359_("Texture", getTexture());
		compound.m_128379_("Dataattacking", this.f_19804_.m_135370_(DATA_attacking));
		compound.m_128379_("Dataswing_opener", this.f_19804_.m_135370_(DATA_swing_opener));
		compound.m_128379_("Dataswing_connect", this.f_19804_.m_135370_(DATA_swing_connect));
		compound.m_128379_("Dataknock", this.f_19804_.m_135370_(DATA_knock));
		compound.m_128379_("Datawarhead_combo", this.f_19804_.m_135370_(DATA_warhead_combo));
		compound.m_128379_("Datadash_swing", this.f_19804_.m_135370_(DATA_dash_swing));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Every key is checked before it is read, so a tag lacking a key leaves that value as it
		// already was rather than overwriting it.
		if (compound.m_128441_("Texture"))
			setTexture(compound.m_128461_("Texture"));
		if (compound.m_128441_("Dataattacking"))
			this.f_19804_.m_135381_(DATA_attacking, compound.m_128471_("Dataattacking"));
		if (compound.m_128441_("Dataswing_opener"))
			this.f_19804_.m_135381_(DATA_swing_opener, compound.m_128471_("Dataswing_opener"));
		if (compound.m_128441_("Dataswing_connect"))
			this.f_19804_.m_135381_(DATA_swing_connect, compound.m_128471_("Dataswing_connect"));
		if (compound.m_128441_("Dataknock"))
			this.f_19804_.m_135381_(DATA_knock, compound.m_128471_("Dataknock"));
		if (compound.m_128441_("Datawarhead_combo"))
			this.f_19804_.m_135381_(DATA_warhead_combo, compound.m_128471_("Datawarhead_combo"));
		if (compound.m_128441_("Datadash_swing"))
			this.f_19804_.m_135381_(DATA_dash_swing, compound.m_128471_("Datadash_swing"));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		this.m_6210_();
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		// Takes the dimensions the super class gives for the pose and passes them through m_20388_
		// with 1.1f.
		return super.m_6972_(pose).m_20388_(1.1f);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from Mob.m_21552_() and adds six attribute values. The builder is returned
		// unbuilt for the caller to finish.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.25);
		builder = builder.m_22268_(Attributes.f_22276_, 50);
		builder = builder.m_22268_(Attributes.f_22284_, 15);
		builder = builder.m_22268_(Attributes.f_22281_, 2);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		builder = builder.m_22268_(Attributes.f_22278_, 0.75);
		return builder;
	}

    private PlayState movementPredicate(AnimationState event) {
		// Returning STOP whenever a procedure clip is named leaves the procedure controller as the
		// only one playing.
		if (animationprocedure.equals("empty")) {
			// The idle branch is taken when not moving with limb swing strictly between -0.15 and
			// 0.15, or whenever m_5912_() is true. So m_5912_() while standing still still ends at
			// the idle loop on the last return.
			if ((!(event.isMoving()) && event.getLimbSwingAmount() > -0.15f && event.getLimbSwingAmount() < 0.15f) || this.m_5912_()) {
		 		if (this.m_21224_()) {
					return event.setAndContinue(RawAnimation.begin().thenPlay("animation.herald.death"));
		    	}
		 		if (this.m_5912_() && event.isMoving()) {
					return event.setAndContinue(RawAnimation.begin().thenLoop("animation.herald.aggress"));
		    	}
		 		return event.setAndContinue(RawAnimation.begin().thenLoop("animation.herald.idle"));
		 	}
		 	return event.setAndContinue(RawAnimation.begin().thenLoop("animation.herald.walk"));
	 	}
		return PlayState.STOP;
	}

	String prevAnim = "empty";
	private PlayState procedurePredicate(AnimationState event) {
		// Enters when a named clip has finished (controller STOPPED), or when the name differs
		// from the one seen on the previous call. A name that is unchanged and still playing skips
		// both branches and just returns CONTINUE.
		if ((!(animationprocedure.equals("empty")) && event.getController().getAnimationState() == AnimationController.State.STOPPED) || (!(animationprocedure.equals(prevAnim)) && !animationprocedure.equals("empty"))) {
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// A STOPPED state here means the clip just played out. Clearing the name to "empty"
			// hands control back to movementPredicate. The following assignment then sets prevAnim
			// to "empty" too, so the same name set again counts as new.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if(animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	protected void m_6153_() {
		// The counter rises on every call, and the block runs only on the call where it equals
		// exactly 40. Later calls push it past 40, so that block never repeats.
		this.f_20919_++;
		if (this.f_20919_ == 40) {
			 this.m_142687_(Entity.RemovalReason.KILLED);
			 this.m_21226_();
			 // Reads the level and the three coordinates after the removal calls and passes them
			 // to PoofProcedure.
			 PoofProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
		}
	}

	public String getSyncedAnimation() {
		// Reads the synced ANIMATION value. The controllers here go by animationprocedure, not by
		// this value.
		return this.f_19804_.m_135370_(ANIMATION);
	}
	
	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}
    
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use 2 as their transition length. Each is driven by its own predicate,
		// and the two predicates decide between them through animationprocedure.
		data.add(new AnimationController<>(this, "movement", 2, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 2, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
