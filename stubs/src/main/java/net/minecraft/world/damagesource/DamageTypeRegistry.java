// Stand-in for the host's damage type registry: ids are looked up in the data files on first use, in any namespace.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

public class DamageTypeRegistry extends ForgeRegistry<DamageType> {
	public DamageTypeRegistry() {
		super(Registries.f_268580_, null);
	}

	@Override
	public synchronized DamageType getValue(ResourceLocation id) {
		DamageType type = super.getValue(id);
		if (type == null) {
			type = DamageType.read(id);
			if (type != null)
				register(id, type);
		}
		return type;
	}
}
