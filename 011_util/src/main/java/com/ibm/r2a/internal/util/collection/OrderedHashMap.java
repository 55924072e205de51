package com.ibm.r2a.internal.util.collection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Hashtable which maintains an ordered list of the keys and values contained
 * therein.
 * 
 */
public final class OrderedHashMap extends HashMap {
	static final long serialVersionUID = -8740483399644807116L;

	/** The Vector of keys defined in the given Hashtable. */
	private Vector vKeys;

	/** The Vector of values defined in the given Hashtable. */
	private Vector vValues;

	/**
	 * Constructs a new, empty OrderedHashMap with a default capacity and load
	 * factor, which is <tt>0.8</tt>.
	 */

	public OrderedHashMap() {
		// Default capacity is 100 with a load factor of 0.8.
		this(100);
	}

	/**
	 * Constructs a new, empty OrderedHashMap with the specified initial
	 * capacity and default load factor which is <tt>0.8</tt>.
	 * 
	 * @param initialCapacity
	 *            the initial capacity of the OrderedHashMap.
	 * @throws IllegalArgumentException
	 *             if the initial capacity is less than zero.
	 */
	public OrderedHashMap(int initialCapacity) {
		// The load factor is fixed at 0.8; a negative capacity is rejected by HashMap.
		super(initialCapacity, .8f);
		vKeys = new Vector(initialCapacity);
		vValues = new Vector(initialCapacity);
	}

	/**
	 * Maps the specified <code>key</code> to the specified <code>value</code>
	 * in this hashtable.
	 * 
	 * <p>
	 * The value can be retrieved by calling the <code>get</code> method with a
	 * key that is equal to the original key.
	 * 
	 * @param key
	 *            the hashtable key.
	 * @param value
	 *            the value.
	 * @return the given value.
	 */

	public Object put(Object key, Object value) {
		// Removing first keeps each key in the vectors only once and moves a replaced key to the
		// end of the order.
		remove(key); // drop an earlier entry so the key moves to the end
		// After remove, this is false, so the new value is stored and added to the vectors.
		if (!contains(key)) {
			// Stored in the map before the vectors, so a failure here leaves the vectors
			// unchanged.
			super.put(key, value); // put before. if this throws an exception we
									// won't add to the vectors.
			if (vKeys == null) {
				vKeys = new Vector();
				vValues = new Vector();
			}
			vKeys.add(key);
			vValues.add(value);
		}
		// Returns the new value, not the previous one as HashMap does.
		return value;
	}

	/**
	 * Tests if the specified object is a key in this hashtable.
	 * 
	 * @param key
	 *            possible key.
	 * @return <code>true</code> if and only if the specified object is a key
	 *         in this hashtable, as determined by the <tt>equals</tt> method;
	 *         <code>false</code> otherwise.
	 */
	public boolean contains(Object key) {
		return containsKey(key);
	}

	/**
	 * Returns an iterator over the keys in this hashtable.
	 * 
	 * @return an iterator over the keys in this hashtable.
	 * @see Iterator
	 */

	public Iterator keys() {
		return vKeys.iterator();
	}

	/**
	 * Returns an iterator over the elements in this hashtable.
	 * 
	 * @return an iterator over the elements in this hashtable.
	 */
	public Iterator elements() {
		return vValues.iterator();
	}

	/**
	 * Add an element to the map; returns true as in a set.
	 * 
	 * @param element
	 *            the element to add, mapped to itself.
	 * @return true if element was added, false if a non-null value was
	 *         already mapped to it.
	 */
	public boolean add(Object element) {
		// A key mapped to null counts as absent here.
		if (get(element) == null) {
			put(element, element);
			return true;
		}
		return false;
	}

	/**
	 * Removes the specified key and its associated value from this hashtable.
	 * The key will no longer be a member of the ordered list of keys; the value
	 * will no longer be a member of the ordered list of values.
	 * 
	 * @param key
	 *            the key to remove.
	 * @return the value to which the key had been mapped in this hashtable, or
	 *         <code>null</code> if it did not have one.
	 */

	public Object remove(Object key) {
		boolean present = containsKey(key);
		Object value = super.remove(key);
		if (present) {
			// The key and its value share a position, so both are removed at that index.
			int index = vKeys.indexOf(key);
			if (index >= 0) {
				vKeys.remove(index);
				vValues.remove(index);
			}
		}
		return value;
	}

	/* Convenience methods (to be able to use it as a list) */
	public Object get(int index) {
		// Looks up by position in insertion order, not by key; the int parameter overloads
		// get(Object).
		return value(index);
	}

	/**
	 * Return the key indexed item of the hashmap.
	 */
	public Object key(int index) {
		return vKeys.get(index);
	}

	/**
	 * Return the value indexed item of the hashmap.
	 */
	public Object value(int index) {
		return vValues.get(index);
	}

	/**
	 * Empties the HashMap of all its keys and values.
	 */
	public void clear() {
		// Both vectors are emptied with the map so the order stays in step with the entries.
		vKeys.clear();
		vValues.clear();
		super.clear();
	}
}
