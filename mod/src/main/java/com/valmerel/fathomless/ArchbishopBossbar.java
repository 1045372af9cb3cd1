/*
 * Replaces the client-side drawing of one boss bar with custom textures. When a boss bar's name
 * contains "§4The Archbishop", the handler cancels the event and draws its own bar. It draws a
 * fill texture sized to the boss's progress, then a background frame over it, then the name
 * centred above. Every other boss bar is left to the default rendering.
 */
package com.valmerel.fathomless;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "fathomless")
public class ArchbishopBossbar {

    private static final ResourceLocation CUSTOM_BAR_BG = new ResourceLocation("fathomless", "textures/screens/archbishop_bossbar_reconcept.png");
    private static final ResourceLocation CUSTOM_BAR_FILL = new ResourceLocation("fathomless", "textures/screens/archbishop_progress_reconcept.png");

    @SubscribeEvent
    public static void onRenderBossBar(CustomizeGuiOverlayEvent.BossEventProgress event) {
        // This is a substring match on the name's full string, formatting code included, so extra
        // text around the name still matches.
        if (event.getBossEvent().m_18861_().getString().contains("§4The Archbishop")) {
            // Cancelling keeps the default bar from being drawn under the custom one for this
            // boss.
            event.setCanceled(true);
            Minecraft mc = Minecraft.m_91087_();

            GuiGraphics guiGraphics = event.getGuiGraphics();
            int x = event.getX();
            int y = event.getY();

            int barWidth = 195;
            int barHeight = 35;

            float progress = event.getBossEvent().m_142717_();
            // Fill width scales to 185 pixels and truncates toward zero; for example, progress 0.5
            // gives 92 and progress 0.004 gives 0.
            int progressWidth = (int) (185 * progress);
            // A zero width skips the fill blit, so a boss at no progress shows only the frame.
            if (progressWidth > 0) {
                // Usa la funzione blit attuale per disegnare la barra di progresso
                guiGraphics.m_280163_(CUSTOM_BAR_FILL, x, y, 0, 0, progressWidth, 20, 185, 20);
            }

            // The frame is drawn after the fill so it overlays it, using the whole 195x35 texture
            // at the same x and y.
            guiGraphics.m_280398_(CUSTOM_BAR_BG, x, y, 0, 0, 0, barWidth, barHeight, barWidth, barHeight);

            String name = event.getBossEvent().m_18861_().getString();
            // The text is centred on half of mc.m_91268_().m_85445_(), not on the event's x, and
            // sits 10 pixels above the bar.
            int textX = mc.m_91268_().m_85445_() / 2 - mc.f_91062_.m_92895_(name) / 2;
            int textY = y - 10;
            guiGraphics.m_280056_(mc.f_91062_, name, textX, textY, 0xFFFFFF, true);
        }
    }
}
