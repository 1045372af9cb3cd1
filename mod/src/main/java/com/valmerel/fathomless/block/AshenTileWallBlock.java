/*
 * Defines a wall block that shares the slab's sound and 4/15 strength, with m_280606_ added to its
 * properties; all other behaviour comes from WallBlock.
 */
package com.valmerel.fathomless.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AshenTileWallBlock extends WallBlock {

    public AshenTileWallBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_154678_).m_60913_(4f, 15f).m_60999_().m_280606_());
    }

}
