package options;

/**
 * Options handed to the int constructor of ServiceBridge; it reads none.
 */
public interface InitOptions {
}
