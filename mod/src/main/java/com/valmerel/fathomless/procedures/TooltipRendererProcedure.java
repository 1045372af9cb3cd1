/*
 * Appends item-specific lines to item tooltips. The Forge event handler passes each tooltip
 * event's stack and line list to a private dispatcher. The dispatcher compares the stack's
 * m_41720_() against registered objects from FathomlessModItems and calls the matching per-item
 * tooltip procedure with the list. A public overload runs the same dispatch without an event,
 * passing null for it. The list is mutated in place, so whatever the called procedures add appears
 * in the tooltip being built.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TooltipRendererProcedure {
	@SubscribeEvent
	@OnlyIn(Dist.CLIENT)
	public static void onItemTooltip(ItemTooltipEvent event) {
		execute(event, event.getItemStack(), event.getToolTip());
	}
	/**
	 * Entry point for code that already has a stack and a line list but no event; the private
	 * method receives null for the event.
	 */
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		execute(null, itemstack, tooltip);
	}
	/**
	 * The event parameter is nullable because the public overload passes null; the body reads only
	 * the stack and the list.
	 */
	private static void execute(@Nullable Event event, ItemStack itemstack, List<Component> tooltip) {
		// Returns before any item lookup when there is no list to append to.
		if (tooltip == null)
			return;
		// Each check is a separate if, not an else chain, so every branch whose item matches runs,
		// in source order. The stack's m_41720_() is recomputed for each check and compared by
		// reference against the registry object's get().
		if (itemstack.m_41720_() == FathomlessModItems.ASPECT_SEEKER.get()) {
			// Procedures handed the stack can shape their lines from that particular stack; those
			// handed only the list, like the next two, cannot see it.
			AspectSeekerTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.ALLURING_STAFF.get()) {
			AllureStaffTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.RITUALISTIC_DAGGER.get()) {
			RitualisticDaggerTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.THE_EMISSARY.get()) {
			EmissaryTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_VAINGLORY.get()) {
			VaingloryCoreTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_SOUL_EDGE.get()) {
			SoulEdgeCoreTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_FROST.get()) {
			FrostCoreTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_INFERNO.get()) {
			InfernoCoreTooltipProcedure.execute(itemstack, tooltip);
		}
		// CONQUERER_HELMET and the four CRIMSON pieces below all route to
		// CrimsonHelmetTooltipProcedure, so changing that procedure changes all five tooltips.
		if (itemstack.m_41720_() == FathomlessModItems.CONQUERER_HELMET.get()) {
			CrimsonHelmetTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.CRIMSON_HELMET.get()) {
			CrimsonHelmetTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.CRIMSON_CHESTPLATE.get()) {
			CrimsonHelmetTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.CRIMSON_LEGGINGS.get()) {
			CrimsonHelmetTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.CRIMSON_BOOTS.get()) {
			CrimsonHelmetTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_ELEGANCE.get()) {
			EleganceTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_IDENTITY.get()) {
			IdentityTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_GLORY.get()) {
			GloryTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_WAR.get()) {
			WarTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.CHRYSALISED_SPEAR.get()) {
			ChrysalisedSpearTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.NEEDLADE.get()) {
			NeedladeTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.DISK_OF_ALTERNATION.get()) {
			AlternateDiskTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_RUIN.get()) {
			RuinTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_SPIRIT.get()) {
			SpiritTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_PLUNDER.get()) {
			PlunderTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_RECAST.get()) {
			RecastTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.SANGUINE_EFFIGY.get()) {
			SanguineTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.IMMORTAL_EFFIGY.get()) {
			ImmortalEffigyTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.DIVINE_GRACE.get()) {
			DivineGraceTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.INCOMPATIBLE_AMALGAMATION.get()) {
			AmalgamTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.SANGUINE_DAGGER.get()) {
			SanguineDaggerTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.AETHWAY.get()) {
			AethwayTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.CHRYSALISED_GREATBLADE.get()) {
			ChrysalisedGreatbladeTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.BUTCHERS_COMPOUND.get()) {
			ButchersCompoundTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_CHOIR.get()) {
			ChoirCoreTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_OVERTURE.get()) {
			OvertureCoreTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_TEMPO.get()) {
			TempoCoreTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_DISSONANCE.get()) {
			DissonanceCoreTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.MUSE.get()) {
			MuseTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.PLUNDERED_MANUSCRIPT.get()) {
			PlunderedManuscriptTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.POSSESSED_LETTER.get()) {
			PossessedLetterTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.CRIMSON_FATHOM.get()) {
			CrimsonFathomTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.INK_FILLED_ONYX.get()) {
			InkFilledOnyxTooltipProcedure.execute(itemstack, tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_SMITE.get()) {
			SmiteCoreTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_UNSTOPPABLE.get()) {
			UnstoppableCoreTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_ARMOR.get()) {
			ArmorCoreTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.UPGRADE_CORE_LETHALITY.get()) {
			LethalityCoreTooltipProcedure.execute(tooltip);
		}
		// All four SMITTEN_ARMOR pieces share SievertArmorTooltipProcedure.
		if (itemstack.m_41720_() == FathomlessModItems.SMITTEN_ARMOR_HELMET.get()) {
			SievertArmorTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.SMITTEN_ARMOR_CHESTPLATE.get()) {
			SievertArmorTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.SMITTEN_ARMOR_LEGGINGS.get()) {
			SievertArmorTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.SMITTEN_ARMOR_BOOTS.get()) {
			SievertArmorTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.SANGUINE_SHIELD.get()) {
			SanguineShieldTooltipProcedure.execute(tooltip);
		}
		if (itemstack.m_41720_() == FathomlessModItems.RUINOUS_SHIELD.get()) {
			RuinousShieldTooltipProcedure.execute(tooltip);
		}
		// An item matched by none of these checks gets no extra lines; giving one a tooltip needs
		// a new check pairing its registry object with a procedure.
		if (itemstack.m_41720_() == FathomlessModItems.BLUE_LINEN.get()) {
			BlueLinenTooltipProcedure.execute(tooltip);
		}
	}
}
