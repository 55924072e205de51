/*
 * Builds sessions without running them: each method passes one or two contributors to a new
 * session, whose constructor checks its arguments and picks the matcher. A compare session only
 * generates deltas and analyzes conflicts when run; a merge session also sets up a resolver.
 * Callers must call run before reading deltas, conflicts or counts.
 */
package com.ibm.xtools.comparemerge.emf.internal.impl;

import com.ibm.xtools.comparemerge.emf.internal.CompareSession;
import com.ibm.xtools.comparemerge.emf.internal.MergeSession;
import com.ibm.xtools.comparemerge.emf.internal.SessionFactory;

import org.eclipse.emf.ecore.resource.Resource;

public class SessionFactoryImpl implements SessionFactory {

	public CompareSession createCompareSession(String resourceType,
			Resource base, Resource contributor1) {
		CompareSession session = new CompareSessionImpl(resourceType,
				base, contributor1);
		return session;
	}
	
	

	public CompareSession createCompareSession(String resourceType,
			Resource base, Resource contributor1, Resource contributor2) {
		CompareSession session = new CompareSessionImpl(resourceType,
				base, contributor1, contributor2);
		return session;
	}

	/**
	 * The merge session resolves deltas automatically on run unless setAutoResolve(false) is
	 * called first.
	 */
	public MergeSession createMergeSession(String resourceType,
			Resource base, Resource contributor1) {
		MergeSession session = new MergeSessionImpl(resourceType,
				base, contributor1);
		return session;
	}

	public MergeSession createMergeSession(String resourceType,
			Resource base, Resource contributor1, Resource contributor2) {
		MergeSession session = new MergeSessionImpl(resourceType,
				base, contributor1, contributor2);
		return session;
	}
}
