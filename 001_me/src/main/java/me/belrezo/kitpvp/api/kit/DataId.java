package me.belrezo.kitpvp.api.kit;

/**
 * Exposes a single int; the code places no bounds on it.
 */
public interface DataId {

    int getData();
}
