package com.ibm.r2a.saber.internal.engine.roots;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The methods the call graph starts from.
 */
public class MethodSites {

	private final List methods;

	public MethodSites(Collection methods) {
		// Copied, so later changes to the given collection do not change the roots; order follows
		// that collection.
		this.methods = new ArrayList(methods);
	}

	/** Returns the methods (JCSMethod). */
	public Iterator iterator() {
		return methods.iterator();
	}

	public int size() {
		return methods.size();
	}
}
