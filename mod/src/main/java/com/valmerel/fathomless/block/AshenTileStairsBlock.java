/*
 * Defines a stairs block built on the state from Blocks.f_50016_, with the same sound and 4/15
 * strength as the slab and wall. It returns false from m_6724_ for every state and a fixed 15.0
 * from m_7325_.
 */
package com.valmerel.fathomless.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class AshenTileStairsBlock extends StairBlock {


    public AshenTileStairsBlock() {
        super(() -> Blocks.f_50016_.m_49966_(), BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_154678_).m_60913_(4f, 15f).m_60999_());
    }

    public boolean m_6724_(BlockState state) {
        return false;
    }

    public float m_7325_() {
        return 15.0F;
    }

}
