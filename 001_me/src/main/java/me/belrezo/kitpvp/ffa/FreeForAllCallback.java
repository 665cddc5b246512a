/*
 * Result of an arena join check: success, or failure with a message that may be null to stay
 * silent.
 */
package me.belrezo.kitpvp.ffa;

public interface FreeForAllCallback {

    void success();

    void fail(String message);

}
