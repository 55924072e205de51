package com.ibm.xtools.comparemerge.emf.internal;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * A session that accepts contributors, produces deltas, and identifies 
 * conflicts and warnings.
 */
public interface Session extends Runnable {
	/**
	 * Runs the session.
	 */
	public void run();
	
	/**
	 * Gets the resource type to which this session is limited.  Only
	 * resources of this type can be merged in this session.
	 * 
	 * @return The resource type
	 */
	public String getResourceType();
	
	/**
	 * Gets the base resource.
	 * 
	 * @return The base resource
	 */
	public Resource getBase();
	
	/**
	 * Gets the contributor resources.
	 * 
	 * @return The contributor resources
	 */
	public Resource[] getContributors();
	
	/**
	 * Finds the object with the given ID.
	 * 
	 * @param context The context
	 * @param id The object ID
	 * @return The object with the given ID
	 */
	public EObject find(Resource context, String id);
	
	/**
	 * Gets the ID for the given object in the given context.
	 * 
	 * @param context The context
	 * @param eObject The object
	 * @return The object ID
	 */
	public String getMatchingId(Resource context, EObject eObject);
	
	/**
	 * Gets the deltas for the given contributor.
	 * 
	 * @param contributor The contributor
	 * @return The deltas
	 */
	public List getDeltas(Resource contributor);
	
	/**
	 * Gets the delta container for the given contributor.
	 * 
	 * @param contributor The contributor
	 * @return The delta container
	 */
	public DeltaContainer getDeltaContainers(Resource contributor);
	
	/**
	 * Gets the conflicts in this session.
	 * 
	 * @return The conflicts
	 */
	public List getConflicts();
	
	/**
	 * Gets the warnings in this session.
	 * 
	 * @return The warnings
	 */
	public List getWarnings();
}
