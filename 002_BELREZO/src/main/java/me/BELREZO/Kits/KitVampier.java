/*
 * Declares a class with no members; nothing in it runs.
 */
package me.BELREZO.Kits;

public class KitVampier {
	
}
