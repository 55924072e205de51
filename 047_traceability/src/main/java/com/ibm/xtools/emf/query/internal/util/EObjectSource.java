package com.ibm.xtools.emf.query.internal.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A fixed set of elements for a query to look at, without the elements they
 * contain.
 */
public class EObjectSource {

	private final List eObjects;

	/**
	 * @param eObjects the elements; the collection is copied
	 */
	public EObjectSource(Collection eObjects) {
		// The copy means later changes to the given collection are not seen here, and the list
		// handed out cannot be modified.
		this.eObjects = Collections.unmodifiableList(new ArrayList(eObjects));
	}

	/**
	 * @return the elements, in their order
	 */
	public List getEObjects() {
		return eObjects;
	}
}
