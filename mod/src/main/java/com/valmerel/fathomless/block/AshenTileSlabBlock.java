/*
 * Defines a slab block with a sound type, strength 4 and 15, and m_60999_ on its properties; every
 * other slab behaviour comes from SlabBlock.
 */
package com.valmerel.fathomless.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AshenTileSlabBlock extends SlabBlock {

    public AshenTileSlabBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_154678_).m_60913_(4f, 15f).m_60999_());
    }

}
