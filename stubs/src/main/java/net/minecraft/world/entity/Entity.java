// Stand-in for Minecraft's Entity: plain, members this project calls.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.network.NetworkHooks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class Entity extends CapabilityProvider<Entity> implements CommandSource {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private final int id = ENTITY_COUNTER.incrementAndGet();
	private final UUID uuid = UUID.randomUUID();
	private final EntityType<?> type;
	private Level level;
	private double x, y, z;
	private double xo, yo, zo;
	private float yRot, xRot;
	public float f_19859_;
	public float f_19860_;
	private float yHeadRot, yBodyRot;
	private Vec3 deltaMovement = Vec3.f_82478_;
	public int f_19797_;
	/** invulnerableTime: ticks of hurt cooldown left. */
	public int f_19802_;
	public float f_19789_;
	public boolean f_19811_;
	protected final SynchedEntityData f_19804_;
	private RemovalReason removalReason;
	private CompoundTag persistentData;
	private final Pose pose = Pose.STANDING;
	private EntityDimensions dimensions;
	private float eyeHeight;
	private AABB bb;
	private boolean onGround, noGravity, shiftKeyDown, wasTouchingWater;
	private float maxUpStep;
	private float moveDist, nextStep = 1;
	private int remainingFireTicks;
	private Component customName;
	private Entity vehicle;
	private final List<Entity> passengers = new ArrayList<>();

	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
	}

	public Entity(EntityType<?> type, Level level) {
		super(Entity.class);
		this.type = type;
		this.level = level;
		this.dimensions = type.m_20680_();
		this.eyeHeight = standingEyeHeight(pose, dimensions);
		this.bb = makeBoundingBox();
		this.f_19804_ = new SynchedEntityData(this);
		m_8097_();
		gatherCapabilities();
	}

	/** defineSynchedData: subclasses define their synched entries here (the constructor calls it). */
	protected void m_8097_() {
	}

	public SynchedEntityData m_20088_() {
		return f_19804_;
	}

	public int m_19879_() {
		return id;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public String m_20149_() {
		return uuid.toString();
	}

	public EntityType<?> m_6095_() {
		return type;
	}

	public Level m_9236_() {
		return level;
	}

	public MinecraftServer m_20194_() {
		return level == null ? null : level.m_7654_();
	}

	// --- position, box, size

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	public BlockPos m_20183_() {
		return BlockPos.m_274561_(x, y, z);
	}

	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.bb = makeBoundingBox();
	}

	/** teleportTo: moves there at once, with no movement in between. */
	public void m_6021_(double x, double y, double z) {
		m_6034_(x, y, z);
		xo = x;
		yo = y;
		zo = z;
		f_19789_ = 0;
	}

	public AABB m_20191_() {
		return bb;
	}

	private AABB makeBoundingBox() {
		double half = dimensions.f_20377_ / 2.0;
		return new AABB(x - half, y, z - half, x + half, y + dimensions.f_20378_, z + half);
	}

	/** getDimensions: the type's size; subclasses scale it. */
	public EntityDimensions m_6972_(Pose pose) {
		return type.m_20680_();
	}

	/** refreshDimensions: takes the size for the current pose; the box keeps its feet and centre. */
	public void m_6210_() {
		dimensions = m_6972_(pose);
		eyeHeight = standingEyeHeight(pose, dimensions);
		bb = makeBoundingBox();
	}

	protected float standingEyeHeight(Pose pose, EntityDimensions dimensions) {
		return dimensions.f_20378_ * 0.85f;
	}

	public float m_20205_() {
		return dimensions.f_20377_;
	}

	/** getEyePosition: the eyes' position, between last tick's and this tick's at the partial tick. */
	public Vec3 m_20299_(float partialTick) {
		return new Vec3(lerp(partialTick, xo, x), lerp(partialTick, yo, y) + eyeHeight, lerp(partialTick, zo, z));
	}

	public double m_20238_(Vec3 pos) {
		return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
	}

	public double m_20275_(double x, double y, double z) {
		double dx = this.x - x, dy = this.y - y, dz = this.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public void m_274367_(float maxUpStep) {
		this.maxUpStep = maxUpStep;
	}

	// --- rotation

	public float m_146908_() {
		return yRot;
	}

	public float m_146909_() {
		return xRot;
	}

	public void m_146922_(float yRot) {
		this.yRot = yRot;
	}

	public void m_146926_(float xRot) {
		this.xRot = xRot;
	}

	public float m_6080_() {
		return yHeadRot;
	}

	public void m_5616_(float yHeadRot) {
		this.yHeadRot = yHeadRot;
	}

	public float getYBodyRot() {
		return yBodyRot;
	}

	public void m_5618_(float yBodyRot) {
		this.yBodyRot = yBodyRot;
	}

	public Vec2 m_20155_() {
		return new Vec2(xRot, yRot);
	}

	public Direction m_6350_() {
		return Direction.m_122364_(yRot);
	}

	/** getLookAngle: the unit vector the entity faces (yaw 0 is +z, 90 is -x; positive pitch looks down). */
	public Vec3 m_20154_() {
		return viewVector(xRot, yRot);
	}

	/** getViewVector: as getLookAngle, with the rotation between last tick's and this tick's at the partial tick. */
	public Vec3 m_20252_(float partialTick) {
		return viewVector((float) lerp(partialTick, f_19860_, xRot), (float) lerp(partialTick, f_19859_, yRot));
	}

	private static Vec3 viewVector(float xRot, float yRot) {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
		double flat = Math.cos(pitch);
		return new Vec3(Math.sin(yaw) * flat, -Math.sin(pitch), Math.cos(yaw) * flat);
	}

	/** lookAt: turns body and head so that the anchor (eyes or feet) faces the point. */
	public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		Vec3 from = anchor.apply(this);
		double dx = target.f_82479_ - from.f_82479_, dy = target.f_82480_ - from.f_82480_, dz = target.f_82481_ - from.f_82481_;
		double flat = Math.sqrt(dx * dx + dz * dz);
		m_146926_(wrapDegrees((float) -Math.toDegrees(Math.atan2(dy, flat))));
		m_146922_(wrapDegrees((float) Math.toDegrees(Math.atan2(dz, dx)) - 90));
		m_5616_(yRot);
		f_19860_ = xRot;
		f_19859_ = yRot;
	}

	private static float wrapDegrees(float degrees) {
		float wrapped = degrees % 360;
		if (wrapped >= 180)
			wrapped -= 360;
		if (wrapped < -180)
			wrapped += 360;
		return wrapped;
	}

	private static double lerp(float delta, double from, double to) {
		return from + delta * (to - from);
	}

	// --- motion

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public void m_20256_(Vec3 motion) {
		this.deltaMovement = motion;
	}

	public boolean m_20096_() {
		return onGround;
	}

	public void m_6853_(boolean onGround) {
		this.onGround = onGround;
	}

	public boolean m_20068_() {
		return noGravity;
	}

	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	/** setSprinting: nothing here reads it. */
	public void m_6858_(boolean sprinting) {
	}

	public boolean m_6144_() {
		return shiftKeyDown;
	}

	public void m_20260_(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	/**
	 * Moves by the vector, stopped by the level's block collision boxes (y first, then x, z; a step up to
	 * maxUpStep when blocked sideways on the ground). Sets onGround and the fall distance, stops the motion
	 * on a blocked axis and plays a step sound each block walked.
	 */
	public void move(Vec3 delta) {
		List<AABB> blocks = blockBoxes(new AABB(bb.minX + Math.min(delta.f_82479_, 0), bb.minY + Math.min(delta.f_82480_, 0), bb.minZ + Math.min(delta.f_82481_, 0), bb.maxX + Math.max(delta.f_82479_, 0), bb.maxY + Math.max(delta.f_82480_, 0), bb.maxZ + Math.max(delta.f_82481_, 0)).m_82400_(maxUpStep + 1));
		Vec3 moved = collide(blocks, bb, delta);
		boolean blockedX = moved.f_82479_ != delta.f_82479_, blockedZ = moved.f_82481_ != delta.f_82481_;
		if ((blockedX || blockedZ) && maxUpStep > 0 && (onGround || moved.f_82480_ != delta.f_82480_ && delta.f_82480_ < 0)) {
			Vec3 stepped = collide(blocks, bb, new Vec3(delta.f_82479_, maxUpStep, delta.f_82481_));
			Vec3 down = collide(blocks, bb.move(stepped.f_82479_, stepped.f_82480_, stepped.f_82481_), new Vec3(0, -stepped.f_82480_ + Math.min(delta.f_82480_, 0), 0));
			stepped = stepped.m_82549_(down);
			if (stepped.f_82479_ * stepped.f_82479_ + stepped.f_82481_ * stepped.f_82481_ > moved.f_82479_ * moved.f_82479_ + moved.f_82481_ * moved.f_82481_)
				moved = stepped;
		}
		m_6034_(x + moved.f_82479_, y + moved.f_82480_, z + moved.f_82481_);
		boolean blockedY = moved.f_82480_ != delta.f_82480_;
		onGround = blockedY && delta.f_82480_ < 0;
		if (onGround)
			f_19789_ = 0;
		else if (moved.f_82480_ < 0)
			f_19789_ -= (float) moved.f_82480_;
		deltaMovement = new Vec3(moved.f_82479_ != delta.f_82479_ ? 0 : deltaMovement.f_82479_, blockedY ? 0 : deltaMovement.f_82480_, moved.f_82481_ != delta.f_82481_ ? 0 : deltaMovement.f_82481_);
		if (onGround) {
			moveDist += (float) Math.sqrt(moved.f_82479_ * moved.f_82479_ + moved.f_82481_ * moved.f_82481_) * 0.6f;
			if (moveDist > nextStep) {
				nextStep = moveDist + 1;
				BlockPos below = BlockPos.m_274561_(x, y - 0.2, z);
				m_7355_(below, level.m_8055_(below));
			}
		}
	}

	private List<AABB> blockBoxes(AABB region) {
		List<AABB> boxes = new ArrayList<>();
		if (level == null)
			return boxes;
		for (int bx = (int) Math.floor(region.minX); bx < Math.ceil(region.maxX); bx++)
			for (int by = (int) Math.floor(region.minY); by < Math.ceil(region.maxY); by++)
				for (int bz = (int) Math.floor(region.minZ); bz < Math.ceil(region.maxZ); bz++) {
					BlockPos pos = new BlockPos(bx, by, bz);
					for (AABB box : level.m_8055_(pos).getCollisionShape(level, pos, CollisionContext.empty()).toAabbs()) {
						AABB placed = box.move(bx, by, bz);
						if (placed.intersects(region))
							boxes.add(placed);
					}
				}
		return boxes;
	}

	private static Vec3 collide(List<AABB> blocks, AABB box, Vec3 delta) {
		double dy = clip(blocks, box, 1, delta.f_82480_);
		box = box.move(0, dy, 0);
		double dx = clip(blocks, box, 0, delta.f_82479_);
		box = box.move(dx, 0, 0);
		double dz = clip(blocks, box, 2, delta.f_82481_);
		return new Vec3(dx, dy, dz);
	}

	/** How far the box can go along the axis (0 x, 1 y, 2 z) before it meets one of the blocks. */
	private static double clip(List<AABB> blocks, AABB box, int axis, double d) {
		double[] min = {box.minX, box.minY, box.minZ}, max = {box.maxX, box.maxY, box.maxZ};
		for (AABB o : blocks) {
			double[] omin = {o.minX, o.minY, o.minZ}, omax = {o.maxX, o.maxY, o.maxZ};
			boolean across = true;
			for (int a = 0; a < 3; a++)
				if (a != axis && !(min[a] < omax[a] - 1e-7 && max[a] > omin[a] + 1e-7))
					across = false;
			if (!across)
				continue;
			if (d > 0 && omin[axis] >= max[axis] - 1e-7)
				d = Math.min(d, omin[axis] - max[axis]);
			else if (d < 0 && omax[axis] <= min[axis] + 1e-7)
				d = Math.max(d, omax[axis] - min[axis]);
		}
		return d;
	}

	/** playStepSound: the step sound of the block walked on. */
	protected void m_7355_(BlockPos pos, BlockState state) {
		if (state.isAir())
			return;
		SoundType sound = state.m_60734_().properties().soundType;
		m_5496_(sound.getStepSound(), sound.getVolume() * 0.15f, sound.getPitch());
	}

	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		if (level != null)
			level.m_7785_(x, y, z, sound, m_5720_(), volume, pitch, false);
	}

	public SoundSource m_5720_() {
		return SoundSource.NEUTRAL;
	}

	// --- water and fire

	public boolean m_20069_() {
		return wasTouchingWater;
	}

	public boolean m_5825_() {
		return type.m_20672_();
	}

	public boolean m_6060_() {
		return !m_5825_() && remainingFireTicks > 0;
	}

	/** setSecondsOnFire: burns at least that long. */
	public void m_20254_(int seconds) {
		remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
	}

	public void m_20095_() {
		remainingFireTicks = 0;
	}

	// --- riding

	public boolean m_20159_() {
		return vehicle != null;
	}

	public Entity m_20202_() {
		return vehicle;
	}

	public List<Entity> m_20197_() {
		return List.copyOf(passengers);
	}

	public boolean m_20329_(Entity vehicle) {
		if (vehicle == this || this.vehicle != null)
			return false;
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		return true;
	}

	public void m_8127_() {
		if (vehicle != null) {
			vehicle.passengers.remove(this);
			vehicle = null;
		}
	}

	// --- names

	/** getName: the custom name, else the type's name (the class name for a type no registry holds). */
	public Component m_7755_() {
		if (customName != null)
			return customName;
		String key = type == null ? null : type.m_20675_();
		return key != null ? Component.m_237115_(key) : Component.m_237113_(getClass().getSimpleName());
	}

	public Component m_5446_() {
		return m_7755_();
	}

	public void m_6593_(Component name) {
		this.customName = name;
	}

	// --- ticking and life

	public void m_8119_() {
		m_6075_();
	}

	/** baseTick: counts the tick, keeps last tick's position and rotation, checks water and burns. */
	public void m_6075_() {
		xo = x;
		yo = y;
		zo = z;
		f_19860_ = xRot;
		f_19859_ = yRot;
		f_19797_++;
		wasTouchingWater = level != null && (level.m_6425_(m_20183_()).m_76152_() == Fluids.f_76193_ || level.m_6425_(BlockPos.m_274561_(x, y + eyeHeight, z)).m_76152_() == Fluids.f_76193_);
		if (wasTouchingWater) {
			f_19789_ = 0;
			m_20095_();
		}
		if (remainingFireTicks > 0) {
			if (m_5825_())
				remainingFireTicks = Math.max(0, remainingFireTicks - 4);
			else {
				if (remainingFireTicks % 20 == 0)
					m_6469_(m_269291_().onFire(), 1);
				remainingFireTicks--;
			}
		}
	}

	/** damageSources: sources of the common damage types, from the level's damage type registry. */
	public DamageSources m_269291_() {
		return new DamageSources(level.m_9598_());
	}

	/** hurt: a plain entity takes no damage; living entities do. */
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	/** awardKillScore: called on the killer when it kills something. */
	public void m_5993_(Entity killed, int score, DamageSource source) {
	}

	public boolean m_6072_() {
		return true;
	}

	/** startSeenByPlayer / stopSeenByPlayer: a player starts or stops tracking this entity. */
	public void m_6457_(ServerPlayer player) {
	}

	public void m_6452_(ServerPlayer player) {
	}

	/** getAddEntityPacket: what tells a client to make its copy of this entity. */
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	public boolean m_213877_() {
		return removalReason != null;
	}

	public boolean m_6084_() {
		return !m_213877_();
	}

	public void m_142687_(RemovalReason reason) {
		removalReason = reason;
		m_8127_();
		for (Entity passenger : m_20197_())
			passenger.m_8127_();
		invalidateCaps();
	}

	/** Forge's revive: back from removal, capabilities answering again. */
	public void revive() {
		removalReason = null;
		reviveCaps();
	}

	public void m_146870_() {
		m_142687_(RemovalReason.DISCARDED);
	}

	// --- commands

	protected int getPermissionLevel() {
		return 0;
	}

	public CommandSourceStack m_20203_() {
		return new CommandSourceStack(this, m_20182_(), m_20155_(), level instanceof ServerLevel s ? s : null, getPermissionLevel(), m_7755_().getString(), m_5446_(), m_20194_(), this);
	}

	@Override
	public void m_213846_(Component message) {
	}

	@Override
	public boolean m_6999_() {
		return false;
	}

	@Override
	public boolean m_7028_() {
		return false;
	}

	// --- saving

	/** Forge's per-entity data. */
	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	/** addAdditionalSaveData / readAdditionalSaveData: a subclass's own saved data. */
	protected void m_7380_(CompoundTag tag) {
	}

	protected void m_7378_(CompoundTag tag) {
	}

	/** interact: a player's right-click on this entity; a plain entity does nothing. */
	public InteractionResult m_6096_(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}
}
