/*
 * Adds nothing to the shared session pipeline: both constructors pass one or two contributors
 * straight to SessionImpl, whose run generates deltas and then analyzes conflicts.
 */
package com.ibm.xtools.comparemerge.emf.internal.impl;

import com.ibm.xtools.comparemerge.emf.internal.CompareSession;

import org.eclipse.emf.ecore.resource.Resource;

public class CompareSessionImpl extends SessionImpl implements CompareSession {

	public CompareSessionImpl(String resourceType, Resource base,
			Resource contributor1) {
		super(resourceType, base, contributor1);
	}

	public CompareSessionImpl(String resourceType, Resource base,
			Resource contributor1, Resource contributor2) {
		super(resourceType, base, contributor1, contributor2);
	}
}
