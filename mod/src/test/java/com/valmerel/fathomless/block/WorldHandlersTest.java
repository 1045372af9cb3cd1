/*
 * Checks handlers that act across the whole world: how attackers are pushed back when a hit meets
 * a raised shield, how player variables carry over a respawn and reach the client, and how the
 * brewing registry treats the gel recipe. The variable tests read the PLAYER_VARIABLES_CAPABILITY
 * on the server player. They then read the same capability on the client player to see whether a
 * sync arrived. The shield test zeroes each attacker's motion before a hit, so the motion
 * afterwards is only what the handler set.
 */
package com.valmerel.fathomless.block;

import com.valmerel.TestHost;
import com.valmerel.fathomless.init.FathomlessModBlocks;
import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.network.FathomlessModVariables;
import com.valmerel.fathomless.recipes.brewing.MalignanceGelRecipeBrewingRecipe;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The world-wide handlers: recoil off a raised shield, variables kept on respawn and synced to their own player, the brewing recipe. */
class WorldHandlersTest {
	private final TestHost host = new TestHost();

	/**
	 * Returns null if the player has no such capability.
	 */
	private FathomlessModVariables.PlayerVariables variables() {
		return host.player.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	@Test
	void attackersRecoilOffARaisedShield() {
		host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42740_));
		host.player.useItem(InteractionHand.MAIN_HAND);
		host.tick(6);
		// The item must already report m_21254_ as true after 6 ticks, or none of the hits below
		// would meet a raised shield.
		assertTrue(host.player.m_21254_());
		Entity cultist = FathomlessModEntities.CULTIST.get().m_262496_(host.level, new BlockPos(0, 0, 3), null);
		Entity smitten = FathomlessModEntities.SMITTEN.get().m_262496_(host.level, new BlockPos(2, 0, 3), null);
		cultist.m_146922_(180);
		cultist.m_6853_(true);
		// Starts from Vec3.f_82478_ so the z value read after the hit is only the push-back.
		cultist.m_20256_(Vec3.f_82478_);
		host.run("damage @s 4 minecraft:mob_attack by @e[type=fathomless:cultist,limit=1]");
		// The cultist is moved only by a player_attack hit, not by a mob_attack hit.
		assertEquals(Vec3.f_82478_, cultist.m_20184_(), "a plain mob attack leaves the cultist be");
		host.run("damage @s 4 minecraft:player_attack by @e[type=fathomless:cultist,limit=1]");
		assertEquals(0.6, cultist.m_20184_().f_82481_, 1e-9, "pushed back along its look, 0.6 on the ground");
		cultist.m_6853_(false);
		cultist.m_20256_(Vec3.f_82478_);
		host.run("damage @s 4 minecraft:player_attack by @e[type=fathomless:cultist,limit=1]");
		// With m_6853_ false, the push is half the 0.6 it got with m_6853_ true.
		assertEquals(0.3, cultist.m_20184_().f_82481_, 1e-9, "0.3 in the air");
		smitten.m_6853_(true);
		smitten.m_20256_(new Vec3(1, 0.2, -2));
		host.run("damage @s 4 minecraft:mob_attack by @e[type=fathomless:smitten,limit=1]");
		// x and z are scaled by 0.1, from 1 and -2 to 0.1 and -0.2, while y stays 0.2.
		assertEquals(new Vec3(0.1, 0.2, -0.2).toString(), smitten.m_20184_().toString(), "the smitten's charge is cut to a tenth");
		// Full health after four hits means every hit was blocked.
		assertEquals(host.player.m_21233_(), host.player.m_21223_(), "every hit was blocked");
	}

	@Test
	void permabuffsAndRadianceOutliveDeathAndReachTheClientAgain() {
		variables().divine_grace = true;
		variables().butchery_compound = true;
		variables().radiance = 250;
		// m_11236_ with false returns a new ServerPlayer, whose capability is then read.
		ServerPlayer reborn = host.server.m_6846_().m_11236_(host.player, false);
		FathomlessModVariables.PlayerVariables kept = reborn.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		// sanguine_effigy was never set, so only the flags that were set carry over.
		assertTrue(kept.divine_grace && kept.butchery_compound && !kept.sanguine_effigy);
		assertEquals(250, kept.radiance);
		host.tick(1);
		// One tick later, the client player's capability holds the copied radiance.
		assertEquals(250, Minecraft.m_91087_().f_91074_.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).radiance);
	}

	@Test
	void anotherPlayersVariablesDoNotReachThisClient() {
		variables().radiance = 250;
		// Syncs this player's value first, so the client already holds 250 before the second
		// player joins.
		variables().syncPlayerVariables(host.player);
		host.server.m_6846_().join("Second", 0);
		assertEquals(250, Minecraft.m_91087_().f_91074_.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).radiance, "the second player's login sync is theirs");
	}

	@Test
	void awkwardGelAndSnatchersRoseBrewMalignanceGel() {
		ItemStack gel = new ItemStack(FathomlessModItems.AWKWARD_GEL.get());
		ItemStack rose = new ItemStack(FathomlessModBlocks.SNATCHERS_ROSE.get());
		assertSame(FathomlessModItems.MALIGNANCE_GEL.get(), BrewingRecipeRegistry.getOutput(gel, rose).m_41720_());
		assertTrue(BrewingRecipeRegistry.isValidInput(gel) && BrewingRecipeRegistry.isValidIngredient(rose));
		// Order matters: the gel is the input and the rose the ingredient; swapped, or with
		// another ingredient, the output is empty.
		assertTrue(BrewingRecipeRegistry.getOutput(rose, gel).m_41619_(), "not the other way round");
		assertTrue(BrewingRecipeRegistry.getOutput(gel, new ItemStack(Items.f_42740_)).m_41619_());
		// Exactly one MalignanceGelRecipeBrewingRecipe is in the registry, not a duplicate.
		assertEquals(1, BrewingRecipeRegistry.getRecipes().stream().filter(MalignanceGelRecipeBrewingRecipe.class::isInstance).count(), "registered once");
	}
}
