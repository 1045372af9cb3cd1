// Stand-in for Minecraft's client: one client in the server's process, with its player (null on the console
// server), level, open screen, window, font, particle engine (fed by the particles the server sends) and boss
// bars; ticked after each server tick; a frame posts the GUI events and records what would be drawn.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.simple.SimpleChannel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Minecraft {
	private static final ResourceLocation BOSS_BARS = new ResourceLocation("minecraft", "textures/gui/bars.png");
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer f_91074_;
	public ClientLevel f_91073_ = new ClientLevel();
	public Screen f_91080_;
	public final Font f_91062_ = new Font();
	public final ParticleEngine particleEngine = new ParticleEngine(f_91073_);
	private final Window window = new Window(427, 240);
	/** The boss bars shown, by the id of their boss event, top to bottom. */
	public final Map<UUID, LerpingBossEvent> bossBars = new LinkedHashMap<>();
	/** Whether a shift key is held (Screen.m_96638_). */
	public boolean shiftDown;
	public int clientTicks;

	private Minecraft() {
		ServerLevel.particleListener = particleEngine::receive;
	}

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	public Window m_91268_() {
		return window;
	}

	/** Closes the open screen (if another) and opens this one (null: none) at the window's size. */
	public void m_91152_(Screen screen) {
		if (f_91080_ != null && f_91080_ != screen)
			f_91080_.m_7861_();
		f_91080_ = screen;
		if (screen != null)
			screen.m_6575_(this, window.m_85445_(), window.m_85446_());
	}

	/** One client tick: the local player follows its server player, then the open screen, then the particles. */
	public void tick() {
		clientTicks++;
		ServerPlayer twin = SimpleChannel.localSender.get();
		if (f_91074_ != null && twin != null)
			f_91074_.follow(twin);
		if (f_91080_ != null)
			f_91080_.m_86600_();
		particleEngine.tick();
	}

	/**
	 * One frame: the in-game GUI between RenderGuiEvent.Pre and .Post (Pre canceled: no GUI), each boss bar
	 * through CustomizeGuiOverlayEvent.BossEventProgress (canceled: not drawn by the game), then the open screen.
	 * Returns what was drawn.
	 */
	public GuiGraphics render(int mouseX, int mouseY, float partialTick) {
		GuiGraphics graphics = new GuiGraphics();
		if (!MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(window, graphics))) {
			int y = 12;
			for (LerpingBossEvent bar : bossBars.values()) {
				int x = window.m_85445_() / 2 - 91;
				CustomizeGuiOverlayEvent.BossEventProgress event = new CustomizeGuiOverlayEvent.BossEventProgress(graphics, bar, x, y, 10 + f_91062_.f_92710_);
				if (!MinecraftForge.EVENT_BUS.post(event)) {
					graphics.m_280163_(BOSS_BARS, x, y, 0, 0, 182, 5, 256, 256);
					graphics.m_280163_(BOSS_BARS, x, y, 0, 5, (int) (bar.m_142717_() * 183.0F), 5, 256, 256);
					String name = bar.m_18861_().getString();
					graphics.m_280056_(f_91062_, name, window.m_85445_() / 2 - f_91062_.m_92895_(name) / 2, y - 9, 16777215, true);
				}
				y += event.getIncrement();
				if (y >= window.m_85446_() / 3)
					break;
			}
			MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(window, graphics));
		}
		if (f_91080_ != null)
			f_91080_.m_88315_(graphics, mouseX, mouseY, partialTick);
		return graphics;
	}
}
