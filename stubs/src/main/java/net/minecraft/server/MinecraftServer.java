// Stand-in for Minecraft's MinecraftServer: one overworld, its players and commands, ticked on demand.
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.simple.SimpleChannel;

public class MinecraftServer {
	private final Commands commands = new Commands();
	private final ServerLevel overworld;
	private final PlayerList playerList;
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	/** Whether players may hurt each other (server.properties "pvp"). */
	public boolean pvp = true;

	public MinecraftServer() {
		overworld = new ServerLevel(this);
		playerList = new PlayerList(this);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
	}

	public Commands m_129892_() {
		return commands;
	}

	public ServerLevel m_129783_() {
		return overworld;
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	public boolean m_129792_() {
		return true;
	}

	/** isPvpAllowed */
	public boolean m_129799_() {
		return pvp;
	}

	/** getAdvancements */
	public ServerAdvancementManager m_129889_() {
		return advancements;
	}

	/** One server tick: the messages the client sent, then the server tick events around the level's tick. */
	public void tick() {
		SimpleChannel.deliverToServer();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		overworld.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
		Minecraft.m_91087_().tick();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			tick();
	}
}
