package com.ibm.xtools.comparemerge.emf.internal;

import com.ibm.xtools.comparemerge.emf.internal.impl.SessionFactoryImpl;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * Factory for sessions.
 */
public interface SessionFactory {
	/**
	 * This shared instance is created when the interface is first initialized, so every caller
	 * uses the same factory.
	 */
	SessionFactory INSTANCE = new SessionFactoryImpl();
	
	/**
	 * Creates a compare session for the given base and contributor.
	 * 
	 * @param matchingId The resource type
	 * @param base The base
	 * @param contributor The contributor
	 * @return The compare session
	 */
	public CompareSession createCompareSession(String matchingId, Resource base, Resource contributor);
	
	/**
	 * Creates a compare session for the given base and contributors.
	 * 
	 * @param matchingId The resource type
	 * @param base The base
	 * @param contributor1 The first contributor
	 * @param contributor2 The second contributor
	 * @return The compare session
	 */
	public CompareSession createCompareSession(String matchingId, Resource base, Resource contributor1, Resource contributor2);
	
	/**
	 * Creates a merge session for the given base and contributor.
	 * 
	 * @param matchingId The resource type
	 * @param base The base
	 * @param contributor The contributor
	 * @return The merge session
	 */
	public MergeSession createMergeSession(String matchingId, Resource base, Resource contributor);
	
	/**
	 * Creates a merge session for the given base and contributors.
	 * 
	 * @param matchingId The resource type
	 * @param base The base
	 * @param contributor1 The first contributor
	 * @param contributor2 The second contributor
	 * @return The merge session
	 */	
	public MergeSession createMergeSession(String matchingId, Resource base, Resource contributor1, Resource contributor2);
}
