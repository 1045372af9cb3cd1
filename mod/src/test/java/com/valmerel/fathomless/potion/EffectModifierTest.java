/*
 * Gives each attribute-changing effect at level II by command, checks the attributes against
 * worked values, then removes the effect and checks that every attribute is back at its base.
 * Setting the armour base to 10 first makes the armour changes show as absolute numbers.
 */
package com.valmerel.fathomless.potion;

import com.valmerel.TestHost;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class EffectModifierTest {
	@Test
	void modifierEffectsChangeTheirAttributesByLevelAndGiveThemBack() {
		TestHost host = new TestHost();
		ServerPlayer player = host.player;
		// An armour base of 10 gives the multiplied results the map expects: 14 for faltering
		// protection and 20 for ignition.
		player.m_21051_(Attributes.f_22284_).m_22100_(10);
		Attribute armor = Attributes.f_22284_, toughness = Attributes.f_22285_, attack = Attributes.f_22281_, knockback = Attributes.f_22278_;
		Attribute entityReach = ForgeMod.ENTITY_REACH.get(), blockReach = ForgeMod.BLOCK_REACH.get();
		// At level II (amplifier 1), from a player with 10 armour, fist 1, reach 3 and 4.5.
		Map<String, Map<Attribute, Double>> expected = Map.of(
				"butterfly_reach", Map.of(entityReach, 7.0, blockReach, 8.5),
				"resonance", Map.of(entityReach, 5.0, blockReach, 4.5),
				"faltering_protection", Map.of(armor, 14.0, attack, 3.0),
				"wrath", Map.of(knockback, 0.4, toughness, 4.0),
				"combust", Map.of(armor, 0.0),
				"ignition", Map.of(armor, 20.0));
		// Each removal must bring every one of these back, so a modifier that outlives its effect
		// fails the check.
		Map<Attribute, Double> base = Map.of(armor, 10.0, toughness, 0.0, attack, 1.0, knockback, 0.0, entityReach, 3.0, blockReach, 4.5);
		expected.forEach((id, values) -> {
			// 10 seconds at amplifier 1, the level the map's figures are worked for.
			host.run("effect give @s fathomless:" + id + " 10 1");
			values.forEach((attribute, value) -> assertEquals(value, player.m_21133_(attribute), 1e-9, id + " " + attribute));
			// Removes the effect by the same registry id that the command used.
			player.m_21195_(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("fathomless", id)));
			base.forEach((attribute, value) -> assertEquals(value, player.m_21133_(attribute), 1e-9, "after " + id + " " + attribute));
		});
	}
}
