// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleServicesManager implements ServicesManager {
    private final Map<Class<?>, List<RegisteredServiceProvider<?>>> providers = new HashMap<Class<?>, List<RegisteredServiceProvider<?>>>();

    /**
     * Neither this nor unregisterAll fires a ServiceRegisterEvent or ServiceUnregisterEvent,
     * unlike Bukkit, which calls one for each provider added or removed.
     */
    public synchronized <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        List<RegisteredServiceProvider<?>> list = providers.computeIfAbsent(service, k -> new ArrayList<RegisteredServiceProvider<?>>());
        list.add(new RegisteredServiceProvider<T>(service, provider, priority, plugin));
        Collections.sort(list);
    }

    public synchronized void unregisterAll(Plugin plugin) {
        for (List<RegisteredServiceProvider<?>> list : providers.values()) list.removeIf(r -> r.getPlugin().equals(plugin));
        providers.values().removeIf(List::isEmpty);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        List<RegisteredServiceProvider<?>> list = providers.get(service);
        return list == null ? null : (RegisteredServiceProvider<T>) list.get(0);
    }
}
