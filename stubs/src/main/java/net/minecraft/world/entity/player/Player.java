// Stand-in for Minecraft's Player: plain, members this project calls.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
	private final String name;
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	public final InventoryMenu f_36095_ = new InventoryMenu(inventory, true, this);
	public AbstractContainerMenu f_36096_ = f_36095_;
	private int containerCounter;
	private int attackStrengthTicker;

	public Player(Level level, String name) {
		super(EntityType.f_20532_, level);
		this.name = name;
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(name);
	}

	/** A standing player's eyes are 1.62 above the feet. */
	@Override
	protected float standingEyeHeight(net.minecraft.world.entity.Pose pose, net.minecraft.world.entity.EntityDimensions dimensions) {
		return 1.62f;
	}

	/** Shows the message in chat, or on the action bar when the flag is set; a plain player shows nothing. */
	public void m_5661_(Component message, boolean actionBar) {
	}

	public Inventory m_150109_() {
		return inventory;
	}

	/** A player's hands and armour are inventory slots: the selected hotbar slot, the off hand, the armour slots. */
	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		if (inventory == null)
			return super.m_6844_(slot);
		return switch (slot) {
			case MAINHAND -> inventory.m_36056_();
			case OFFHAND -> inventory.f_35976_.get(0);
			case FEET -> inventory.f_35975_.get(0);
			case LEGS -> inventory.f_35975_.get(1);
			case CHEST -> inventory.f_35975_.get(2);
			case HEAD -> inventory.f_35975_.get(3);
		};
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		ItemStack value = stack == null ? ItemStack.f_41583_ : stack;
		if (inventory != null) {
			switch (slot) {
				case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, value);
				case OFFHAND -> inventory.f_35976_.set(0, value);
				case FEET -> inventory.f_35975_.set(0, value);
				case LEGS -> inventory.f_35975_.set(1, value);
				case CHEST -> inventory.f_35975_.set(2, value);
				case HEAD -> inventory.f_35975_.set(3, value);
			}
		}
		super.m_8061_(slot, value);
	}

	/** Right-click with the item in the hand (nothing while it cools down); the hand then holds the stack the item handed back. */
	public InteractionResult useItem(InteractionHand hand) {
		ItemStack stack = m_21120_(hand);
		if (stack.m_41619_() || cooldowns.m_41519_(stack.m_41720_()))
			return InteractionResult.PASS;
		InteractionResultHolder<ItemStack> result = stack.m_41682_(m_9236_(), this, hand);
		ItemStack after = result.m_19095_();
		if (after != stack || after.m_41619_())
			m_21008_(hand, after.m_41619_() ? ItemStack.f_41583_ : after);
		return result.m_19089_();
	}

	/** Right-click on an entity with the hand: the entity's own interaction first; if that does not act, the held item's on a living entity. */
	public InteractionResult interactOn(Entity entity, InteractionHand hand) {
		InteractionResult result = entity.m_6096_(this, hand);
		ItemStack stack = m_21120_(hand);
		if (result.m_19077_() || stack.m_41619_() || !(entity instanceof LivingEntity living))
			return result;
		InteractionResult used = stack.m_41647_(this, living, hand);
		return used.m_19077_() ? used : InteractionResult.PASS;
	}

	/** A melee hit on target with the main hand: attack damage (plus a sword's) scaled by the swing's recharge; on a hit on a living entity the held item's hurtEnemy runs; then the swing recharges from 0 (as Forge does, so the hit's events read its recharge). */
	public void m_5706_(Entity target) {
		ItemStack weapon = m_21205_();
		float damage = (float) m_21133_(Attributes.f_22281_) + (weapon.m_41720_() instanceof SwordItem sword ? sword.m_43299_() : 0);
		float scale = m_36403_(0.5f);
		damage *= 0.2f + scale * scale * 0.8f;
		if (target.m_6469_(m_269291_().playerAttack(this), damage) && target instanceof LivingEntity living) {
			weapon.m_41640_(living, this);
			if (weapon.m_41619_() && m_21205_() == weapon)
				m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		}
		m_36334_();
	}

	public Abilities m_150110_() {
		return abilities;
	}

	public ItemCooldowns m_36335_() {
		return cooldowns;
	}

	/** Drops the stack in front of the player (picked up again after 40 ticks); null for an empty stack. */
	public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
		if (stack.m_41619_())
			return null;
		ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.32, m_20189_(), stack);
		item.m_32010_(40);
		if (m_9236_() instanceof ServerLevel level)
			level.m_7967_(item);
		return item;
	}

	/** Closes the open menu; the player's own inventory menu is open again. */
	public void m_6915_() {
		f_36096_.m_6877_(this);
		f_36096_ = f_36095_;
	}

	/** The id for the next menu opened (1 to 100, round). */
	public int nextContainerCounter() {
		containerCounter = containerCounter % 100 + 1;
		return containerCounter;
	}

	/** How far the attack swing has recharged, 0 to 1: ticks since the last attack over 20 / attack speed (4, plus the held sword's). */
	public float m_36403_(float partialTicks) {
		float speed = 4 + (inventory.m_36056_().m_41720_() instanceof SwordItem sword ? sword.getAttackSpeed() : 0);
		float delay = 20 / Math.max(speed, 0.05f);
		return Math.max(0, Math.min(1, (attackStrengthTicker + partialTicks) / delay));
	}

	/** After an attack: the swing recharges from 0. */
	public void m_36334_() {
		attackStrengthTicker = 0;
	}

	/** Each tick: the swing recharges, every stack in the inventory gets its inventoryTick, cooldowns run down. */
	@Override
	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.m_8119_();
		attackStrengthTicker++;
		inventory.tick();
		cooldowns.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}
}
