package com.valmerel.fathomless.network;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.procedures.UpgradeCoreButtonProcedure;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent to the server when a button of UpgradeCoreGUIScreen is pressed; the screen also runs
 * handleButtonAction on its own side. Button 0 runs UpgradeCoreButtonProcedure.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class UpgradeCoreGUIButtonMessage {
	/**
	 * The press is sent as these four ints. The coordinates pass through to the procedure without
	 * any range check here.
	 */
	private final int buttonID, x, y, z;

	/**
	 * Mirrors buffer. The four readInt calls consume exactly the sixteen bytes that buffer wrote.
	 */
	public UpgradeCoreGUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public UpgradeCoreGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(UpgradeCoreGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	/**
	 * The handler only schedules the work. The queued lambda captures the message and context and
	 * runs later on the main thread, while the packet is reported handled immediately.
	 */
	public static void handler(UpgradeCoreGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	/**
	 * Button 0 calls UpgradeCoreButtonProcedure with the player's level, the coordinates and the
	 * player itself. Any other value falls through with no effect.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		if (buttonID == 0) {
			UpgradeCoreButtonProcedure.execute(world, x, y, z, entity);
		}
	}

	/**
	 * Runs once at common setup. The class reference plus the encoder, decoder and handler let the
	 * channel turn this type to bytes and back.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		FathomlessMod.addNetworkMessage(UpgradeCoreGUIButtonMessage.class, UpgradeCoreGUIButtonMessage::buffer, UpgradeCoreGUIButtonMessage::new, UpgradeCoreGUIButtonMessage::handler);
	}
}
