package com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Resource change to change the location of one or more model shards
 */
public abstract class ResourceChange extends BaseChange {

	private IResource[] resources;

	private Map resourceOldHandlerMap;

	private Map resourceNewHandlerMap;

	private Set directlyReferencingOpenedModels;

	/**
	 * Constructor
	 * 
	 * @param name the name of the change
	 * @param resources the changed model shards
	 * @param updateRefs whether or not to update references to these resources
	 */
	public ResourceChange(String name, IResource[] resources, boolean updateRefs) {
		// The changed resources themselves serve as the list of model files handed to the
		// superclass.
		super(name, resources, Arrays.asList(resources), updateRefs);
		this.resources = resources;
	}

	/**
	 * Returns the changed resources
	 * 
	 * @return the changed resources
	 */
	protected IResource[] getResources() {
		return resources;
	}

	/**
	 * Returns the map mapping the old model shard IFile to IStringHandler
	 * 
	 * @return old string handler map
	 */
	protected Map getOldStringHandlerMap() throws Exception {
		return getResourceChangeOldStringHandlerMap();
	}

	/**
	 * Returns the map mapping the new model shard IFile to IStringHandler
	 * 
	 * @return new string handler map
	 */
	protected Map getNewStringHandlerMap() throws Exception {
		return getResourceChangeNewStringHandlerMap();
	}

	/**
	 * Returns the old string handler map
	 * 
	 * @return old string handler map
	 */
	protected Map getResourceChangeOldStringHandlerMap() throws Exception {
		// Built once and cached. Each handler's id is its original file, so lookups by original
		// file find it.
		if (resourceOldHandlerMap == null) {
			resourceOldHandlerMap = new HashMap();
			for (Iterator it = getOriginalContainedModelFiles().iterator(); it.hasNext();) {
				IFile file = (IFile) it.next();
				IStringHandler handler = new ResourceChangeStringHandler(file, file);
				resourceOldHandlerMap.put(handler.getId(), handler);
			}
		}
		return resourceOldHandlerMap;
	}

	/**
	 * Returns the new string handler map
	 * 
	 * @return new string handler map
	 */
	protected Map getResourceChangeNewStringHandlerMap() throws Exception {
		// Keyed by the original file but pointing at the updated file. The updated file must
		// already exist, because the handler reads its path when constructed; call this only after
		// the move.
		if (resourceNewHandlerMap == null) {
			resourceNewHandlerMap = new HashMap();
			for (Iterator it = getOriginalContainedModelFiles().iterator(); it.hasNext();) {
				IFile file = (IFile) it.next();
				IFile updatedFile = (IFile) getUpdatedOriginalContainedModelFilesMap().get(file);
				IStringHandler handler = new ResourceChangeStringHandler(file, updatedFile);
				resourceNewHandlerMap.put(handler.getId(), handler);
			}
		}
		return resourceNewHandlerMap;
	}

	/**
	 * Sets the URIs of the opened models contained in the changed resources to their updated
	 * locations
	 * 
	 * @throws Exception on error
	 */
	protected void replaceURIStringOfUpdatedOriginalContainedOpenModels() throws Exception {
		// Each open model keeps its in-memory contents and only has its URI redirected to the new
		// location. The URI fragment is preserved. Every key must have both a handler and an open
		// resource, or this fails.
		for (Iterator it = getUpdatedOriginalContainedOpenModelFilesMap().entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			IStringHandler handler = (IStringHandler) getResourceChangeNewStringHandlerMap().get(entry.getKey());
			Resource eResource = (Resource) getOriginalOpenedModelsFilesToEResourceMap().get(entry.getKey());
			String path = handler.getURIString();
			URI oldUri = eResource.getURI();
			URI newUri = makeURI(oldUri.fragment(), path);
			eResource.setURI(newUri);
		}
	}

	/**
	 * Returns the URI string for a given EObject
	 * 
	 * @param eObj the object
	 * @return the string
	 */
	protected String getURIString(InternalEObject eObj, Resource eResource) {
		return ResourceChangeStringHandler.getURIString(eObj, eResource);
	}

	/**
	 * Returns the URI
	 * 
	 * @param fragment the URI fragment
	 * @param path the resource path
	 * @return the URI representation
	 */
	protected URI makeURI(String fragment, String path) {
		return ResourceChangeStringHandler.makeURI(fragment, path);
	}

	/**
	 * Returns the directly referencing opened resources
	 * 
	 * @return the collection of resources, if any
	 * @throws Exception on error
	 */
	protected Collection getDirectlyReferencingOpenedModels() throws Exception {
		if (directlyReferencingOpenedModels == null) {
			directlyReferencingOpenedModels = new HashSet();
			// Only models that are currently open are asked for their exports; closed ones have no
			// resource entry and are skipped. The result is cached on first call.
			Set containedModels = getContainedModelFiles(getResources());
			if (!containedModels.isEmpty()) {
				Map fileToResMap = getOriginalOpenedModelsFilesToEResourceMap();
				for (Iterator modelFiles = containedModels.iterator(); modelFiles.hasNext();) {
					Resource res = (Resource) fileToResMap.get(modelFiles.next());
					if (res != null) {
						Collection col = ResourceUtil.getExports(res);
						if (col != null && !col.isEmpty()) {
							directlyReferencingOpenedModels
							.addAll(col);
						}
					}
				}
			}
		}
		return directlyReferencingOpenedModels;
	}

}
