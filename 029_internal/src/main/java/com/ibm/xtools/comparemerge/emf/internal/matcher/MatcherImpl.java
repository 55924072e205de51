package com.ibm.xtools.comparemerge.emf.internal.matcher;

import com.ibm.xtools.comparemerge.emf.internal.LocationUtil;
import com.ibm.xtools.comparemerge.emf.internal.util.ObjectToListMap;
import com.ibm.xtools.comparemerge.emf.internal.util.resource.ResourceUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEMap.Entry;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Default matcher. Objects are identified by their URI fragment, objects of other resources by
 * their href, and EAnnotations and map entries by a composite ID built from the parent's matching
 * ID and the annotation source or entry key. Composite IDs are marked with a prefix and mapped to
 * the URI fragments of the objects they were computed for.
 */

public class MatcherImpl
	implements Matcher
{
	// ========== attributes =================
	/**
	 * Maps each composite matching ID to the URI fragments of the objects it was computed for.
	 */
	protected ObjectToListMap matchingIdToIdMap;


	// ========== methods ===================
	public MatcherImpl()
	{
		super();
		matchingIdToIdMap = new ObjectToListMap();
	}


	/**
	 * Pre-computes the matching IDs of all objects contained in the base resource.
	 */
	public void init(
		Resource baseResource,
		Resource[] candidateResources)
	{
		EList eObjects = baseResource.getContents();
		preMatchEObjects(eObjects);
	}


	/**
	 * performs a pre-matching of a collection of EObjects for the future find() calls
	 */
	private void preMatchEObjects(
		EList eObjects)
	{
		// basicIterator walks the stored objects without resolving proxies, so pre-matching does
		// not load other resources.
		Iterator iter = ((InternalEList) eObjects).basicIterator();
		while (iter.hasNext())
		{
			EObject element = (EObject) iter.next();
			preMatchObject(element);
		}
	}


	/**
	 * Computes the matching ID of the element and, recursively, of the objects it contains.
	 */
	private void preMatchObject(
		EObject element)
	{
		// encode / build the ID for element
		getMatchingId(element.eResource(), element);

		// run through the features of the object
		EList features = element.eClass().getEAllStructuralFeatures();
		Iterator iter = features.iterator();
		while (iter.hasNext())
		{
			EStructuralFeature feature = (EStructuralFeature) iter.next();
			// Only changeable, non-transient containment references are followed
			if (feature.isChangeable() && !feature.isTransient() && (LocationUtil.isReference(feature))
				&& ((EReference) feature).isContainment())
			{

				if (!feature.isMany())
				{ // single-valued reference
					EObject value = (EObject) element.eGet(feature);
					if (value != null)
					{
						preMatchObject(value);
					}
				}
				else
				{
					// Unset multi-valued features are skipped, so an empty list is not touched.
					if (element.eIsSet(feature))
					{
						EList values = (EList) element.eGet(feature);
						preMatchEObjects(values);
					}
				}
			}
		}
	}


	/**
	 * Finds the EObject specified by the matchingId parameter inside the resource.
	 * 
	 * @see com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher#find(org.eclipse.emf.ecore.resource.Resource,
	 *      java.lang.String)
	 */
	public EObject find(
		Resource resource,
		String matchingId)
	{
		EObject eObj = null;

		// if it is fake composite id, fallback to non optimal look up
		if (!isRealId(matchingId))
		{
			// try each ID registered for the composite matching id
			List list = matchingIdToIdMap.getList(matchingId);
			Iterator iter = list.iterator();
			while (iter.hasNext())
			{
				String id = (String) iter.next();
				// This recursive call takes the findImpl path, because the recorded entries are
				// URI fragments, which never carry the prefix.
				eObj = find(resource, id);
				if (eObj != null)
					break;
			}
			return eObj;
		}
		return findImpl(resource, matchingId);
	}


	/**
	 * Common behavior for direct and re-directed search
	 * 
	 * @param resource
	 *            the resource
	 * @param unitId
	 *            the name of the EObject to search
	 * 
	 * @return the searched EObject; null if the searched EObject is not found
	 */
	protected EObject findImpl(
		Resource resource,
		String unitId)
	{
		return resource.getEObject(unitId);
	}


	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher#getMatchingId(org.eclipse.emf.ecore.resource.Resource,
	 *      org.eclipse.emf.ecore.EObject)
	 */
	public String getMatchingId(
		Resource baseResource,
		EObject object)
	{
		String matchingId = null;
		EObject parent = null;
		EStructuralFeature ref = null;
		EAnnotation eAnnotation = null;
		String parentID;

		// Get the parent and the containing feature from the object
		parent = object.eContainer();
		ref = object.eContainingFeature();

		// Objects from another resource are identified by their href. Any query part starting at
		// '?' is dropped.
		if (ResourceUtil.isCrossResource(baseResource, object))
		{
			matchingId = ResourceUtil.getHrefRepresentation(baseResource, object);

			// drop everything from the '?' on
			int index;
			index = matchingId.indexOf('?');
			if (index != -1)
			{
				matchingId = matchingId.substring(0, index);
			}
		}
		else if (parent != null && object.eClass() == EcorePackage.eINSTANCE.getEAnnotation())
		{
			// The prefix starts empty. If the parent ID is already composite it carries the
			// marker, so it is not added twice.
			matchingId = ""; //$NON-NLS-1$

			// Special case for EAnnotation containers of model elements
			String uriFragment = baseResource.getURIFragment(object);

			eAnnotation = (EAnnotation) object;
			// This recursion runs up the containment chain. An annotation with no container
			// takes the default ID instead.
			parentID = getMatchingId(baseResource, parent);

			// mark the id as composite unless the parent id already carries the marker
			if (isRealId(parentID))
			{
				matchingId = "MATCHING_ID"; //$NON-NLS-1$
			}

			StringBuffer sb = new StringBuffer();
			sb.append(matchingId);
			sb.append(parentID);
			sb.append(MatcherImpl.ID_SEPARATOR);
			sb.append(eAnnotation.getSource());
			// For parent fragment "//@a" and source "s", this gives "MATCHING_ID//@a:s". Note that
			// ID_SEPARATOR also appears in ordinary IDs.
			matchingId = sb.toString();

			// remember which object the composite matching id stands for
			matchingIdToIdMap.addObject(matchingId, uriFragment);
		}
		else if (ref != null && parent != null)
		{

			// Special case for map entries
			boolean ignoreType = false;
			// Only map-entry containers get a composite ID. Any other contained object falls
			// through to the default URI fragment.
			Object feature = parent.eGet(ref, ignoreType);
			if (feature instanceof EcoreEMap)
			{
				matchingId = ""; //$NON-NLS-1$

				String uriFragment = baseResource.getURIFragment(object);
				parentID = getMatchingId(baseResource, parent);
				Entry entry = (Entry) object;
				Object k = entry.getKey();

				// mark the id as composite unless the parent id already carries the marker
				if (isRealId(parentID))
				{
					matchingId = "MATCHING_ID"; //$NON-NLS-1$
				}

				StringBuffer sb = new StringBuffer();
				sb.append(matchingId);
				sb.append(parentID);
				sb.append(MatcherImpl.ID_SEPARATOR);
				// A null entry key would throw here.
				sb.append(k.toString());
				matchingId = sb.toString();

				// remember which object the composite matching id stands for
				matchingIdToIdMap.addObject(matchingId, uriFragment);
			}
		}

		// if still not have matching id
		if (matchingId == null)
		{
			// Default way to build a matching ID
			matchingId = getMatchingIdImpl(baseResource, object);
		}

		return matchingId;
	}


	/**
	 * Builds the default way of a matching ID.
	 * 
	 * @param resource
	 *            The resource to search the matching ID in.
	 * @param object
	 *            The object for which an ID needs to be assigned.
	 * 
	 * @return The matching ID for the object.
	 */
	protected String getMatchingIdImpl(
		Resource resource,
		EObject object)
	{
		return resource.getURIFragment(object);
	}


	protected boolean isRealId(
		String name)
	{
		// Only the prefix is checked, so any ID that begins with "MATCHING_ID" is treated as
		// composite.
		if (name.startsWith("MATCHING_ID"))
		{
			// it is a composite id built from the parent's id
			return false;
		}
		else
			return true;
	}

	/**
	 * Separator used in the process of building the matchingId of an object
	 */
	protected static final String ID_SEPARATOR = ":"; //$NON-NLS-1$	
	/**
	 * When a matchingId is not a real id, we have to mark it, by adding a prefix given by this String
	 */
	protected static final String MATCHING_ID = "MATCHING_ID"; //$NON-NLS-1$	

}
