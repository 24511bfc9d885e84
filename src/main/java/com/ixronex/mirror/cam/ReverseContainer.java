/*
 * Presents a list of PhotoContainer in reverse order, last element first, by walking a
 * ListIterator backwards over the given list itself. Removal through the iterator deletes from
 * that same list.
 */
package com.ixronex.mirror.cam;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ReverseContainer<T> implements Iterable<PhotoContainer> {
	 
    private final List<PhotoContainer> original;
 
     public Iterator<PhotoContainer> iterator() {
        // Starting the cursor at size() makes the first previous() return the last element. An
        // empty list reports no elements at once.
        final ListIterator<PhotoContainer> i = original.listIterator(original.size());
 
         return new Iterator<PhotoContainer>() {
            public boolean hasNext() { return i.hasPrevious(); }
            public PhotoContainer next() { return i.previous(); }
            // Removes the element last returned from the wrapped list, so it only works after
            // next().
            public void remove() { i.remove(); }
        };
    }
 
     public ReverseContainer(List<PhotoContainer> original) {
        this.original = original;
    }

	public static <T> ReverseContainer<T> reversed(List<PhotoContainer> original) {
		return new ReverseContainer<T>(original);
    }
}
