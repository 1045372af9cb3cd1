// Stand-in for Minecraft's LivingEntity: health and armour from attributes, effects, damage with Forge's living events, death, equipment and item use.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.registries.ForgeRegistries;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class LivingEntity extends Entity {
	/** Ticks after a hit during which only a harder hit than the last does (the difference in) damage. */
	private static final int INVULNERABLE_TICKS = 20;
	private AttributeMap attributes;
	private float health;
	private float absorption;
	private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private ItemStack useItem = ItemStack.f_41583_;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	private int useItemRemaining;
	private float lastHurt;
	private boolean dead;
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	private InteractionHand swingingArm;
	private int swingTime;
	public float f_20884_;
	public float f_20886_;
	public int f_20919_;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		health = m_21233_();
	}

	/** createLivingAttributes: what every living entity has. */
	public static AttributeSupplier.Builder m_21183_() {
		return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
	}

	// --- attributes

	/** getAttributes: made on first use from the supplier given to the entity's type. */
	@SuppressWarnings("unchecked")
	public AttributeMap m_21204_() {
		if (attributes == null) {
			attributes = new AttributeMap(DefaultAttributes.m_22297_((EntityType<? extends LivingEntity>) m_6095_()));
			attributes.setListener(this::onAttributeChanged);
		}
		return attributes;
	}

	public AttributeInstance m_21051_(Attribute attribute) {
		return m_21204_().m_22146_(attribute);
	}

	public double m_21133_(Attribute attribute) {
		return m_21204_().m_22181_(attribute);
	}

	private void onAttributeChanged(Attribute attribute) {
		if (attribute == Attributes.f_22276_ && health > m_21233_())
			health = m_21233_();
	}

	// --- health

	public float m_21223_() {
		return health;
	}

	public void m_21153_(float health) {
		this.health = Math.max(0, Math.min(m_21233_(), health));
	}

	public float m_21233_() {
		return m_21204_().m_22171_(Attributes.f_22276_) ? (float) m_21133_(Attributes.f_22276_) : 20;
	}

	/** heal: adds to health, up to the maximum, while alive. */
	public void m_5634_(float amount) {
		if (health > 0)
			m_21153_(health + amount);
	}

	public float m_6103_() {
		return absorption;
	}

	public void m_7911_(float amount) {
		absorption = Math.max(0, amount);
	}

	public int m_21230_() {
		return m_21204_().m_22171_(Attributes.f_22284_) ? (int) Math.floor(m_21133_(Attributes.f_22284_)) : 0;
	}

	public boolean m_21224_() {
		return health <= 0;
	}

	@Override
	public boolean m_6084_() {
		return !m_213877_() && health > 0;
	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	// --- effects

	public boolean m_21023_(MobEffect effect) {
		return effects.containsKey(effect);
	}

	public MobEffectInstance m_21124_(MobEffect effect) {
		return effects.get(effect);
	}

	/** addEffect: a new effect is applied (its modifiers and hook); one already active is merged and reapplied if that changed it. */
	public boolean m_7292_(MobEffectInstance instance) {
		MobEffect effect = instance.m_19544_();
		MobEffectInstance current = effects.get(effect);
		if (current == null) {
			MobEffectInstance added = new MobEffectInstance(instance);
			effects.put(effect, added);
			effect.m_6385_(this, m_21204_(), added.m_19564_());
			return true;
		}
		int oldAmplifier = current.m_19564_();
		if (!current.m_19558_(instance))
			return false;
		effect.m_6386_(this, m_21204_(), oldAmplifier);
		effect.m_6385_(this, m_21204_(), current.m_19564_());
		return true;
	}

	/** removeEffect: takes the effect off, running its removed hook; false if it was not active. */
	public boolean m_21195_(MobEffect effect) {
		MobEffectInstance removed = effects.remove(effect);
		if (removed == null)
			return false;
		effect.m_6386_(this, m_21204_(), removed.m_19564_());
		return true;
	}

	/** Each effect ticks through its MobEffect; one that has run out is removed (its removed hook runs). */
	private void tickEffects() {
		for (MobEffect effect : new ArrayList<>(effects.keySet())) {
			MobEffectInstance instance = effects.get(effect);
			if (instance != null && !instance.m_19552_(this) && effects.get(effect) == instance)
				m_21195_(effect);
		}
	}

	// --- damage

	/** hurt: LivingAttackEvent (cancel = no damage), shield blocking, then cooldown after a hit, then the damage itself; dies at 0 health. */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_9236_() == null || m_9236_().m_5776_() || m_213877_() || m_21224_() || amount < 0)
			return false;
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
			return false;
		if (m_21023_(MobEffects.f_19607_) && isAny(source, DamageTypes.f_268631_, DamageTypes.f_268468_))
			return false;
		if (amount > 0 && blocksWithShield(source)) {
			ShieldBlockEvent block = new ShieldBlockEvent(this, source, amount);
			if (!MinecraftForge.EVENT_BUS.post(block)) {
				if (amount >= 3)
					useItem.m_41622_(1 + (int) Math.floor(amount), this, e -> {
					});
				if (useItem.m_41619_())
					m_5810_();
				return false;
			}
		}
		if (f_19802_ > INVULNERABLE_TICKS / 2) {
			if (amount <= lastHurt)
				return false;
			m_6475_(source, amount - lastHurt);
		} else {
			f_19802_ = INVULNERABLE_TICKS;
			m_6475_(source, amount);
		}
		lastHurt = amount;
		if (source.m_7639_() instanceof LivingEntity attacker && attacker != this)
			m_6703_(attacker);
		if (m_21224_()) {
			SoundEvent death = m_5592_();
			if (death != null)
				m_5496_(death, 1, 1);
			m_6667_(source);
		} else {
			SoundEvent hurt = m_7975_(source);
			if (hurt != null)
				m_5496_(hurt, 1, 1);
		}
		return true;
	}

	/** actuallyHurt: LivingHurtEvent (cancel = none), armour, resistance, absorption, then health. */
	protected void m_6475_(DamageSource source, float amount) {
		LivingHurtEvent event = new LivingHurtEvent(this, source);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		if (amount <= 0)
			return;
		if (!isTagged(source, "bypasses_armor")) {
			float armor = m_21230_();
			float toughness = m_21204_().m_22171_(Attributes.f_22285_) ? (float) m_21133_(Attributes.f_22285_) : 0;
			float points = Math.min(20, Math.max(armor / 5, armor - amount / (2 + toughness / 4)));
			amount *= 1 - points / 25;
		}
		MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
		if (resistance != null)
			amount *= Math.max(0, 1 - 0.2f * (resistance.m_19564_() + 1));
		float absorbed = Math.min(absorption, amount);
		m_7911_(absorption - absorbed);
		amount -= absorbed;
		if (amount > 0)
			m_21153_(health - amount);
	}

	@SafeVarargs
	private static boolean isAny(DamageSource source, ResourceKey<DamageType>... keys) {
		for (ResourceKey<DamageType> key : keys)
			if (source.m_276093_(key))
				return true;
		return false;
	}

	/** Whether the source's damage type is in the game's damage type tag of that name (data/minecraft/tags/damage_type). */
	private static boolean isTagged(DamageSource source, String tag) {
		for (ResourceLocation id : TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", tag)).values())
			if (source.m_276093_(ResourceKey.m_135785_(Registries.f_268580_, id)))
				return true;
		return false;
	}

	/** A raised shield stops damage that comes from in front and has a position, unless its type bypasses shields. */
	private boolean blocksWithShield(DamageSource source) {
		Vec3 from = source.m_7270_();
		if (!m_21254_() || from == null || isTagged(source, "bypasses_shield"))
			return false;
		Vec3 view = m_20252_(1);
		double dx = from.f_82479_ - m_20185_(), dz = from.f_82481_ - m_20189_();
		return dx * view.f_82479_ + dz * view.f_82481_ > 0;
	}

	public LivingEntity m_21188_() {
		return lastHurtByMob;
	}

	public int m_21213_() {
		return lastHurtByMobTimestamp;
	}

	public void m_6703_(LivingEntity attacker) {
		lastHurtByMob = attacker;
		lastHurtByMobTimestamp = f_19797_;
	}

	protected SoundEvent m_7975_(DamageSource source) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("minecraft", "entity.generic.hurt"));
	}

	protected SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("minecraft", "entity.generic.death"));
	}

	// --- death

	/** die: LivingDeathEvent (cancel = does not die), then the kill is credited to the source's entity. */
	public void m_6667_(DamageSource source) {
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this)))
			return;
		if (m_213877_() || dead)
			return;
		dead = true;
		Entity killer = source.m_7639_();
		if (killer != null)
			killer.m_5993_(this, 0, source);
	}

	/** tickDeath: the body stays 20 ticks, then is removed. */
	protected void m_6153_() {
		++f_20919_;
		if (f_20919_ >= 20 && !m_213877_()) {
			m_142687_(RemovalReason.KILLED);
			m_21226_();
		}
	}

	/** tick: the base tick, then the motion is applied with gravity (unless none) and slowed by air and ground. */
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (m_213877_())
			return;
		Vec3 motion = m_20184_();
		if (!m_20068_())
			motion = new Vec3(motion.f_82479_, motion.f_82480_ - 0.08, motion.f_82481_);
		move(motion);
		double friction = m_20096_() ? 0.6 * 0.91 : 0.91;
		m_20256_(new Vec3(motion.f_82479_ * friction, m_20096_() ? 0 : motion.f_82480_ * 0.98, motion.f_82481_ * friction));
	}

	/** dropExperience: the host keeps no experience, so nothing drops. */
	protected void m_21226_() {
	}

	// --- ticking

	/** baseTick: then death, hit cooldown, effects, item use and swing. */
	@Override
	public void m_6075_() {
		f_20884_ = getYBodyRot();
		f_20886_ = m_6080_();
		super.m_6075_();
		if (m_21224_() && !m_213877_())
			m_6153_();
		if (f_19802_ > 0)
			f_19802_--;
		tickEffects();
		tickUsingItem();
		if (swingingArm != null && ++swingTime >= 6)
			swingingArm = null;
	}

	// --- equipment and hands

	public ItemStack m_6844_(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.f_41583_);
	}

	/** setItemSlot: armour in its own slot adds its points to the armour attributes. */
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		ItemStack old = equipment.put(slot, stack == null ? ItemStack.f_41583_ : stack);
		if (old != null)
			armorModifiers(slot, old, false);
		armorModifiers(slot, m_6844_(slot), true);
	}

	private void armorModifiers(EquipmentSlot slot, ItemStack stack, boolean add) {
		if (!(stack.m_41720_() instanceof ArmorItem armor) || slot.m_20743_() != EquipmentSlot.Type.ARMOR || armorSlot(armor.m_266204_()) != slot)
			return;
		armorModifier(slot, Attributes.f_22284_, armor.m_40404_(), add);
		armorModifier(slot, Attributes.f_22285_, armor.m_40405_(), add);
		armorModifier(slot, Attributes.f_22278_, armor.m_40401_().m_6649_(), add);
	}

	private void armorModifier(EquipmentSlot slot, Attribute attribute, double amount, boolean add) {
		AttributeInstance instance = m_21051_(attribute);
		if (instance == null)
			return;
		UUID id = UUID.nameUUIDFromBytes(("armor " + slot.m_20751_() + " " + attribute.m_22087_()).getBytes(StandardCharsets.UTF_8));
		instance.m_22120_(id);
		if (add && amount != 0)
			instance.m_22118_(new AttributeModifier(id, "Armor modifier", amount, AttributeModifier.Operation.ADDITION));
	}

	private static EquipmentSlot armorSlot(ArmorItem.Type type) {
		return switch (type) {
			case HELMET -> EquipmentSlot.HEAD;
			case CHESTPLATE -> EquipmentSlot.CHEST;
			case LEGGINGS -> EquipmentSlot.LEGS;
			case BOOTS -> EquipmentSlot.FEET;
		};
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void m_21008_(InteractionHand hand, ItemStack stack) {
		m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public ItemStack m_21205_() {
		return m_6844_(EquipmentSlot.MAINHAND);
	}

	public ItemStack m_21206_() {
		return m_6844_(EquipmentSlot.OFFHAND);
	}

	public boolean m_21055_(Item item) {
		return m_21205_().m_150930_(item) || m_21206_().m_150930_(item);
	}

	public void m_21011_(InteractionHand hand, boolean updateSelf) {
		swingingArm = hand;
		swingTime = 0;
	}

	public InteractionHand swingingArm() {
		return swingingArm;
	}

	// --- using items

	/** startUsingItem: begins using the stack in that hand for its use duration. */
	public void m_6672_(InteractionHand hand) {
		ItemStack stack = m_21120_(hand);
		if (stack.m_41619_() || m_6117_())
			return;
		useItem = stack;
		usedHand = hand;
		useItemRemaining = stack.m_41779_();
	}

	public boolean m_6117_() {
		return !useItem.m_41619_();
	}

	public ItemStack m_21211_() {
		return useItem;
	}

	public int m_21252_() {
		return m_6117_() ? useItem.m_41779_() - useItemRemaining : 0;
	}

	/** stopUsingItem: lowers the item in use without finishing it. */
	public void m_5810_() {
		useItem = ItemStack.f_41583_;
		useItemRemaining = 0;
	}

	/** isBlocking: a shield-like item has been raised for at least 5 ticks. */
	public boolean m_21254_() {
		return m_6117_() && useItem.m_41780_() == UseAnim.BLOCK && m_21252_() >= 5;
	}

	/** The item in use counts down; at 0 it is finished (food eaten) and its result put in the hand. */
	private void tickUsingItem() {
		if (!m_6117_())
			return;
		if (m_21120_(usedHand) != useItem) {
			m_5810_();
			return;
		}
		if (--useItemRemaining <= 0) {
			ItemStack stack = useItem;
			m_5810_();
			ItemStack result = stack.m_41671_(m_9236_(), this);
			if (result != stack || stack.m_41619_())
				m_21008_(usedHand, result);
		}
	}

	// --- sight

	/** hasLineOfSight: no block collider between the two entities' eyes (within 128 blocks). */
	public boolean m_142582_(Entity other) {
		if (other == null || other.m_9236_() != m_9236_())
			return false;
		Vec3 from = m_20299_(1), to = other.m_20299_(1);
		double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
		if (dx * dx + dy * dy + dz * dz > 128 * 128)
			return false;
		return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
	}
}
