// Stand-in for Minecraft's HumanoidModel: the model of a humanoid body, which worn armour is drawn on (nothing is drawn).
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
}
