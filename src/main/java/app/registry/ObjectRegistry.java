/*
 * Keeps one shared instance per RegisteredObject subclass in a concurrent map keyed by class name,
 * creating each one lazily through its no-argument constructor. The instance is created and stored
 * under a lock held on the Class object.
 */
package app.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectRegistry {
    public static abstract class RegisteredObject {
    }

    public static Map<String, RegisteredObject> instances = new ConcurrentHashMap<>();

    /**
     * Returns the shared instance of the given class, creating it on first request.
     * Returns null if the class cannot be instantiated.
     */
    @SuppressWarnings("unchecked")
    public static <T extends RegisteredObject> T getInstance(Class<T> tClass) {
        // Fast path: a lookup without locking, which the ConcurrentHashMap allows to run alongside
        // writes.
        RegisteredObject ret = instances.get(tClass.getName());
        if (ret == null) {
            // The lookup is repeated under the lock, so two threads that both missed still create
            // only one instance.
            synchronized (tClass) {
                ret = instances.get(tClass.getName());
                if (ret == null) {
                    try {
                        // Needs an accessible no-argument constructor; an abstract class or a
                        // throwing constructor returns null, and nothing is stored.
                        ret = tClass.newInstance();
                    } catch (Exception ignored) {
                        return null;
                    }
                    try {
                        instances.put(tClass.getName(), ret);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return (T) ret;
    }




}
