/*
 * An empty class with no fields, methods or listener registration.
 */
package me.BELREZO.KitPvP;

public class KitVampier {
}
