/*
 * Handles a player (sourceentity) interacting with an entity. Unless the entity is a mob targeting
 * a living entity, it redirects the mob toward the spot the player aims at. It then opens a menu
 * for the player, chosen by the entity's ArchivistEntity type value. scribe, bard and sculptor
 * each get their own menu, while embodiment, any other value and non-Archivist entities get the
 * Archivist trade menu. Every menu is built with the block position containing x, y, z.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.ArchivistEntity;
import com.valmerel.fathomless.world.inventory.ArchivistTradeGUIMenu;
import com.valmerel.fathomless.world.inventory.BardGUIMenu;
import com.valmerel.fathomless.world.inventory.ScribeGUIMenu;
import com.valmerel.fathomless.world.inventory.SculptorGUIMenu;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkHooks;

public class TradeRightClickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity,
			Entity sourceentity) {
		// If either entity is null, the call ends before anything moves or opens.
		if (entity == null || sourceentity == null)
			return;
		double wait = 0;
		// A non-Mob has no target and passes this test. A Mob with a living target is left alone,
		// so it keeps its path and no menu opens.
		if (!((entity instanceof Mob _mobA ? _mobA.m_5448_() : null) instanceof LivingEntity)) {
			// The current path is stopped and replaced. The new target's x and z come from a block
			// ray cast 2 blocks from the player's eyes along their view, ignoring fluids; on a
			// miss, the block at the ray's end is used. y is the passed-in coordinate, not the
			// hit's, and speed is 1.
			if (entity instanceof Mob _mobT)
				_mobT.m_21573_().m_26573_();
			// Walk towards the block the player is looking at
			if (entity instanceof Mob _entity)
				_entity.m_21573_()
						.m_26519_(
								sourceentity.m_9236_()
										.m_45547_(new ClipContext(sourceentity.m_20299_(1f),
												sourceentity.m_20299_(1f)
														.m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123341_(),
								y,
								sourceentity.m_9236_()
										.m_45547_(new ClipContext(sourceentity.m_20299_(1f),
												sourceentity.m_20299_(1f)
														.m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123343_(),
								1);
			// The type is read from the entity's synced data. A non-Archivist yields an empty
			// string, which matches no named branch and falls to the final else.
			if ((entity instanceof ArchivistEntity _datEntL67
					? _datEntL67.m_20088_().m_135370_(ArchivistEntity.DATA_type)
					: "")
							.equals("embodiment")) {
				// Screens open only for a ServerPlayer source. The block position goes both to
				// openScreen, which sends it to the client, and into a fresh buffer for the
				// server-side menu, so both sides build the menu from the same position.
				if (sourceentity instanceof ServerPlayer _ent) {
					BlockPos _bpos = BlockPos.m_274561_(x, y, z);
					NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
						@Override
						public Component m_5446_() {
							return Component.m_237113_("ArchivistTradeGUI");
						}

						@Override
						public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
							return new ArchivistTradeGUIMenu(id, inventory,
									new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
						}
					}, _bpos);
				}
			} else if ((entity instanceof ArchivistEntity _datEntL73
					? _datEntL73.m_20088_().m_135370_(ArchivistEntity.DATA_type)
					: "")
							.equals("scribe")) {
				// The scribe, bard and sculptor branches repeat the embodiment pattern, each with
				// its own title and menu class.
				if (sourceentity instanceof ServerPlayer _ent) {
					BlockPos _bpos = BlockPos.m_274561_(x, y, z);
					NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
						@Override
						public Component m_5446_() {
							return Component.m_237113_("ScribeGUI");
						}

						@Override
						public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
							return new ScribeGUIMenu(id, inventory,
									new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
						}
					}, _bpos);
				}
			} else if ((entity instanceof ArchivistEntity _datEntL79
					? _datEntL79.m_20088_().m_135370_(ArchivistEntity.DATA_type)
					: "")
							.equals("bard")) {
				if (sourceentity instanceof ServerPlayer _ent) {
					BlockPos _bpos = BlockPos.m_274561_(x, y, z);
					NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
						@Override
						public Component m_5446_() {
							return Component.m_237113_("BardGUI");
						}

						@Override
						public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
							return new BardGUIMenu(id, inventory,
									new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
						}
					}, _bpos);
				}
			} else if ((entity instanceof ArchivistEntity _datEntL85
					? _datEntL85.m_20088_().m_135370_(ArchivistEntity.DATA_type)
					: "")
							.equals("sculptor")) {
				if (sourceentity instanceof ServerPlayer _ent) {
					BlockPos _bpos = BlockPos.m_274561_(x, y, z);
					NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
						@Override
						public Component m_5446_() {
							return Component.m_237113_("SculptorGUI");
						}

						@Override
						public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
							return new SculptorGUIMenu(id, inventory,
									new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
						}
					}, _bpos);
				}
			} else {
				// Reached for any other type value, including the empty string from a
				// non-Archivist, and opens the same Archivist trade menu as embodiment.
				if (sourceentity instanceof ServerPlayer _ent) {
					BlockPos _bpos = BlockPos.m_274561_(x, y, z);
					NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
						@Override
						public Component m_5446_() {
							return Component.m_237113_("ArchivistTradeGUI");
						}

						@Override
						public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
							return new ArchivistTradeGUIMenu(id, inventory,
									new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
						}
					}, _bpos);
				}
			}
		}
	}
}
