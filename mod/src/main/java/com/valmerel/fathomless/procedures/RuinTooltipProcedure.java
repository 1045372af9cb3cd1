/*
 * Appends the Ruin core's tooltip to the end of the list. The same four summary lines always come
 * first, then either the details or the hint. A null list is ignored.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class RuinTooltipProcedure {
    public static void execute(ItemStack itemstack, List<Component> tooltip) {
        if (tooltip == null)
            return;
        // The summary text is hard-coded, so it must be kept in step with the tags
        // RuinCoreProcedure writes.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237113_("§7Core - Ruin"));
            tooltip.add(Component.m_237113_("§7Max Level: 1"));
            tooltip.add(Component.m_237113_("§7Incompatible - §cSpirit"));
            tooltip.add(Component.m_237113_("§7Recipient: Disk of Alternation"));
            tooltip.add(Component.m_237113_("\uef02 \u00a78Details"));
            // Only this branch reads the stack's tag. A stack without a positive "gilded" value
            // skips these three lines.
            if (itemstack.m_41784_().m_128459_("gilded") > 0) {
                tooltip.add(Component.m_237113_("\uef03\u00a75Gilded"));
                tooltip.add(Component.m_237113_("\uef03 \u00a77Can only be used on other gilded items."));
                tooltip.add(Component.m_237113_("\uef03 \u00a77Only useable when near an active Monolith."));
            }
            tooltip.add(Component.m_237113_("\uef03\u00a7fBreaker"));
            tooltip.add(Component.m_237113_("\uef03 \u00a77Arbiters now stun shields."));
            tooltip.add(Component.m_237113_("\uef03\u00a7fTHERE BE TREASURE"));
            tooltip.add(Component.m_237113_("\uef03 \u00a77Arbiters inflict \u00a7cThere Be Gold (00:15)\u00a77."));
            tooltip.add(Component.m_237113_("\uef03 \u00a77Anyone who attacks the afflicted receive"));
            tooltip.add(Component.m_237113_("\uef03 \u00a7930% lifesteal\u00a77 on every attack."));
        } else {
            // These four lines repeat the ones above. Editing only one branch makes the tooltip
            // change whenever m_96638_ changes.
            tooltip.add(Component.m_237113_("§7Core - Ruin"));
            tooltip.add(Component.m_237113_("§7Max Level: 1"));
            tooltip.add(Component.m_237113_("§7Incompatible - §cSpirit"));
            tooltip.add(Component.m_237113_("§7Recipient: Disk of Alternation"));
            tooltip.add(Component.m_237113_("\uef01 \u00a78Hold Shift for details "));
        }
    }
}
