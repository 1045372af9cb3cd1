// Stand-in for Forge's SimpleChannel: in-process; each message goes through its own encoder, decoder and handler.
// Messages to the server arrive as packets do: after the client's own code has run on, in the order sent, when
// the server next runs its tasks (the start of its tick, or before it handles the client closing a container).
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class SimpleChannel {
	/** Who is the sender of client-to-server messages: the host sets it to the local player's server side. */
	public static Supplier<ServerPlayer> localSender = () -> null;

	private record Registration<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
	}

	private static final Queue<Runnable> TO_SERVER = new ArrayDeque<>();
	private final ResourceLocation name;
	private final Map<Class<?>, Registration<?>> messages = new HashMap<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		messages.put(type, new Registration<>(encoder, decoder, handler));
	}

	public <M> void sendToServer(M message) {
		NetworkEvent.Context context = new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, localSender.get());
		TO_SERVER.add(encode(message, context));
	}

	/** The server handles the messages sent to it so far. */
	public static void deliverToServer() {
		for (Runnable delivery; (delivery = TO_SERVER.poll()) != null;)
			delivery.run();
	}

	/** To the local client: when sent to all players, to its player's dimension, or to the player whose twin it is. */
	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		if (target.distributor() == PacketDistributor.ALL || target.target() == localSender.get()
				|| target.distributor() == PacketDistributor.DIMENSION && localSender.get() != null && localSender.get().m_9236_().m_46472_().equals(target.target()))
			deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
	}

	private <M> void deliver(M message, NetworkEvent.Context context) {
		encode(message, context).run();
	}

	/** Encodes the message now; the returned delivery decodes it and runs its handler. */
	@SuppressWarnings("unchecked")
	private <M> Runnable encode(M message, NetworkEvent.Context context) {
		Registration<M> registration = (Registration<M>) messages.get(message.getClass());
		if (registration == null)
			throw new IllegalStateException("Unregistered message " + message.getClass().getName() + " on channel " + name);
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		registration.encoder.accept(message, buffer);
		return () -> registration.handler.accept(registration.decoder.apply(buffer), () -> context);
	}
}
