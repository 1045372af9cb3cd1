// Stand-in for Minecraft's EntityType: plain, members this project calls (with Forge's builder setters).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import java.util.function.BiFunction;

public class EntityType<T extends Entity> {
	/** Players are made by the player list, not by the type. */
	public static final EntityType<Player> f_20532_ = new Builder<Player>(null).m_20699_(0.6f, 1.8f).m_20712_("player");
	public static final EntityType<ItemEntity> f_20461_ = Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25f, 0.25f).m_20712_("item");
	public static final EntityType<net.minecraft.world.entity.animal.IronGolem> f_20460_ = Builder.<net.minecraft.world.entity.animal.IronGolem>m_20704_(net.minecraft.world.entity.animal.IronGolem::new, MobCategory.MISC).m_20699_(1.4f, 2.7f).m_20712_("iron_golem");

	@FunctionalInterface
	public interface EntityFactory<T extends Entity> {
		T m_20721_(EntityType<T> type, Level level);
	}

	private final EntityFactory<T> factory;
	private final EntityDimensions dimensions;
	private final boolean fireImmune;
	private final BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;
	private final String name;

	private EntityType(Builder<T> builder, String name) {
		this.factory = builder.factory;
		this.dimensions = builder.dimensions;
		this.fireImmune = builder.fireImmune;
		this.customClientFactory = builder.customClientFactory;
		this.name = name;
	}

	/** getDescriptionId: "entity.<namespace>.<path>" of its registry id; null for a type no registry holds. */
	public String m_20675_() {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
		return id == null ? null : "entity." + id.m_135827_() + "." + id.m_135815_();
	}

	/** Registers the vanilla types above under their "minecraft:" ids. */
	public static ForgeRegistry<EntityType<?>> fill(ForgeRegistry<EntityType<?>> registry) {
		registry.register(new ResourceLocation("minecraft", "player"), f_20532_);
		registry.register(new ResourceLocation("minecraft", "item"), f_20461_);
		registry.register(new ResourceLocation("minecraft", "iron_golem"), f_20460_);
		return registry;
	}

	/** A new entity of this type in the level, not yet added to it; null for a type the host makes itself. */
	public T m_20615_(Level level) {
		return factory == null ? null : factory.m_20721_(this, level);
	}

	/** spawn: a new entity of this type at the block's centre, turned at random, set up as a spawned mob and added to the level; null if the type makes none. */
	public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
		T entity = m_20615_(level);
		if (entity == null)
			return null;
		entity.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
		float yaw = level.m_213780_().m_188501_() * 360 - 180;
		entity.m_146922_(yaw);
		entity.m_5616_(yaw);
		entity.m_5618_(yaw);
		if (entity instanceof Mob mob)
			mob.m_6518_(level, level.m_6436_(pos), reason, null, null);
		level.m_7967_(entity);
		return entity;
	}

	/** The client copy built from a spawn message, through Forge's client factory; null without one. */
	public T customClientSpawn(PlayMessages.SpawnEntity packet, Level level) {
		return customClientFactory == null ? null : customClientFactory.apply(packet, level);
	}

	/** is: whether the tag's file (data/<ns>/tags/entity_types/<name>.json) lists this type's id. */
	public boolean m_204039_(TagKey<EntityType<?>> tag) {
		return tag.contains(ForgeRegistries.ENTITY_TYPES.getKey(this));
	}

	public EntityDimensions m_20680_() {
		return dimensions;
	}

	public boolean m_20672_() {
		return fireImmune;
	}

	@Override
	public String toString() {
		return name;
	}

	/** Forge's tracking range, update interval and velocity flag only matter to a networked client; they are not kept. */
	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private EntityDimensions dimensions = EntityDimensions.m_20398_(0.6f, 1.8f);
		private boolean fireImmune;
		private BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;

		private Builder(EntityFactory<T> factory) {
			this.factory = factory;
		}

		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory);
		}

		public Builder<T> m_20699_(float width, float height) {
			dimensions = EntityDimensions.m_20398_(width, height);
			return this;
		}

		public Builder<T> m_20719_() {
			fireImmune = true;
			return this;
		}

		public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
			return this;
		}

		public Builder<T> setTrackingRange(int range) {
			return this;
		}

		public Builder<T> setUpdateInterval(int interval) {
			return this;
		}

		public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> factory) {
			customClientFactory = factory;
			return this;
		}

		public EntityType<T> m_20712_(String name) {
			return new EntityType<>(this, name);
		}
	}
}
