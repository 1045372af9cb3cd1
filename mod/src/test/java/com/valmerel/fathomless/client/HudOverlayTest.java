/*
 * Renders client frames and checks the draw calls of two HUD parts: the Emissary cooldown icon and
 * the Archbishop's boss bar. Host ticks drive the held item and the cooldown, and client.render
 * returns the recorded calls, which the tests filter by texture name.
 */
package com.valmerel.fathomless.client;

import com.valmerel.TestHost;
import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;

class HudOverlayTest {
	private final TestHost host = new TestHost(); // its player's client twin is the client's player
	private final Minecraft client = Minecraft.m_91087_();

	/** The u of each Emissary icon slice drawn in a frame. */
	private List<Integer> slices() {
		// Pulls the u from each Emissary call; a call with uv 12,0 yields 12. Eight slices 4
		// pixels wide cover the 32-pixel texture, so a full icon gives 0 through 28.
		return client.render(0, 0, 0).calls.stream().filter(c -> c.contains("emissary_icon_full")).map(c -> Integer.parseInt(c.replaceAll(".* uv (\\d+),0 .*", "$1"))).toList();
	}

	@Test
	void theEmissaryIconAboveTheCrosshairRefillsAsTheCooldownRunsDown() {
		ItemStack emissary = new ItemStack(FathomlessModItems.THE_EMISSARY.get());
		host.tick(1);
		assertEquals(List.of(), slices(), "only while The Emissary is held");
		host.player.m_21008_(InteractionHand.MAIN_HAND, emissary);
		host.tick(1);
		assertEquals(List.of(0, 4, 8, 12, 16, 20, 24, 28), slices(), "ready: the whole icon");
		host.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		host.player.m_21008_(InteractionHand.OFF_HAND, emissary);
		host.tick(1);
		assertEquals("blit fathomless:textures/screens/emissary_icon_full.png at 195,92 uv 0,0 size 4x10 of 32x10",
				client.render(0, 0, 0).calls.stream().filter(c -> c.contains("emissary_icon_full")).findFirst().orElseThrow(), "in the off hand too");
		// With an 80-tick cooldown, no slice shows after 1 tick. After 10 ticks, 70 of 80 are left
		// (87.5 %) and one eighth is back. After 40 ticks half is left and four slices show, and
		// after 80 all eight return.
		host.player.m_36335_().m_41524_(FathomlessModItems.THE_EMISSARY.get(), 80);
		host.tick(1);
		assertEquals(List.of(), slices(), "just used");
		host.tick(9);
		assertEquals(List.of(0), slices(), "87.5 % left");
		host.tick(30);
		assertEquals(List.of(0, 4, 8, 12), slices(), "half left");
		host.tick(40);
		assertEquals(8, slices().size());
	}

	@Test
	void theArchbishopsBossBarIsDrawnWithItsOwnTextures() {
		UUID archbishop = UUID.randomUUID();
		client.bossBars.put(archbishop, new LerpingBossEvent(archbishop, Component.m_237113_("§4The Archbishop"), 0.5f, BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS));
		// The bar starts 91 left of the screen centre, and the name is centred using the f_91062_
		// width of the raw name, formatting code included.
		int centre = client.m_91268_().m_85445_() / 2, x = centre - 91, nameWidth = client.f_91062_.m_92895_("§4The Archbishop");
		List<String> drawn = client.render(0, 0, 0).calls;
		// At progress 0.5 the fill draws 92 of 185 pixels (half of 185, rounded down) before the
		// frame, and the name sits at y 2.
		assertEquals(List.of("blit fathomless:textures/screens/archbishop_progress_reconcept.png at " + x + ",12 uv 0,0 size 92x20 of 185x20",
				"blit fathomless:textures/screens/archbishop_bossbar_reconcept.png at " + x + ",12 uv 0,0 size 195x35 of 195x35",
				"text \"§4The Archbishop\" at " + (centre - nameWidth / 2) + ",2 color #FFFFFF shadow"), drawn);

		// At progress 0 only the frame is drawn, with no fill call at all.
		client.bossBars.get(archbishop).m_142711_(0);
		assertEquals(List.of("blit fathomless:textures/screens/archbishop_bossbar_reconcept.png at " + x + ",12 uv 0,0 size 195x35 of 195x35"),
				client.render(0, 0, 0).calls.stream().filter(c -> c.contains("archbishop_")).toList(), "an empty bar draws no fill");
	}
}
