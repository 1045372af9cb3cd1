/*
 * Picks one of fifteen random lines for a player and, for two of them, schedules a follow-up burst
 * of red lines that appear to cut the first one off. A value drawn with bounds 1 and 15 selects a
 * branch across three if/else chains. Cases 3 and 14 send their line at once and then queue nested
 * tasks through FathomlessMod.queueServerWork. Each task sends one line and queues the next.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class AnticipationSetProcedure {
	/**
	 * A null entity exits before the draw. A non-null entity that is not a Player still draws, but
	 * every branch skips it, including the scheduled ones.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double Random = 0;
		// The int result is kept as a double. Whole numbers convert exactly, so the == tests
		// behave as integer matches and at most one case among 1..15 is chosen.
		Random = Mth.m_216271_(RandomSource.m_216327_(), (int) (1), (int) (15));
		if (Random == 1) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Eastern winds began blowing fiercely."), (true));
		} else if (Random == 2) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("The trees are rustling, but where is the wind?"), (true));
		} else if (Random == 3) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74\u00A7kWe\u00A7r will \u00A74\u00A7kclimb higher\u00A7r than \u00A74\u00A7kwe've\u00A7r been"), (true));
			// Interrupting lines: first after 20 ticks, then one every 2 ticks
			{
				// The queued lambdas capture this final copy of entity. Each one repeats the
				// Player and m_5776_ check because that check is evaluated when the task runs, not
				// when it is queued.
				final Entity _ent = entity;
				// Each task queues the next from inside its own body, so the lines cannot reorder.
				// Counting from this call, the five lines land at 20, 22, 24, 26 and 28 ticks,
				// ending on the Dead End line.
				FathomlessMod.queueServerWork(20, () -> {
					if (_ent instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A74NO. STOP."), (true));
					// If this task never ran, none of the later lines would be queued, because the
					// chain exists only through these nested calls.
					FathomlessMod.queueServerWork(2, () -> {
						if (_ent instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A74SILENCE."), (true));
						FathomlessMod.queueServerWork(2, () -> {
							if (_ent instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_("\u00A74NO MORE."), (true));
							FathomlessMod.queueServerWork(2, () -> {
								if (_ent instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_("\u00A74ENOUGH."), (true));
								FathomlessMod.queueServerWork(2, () -> {
									if (_ent instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Component.m_237113_("\u00A74Dead End."), (true));
								});
							});
						});
					});
				});
			}
		} else if (Random == 4) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Does your tongue dry out from guilt?"), (true));
		} else if (Random == 5) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74My voice has joined the chorus."), (true));
		}
		// This starts a new chain rather than an else-if. The same unchanged value cannot satisfy
		// two chains, so the burst scheduled by case 3 never mixes with lines from cases 6..15.
		if (Random == 6) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Quoth the Raven; Nevermore, ever mourning."), (true));
		} else if (Random == 7) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Ever singing, ever dying, never die."), (true));
		} else if (Random == 8) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74I remember you, do you remember me?"), (true));
		} else if (Random == 9) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74I don't want to be here any longer."), (true));
		} else if (Random == 10) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Kaden? Are you there?"), (true));
		}
		if (Random == 11) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Please, take me back to the village."), (true));
		} else if (Random == 12) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74My flesh rots for all eternity."), (true));
		} else if (Random == 13) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74It had no face. It had no face. It had no face."), (true));
		} else if (Random == 14) {
			// This line uses the same garbled-word style as case 3 and is followed by a longer
			// burst of ten lines.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("The \u00A74\u00A7kCourage\u00A7r to \u00A74\u00A7kstop\u00A7r a \u00A74\u00A7kcannonball\u00A7r."), (true));
			// Interrupting lines: first after 20 ticks, then one every 2 ticks
			{
				final Entity _ent = entity;
				// The delays add up as in case 3. The ten lines arrive at 20, 22, 24 and so on up
				// to 38 ticks after this call, the last one being End of the road.
				FathomlessMod.queueServerWork(20, () -> {
					if (_ent instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A74NO. NO COURAGE."), (true));
					FathomlessMod.queueServerWork(2, () -> {
						if (_ent instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A74NO BRAVERY. NO JUSTICE."), (true));
						FathomlessMod.queueServerWork(2, () -> {
							if (_ent instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_("\u00A74NOTHING. NOTHING AT ALL. YOU WILL DIE HERE."), (true));
							FathomlessMod.queueServerWork(2, () -> {
								if (_ent instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_("\u00A74YOU WILL DIE HERE."), (true));
								FathomlessMod.queueServerWork(2, () -> {
									if (_ent instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Component.m_237113_("\u00A74YOU ARE GOING TO DIE HERE."), (true));
									FathomlessMod.queueServerWork(2, () -> {
										if (_ent instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_("\u00A74YOU WILL STARVE HERE."), (true));
										FathomlessMod.queueServerWork(2, () -> {
											if (_ent instanceof Player _player && !_player.m_9236_().m_5776_())
												_player.m_5661_(Component.m_237113_("\u00A74YOU WILL DROWN DESPITE AIR."), (true));
											FathomlessMod.queueServerWork(2, () -> {
												if (_ent instanceof Player _player && !_player.m_9236_().m_5776_())
													_player.m_5661_(Component.m_237113_("\u00A74THIS IS THE END FOR YOU"), (true));
												FathomlessMod.queueServerWork(2, () -> {
													if (_ent instanceof Player _player && !_player.m_9236_().m_5776_())
														_player.m_5661_(Component.m_237113_("\u00A74NOTHING IS BEYOND THIS POINT."), (true));
													FathomlessMod.queueServerWork(2, () -> {
														if (_ent instanceof Player _player && !_player.m_9236_().m_5776_())
															_player.m_5661_(Component.m_237113_("\u00A74End of the road."), (true));
													});
												});
											});
										});
									});
								});
							});
						});
					});
				});
			}
		} else if (Random == 15) {
			// The final case sends only one line and queues no work.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A74Kaden? Is that you?"), (true));
		}
	}
}
