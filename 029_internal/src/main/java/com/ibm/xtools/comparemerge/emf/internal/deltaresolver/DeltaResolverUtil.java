package com.ibm.xtools.comparemerge.emf.internal.deltaresolver;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Support class for Delta resolution
 *  
 */
public class DeltaResolverUtil extends EcoreUtil {
	private DeltaResolverUtil() {
		super();
	}

	/**
	 * Clones the source EObjct into targetResource, with full EContents.
	 * Importantly, it resets the cross-references to the clone.
	 * 
	 * @param eobject
	 *            the source object
	 * @param targetResource
	 *            the target resource in which to set IDs, etc.
	 * @return the clone of the object
	 */
	public static EObject clone(Resource targetResource, EObject eobject) {
		Cloner cloner = new Cloner(targetResource);
		EObject eclone = cloner.copy(eobject);
		// References can be fixed only after the whole tree has been copied. Doing it earlier
		// would leave references to unseen objects pointing at the originals.
		cloner.copyReferences();

		return eclone;
	}

	/**
	 * Clones only the object itself and its attributes, without its children
	 * or references.
	 * 
	 * @param targetResource
	 * @param eobject
	 * @return EObject
	 */
	public static EObject cloneObjectOnly(Resource targetResource,
			EObject eobject)
	{
		Cloner cloner = new Cloner(targetResource);
		EObject eclone = cloner.copyObjectOnly(eobject);
		// No copyReferences call is made, so the clone carries attributes only.
		return eclone;
	}

	/**
	 * Clones the collection of objects in source, with full EContents.
	 * Importantly, it resets the cross-references to the clone.
	 * 
	 * @param eobjects
	 *            the source collection
	 * @param targetResource
	 *            the target resource in which to set IDs, etc.
	 * @return the clones of the objects
	 */
	public static Collection cloneAll(Resource targetResource,
			Collection eobjects)
	{
		EcoreUtil.Copier cloner = new Cloner(targetResource);
		// Copying all objects with one copier lets references between members of the collection
		// resolve to their clones.
		Collection eclones = cloner.copyAll(eobjects);
		cloner.copyReferences();

		return eclones;
	}

	
}
