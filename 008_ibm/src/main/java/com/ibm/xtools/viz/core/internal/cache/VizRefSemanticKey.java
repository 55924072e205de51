package com.ibm.xtools.viz.core.internal.cache;

import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefSerializer;

/**
 * Utility class to compute and store a semantic key. The key is subject to potential name clashes,
 * and does not provide full safety.
 * 
 */
public final class VizRefSemanticKey {

	private String keyString = null;

	/**
	 * The key string is fixed at construction; equality and hashing depend only on it.
	 */
	public VizRefSemanticKey(VizRef vr) {
		keyString = VizRefSerializer.getURIfragment(vr);
	}

	public boolean equals(Object other) {
		boolean isEqual = false;
		if (null != other) {
			if (other instanceof VizRefSemanticKey) {
				VizRefSemanticKey otherKey = (VizRefSemanticKey) other;
				// Compares from the other key's side, so a null keyString on the other key throws.
				isEqual = otherKey.keyString.equals(keyString);
			}
		}
		return isEqual;
	}

	public int hashCode() {
		// Consistent with equals, which compares only keyString.
		return keyString.hashCode();
	}

	public String toString() {
		return keyString;
	}
}
