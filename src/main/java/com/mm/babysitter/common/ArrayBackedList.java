/*
 * Presents an array as a read-only List without copying it, so later writes to the array show
 * through.
 */
package com.mm.babysitter.common;

import java.util.AbstractList;

/** A read-only list over an array; a null array is an empty list. */
public class ArrayBackedList<T> extends AbstractList<T> {

    private final T[] items;

    public ArrayBackedList(T[] items) {
        this.items = items;
    }

    @Override
    public T get(int index) {
        // With a null array, size is 0 and no index is valid.
        return items[index];
    }

    @Override
    public int size() {
        return items == null ? 0 : items.length;
    }
}
