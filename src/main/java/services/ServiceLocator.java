package services;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared services looked up by their class.
 */
public class ServiceLocator {

    private static final ServiceLocator instance = new ServiceLocator();

    private final Map<Class<?>, Object> services = new HashMap<>();

    public static ServiceLocator getInstance() {
        return instance;
    }

    public <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    /**
     * Null when nothing was registered under the class.
     */
    public <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }
}
