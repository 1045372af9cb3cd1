// Stand-in for Minecraft's InteractionResult: plain, members this project calls.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS,
	CONSUME,
	PASS,
	FAIL;

	/** Whether the interaction was carried out (so nothing else should handle it). */
	public boolean m_19077_() {
		return this == SUCCESS || this == CONSUME;
	}

	/** SUCCESS on the client, CONSUME on the server. */
	public static InteractionResult m_19078_(boolean clientSide) {
		return clientSide ? SUCCESS : CONSUME;
	}
}
