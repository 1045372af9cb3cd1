// Stand-in for Minecraft's Block: a block type with its state definition and default state, members this project calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.IdentityHashMap;
import java.util.Map;

public class Block extends BlockBehaviour implements ItemLike {
	private static final Map<BlockState, Integer> STATE_IDS = new IdentityHashMap<>();
	protected final StateDefinition<Block, BlockState> f_49792_;
	private BlockState defaultState;

	public Block(Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		m_7926_(builder);
		this.f_49792_ = builder.create(BlockState::new);
		m_49959_(f_49792_.m_61090_());
	}

	/** Every block state gets a number when made; the number of a state, 0 for none. */
	public static synchronized void addStateId(BlockState state) {
		STATE_IDS.put(state, STATE_IDS.size());
	}

	public static synchronized int m_49956_(BlockState state) {
		return state == null ? 0 : STATE_IDS.getOrDefault(state, 0);
	}

	/** A box in pixels (0..16 is one block), as a shape in block units. */
	protected static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
		return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
	}

	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
	}

	protected final void m_49959_(BlockState state) {
		this.defaultState = state;
	}

	public final BlockState m_49966_() {
		return defaultState;
	}

	public StateDefinition<Block, BlockState> m_49965_() {
		return f_49792_;
	}

	public BlockState m_5573_(BlockPlaceContext context) {
		return m_49966_();
	}

	public boolean m_6724_(BlockState state) {
		return false;
	}

	public float m_7325_() {
		return properties.explosionResistance;
	}

	/** The item registered under this block's id (a block's item shares its id), else the empty stack's item. */
	@Override
	public Item m_5456_() {
		ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
		Item item = id == null || this == Blocks.f_50016_ ? null : ForgeRegistries.ITEMS.getValue(id);
		return item != null ? item : ItemStack.f_41583_.m_41720_();
	}

	@Override
	public String toString() {
		ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
		return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
	}
}
