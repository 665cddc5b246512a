/*
 * Single-method callback that takes one value of type E and returns nothing.
 */
package de.talterel.sqlconnector.util;

public interface Runnabled<E> {
    void run(E runnable);
}
