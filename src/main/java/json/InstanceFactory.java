/*
 * Supplies new objects; the tests reach it by casting a class-built ServiceBridge to it.
 */
package json;

public interface InstanceFactory {
    Object create();
}
