// Stand-in for Minecraft's Mob: goals and navigation run plainly each server tick; setting the target posts Forge's event.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class Mob extends LivingEntity {
	/** Players farther than this stop seeing the mob; a mob that may despawn is removed beyond it. */
	private static final double VIEW_RANGE = 128;
	protected final GoalSelector f_21345_ = new GoalSelector();
	protected final GoalSelector f_21346_ = new GoalSelector();
	protected final PathNavigation f_21344_;
	protected int f_21364_;
	private LivingEntity target;
	private boolean noAi;
	private boolean persistenceRequired;
	private boolean aggressive;
	private final Set<ServerPlayer> seenBy = new LinkedHashSet<>();

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		f_21344_ = new PathNavigation(this, level);
		if (level != null && !level.m_5776_())
			m_8099_();
	}

	/** createMobAttributes: the living attributes plus a follow range of 16 and attack knockback. */
	public static AttributeSupplier.Builder m_21552_() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16).m_22266_(Attributes.f_22282_);
	}

	/** registerGoals: called once when the mob is made (on the server). */
	protected void m_8099_() {
	}

	public PathNavigation m_21573_() {
		return f_21344_;
	}

	public LivingEntity m_5448_() {
		return target;
	}

	/** setTarget: posts LivingChangeTargetEvent; unless canceled the mob takes the event's new target. */
	public void m_6710_(LivingEntity target) {
		LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
		if (!MinecraftForge.EVENT_BUS.post(event))
			this.target = event.getNewTarget();
	}

	public boolean m_5912_() {
		return aggressive;
	}

	public void m_21561_(boolean aggressive) {
		this.aggressive = aggressive;
	}

	public void m_21557_(boolean noAi) {
		this.noAi = noAi;
	}

	public void m_21530_() {
		persistenceRequired = true;
	}

	/** removeWhenFarAway: may the mob despawn when the nearest player is this far (squared distance). */
	public boolean m_6785_(double distanceToClosestPlayer) {
		return true;
	}

	/** checkDespawn: a mob without persistence is removed when the nearest player is beyond the view range and it agrees. */
	public void m_6043_() {
		if (persistenceRequired || !(m_9236_() instanceof ServerLevel level))
			return;
		double nearest = Double.MAX_VALUE;
		for (ServerPlayer player : level.m_6907_())
			nearest = Math.min(nearest, m_20275_(player.m_20185_(), player.m_20186_(), player.m_20189_()));
		if (nearest != Double.MAX_VALUE && nearest > VIEW_RANGE * VIEW_RANGE && m_6785_(nearest))
			m_146870_();
	}

	/** finalizeSpawn: called once when the mob is spawned into a server level; returns the group data passed in. */
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) {
		return spawnData;
	}

	/** customServerAiStep: runs each server tick after the goals and navigation. */
	protected void m_8024_() {
	}

	/** doHurtTarget: hurts the target by the attack damage attribute, as a mob attack from this mob. */
	public boolean m_7327_(Entity target) {
		AttributeInstance attack = m_21051_(Attributes.f_22281_);
		float damage = attack == null ? 0 : (float) attack.m_22135_();
		return target.m_6469_(m_269291_().mobAttack(this), damage);
	}

	/** interact: a player's right-click goes to mobInteract. */
	@Override
	public InteractionResult m_6096_(Player player, InteractionHand hand) {
		return m_6071_(player, hand);
	}

	protected InteractionResult m_6071_(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128379_("PersistenceRequired", persistenceRequired);
		tag.m_128379_("NoAI", noAi);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		persistenceRequired = tag.m_128471_("PersistenceRequired");
		noAi = tag.m_128471_("NoAI");
	}

	/** tick: after the living tick, on the server: who sees the mob, despawning, then target goals, goals, navigation and customServerAiStep. */
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!(m_9236_() instanceof ServerLevel level))
			return;
		updateSeenBy(level);
		m_6043_();
		if (!noAi && !m_213877_() && !m_21224_()) {
			f_21346_.m_25373_();
			f_21345_.m_25373_();
			f_21344_.m_7638_();
			m_8024_();
		}
	}

	/** Players of the level within the view range see the mob: startSeenByPlayer when they come in, stopSeenByPlayer when they leave. */
	private void updateSeenBy(ServerLevel level) {
		for (ServerPlayer player : level.m_6907_()) {
			boolean inRange = !m_213877_() && m_20275_(player.m_20185_(), player.m_20186_(), player.m_20189_()) <= VIEW_RANGE * VIEW_RANGE;
			if (inRange && seenBy.add(player))
				m_6457_(player);
			else if (!inRange && seenBy.remove(player))
				m_6452_(player);
		}
		for (ServerPlayer player : new ArrayList<>(seenBy))
			if (player.m_213877_() || player.m_9236_() != level) {
				seenBy.remove(player);
				m_6452_(player);
			}
	}

	@Override
	public void m_142687_(RemovalReason reason) {
		super.m_142687_(reason);
		for (ServerPlayer player : new ArrayList<>(seenBy)) {
			seenBy.remove(player);
			m_6452_(player);
		}
	}
}
