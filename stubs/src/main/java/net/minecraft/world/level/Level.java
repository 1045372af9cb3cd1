// Stand-in for Minecraft's Level: holds its entities and records the sounds played in it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
	private final ResourceKey<Level> dimension = f_46428_;
	private final LevelData levelData = new LevelData();
	/** The block states set in this level by position; every other position holds air. */
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	/** The block entities of the blocks that keep one (EntityBlock), by position. */
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	/** Level events (e.g. 2001, a block breaking, with the block state's id as data), in order. */
	public final List<LevelEvent> levelEvents = new ArrayList<>();
	/** Fluid ticks asked for, in order (recorded; fluids do not flow here). */
	public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	public final boolean f_46443_;
	private final RandomSource random = RandomSource.m_216327_();
	protected final List<Entity> entities = new ArrayList<>();
	/** Every sound played in this level, in order, for whoever reads it (the host, a test). */
	public final List<PlayedSound> playedSounds = new ArrayList<>();

	public record PlayedSound(String sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
	}

	public record LevelEvent(int type, BlockPos pos, int data) {
	}

	public record ScheduledTick(BlockPos pos, Fluid fluid, int delay) {
	}

	protected Level(boolean clientSide) {
		this.f_46443_ = clientSide;
	}

	@Override
	public boolean m_5776_() {
		return f_46443_;
	}

	@Override
	public RandomSource m_213780_() {
		return random;
	}

	@Override
	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playedSounds.add(new PlayedSound(String.valueOf(sound), source, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, volume, pitch));
	}

	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		playedSounds.add(new PlayedSound(String.valueOf(sound), source, x, y, z, volume, pitch));
	}

	public List<Entity> getAllEntities() {
		return List.copyOf(entities);
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	@Override
	public LevelData m_6106_() {
		return levelData;
	}

	/** A flat world: cobblestone below y 0, air above, unless a block was set there. */
	@Override
	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(pos);
		return state != null ? state : (pos.m_123342_() < 0 ? Blocks.f_50652_ : Blocks.f_50016_).m_49966_();
	}

	@Override
	public FluidState m_6425_(BlockPos pos) {
		return m_8055_(pos).m_60819_();
	}

	/** Sets the state (air above the floor removes); the six neighbours then update their shapes against it. */
	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		BlockPos at = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
		if (!put(at, state))
			return false;
		for (Direction direction : Direction.values()) {
			BlockPos next = offset(at, direction);
			BlockState neighbour = m_8055_(next);
			if (!neighbour.isAir())
				put(next, neighbour.m_60734_().m_7417_(neighbour, direction.m_122424_(), state, this, next, at));
		}
		return true;
	}

	private boolean put(BlockPos at, BlockState state) {
		BlockState old = m_8055_(at);
		if (old == state)
			return false;
		if (state.isAir() && at.m_123342_() >= 0)
			blocks.remove(at);
		else
			blocks.put(at, state);
		if (old.m_60734_() != state.m_60734_())
			blockEntities.remove(at);
		BlockEntity blockEntity;
		if (!blockEntities.containsKey(at) && state.m_60734_() instanceof EntityBlock entityBlock && (blockEntity = entityBlock.m_142194_(at, state)) != null)
			blockEntities.put(at, blockEntity);
		if (!f_46443_ && old.m_60734_() != state.m_60734_())
			state.m_60734_().m_6807_(state, this, at, old, false);
		return true;
	}

	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	public boolean removeBlock(BlockPos pos) {
		return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}

	/** A player places the block at pos: the state the block chooses for that placement is set there. */
	public BlockState placeBlock(Player player, BlockPos pos, Block block) {
		BlockState state = block.m_5573_(new BlockPlaceContext(this, player, pos));
		if (state != null)
			m_7731_(pos, state, 3);
		return state;
	}

	/** A player uses (right-clicks) the block at pos, on the face turned towards the player. */
	public InteractionResult useBlock(Player player, InteractionHand hand, BlockPos pos) {
		Vec3 center = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
		Direction face = nearest(player.m_20182_().m_82549_(center.m_82490_(-1)));
		Vec3 location = center.m_82549_(new Vec3(face.m_122429_() * 0.5, face.m_122430_() * 0.5, face.m_122431_() * 0.5));
		return useBlock(player, hand, new BlockHitResult(location, face, pos, false));
	}

	/** The block is used; if that does nothing, the held item is used on it. */
	public InteractionResult useBlock(Player player, InteractionHand hand, BlockHitResult hit) {
		BlockState state = m_8055_(hit.m_82425_());
		InteractionResult result = state.m_60734_().m_6227_(state, this, hit.m_82425_(), player, hand, hit);
		if (result != InteractionResult.PASS || player.m_21120_(hand).m_41619_())
			return result;
		return player.m_21120_(hand).m_41720_().m_6225_(new UseOnContext(player, hand, hit));
	}

	@Override
	public void m_46796_(int type, BlockPos pos, int data) {
		levelEvents.add(new LevelEvent(type, pos, data));
	}

	@Override
	public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
		scheduledTicks.add(new ScheduledTick(pos, fluid, delay));
	}

	/** 15 under open sky, else the light the block at pos gives off. */
	@Override
	public int m_46803_(BlockPos pos) {
		int emitted = m_8055_(pos).m_60734_().properties().lightEmission.applyAsInt(m_8055_(pos));
		return Math.max(skyAbove(pos, false) ? 15 : 0, emitted);
	}

	/** True if nothing above pos stops light, water aside. */
	@Override
	public boolean m_46861_(BlockPos pos) {
		return skyAbove(pos, true);
	}

	private boolean skyAbove(BlockPos pos, boolean throughWater) {
		for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
			BlockPos at = entry.getKey();
			if (at.m_123341_() != pos.m_123341_() || at.m_123343_() != pos.m_123343_() || at.m_123342_() <= pos.m_123342_())
				continue;
			BlockState state = entry.getValue();
			if (throughWater && !state.m_60819_().m_76178_())
				continue;
			if (state.m_60734_().m_7753_(state, this, at) > 0)
				return false;
		}
		return true;
	}

	/** The entities (not removed) of that class whose bounding box meets the box and that pass the test. */
	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (Entity entity : new ArrayList<>(entities))
			if (type.isInstance(entity) && !entity.m_213877_() && box.intersects(entity.m_20191_()) && predicate.test(type.cast(entity)))
				found.add(type.cast(entity));
		return found;
	}

	/** The first block on the ray from the context's start to its end (its shape by the context, fluids too if asked), the flat floor included; a miss at the end otherwise. */
	public BlockHitResult m_45547_(ClipContext context) {
		Vec3 from = context.getFrom();
		Vec3 ray = context.getTo().m_82549_(from.m_82490_(-1));
		AABB reach = new AABB(from, context.getTo()).m_82400_(2);
		double best = Double.POSITIVE_INFINITY;
		BlockPos bestPos = null;
		Direction bestFace = null;
		for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
			BlockPos pos = entry.getKey();
			if (!reach.contains(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5)))
				continue;
			List<AABB> boxes = new ArrayList<>(context.getBlockShape(entry.getValue(), this, pos).toAabbs());
			if (context.picksFluid(entry.getValue().m_60819_()))
				boxes.add(new AABB(0, 0, 0, 1, 1, 1));
			for (AABB box : boxes) {
				double[] hit = enter(box.move(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), from, ray);
				if (hit != null && hit[0] < best) {
					best = hit[0];
					bestPos = pos;
					bestFace = faceOf((int) hit[1], ray);
				}
			}
		}
		if (from.f_82480_ >= 0 && ray.f_82480_ < 0 && -from.f_82480_ / ray.f_82480_ < best) {
			double along = -from.f_82480_ / ray.f_82480_;
			BlockPos floor = BlockPos.m_274561_(from.f_82479_ + ray.f_82479_ * along, -1, from.f_82481_ + ray.f_82481_ * along);
			if (along <= 1 && !blocks.containsKey(floor)) {
				best = along;
				bestPos = floor;
				bestFace = Direction.UP;
			}
		}
		if (bestPos == null)
			return BlockHitResult.miss(context.getTo(), nearest(ray.m_82490_(-1)), BlockPos.m_274561_(context.getTo().f_82479_, context.getTo().f_82480_, context.getTo().f_82481_));
		return new BlockHitResult(from.m_82549_(ray.m_82490_(best)), bestFace, bestPos, false);
	}

	/** Where (0..1 along the ray) and through which axis the ray enters the box; a ray starting inside enters at 0 along its main axis. */
	private static double[] enter(AABB box, Vec3 from, Vec3 ray) {
		double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
		double[] d = {ray.f_82479_, ray.f_82480_, ray.f_82481_};
		double[] min = {box.minX, box.minY, box.minZ};
		double[] max = {box.maxX, box.maxY, box.maxZ};
		double tEnter = 0, tExit = 1;
		int axis = -1;
		for (int i = 0; i < 3; i++) {
			if (Math.abs(d[i]) < 1e-12) {
				if (start[i] < min[i] || start[i] > max[i])
					return null;
				continue;
			}
			double t1 = (min[i] - start[i]) / d[i], t2 = (max[i] - start[i]) / d[i];
			double near = Math.min(t1, t2), far = Math.max(t1, t2);
			if (near > tEnter) {
				tEnter = near;
				axis = i;
			}
			tExit = Math.min(tExit, far);
			if (tEnter > tExit)
				return null;
		}
		if (axis < 0)
			axis = mainAxis(d);
		return new double[]{tEnter, axis};
	}

	private static int mainAxis(double[] d) {
		int axis = 0;
		for (int i = 1; i < 3; i++)
			if (Math.abs(d[i]) > Math.abs(d[axis]))
				axis = i;
		return axis;
	}

	/** The face a ray going that way enters through on that axis. */
	private static Direction faceOf(int axis, Vec3 ray) {
		return switch (axis) {
			case 0 -> ray.f_82479_ > 0 ? Direction.WEST : Direction.EAST;
			case 1 -> ray.f_82480_ > 0 ? Direction.DOWN : Direction.UP;
			default -> ray.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH;
		};
	}

	/** The direction closest to the vector. */
	private static Direction nearest(Vec3 v) {
		return switch (mainAxis(new double[]{v.f_82479_, v.f_82480_, v.f_82481_})) {
			case 0 -> v.f_82479_ >= 0 ? Direction.EAST : Direction.WEST;
			case 1 -> v.f_82480_ >= 0 ? Direction.UP : Direction.DOWN;
			default -> v.f_82481_ >= 0 ? Direction.SOUTH : Direction.NORTH;
		};
	}

	private static BlockPos offset(BlockPos pos, Direction direction) {
		return new BlockPos(pos.m_123341_() + direction.m_122429_(), pos.m_123342_() + direction.m_122430_(), pos.m_123343_() + direction.m_122431_());
	}
}
