// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.configuration.serialization;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/** Turns maps with a "==" type key back into objects: static deserialize(Map), valueOf(Map) or a (Map) constructor. */
public class ConfigurationSerialization {
    public static final String SERIALIZED_TYPE_KEY = "==";
    private static final Map<String, Class<? extends ConfigurationSerializable>> aliases = new HashMap<String, Class<? extends ConfigurationSerializable>>();

    public static String getAlias(Class<? extends ConfigurationSerializable> clazz) {
        SerializableAs as = clazz.getAnnotation(SerializableAs.class);
        return as != null ? as.value() : clazz.getName();
    }

    public static Class<? extends ConfigurationSerializable> getClassByAlias(String alias) {
        Class<? extends ConfigurationSerializable> c = aliases.get(alias);
        if (c != null) return c;
        try {
            // Bukkit only looks up registered aliases, but this stub also loads the alias as a
            // class name.
            return Class.forName(alias).asSubclass(ConfigurationSerializable.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
        Class<? extends ConfigurationSerializable> clazz = getClassByAlias(String.valueOf(args.get(SERIALIZED_TYPE_KEY)));
        // Bukkit throws IllegalArgumentException for a missing or unknown type key, but this stub
        // returns null.
        if (clazz == null) return null;
        return deserializeObject(args, clazz);
    }

    public static ConfigurationSerializable deserializeObject(Map<String, ?> args, Class<? extends ConfigurationSerializable> clazz) {
        try {
            for (String name : new String[] {"deserialize", "valueOf"}) {
                try {
                    Method m = clazz.getDeclaredMethod(name, Map.class);
                    return (ConfigurationSerializable) m.invoke(null, args);
                } catch (NoSuchMethodException e) {
                    // try the next form
                }
            }
            return clazz.getConstructor(Map.class).newInstance(args);
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not deserialize " + clazz.getName() + ": " + e, e);
        }
    }
}
