/*
 * Declares an empty class that holds no state and defines no behaviour.
 */
package me.BELREZO.KitPvP;

public class ArenaManager {

}
