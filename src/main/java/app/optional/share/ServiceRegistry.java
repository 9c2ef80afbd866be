/*
 * Static registry that maps a class name to a map from key name to service. Only the default key
 * is used, so each class holds one service and a later register call replaces the earlier one. The
 * executor interface is registered with its default when the class loads.
 */
package app.optional.share;

import com.bytedance.ug.sdk.deeplink.interfaces.IExecutor;

import java.util.HashMap;

public class ServiceRegistry {

    private static final String DEFAULT_KEY_NAME = "DEFAULT_KEY";

    //                       ClassName    Map<KeyName, Value>
    private static final HashMap<String, HashMap<Object, ?>> services = new HashMap<>();
    static {
        register(IExecutor.class, IExecutor.DEFAULT);
    }

    /**
     * A null class or null service is ignored, so an existing entry cannot be cleared this way.
     */
    public static <T, K extends T> void register(Class<T> clazz, K service) {
        putService(DEFAULT_KEY_NAME, clazz, service);
    }

    private static <T, K extends T> void putService(Object keyName, Class<T> clazz, K service) {
        if (clazz == null || service == null) {
            return;
        }
        synchronized (services) {
            String serviceName = clazz.getName();
            HashMap<Object, Object> serviceMap = (HashMap<Object, Object>) services.get(serviceName);
            if (serviceMap == null) {
                serviceMap = new HashMap();
                services.put(serviceName, serviceMap);
            }
            serviceMap.put(keyName, service);
        }
    }

    /**
     * Returns null when nothing was registered for the class; reads and writes share one lock on
     * the outer map.
     */
    public static <T> T getService(Class<T> clazz) {
        return getServiceByKey(clazz, DEFAULT_KEY_NAME);
    }

    private static <T> T getServiceByKey(Class<T> clazz, Object keyName) {
        synchronized (services) {
            HashMap<Object, ?> serviceMap = services.get(clazz.getName());
            if (serviceMap != null) {
                return (T) serviceMap.get(keyName);
            } else {
                return null;
            }
        }
    }
}
