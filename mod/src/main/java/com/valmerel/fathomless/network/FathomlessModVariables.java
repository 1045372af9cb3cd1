/*
 * Holds two kinds of mod state and keeps clients in step with the server. WorldVariables is
 * SavedData looked up through a server level and broadcast to that level's dimension; clients keep
 * the last broadcast in one static copy. PlayerVariables is attached to each Player as a
 * capability, saved through its provider and sent only to its own player. Syncs happen on login,
 * on respawn and whenever syncData or syncPlayerVariables is called, and on clone the fields are
 * copied to the new entity. Both sync messages must read fields in the order they write them.
 */
package com.valmerel.fathomless.network;

import com.valmerel.fathomless.FathomlessMod;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.function.Supplier;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class FathomlessModVariables {
	/**
	 * Both sync messages are registered in common setup, each with its encoder, decoding
	 * constructor and handler.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		FathomlessMod.addNetworkMessage(SavedDataSyncMessage.class, SavedDataSyncMessage::buffer, SavedDataSyncMessage::new, SavedDataSyncMessage::handler);
		FathomlessMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	/**
	 * Registers PlayerVariables as a capability type for PLAYER_VARIABLES_CAPABILITY.
	 */
	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// Runs only when m_5776_ is false for the player's level; it sends the player's own
			// variables, then the world variables for that level, so a joining client gets both.
			// Without the capability a fresh default PlayerVariables is sent instead.
			if (!event.getEntity().m_9236_().m_5776_()) {
				((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).syncPlayerVariables(event.getEntity());
				WorldVariables.get(event.getEntity().m_9236_()).syncData(event.getEntity().m_9236_());
			}
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			// Respawn resends only the player variables; world variables are not resent here.
			if (!event.getEntity().m_9236_().m_5776_())
				((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// The original is revived so its capability can be read, and its capabilities are
			// invalidated only after the copy. Fields are copied one by one, so a new
			// PlayerVariables field needs a line here or it resets on clone. If either capability
			// is missing, orElse yields a throwaway object and the copy is lost.
			event.getOriginal().revive();
			PlayerVariables original = ((PlayerVariables) event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()));
			PlayerVariables clone = ((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()));
			clone.divine_grace = original.divine_grace;
			clone.plundered_manuscript = original.plundered_manuscript;
			clone.possessed_letter = original.possessed_letter;
			clone.sanguine_effigy = original.sanguine_effigy;
			clone.butchery_compound = original.butchery_compound;
			clone.radiance = original.radiance;
			event.getOriginal().invalidateCaps();
		}
	}

	/**
	 * Every field must be handled in read, m_7176_ and both SavedDataSyncMessage methods, in
	 * matching order for the two message methods.
	 */
	public static class WorldVariables extends SavedData {
		public static final String DATA_NAME = "fathomless_worldvars";
		public boolean undaunted_spawned = false;
		public boolean undaunted_banished = false;
		/**
		 * 500 is only the constructor's value; load overwrites every field from the tag, so a
		 * saved world takes whatever its tag holds.
		 */
		public double accumilated_chance = 500;
		public double undaunted_cooldown = 0;
		public double hallucination_cooldown = 0;
		public double wavering_flame_usages = 0;

		public static WorldVariables load(CompoundTag tag) {
			WorldVariables data = new WorldVariables();
			data.read(tag);
			return data;
		}

		public void read(CompoundTag nbt) {
			undaunted_spawned = nbt.m_128471_("undaunted_spawned");
			undaunted_banished = nbt.m_128471_("undaunted_banished");
			accumilated_chance = nbt.m_128459_("accumilated_chance");
			undaunted_cooldown = nbt.m_128459_("undaunted_cooldown");
			hallucination_cooldown = nbt.m_128459_("hallucination_cooldown");
			wavering_flame_usages = nbt.m_128459_("wavering_flame_usages");
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128379_("undaunted_spawned", undaunted_spawned);
			nbt.m_128379_("undaunted_banished", undaunted_banished);
			nbt.m_128347_("accumilated_chance", accumilated_chance);
			nbt.m_128347_("undaunted_cooldown", undaunted_cooldown);
			nbt.m_128347_("hallucination_cooldown", hallucination_cooldown);
			nbt.m_128347_("wavering_flame_usages", wavering_flame_usages);
			return nbt;
		}

		public void syncData(LevelAccessor world) {
			// m_77762_ runs on every call, before the send. The packet goes to every player in the
			// level's dimension; nothing is sent for an accessor that is not a Level or when
			// m_5776_ is true.
			this.m_77762_();
			if (world instanceof Level level && !level.m_5776_())
				FathomlessMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(level::m_46472_), new SavedDataSyncMessage(this));
		}

		/**
		 * One static copy for every accessor that is not a ServerLevel; the sync handler swaps the
		 * reference rather than its fields, so an instance taken from get before a sync keeps the
		 * old values.
		 */
		static WorldVariables clientSide = new WorldVariables();

		/** The level's own copy on a server level; elsewhere the copy the server last synced. */
		public static WorldVariables get(LevelAccessor world) {
			if (world instanceof ServerLevel level) {
				// Passes load as the tag reader and the no-argument constructor as the fallback to
				// m_164861_, keyed by DATA_NAME.
				return level.m_8895_().m_164861_(e -> WorldVariables.load(e), WorldVariables::new, DATA_NAME);
			} else {
				return clientSide;
			}
		}
	}

	public static class SavedDataSyncMessage {
		private final WorldVariables data;

		/**
		 * Reads two booleans then four doubles, 2 + 4 × 8 = 34 bytes, in the exact order buffer
		 * writes them.
		 */
		public SavedDataSyncMessage(FriendlyByteBuf buffer) {
			this.data = new WorldVariables();
			this.data.undaunted_spawned = buffer.readBoolean();
			this.data.undaunted_banished = buffer.readBoolean();
			this.data.accumilated_chance = buffer.readDouble();
			this.data.undaunted_cooldown = buffer.readDouble();
			this.data.hallucination_cooldown = buffer.readDouble();
			this.data.wavering_flame_usages = buffer.readDouble();
		}

		public SavedDataSyncMessage(WorldVariables data) {
			this.data = data;
		}

		public static void buffer(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeBoolean(message.data.undaunted_spawned);
			buffer.writeBoolean(message.data.undaunted_banished);
			buffer.writeDouble(message.data.accumilated_chance);
			buffer.writeDouble(message.data.undaunted_cooldown);
			buffer.writeDouble(message.data.hallucination_cooldown);
			buffer.writeDouble(message.data.wavering_flame_usages);
		}

		public static void handler(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Only a client-side receiver adopts the data; on the server side the message is
				// dropped.
				if (!context.getDirection().getReceptionSide().isServer())
					WorldVariables.clientSide = message.data;
			});
			context.setPacketHandled(true);
		}
	}

	/**
	 * The anonymous CapabilityToken subclass carries the PlayerVariables type to
	 * CapabilityManager.get.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Attaches a new provider, and so a fresh PlayerVariables, to every Player under
			// fathomless:player_variables; other entities get none.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("fathomless", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * Wraps the provider's own PlayerVariables, so a matching getCapability call always hands
		 * out that one object.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any other capability, whatever the side, gets an empty optional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			// Saving and loading go through writeNBT and readNBT on the provider's single
			// PlayerVariables.
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * Each field must appear in writeNBT, readNBT, both PlayerVariablesSyncMessage methods and
	 * clonePlayer.
	 */
	public static class PlayerVariables {
		public boolean divine_grace = false;
		public boolean plundered_manuscript = false;
		public boolean possessed_letter = false;
		public boolean sanguine_effigy = false;
		public boolean butchery_compound = false;
		public double radiance = 0;

		public void syncPlayerVariables(Entity entity) {
			// Entities that are not a ServerPlayer are skipped; the packet goes to this one
			// player, not to a whole dimension as world variables do.
			if (entity instanceof ServerPlayer serverPlayer)
				FathomlessMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public CompoundTag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128379_("divine_grace", divine_grace);
			nbt.m_128379_("plundered_manuscript", plundered_manuscript);
			nbt.m_128379_("possessed_letter", possessed_letter);
			nbt.m_128379_("sanguine_effigy", sanguine_effigy);
			nbt.m_128379_("butchery_compound", butchery_compound);
			nbt.m_128347_("radiance", radiance);
			return nbt;
		}

		public void readNBT(CompoundTag nbt) {
			divine_grace = nbt.m_128471_("divine_grace");
			plundered_manuscript = nbt.m_128471_("plundered_manuscript");
			possessed_letter = nbt.m_128471_("possessed_letter");
			sanguine_effigy = nbt.m_128471_("sanguine_effigy");
			butchery_compound = nbt.m_128471_("butchery_compound");
			radiance = nbt.m_128459_("radiance");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		/**
		 * Five booleans then one double, 5 + 8 = 13 bytes, in the order buffer writes them.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.divine_grace = buffer.readBoolean();
			this.data.plundered_manuscript = buffer.readBoolean();
			this.data.possessed_letter = buffer.readBoolean();
			this.data.sanguine_effigy = buffer.readBoolean();
			this.data.butchery_compound = buffer.readBoolean();
			this.data.radiance = buffer.readDouble();
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeBoolean(message.data.divine_grace);
			buffer.writeBoolean(message.data.plundered_manuscript);
			buffer.writeBoolean(message.data.possessed_letter);
			buffer.writeBoolean(message.data.sanguine_effigy);
			buffer.writeBoolean(message.data.butchery_compound);
			buffer.writeDouble(message.data.radiance);
		}

		/** On the client, the local player's copy takes the server's values. */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Nothing happens if no local player exists yet. Values are copied into the
				// existing capability object rather than replacing it, so references held to that
				// object see them; without a capability they land in a throwaway object.
				if (!context.getDirection().getReceptionSide().isServer() && Minecraft.m_91087_().f_91074_ != null) {
					PlayerVariables variables = ((PlayerVariables) Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()));
					variables.divine_grace = message.data.divine_grace;
					variables.plundered_manuscript = message.data.plundered_manuscript;
					variables.possessed_letter = message.data.possessed_letter;
					variables.sanguine_effigy = message.data.sanguine_effigy;
					variables.butchery_compound = message.data.butchery_compound;
					variables.radiance = message.data.radiance;
				}
			});
			context.setPacketHandled(true);
		}
	}
}
