package com.ibm.xtools.comparemerge.emf.internal.deltaresolver;

import com.ibm.xtools.comparemerge.emf.internal.impl.DeltaResolver;
import com.ibm.xtools.comparemerge.emf.internal.util.registry.ClassRegistry;

/**
 * This class contains a registry of delta resolvers
 * It allows contributors to customize behavior of delta resolution for special resource types
 */
public class DeltaResolverRegistry {

	private static String DELTA_RESOLVERS_EXTENSION_POINT_ID = "deltaresolvers"; //$NON-NLS-1$
	public static Class DEFAULT_DELTA_RESOLVER_CLASS = com.ibm.xtools.comparemerge.emf.internal.deltaresolver.DeltaResolverImpl.class;

	private static DeltaResolverRegistry deltaResolverRegistry;

	private ClassRegistry classRegistry = new ClassRegistry(
		DELTA_RESOLVERS_EXTENSION_POINT_ID, 
		DEFAULT_DELTA_RESOLVER_CLASS);
	

	public static DeltaResolverRegistry getDefault() {
		// Lazily created without synchronization, so two threads calling this at the same time
		// could build two registries.
		if (deltaResolverRegistry == null) {
			deltaResolverRegistry = new DeltaResolverRegistry();
		}
		return deltaResolverRegistry;
	}

	/**
	 * Return an instance of delta resolver associated with this resource id
	 */
	public DeltaResolver getDeltaResolver(String id) {
		// The id is resolved through the class registry. When no contributed resolver matches,
		// DeltaResolverImpl is the default class.
		return (DeltaResolver) classRegistry.getInstance(id);
	}

	/**
	 * This method registers a delta resolver class programmatically
	 * 
	 * @param id
	 *            resource id for which this resolver is registering
	 * @param deltaResolver
	 *            resolver class
	 * @return the class returned by the class registry
	 */
	public Class register(String id, Class deltaResolver) {
	    // The result of the class registry's register call is cast to Class.
	    return (Class) classRegistry.register(id, deltaResolver);
	}	
}
