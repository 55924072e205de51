package com.ibm.xtools.comparemerge.emf.internal.util.filters;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.eclipse.emf.ecore.EObject;

/**
 * Iterates over one iterator but only returns elements that pass through the
 * filter
 * 
 * 
 */
public class FilteredIterator implements Iterator {

    private Iterator iterator;

    private Object next;

    private boolean hasNext;

    /**
     * True while hasNext and next hold an already fetched answer, so repeated hasNext calls do not
     * advance the underlying iterator.
     */
    private boolean alreadyChecked;
    
    /**
     * Must be set before the first hasNext or next call, since hasNext calls it without a null
     * check.
     */
    Filter filter;
    
    private EObject owner = null;

    /**
     * @param owner
     *            owner of the values being iterated over
     * @param iterator
     */
    public FilteredIterator(EObject owner, Iterator iterator) {
        this.iterator = iterator;
        this.owner = owner;
    }

    /**
     * Sets the filter deciding which elements are skipped.
     * 
     * @param filter
     */
    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /**
     * Skips filtered elements by pulling from the underlying iterator until one passes or the
     * source runs out; the result is cached until next consumes it.
     */
    public boolean hasNext() {
        if (alreadyChecked) {
            return hasNext;
        } else {
            alreadyChecked = true;
            do {
                hasNext = iterator.hasNext();
                if (hasNext)
                    next = iterator.next();
                else
                    return false;

            } while (filter.isFiltered(owner, next));
            return true;
        }
    }

    public Object next() {
        if (hasNext()) {
            // Clearing the flag makes the following hasNext fetch a fresh element instead of
            // returning this one again.
            alreadyChecked = false;
            return next;
        } else
            throw new NoSuchElementException();
    }

    /**
     * Removes from the underlying iterator, which after a hasNext call has already moved past the
     * element last returned by next.
     */
    public void remove() {
        iterator.remove();

    }

}
