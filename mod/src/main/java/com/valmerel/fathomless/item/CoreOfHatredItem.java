/*
 * Single-count EPIC consumable with a DRINK animation, 40 from m_8105_ and a fresh Items.f_42590_
 * stack as its crafting remainder. Its m_5922_ runs the inherited step, then
 * CoreOfHatredUseProcedure, then chooses between returning that container stack and keeping the
 * original.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.procedures.CoreOfHatredUseProcedure;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class CoreOfHatredItem extends Item {

    public CoreOfHatredItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)
                .m_41489_(new FoodProperties.Builder().m_38760_(0).m_38758_(0f).m_38765_().m_38767_()));
    }

    @Override
    public UseAnim m_6164_(ItemStack itemstack) {
        return UseAnim.DRINK;
    }

    @Override
    public boolean m_41470_() {
        return true;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
        return new ItemStack(Items.f_42590_);
    }

    @Override
    public int m_8105_(ItemStack itemstack) {
        return 40;
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, level, list, flag);
        list.add(Component.m_237115_("item.fathomless.core_of_hatred.description_0"));
        list.add(Component.m_237115_("item.fathomless.core_of_hatred.description_1"));
    }

    @Override
    public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
        // Created up front so that one object serves both branches: it is either returned as the
        // result or handed to a player.
        ItemStack retval = new ItemStack(Items.f_42590_);
        // The value super.m_5922_ returns is dropped; the result comes only from the branch below.
        super.m_5922_(itemstack, world, entity);
        double x = entity.m_20185_();
        double y = entity.m_20186_();
        double z = entity.m_20189_();
        CoreOfHatredUseProcedure.execute(entity);
        // When m_41619_ is true, retval replaces the stack; otherwise itemstack is returned and
        // retval is only offered to players.
        if (itemstack.m_41619_()) {
            return retval;
        } else {
            if (entity instanceof Player player) {
                // retval reaches m_36176_ only when f_35937_ is false and m_36054_ returns false;
                // entities that are not players get no extra stack.
                if (!player.m_150110_().f_35937_ && !player.m_150109_().m_36054_(retval)) {
                    player.m_36176_(retval, false);
                }
            }

            return itemstack;
        }
    }
}
