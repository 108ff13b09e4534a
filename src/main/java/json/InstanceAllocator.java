/*
 * One shared instance makes objects whose fields stay at zero, null or false, because no
 * constructor or field initializer runs. Each allocate call looks up the reflection handles again.
 */
package json;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Makes instances without running any constructor, through sun.misc.Unsafe reached by reflection.
 */
public final class InstanceAllocator {
    public static final InstanceAllocator shared = new InstanceAllocator();

    private InstanceAllocator() {
    }

    public Object allocate(Class type) throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field field = unsafeClass.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
        try {
            return allocateInstance.invoke(field.get(null), type);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers see the real failure, such as an
            // InstantiationException for an interface.
            throw (Exception) e.getCause();
        }
    }
}
