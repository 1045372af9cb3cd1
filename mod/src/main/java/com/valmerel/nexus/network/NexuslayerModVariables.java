/*
 * Keeps three numbers per player (tick_none, char_count and wait) as a Forge capability, saves
 * them in the player's NBT and mirrors them to that player's client. The type is registered on the
 * mod bus, and a provider holding one PlayerVariables is attached to each Player. Where the
 * level's m_5776_ is false, login, respawn and each tick that lowers tick_none call
 * syncPlayerVariables, which sends a PlayerVariablesSyncMessage to that ServerPlayer alone. The
 * client handler copies the three values into its local player's copy. The encoder and the
 * decoding constructor must keep the same field order.
 */
package com.valmerel.nexus.network;

import com.valmerel.nexus.NexuslayerMod;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.function.Supplier;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class NexuslayerModVariables {
	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		// Registering the type is what lets the token-based PLAYER_VARIABLES_CAPABILITY below
		// resolve to a usable capability.
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// If the capability is absent, orElse yields a fresh PlayerVariables, and syncing it
			// would send three zeros to the client.
			if (!event.getEntity().m_9236_().m_5776_())
				((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// The original is revived before its capability is read; were that lookup empty,
			// orElse would hand over a fresh copy and the new player would get zeros.
			event.getOriginal().revive();
			PlayerVariables original = ((PlayerVariables) event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()));
			PlayerVariables clone = ((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()));
			// Nothing here checks why the clone happened, so all three values carry over on every
			// clone, death or not.
			clone.tick_none = original.tick_none;
			clone.char_count = original.char_count;
			clone.wait = original.wait;
			event.getOriginal().invalidateCaps();
		}

		/**
		 * tick_none is the typewriter's guard: a run sets it to its length in ticks and a new run
		 * starts only once it is no longer above 0, so it counts down by one each player tick.
		 */
		@SubscribeEvent
		public static void countDownTickNone(TickEvent.PlayerTickEvent event) {
			// PlayerTickEvent fires in both START and END phases, so filtering on END makes the
			// count drop once per tick, not twice.
			if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
				event.player.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					// A sync is sent only on a tick that changes the value: 2 goes to 1 and is
					// sent, 1 goes to 0 and is sent, then nothing is sent while it stays 0.
					// Math.max keeps a value such as 0.5 from going below 0.
					if (capability.tick_none > 0) {
						capability.tick_none = Math.max(0, capability.tick_none - 1);
						capability.syncPlayerVariables(event.player);
					}
				});
			}
		}
	}

	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("nexuslayer", "player_variables"), new PlayerVariablesProvider());
		}

		/**
		 * One PlayerVariables per provider, wrapped once, so every getCapability call returns the
		 * same object and changes made through it are what serializeNBT writes.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// An identity check; a request for any other capability gets an empty optional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	public static class PlayerVariables {
		public double tick_none = 0;
		public double char_count = 0;
		public double wait = 0;

		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				NexuslayerMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public CompoundTag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("tick_none", tick_none);
			nbt.m_128347_("char_count", char_count);
			nbt.m_128347_("wait", wait);
			return nbt;
		}

		public void readNBT(CompoundTag nbt) {
			tick_none = nbt.m_128459_("tick_none");
			char_count = nbt.m_128459_("char_count");
			wait = nbt.m_128459_("wait");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		/**
		 * Reads in the order buffer writes: tick_none, char_count, wait. Changing one side alone
		 * shifts every value.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.tick_none = buffer.readDouble();
			this.data.char_count = buffer.readDouble();
			this.data.wait = buffer.readDouble();
		}

		/**
		 * Holds the live object rather than a copy, so the values sent are the ones present when
		 * the message is encoded.
		 */
		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeDouble(message.data.tick_none);
			buffer.writeDouble(message.data.char_count);
			buffer.writeDouble(message.data.wait);
		}

		/** On the client, the local player's copy takes the server's values. */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The copy runs later through enqueueWork, while the packet is marked handled at once,
			// before that work has run.
			context.enqueueWork(() -> {
				if (!context.getDirection().getReceptionSide().isServer() && Minecraft.m_91087_().f_91074_ != null) {
					// If the local player has no capability, the values go into a throwaway object
					// and are lost.
					PlayerVariables variables = ((PlayerVariables) Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()));
					variables.tick_none = message.data.tick_none;
					variables.char_count = message.data.char_count;
					variables.wait = message.data.wait;
				}
			});
			context.setPacketHandled(true);
		}
	}
}
