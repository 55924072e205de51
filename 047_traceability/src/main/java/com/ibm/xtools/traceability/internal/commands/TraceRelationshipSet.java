/*
 * A HashSet whose add for a TraceRelationship rejects any element already present by equals.
 */
package com.ibm.xtools.traceability.internal.commands;

import com.ibm.xtools.traceability.TraceRelationship;

import java.util.HashSet;
import java.util.Iterator;

public class TraceRelationshipSet extends HashSet {

	/**
	 * A linear equals scan catches duplicates whose hash codes differ, which plain HashSet lookup
	 * would miss.
	 */
	public boolean add(TraceRelationship relationship) {
		// check if element already in the set
		Iterator itor = this.iterator();
		while (itor.hasNext()) {
			Object element = itor.next();
			if (element.equals(relationship))
				return false;
		}
		return add((Object) relationship);
	}

	public void addAll(TraceRelationshipSet set) {
		Iterator itor = set.iterator();
		while (itor.hasNext()) {
			Object obj = itor.next();
			if (obj instanceof TraceRelationship)
				add((TraceRelationship) obj);
			else
				add(obj);
		}
	}

}
