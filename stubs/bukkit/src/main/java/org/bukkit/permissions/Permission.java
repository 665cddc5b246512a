// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.permissions;

import java.util.Map;

/**
 * Keeps the children map passed in, even null, where Bukkit copies its entries into a map of its
 * own.
 */
public class Permission {
    public static final PermissionDefault DEFAULT_PERMISSION = PermissionDefault.OP;
    private final String name;
    private final String description;
    private PermissionDefault defaultValue;
    private final Map<String, Boolean> children;

    public Permission(String name, String description, PermissionDefault defaultValue, Map<String, Boolean> children) {
        this.name = name; this.description = description == null ? "" : description; this.children = children;
        this.defaultValue = defaultValue == null ? DEFAULT_PERMISSION : defaultValue;
    }

    public String getName() { return name; }

    public String getDescription() { return description; }

    public Map<String, Boolean> getChildren() { return children; }

    public PermissionDefault getDefault() { return defaultValue; }
}
