/*
 * Sets up the mod. The constructor registers the sound and effect registries on the mod bus and
 * the player-variable sync message on a network channel. queueServerWork fills a concurrent queue
 * of delayed work from any thread. tick drains it at the end of each server tick, counting every
 * entry down and running those that reach zero.
 */
package com.valmerel.nexus;

import com.valmerel.nexus.init.NexuslayerModMobEffects;
import com.valmerel.nexus.init.NexuslayerModSounds;
import com.valmerel.nexus.network.NexuslayerModVariables;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

@Mod("nexuslayer")
public class NexuslayerMod {
	public static final Logger LOGGER = LogManager.getLogger(NexuslayerMod.class);
	public static final String MODID = "nexuslayer";
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Each side accepts a peer only when that peer's channel version equals "1".
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Next message id. Each registration takes the current value, so ids follow registration order
	 * and both sides must register in the same order.
	 */
	private static int messageID = 0;

	public NexuslayerMod() {
		// Without this, tick would never receive server tick events.
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		NexuslayerModSounds.REGISTRY.register(bus);
		NexuslayerModMobEffects.REGISTRY.register(bus);
		addNetworkMessage(NexuslayerModVariables.PlayerVariablesSyncMessage.class, NexuslayerModVariables.PlayerVariablesSyncMessage::buffer, NexuslayerModVariables.PlayerVariablesSyncMessage::new,
				NexuslayerModVariables.PlayerVariablesSyncMessage::handler);
	}

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	/**
	 * The queue is concurrent, so work can be added from other threads while tick iterates it.
	 */
	private static final Queue<Work> workQueue = new ConcurrentLinkedQueue<>();

	private static class Work {
		final Runnable action;
		int ticks;

		Work(Runnable action, int ticks) {
			this.action = action;
			this.ticks = ticks;
		}
	}

	/**
	 * Runs the action at the end of the server tick that many ticks from now; a delay of 0 runs on
	 * the next tick. Work queued by a running action counts its delay from then on, so nested
	 * delays add up.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new Work(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			List<Runnable> actions = new ArrayList<>();
			for (Iterator<Work> it = workQueue.iterator(); it.hasNext();) {
				Work work = it.next();
				// Delays of 0 and 1 both reach zero on the first pass, while a delay of 2 runs two
				// ticks after queueing.
				if (--work.ticks <= 0) {
					actions.add(work.action);
					it.remove();
				}
			}
			// Actions run only after the pass, so work they queue is not counted down until the
			// next tick. An action that throws stops the rest of this list.
			actions.forEach(Runnable::run);
		}
	}
}
