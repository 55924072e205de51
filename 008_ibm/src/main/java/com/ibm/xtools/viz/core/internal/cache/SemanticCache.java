/*
 * Keeps model elements findable by semantic key by storing them as IDs in the ID map of the XML
 * resource loaded from VIZREF_URI. cache gives an element the URI fragment of its VizRef as its
 * ID, the same string that a VizRefSemanticKey built from that VizRef returns from toString, so
 * getCachedElement can find it. recache moves an element to a new key.
 */
package com.ibm.xtools.viz.core.internal.cache;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizConstants;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefSerializer;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.core.runtime.Assert;

/**
 * Cache of elements keyed by their semantic identifier.
 * 
 */
public class SemanticCache {

	/**
	 * Fetched again on every call, so each method reads the resource's current ID map.
	 */
	private static XMLResource getResource() {
		return (XMLResource) ResourceUtil.load(VizConstants.VIZREF_URI.toString(),
			1);
	}

	private static Map getIDToEObjectMap() {
		return getResource().getIDToEObjectMap();
	}

	public static EObject getCachedElement(VizRefSemanticKey key) {
		EObject element = null;
		if (null != key) {
			// Returns null when the key was never cached or has been moved away by recache.
			element = (EObject) getIDToEObjectMap().get(key.toString());
		}
		return element;
	}

	public static void cache(EObject element) {

		// Elements that are not IVizElement, or whose VizRef is null, are left uncached without
		// notice.
		if (element instanceof IVizElement) {
			VizRef vr = ((IVizElement) element).getVizRef();
			if (null != vr) {
				String newID = VizRefSerializer.getURIfragment(vr);
				getResource().setID(element, newID);
			}
		}
	}

	public static void recache(VizRefSemanticKey oldKey, VizRefSemanticKey newKey) {

		XMLResource resource = getResource();
		EObject element = (EObject) resource.getIDToEObjectMap().get(oldKey.toString());

		// The old key must already be cached, or the assertion fails before any ID changes.
		Assert.isNotNull(element);

		resource.setID(element, newKey.toString());
	}

	public static int getSize() {

		return getIDToEObjectMap().size();
	}

	/* Dump contents for debugging */
	public static void dump() {

		Map objectMap = getIDToEObjectMap();
		Iterator it = objectMap.values().iterator();

		while (it.hasNext()) {
			EObject element = (EObject) it.next();

			System.out.println(element);
			System.out.println("  name: " + EObjectUtil.getName(element)); //$NON-NLS-1$
			System.out.println("  state: " + EObjectUtil.getState(element)); //$NON-NLS-1$
			System.out.println("  container: " + element.eContainer()); //$NON-NLS-1$
		}
	}
}
