/*
 * Keeps one lazily created instance per Singleton class in a shared static map keyed by the
 * class's fully qualified name. getInstance looks the class up, rechecks under a lock on the Class
 * object, and builds it with the no-argument constructor; get, instanceOf and instance all
 * delegate to it.
 */
package app.api;

import java.util.HashMap;
import java.util.Map;

public class InstanceRegistry {
    public interface Singleton {

    }

    public static Map<String, Singleton> instances = new HashMap<>();

    /**
     * If the constructor throws, the exception is dropped and null is returned, so the next call
     * tries again.
     */
    public static <T extends Singleton> T getInstance(Class<T> t) {
        Singleton instance = instances.get(t.getName());
        if (instance == null) {
            synchronized (t) {
                instance = instances.get(t.getName());
                if (instance == null) {
                    try {
                        instance = t.newInstance();
                        try {
                            instances.put(t.getName(), instance);
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return (T) instance;
    }

    public static <T extends Singleton> T get(Class<T> t) {
        return getInstance(t);
    }

    public static <T extends Singleton> T instanceOf(Class<T> t) {
        return getInstance(t);
    }

    public static <T extends Singleton> T instance(Class<T> t) {
        return getInstance(t);
    }
}
