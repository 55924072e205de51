package com.ibm.r2a.saber.internal.engine.cs.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An abstract value of the analysis. Every instance is registered when created, so that
 * {@link #getAllTypeFuncts()} lists them; instances are ordered by kind, then by creation.
 */
public abstract class TypeFunct implements Comparable {

	private static List all = new ArrayList();

	private final int id;

	/**
	 * Registers the new value.
	 */
	protected TypeFunct() {
		synchronized (all) {
			// The id is the value's index in the registry, so ids are unique and rise with
			// creation until reset; compareTo depends on this.
			id = all.size();
			all.add(this);
		}
	}

	/**
	 * Returns the kind of this value, one of the {@link TypesOrder} constants.
	 */
	public abstract int typeOrder();

	/**
	 * Returns every value created since the last {@link #reset()}.
	 */
	public static Iterator getAllTypeFuncts() {
		synchronized (all) {
			return new ArrayList(all).iterator();
		}
	}

	/**
	 * Forgets the values of an earlier analysis.
	 */
	public static void reset() {
		synchronized (all) {
			all.clear();
		}
		// The null singleton is dropped with the registry, so the next getTypeNull registers a
		// fresh one in the new list.
		TypeNull.typeNull = null;
	}

	public int compareTo(Object o) {
		TypeFunct other = (TypeFunct) o;
		if (typeOrder() != other.typeOrder())
			return typeOrder() - other.typeOrder();
		// Ids are non-negative list indices, so this subtraction cannot overflow.
		return id - other.id;
	}
}
