/*
 * Defines a contract for objects that supply one integer data value.
 */
package me.belrezo.kitpvp.kits;

public interface DataId {
    /**
     * Each implementer decides what this integer means.
     */
    int getData();
}
