// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST("Chest"), PLAYER("Player"), CRAFTING("Crafting");

    private final String title;

    InventoryType(String defaultTitle) { this.title = defaultTitle; }

    public String getDefaultTitle() { return title; }

    public enum SlotType { CONTAINER, QUICKBAR, OUTSIDE }
}
