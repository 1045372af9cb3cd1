/*
 * Handles using the amalgam item: it plays two amethyst sounds on the client, sends the player a
 * status-bar warning on the server, and removes one item of the used stack's kind from a player's
 * inventory. On the server it also completes the "fathomless:amalgam_use" advancement and applies
 * Faltering Protection, and it always swings the main hand. Each step checks the entity type and
 * side on its own, so a non-player living entity still gets the effect and the swing.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class IncompatibleAmalgmationUseProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The sounds play only on the client side, while the action-bar message below is sent only
		// when the player's level is not client side, so each side runs just its own half.
		if (world instanceof Level _level && _level.m_5776_()) {
			_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_block.chime")), SoundSource.NEUTRAL, 2,
					1, false);
		}
		if (world instanceof Level _level && _level.m_5776_()) {
			_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_block.resonate")), SoundSource.NEUTRAL, 2,
					1, false);
		}
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("These peace won't last long. Make haste."), true);
		if (entity instanceof Player _plr) {
			// Items are matched by type, not by stack, so one item is taken from whichever stack
			// of that item the inventory search reaches, which may not be the stack in hand.
			final ItemStack _setstack = itemstack;
			// remove one item of the used kind from the inventory
			_plr.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _plr.f_36095_.m_39730_());
		}
		if ((entity instanceof ServerPlayer _player)) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("fathomless:amalgam_use"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			// Awarding every remaining criterion completes the advancement, and an advancement
			// that is already done is skipped.
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		if ((entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()))
			_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.FALTERING_PROTECTION.get(), 24000, 0));
		if (entity instanceof LivingEntity _entity)
			_entity.m_21011_(InteractionHand.MAIN_HAND, true);
	}
}
