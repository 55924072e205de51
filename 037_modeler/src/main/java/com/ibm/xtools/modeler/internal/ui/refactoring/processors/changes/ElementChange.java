package com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Superclass for element changes
 */
public abstract class ElementChange extends BaseChange {

	/**
	 * Holds the roots passed to the constructor; contained elements are reached through
	 * eAllContents when needed.
	 */
	private EObject[] eObjects;

	private Map contentOldHandlerMap;

	private Map contentNewHandlerMap;

	private Map updatedContainedModelFileMap;

	private Set directlyReferencingOpenedModels;

	/**
	 * Constructor
	 * 
	 * @param name the name of the change
	 * @param eObjects the element to change
	 * @param updateRefs whether or not to update references to the element being refactored
	 */
	public ElementChange(String name, EObject[] eObjects, boolean updateRefs) {
		super(name, eObjects, BaseChange.getModelFiles(eObjects), updateRefs);
		this.eObjects = eObjects;
	}

	/**
	 * Returns the element to change
	 */
	protected EObject[] getEObjects() {
		return eObjects;
	}

	/**
	 * Returns the map mapping the old objects/resources to IStringHandler
	 * 
	 * @return old string handler map
	 */
	protected Map getOldStringHandlerMap() {
		return getContentOldHandlerMap();
	}

	/**
	 * Returns the map mapping the new objects/resources to IStringHandler
	 * 
	 * @return new string handler map
	 */
	protected Map getNewStringHandlerMap() {
		return getContentNewHandlerMap();
	}

	/**
	 * Returns the map of objects related to the changes which will be made to them
	 * 
	 * @return old map of objects
	 */
	protected Map getContentOldHandlerMap() {
		// Built once, on the first call, and cached. Handlers read their URI when constructed, so
		// this map reflects the model as it was at that first call.
		if (contentOldHandlerMap == null) {
			contentOldHandlerMap = getContentHandlerMap();
		}
		return contentOldHandlerMap;
	}

	/**
	 * Returns the map of objects related to the new locations where they will now reside
	 * 
	 * @return new map of objects
	 */
	protected Map getContentNewHandlerMap() {
		// Built independently of the old map, on its own first call. If it is first requested
		// after the change, its handlers hold the post-change URIs.
		if (contentNewHandlerMap == null) {
			contentNewHandlerMap = getContentHandlerMap();
		}
		return contentNewHandlerMap;
	}

	/**
	 * Returns a map of objects related to the changes which will be made
	 * 
	 * @return map of objects
	 */
	protected Map getContentHandlerMap() {
		// Keyed by element, so a root that also appears inside another root gets a single entry.
		Map map = new HashMap();
		EObject[] eObjs = getEObjects();
		for (int i = 0; i < eObjs.length; i++)
			getContentHandlerMap(eObjs[i], map);
		return map;
	}

	/**
	 * Fills the map with element change strings
	 * 
	 * @param eObject the element object
	 * @param map the map
	 */
	protected void getContentHandlerMap(EObject eObject, Map map) {
		// The root's file is reused for every descendant. This assumes the descendants live in the
		// same file as the root.
		IFile file = EObjectResourceUtil.getFile(eObject);
		map.put(eObject, new ElementChangeStringHandler(eObject, file, eObject));
		for (Iterator it = eObject.eAllContents(); it.hasNext();) {
			EObject eObj = (EObject) it.next();
			map.put(eObj, new ElementChangeStringHandler(eObj, file, eObj));
		}
	}

	/**
	 * Does nothing for element changes
	 * 
	 * @throws Exception on error
	 */
	protected void replaceURIStringOfUpdatedOriginalContainedOpenModels() throws Exception {
	}

	/**
	 * Does nothing for element changes
	 * 
	 * @throws Exception on error
	 */
	protected void replaceStringsInUpdatedOriginalClosedModels() throws Exception {
	}

	/**
	 * Returns the URI string for a given EObject
	 * 
	 * @param eObj the object
	 * @return the string
	 */
	protected String getURIString(InternalEObject eObj, Resource eResource) {
		return ElementChangeStringHandler.getURIString(eObj, eResource);
	}

	/**
	 * Returns the URI
	 * 
	 * @param fragment the URI fragment
	 * @param path the resource path
	 * @return the URI representation
	 */
	protected URI makeURI(String fragment, String path) {
		return ElementChangeStringHandler.makeURI(fragment, path);
	}

	/**
	 * Returns a map of the original contained model files to themselves, as element changes do
	 * not move files
	 * 
	 * @return the map
	 * @throws Exception on error
	 */
	protected Map getUpdatedOriginalContainedModelFilesMap() throws Exception {
		// Element changes leave files in place, so each original file maps to itself. The map is
		// built once and cached.
		if (updatedContainedModelFileMap == null) {
			updatedContainedModelFileMap = new HashMap();
			for (Iterator it = getOriginalContainedModelFiles().iterator(); it.hasNext();) {
				Object file = it.next();
				updatedContainedModelFileMap.put(file, file);
			}
		}
		return updatedContainedModelFileMap;
	}

	/**
	 * Returns the directly referencing opened resources
	 * 
	 * @return the collection of resources, if any
	 * @throws Exception on error
	 */
	protected Collection getDirectlyReferencingOpenedModels() throws Exception {
		// Cached on first call. Each element and everything it contains is checked, and only
		// referencers that belong to a resource count. Using a set means each resource is listed
		// once, however many references it holds.
		if (directlyReferencingOpenedModels == null) {
			directlyReferencingOpenedModels = new HashSet();
			for (Iterator it = EcoreUtil.getAllContents(Arrays.asList(getEObjects())); it.hasNext();) {
				Collection col = EObjectUtil.getReferencers((EObject) it.next(), null);
				if (col != null && !col.isEmpty()) {
					for (Iterator refIt = col.iterator(); refIt.hasNext();) {
						Object res = ((EObject) refIt.next()).eResource();
						if (res != null) directlyReferencingOpenedModels
						.add(res);
					}
				}
			}
		}
		return directlyReferencingOpenedModels;
	}
}
