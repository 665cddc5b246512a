// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleServicesManager implements ServicesManager {
    private final Map<Class<?>, List<RegisteredServiceProvider<?>>> providers = new HashMap<Class<?>, List<RegisteredServiceProvider<?>>>();

    public synchronized <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        List<RegisteredServiceProvider<?>> list = providers.computeIfAbsent(service, k -> new ArrayList<RegisteredServiceProvider<?>>());
        list.add(new RegisteredServiceProvider<T>(service, provider, priority, plugin));
        Collections.sort(list);
    }

    public synchronized void unregisterAll(Plugin plugin) {
        for (List<RegisteredServiceProvider<?>> list : providers.values()) list.removeIf(r -> r.getPlugin().equals(plugin));
        providers.values().removeIf(List::isEmpty);
    }

    public synchronized void unregister(Class<?> service, Object provider) {
        List<RegisteredServiceProvider<?>> list = providers.get(service);
        if (list != null) list.removeIf(r -> r.getProvider() == provider);
        providers.values().removeIf(List::isEmpty);
    }

    public synchronized void unregister(Object provider) {
        for (List<RegisteredServiceProvider<?>> list : providers.values()) list.removeIf(r -> r.getProvider() == provider);
        providers.values().removeIf(List::isEmpty);
    }

    public <T> T load(Class<T> service) {
        RegisteredServiceProvider<T> r = getRegistration(service);
        return r == null ? null : r.getProvider();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        List<RegisteredServiceProvider<?>> list = providers.get(service);
        return list == null ? null : (RegisteredServiceProvider<T>) list.get(0);
    }

    public synchronized List<RegisteredServiceProvider<?>> getRegistrations(Plugin plugin) {
        List<RegisteredServiceProvider<?>> ret = new ArrayList<RegisteredServiceProvider<?>>();
        for (List<RegisteredServiceProvider<?>> list : providers.values()) for (RegisteredServiceProvider<?> r : list) if (r.getPlugin().equals(plugin)) ret.add(r);
        return ret;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Collection<RegisteredServiceProvider<T>> getRegistrations(Class<T> service) {
        List<RegisteredServiceProvider<T>> ret = new ArrayList<RegisteredServiceProvider<T>>();
        for (RegisteredServiceProvider<?> r : providers.getOrDefault(service, Collections.emptyList())) ret.add((RegisteredServiceProvider<T>) r);
        return ret;
    }

    public synchronized Collection<Class<?>> getKnownServices() { return new ArrayList<Class<?>>(providers.keySet()); }

    public synchronized <T> boolean isProvidedFor(Class<T> service) { return providers.containsKey(service); }
}
