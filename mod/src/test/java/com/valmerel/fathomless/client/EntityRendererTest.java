/*
 * Checks how animations set on an entity reach its GeckoLib controllers, and which model the
 * Smitten armour is given. Each animation test first reads the controller map from the entity's
 * animatable cache, keyed by controller name. It then renders a frame with EntityRenderers.render
 * and compares the clip each controller plays. The procedure controller takes a clip handed over
 * through getSyncedAnimation while the movement controller stops, and movement resumes once that
 * clip has ended.
 */
package com.valmerel.fathomless.client;

import com.valmerel.TestHost;
import com.valmerel.fathomless.client.renderer.SmittenArmorArmorRenderer;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.entity.FacelessEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.core.animation.AnimationController;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EntityRendererTest {
	private final TestHost host = new TestHost();

	@Test
	void anAnimationAProcedureSetsIsPlayedOnceByTheProcedureControllerOnTheNextFrame() {
		FacelessEntity faceless = FathomlessModEntities.FACELESS.get().m_262496_(host.level, new BlockPos(0, 0, 2), MobSpawnType.SPAWN_EGG);
		// The map is fetched once and kept; its controllers are read again after each frame, so
		// later checks see their current clips.
		Map<String, AnimationController<FacelessEntity>> controllers = faceless.getAnimatableInstanceCache().<FacelessEntity>getManagerForId(faceless.m_19879_()).getAnimationControllers();
		EntityRenderers.render(faceless, 0);
		assertEquals("animation.faceless.idle", controllers.get("movement").getCurrentClip());

		host.player.m_5706_(faceless);
		host.player.m_6021_(100, 0, 100);
		String dodge = faceless.getSyncedAnimation();
		// The hit must leave one of eight dodge clips, dodge1 to dodge8, waiting in the synced
		// animation.
		assertTrue(dodge.matches("animation\\.faceless\\.dodge[1-8]"), "the dodge the hit set: " + dodge);
		EntityRenderers.render(faceless, 0);
		assertEquals(dodge, controllers.get("procedure").getCurrentClip());
		assertNull(controllers.get("movement").getCurrentClip(), "the movement controller gives way");
		// The synced value becomes undefined after one frame, so the same dodge is not started
		// again on the next frame.
		assertEquals("undefined", faceless.getSyncedAnimation(), "handed over once");

		// Five ticks and two frames later the dodge has ended: procedure plays nothing and
		// movement is back on idle.
		host.tick(5);
		EntityRenderers.render(faceless, 0);
		EntityRenderers.render(faceless, 0);
		assertNull(controllers.get("procedure").getCurrentClip(), "played once");
		assertEquals("animation.faceless.idle", controllers.get("movement").getCurrentClip());
	}

	@Test
	void aBossMoveReachesTheClientCopyWhoseProcedureControllerPlaysIt() {
		ArchbishopEntity boss = host.summon("fathomless:archbishop", ArchbishopEntity.class, "~ ~ ~3");
		// The boss is summoned through the host; its copy is the first ArchbishopEntity in the
		// client level, and orElseThrow fails the test if none arrived.
		ArchbishopEntity copy = (ArchbishopEntity) Minecraft.m_91087_().f_91073_.getAllEntities().stream().filter(ArchbishopEntity.class::isInstance).findFirst().orElseThrow();
		host.tick(2);
		// After two ticks both sides report the opener, so the move is synced before the copy is
		// rendered.
		assertEquals("animation.archbishop.normal_opener", boss.getSyncedAnimation());
		assertEquals("animation.archbishop.normal_opener", copy.getSyncedAnimation());
		EntityRenderers.render(copy, 0);
		Map<String, AnimationController<ArchbishopEntity>> controllers = copy.getAnimatableInstanceCache().<ArchbishopEntity>getManagerForId(copy.m_19879_()).getAnimationControllers();
		assertEquals("animation.archbishop.normal_opener", controllers.get("procedure").getCurrentClip());
		assertNull(controllers.get("movement").getCurrentClip());
	}

	@Test
	void theSmittenArmourIsWornThroughItsGeckoLibRenderer() {
		ItemStack chest = new ItemStack(FathomlessModItems.SMITTEN_ARMOR_CHESTPLATE.get());
		HumanoidModel<?> model = IClientItemExtensions.of(chest.m_41720_()).getHumanoidArmorModel(host.player, chest, EquipmentSlot.CHEST, new HumanoidModel<>());
		// The pattern match checks the type and binds the renderer, whose animatable must be the
		// chestplate's own item. The model's string serves as the failure message.
		assertTrue(model instanceof SmittenArmorArmorRenderer renderer && renderer.getAnimatable() == chest.m_41720_(), String.valueOf(model));
	}
}
