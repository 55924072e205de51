/*
 * Bundles a starting and an ending ObjRefNode with a set of stores, all fixed at construction and
 * handed back unchanged by the getters.
 */
package com.ibm.r2a.saber.internal.analysis;

import com.ibm.r2a.saber.internal.analysis.org.ObjRefNode;

import java.util.Set;

public class FieldData {
	private ObjRefNode rootORGNode;
	private ObjRefNode tailORGNode;
	private Set putRefSet;
	
	public FieldData(final ObjRefNode originatingORGNode, 
			final ObjRefNode terminatingORGNode,
			final Set stores) {
		this.rootORGNode = originatingORGNode;
		this.tailORGNode = terminatingORGNode;
		// The set is kept as given, not copied, so later changes by the caller show through
		// getPutRefSet.
		this.putRefSet = stores;
	
	}

	public Set getPutRefSet() {
		return putRefSet;
	}

	public ObjRefNode getRootORGNode() {
		return rootORGNode;
	}

	public ObjRefNode getTailORGNode() {
		return tailORGNode;
	}
}
