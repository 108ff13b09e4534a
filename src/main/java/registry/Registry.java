package registry;

/**
 * The type of ServiceBridge.registry; it has no members.
 */
public interface Registry {
}
