// Stand-in for GeckoLib's DataTicket: the key of one kind of extra data on an animation state.
package software.bernie.geckolib.core.object;

public record DataTicket<D>(String id, Class<? extends D> objectType) {
}
