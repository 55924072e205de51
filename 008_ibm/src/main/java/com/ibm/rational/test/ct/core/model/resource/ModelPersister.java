package com.ibm.rational.test.ct.core.model.resource;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage;
import com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.impl.BehaviorPackageImpl;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.impl.DataPackageImpl;
import com.ibm.rational.test.ct.core.model.project.ProjectPackage;
import com.ibm.rational.test.ct.core.model.project.impl.ProjectPackageImpl;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;
import com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.hyades.models.common.facades.behavioral.impl.FacadeResourceFactoryImpl;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;

/**
 * Persist an emf model of an Object hierarchy within a Resource set
 * The resources are identified with a specific scheme supported by org.eclipse.emf.emf package
 * resource id is  : scheme:pluginname/path
 *
 * To identify the resources people will need solely a URI pointing to the objects themselves, other objects can be placed in
 * the resourceSet
 */

public class ModelPersister implements IModelPersister {

	/**
	 * Holds every model this persister manages. All the findResource lookups scan only this set.
	 */
	private ResourceSet resSet;

	/**
	 * Stamp of each file as of its last load or save here. updateRegisteredResource compares
	 * against it to detect outside changes.
	 */
	private Map/*<IFile,Long>*/ resourcesTimestamps;

	public static final String URI_SCHEME= "emf"; //$NON-NLS-1$

	public ModelPersister() {
		// Initialize a specific factory for NextApp objects & register it for our objects
		NXTResourceFactory factory = new NXTResourceFactory();
		// These mappings go into the global registry and overwrite any earlier factory for the
		// same key each time a persister is built.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("nextsuitebehavior", factory); //$NON-NLS-1$
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("nextstub", factory); //$NON-NLS-1$
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(".newxt", factory); //$NON-NLS-1$

		// Initialize the different EPackages
		BehaviorPackage bp = BehaviorPackageImpl.init();
		StubPackage sp = StubPackageImpl.init();
		DataPackage dp = DataPackageImpl.init();
		ProjectPackage pp = ProjectPackageImpl.init();
		ExecutionPackage ep = ExecutionPackageImpl.init();
		// register the various packages by their 'official' url
		EPackage.Registry.INSTANCE.put("http:///com/ibm/rational/test/ct/core/models/behavior.ecore",bp); //$NON-NLS-1$
		EPackage.Registry.INSTANCE.put("http:///com/ibm/rational/test/ct/core/models/configuration.ecore", sp); //$NON-NLS-1$
		EPackage.Registry.INSTANCE.put("http:///com/ibm/rational/test/ct/core/models/data.ecore", dp); //$NON-NLS-1$
		EPackage.Registry.INSTANCE.put("http:///com/ibm/rational/test/ct/core/models/project.ecore", pp); //$NON-NLS-1$
		EPackage.Registry.INSTANCE.put("http:///com/ibm/rational/test/ct/core/models/execution.ecore", ep); //$NON-NLS-1$

		// make sure the test UI bundle is started before the facade registration that follows
		Bundle b = Platform.getBundle("org.eclipse.hyades.test.ui"); //$NON-NLS-1$
		// A missing bundle is skipped. A start failure is logged and construction continues with
		// the facade factories registered anyway.
		if (b != null) { // the bundle may be absent
		    try {
                b.start();
            } catch (BundleException e) {
                Log.error(NXTCore.getDefault(), 75, "Unable to load Test UI Bundle", e); //$NON-NLS-1$
            }
		}
		// register the facade plugin extension factory so we can open Execution objects as top object.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("testsuite", new FacadeResourceFactoryImpl()); //$NON-NLS-1$
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("execution", new FacadeResourceFactoryImpl()); //$NON-NLS-1$


		// register our factory for deploy files unless a factory is already mapped
		Object mapping;
		// deploy, location and artifact are mapped only when nothing is mapped yet, so a factory
		// registered elsewhere takes precedence.
		mapping= Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().get("deploy"); //$NON-NLS-1$
		if (mapping == null)
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("deploy", factory); //$NON-NLS-1$
		// again for locations.
		mapping= Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().get("location"); //$NON-NLS-1$
		if (mapping == null)
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("location", factory); //$NON-NLS-1$
		// again for artifacts.
		mapping= Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().get("artifact"); //$NON-NLS-1$
		if (mapping == null)
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("artifact", factory); //$NON-NLS-1$


		// Initialize the resource set hierarchy
		resSet= new NXTResourceSetImpl();
		resourcesTimestamps= new HashMap();
	}

	/**
	 * This passes through ALL the registered resource to see if our uri is anywhere there
	 *
	 * Returns null if no resource with this uri has been registered
	 */
	private Resource findResource(URI uri) {
		// Linear scan comparing URIs with equals; no demand loading happens.
		for (Iterator iter= resSet.getResources().iterator(); iter.hasNext();) {
			Resource element= (Resource)iter.next();
			if (element.getURI().equals(uri))
				return element;
		}

		return null;
	}
	/**
	 * Returns null if there is no resources including the passes object
	 */
	private Resource findResource(EObject mainObject) {
		// Iterate all the resources
		for (Iterator resIter= resSet.getResources().iterator(); resIter.hasNext();) {
			Resource element= (Resource)resIter.next();
			// Iterate all the resource contents
			for (Iterator iter= element.getContents().iterator(); iter.hasNext();) {
				EObject element2= (EObject)iter.next();
				// Only root contents are compared, so an object nested inside a root is never
				// found.
				if (element2.equals(mainObject))
					return element;
			}
		}
		return null;
	}


	/**
	 * Find the Resource that represents the specified file within the resource set
	 *
	 * @return null if there is no uri calculated from this file.
	 */
	private Resource findResource(IFile file) {
		// Uses the same file-to-URI mapping as registration and loading, so lookups agree with
		// them.
		URI uri= EMFResourceUtils.getURI(file);
		return findResource(uri);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @throws ModelException
	 *             if the content of the resource cannot be reloaded, the provided file doesn't exist
	 *             or some unspecified error occurred while loading the resource
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#getResource(org.eclipse.core.resources.IFile)
	 */
	public Resource getResource(IFile file) throws ModelException {
		// Resolve the reference
		URI uri= EMFResourceUtils.getURI(file);
		// The first lookup passes false so it never demand-loads. Loading, and recording the
		// stamp, happen only when the resource is absent or unloaded. An already loaded resource
		// keeps the stamp from its last load or save.
		Resource res= resSet.getResource(uri, false);
		// Load the resource if it is missing or not loaded
		if (res == null || (res != null && !res.isLoaded())) {
			try {
				res= resSet.getResource(uri, true);
			} catch (Throwable e /* Resource.IOWrappedException resourceDoesNotExistException */) {
				throw new ModelException(e);
			}

			if (res != null)
				updateResourceTimestamp(file);
		}
		return res;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#getEObject(java.lang.String)
	 */
	public EObject getEObject(String uri) {
		return getEObject(URI.createURI(uri));
	}

	private EObject getEObject(URI uri) {
		// Resolve the reference
		Resource res= resSet.getResource(uri.trimFragment(), false);
		// Load the resource if it is missing or not loaded
		if (res == null || (res != null && !res.isLoaded())) {
			// Unlike getResource(IFile), a load failure here is not wrapped and reaches the caller
			// unchecked.
			res= resSet.getResource(uri.trimFragment(), true);

			if (res != null)
				updateResourceTimestamp(EMFResourceUtils.getFile(res));
		}
		if (res != null) {
			return res.getEObject(uri.fragment());
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @throws ModelException
	 * 				when the content of the resource is unexpected (missing an EObject for instance).  This
	 * 				is an Exception because the content cannot be fixed by normal means and continuing on
	 * 				would probably result in the loss of a file.
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#getEObject(org.eclipse.core.resources.IFile)
	 */
	public EObject getEObject(IFile file) throws ModelException {
		// Resource can be already loaded or not, this is transparent for us
		Resource resource= getResource(file);
		// Get the EObject or load the EObject.
		EList contents= resource.getContents();
		// Check that the resource has the minimum required content
		if (contents.size() == 0) {
			// The empty resource is removed from the set before throwing, so the next getResource
			// call loads it from disk again rather than reusing it.
			resSet.getResources().remove(resource);
			throw new ModelException("Unexpected content in resource, resource should contain at least one root element"); //$NON-NLS-1$
		}
		return (EObject)contents.get(0);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @throws ModelException
	 *             when the object is not registered or the resource has no content
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#getAdditionalEObjects(org.eclipse.emf.ecore.EObject)
	 */
	public EObject[] getAdditionalEObjects(EObject mainObject) throws ModelException {
		Resource resource= findResource(mainObject);
		if (resource == null)
			throw new ModelException("The mainObject is not registered"); //$NON-NLS-1$
		EList contents= resource.getContents();
		// Guard against figments
		if (contents.size() == 0) {
			resSet.getResources().remove(resource);
			throw new ModelException("Unexpected content in resource, resource should contain at least one root element"); //$NON-NLS-1$
		}
		// Strip the root obj
		EObject[] additionalObjects= new EObject[contents.size() - 1];
		for (int i= 0; i < additionalObjects.length; i++) {
			additionalObjects[i]= (EObject)contents.get(i + 1);
		}
		return additionalObjects;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#getEObjects(org.eclipse.core.resources.IFile)
	 */
	public EObject[] getEObjects(IFile file) throws ModelException {
		Resource resource= getResource(file);
		EList contents= resource.getContents();
		// Includes the root. Unlike getEObject(IFile) there is no empty check, so an empty
		// resource gives an empty array and stays in the set.
		EObject[] results= new EObject[contents.size()];
		for (int i= 0; i < results.length; i++) {
			results[i]= (EObject)contents.get(i);
		}
		return results;
	}

	/**
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#getEObjects(IFile,Class)
	 */
	public EObject[] getEObjects(IFile file, Class classz) throws ModelException {
		Resource resource= getResource(file);
		EList contents= resource.getContents();
		List result= new ArrayList();
		for (int i= 0; i < contents.size(); i++) {
			// isAssignableFrom on the runtime class, so subclasses and implementations of classz
			// match too. Matches keep their order in the contents.
			if (classz.isAssignableFrom(contents.get(i).getClass())) {
				result.add(contents.get(i));
			}
		}
		return (EObject[])result.toArray(new EObject[result.size()]);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#getEObject(org.eclipse.core.resources.IFile,
	 *      java.lang.Class)
	 */
	public EObject getEObject(IFile file, Class classz) throws ModelException {
		return getEObject(getResource(file), classz);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#getEObject(EObject, Class)
	 */
	public EObject getEObject(EObject mainRootObject, Class classz) throws ModelException {
		Resource resource= findResource(mainRootObject);
		if (resource == null)
			throw new ModelException("The mainRootObject is not registered"); //$NON-NLS-1$
		// Only the first assignable element is looked at. If that element is mainRootObject, the
		// result is null even when a later element would also match.
		EObject result= getEObject(resource, classz);
		// Don't return the obj itself
		if (result != mainRootObject)
			return result;
		return null;
	}

	private EObject getEObject(Resource resource, Class classz) throws ModelException {
		EList contents= resource.getContents();
		// Guard against figments
		if (contents.size() == 0) {
			resSet.getResources().remove(resource);
			throw new ModelException("Unexpected content in resource, resource should contain at least one root element"); //$NON-NLS-1$
		}
		for (Iterator iter= contents.iterator(); iter.hasNext();) {
			EObject element= (EObject)iter.next();
			if (classz.isAssignableFrom(element.getClass())) {
				return element;
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @throws ModelException
	 *             when the uri/obj is already registered.
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#registerResource(org.eclipse.emf.ecore.EObject,
	 *      org.eclipse.core.resources.IFile)
	 */
	public void registerResource(EObject eObject, IFile file) throws ModelException {
		URI uri= EMFResourceUtils.getURI(file);

		// Verify previous registration
		if (findResource(uri) != null)
			throw new ModelException("The resource is already registered."); //$NON-NLS-1$
		if (findResource(eObject) != null)
			throw new ModelException("The object is already registered."); //$NON-NLS-1$

		// createResource does not read the file; nothing reaches disk until saveResource.
		Resource res= resSet.createResource(uri);
		res.getContents().add(eObject);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#registerAdditionalObject(org.eclipse.emf.ecore.EObject, org.eclipse.core.resources.IFile)
	 */
    public void registerAdditionalObject(EObject mainObject, IFile file) throws ModelException {
        // Get the resource based on the file
        Resource res = findResource(file);
        if (res == null) {
            throw new ModelException("The resource is not registered."); //$NON-NLS-1$
        }
        // No duplicate check: an object already in the contents, or already a root elsewhere, is
        // added as given.
        res.getContents().add(mainObject);
    }

	/*
	 * (non-Javadoc)
	 *
	 * @throws ModelException
	 *             when the obj has not been registered first. (+ exceptions from below)
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#saveResource(org.eclipse.emf.ecore.EObject)
	 */
	public void saveResource(EObject mainRootObject) throws ModelException {
		Resource res= findResource(mainRootObject);
		if (res == null)
			throw new ModelException("The object is not registered."); //$NON-NLS-1$

		// The save runs first and only then is the file refreshed and its stamp recorded.
		// Otherwise updateRegisteredResource would treat our own write as an outside change and
		// discard the model.
		saveResource(res);
		IFile file= EMFResourceUtils.getFile(res);
		if (file != null)
			justSavedModel(file);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @throws ModelException
	 *             when the resource has not been registered first. (+ exceptions from below)
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#saveResource(org.eclipse.core.resources.IFile)
	 */
	public void saveResource(IFile file) throws ModelException {
		Resource res= findResource(file);
		if (res == null)
			throw new ModelException("The resource has not been registered."); //$NON-NLS-1$

		saveResource(res);

		justSavedModel(file);
	}

	private void justSavedModel(IFile file) {
		//      refresh file from resource to take most recent version
		try {
			// Refreshing at DEPTH_ZERO brings the workspace in step with the file just written, so
			// getModificationStamp returns the new stamp. A refresh failure is only logged, and
			// the stamp is recorded regardless.
			file.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException ex) {
			Log.error(NXTCore.getDefault(), 74, "Unhandled exception while refreshing saved resource", ex); //$NON-NLS-1$
		}

		updateResourceTimestamp(file);
	}

	private void saveResource(Resource resource) throws ModelException {
		Map options= new HashMap();
		// Saves are always written as UTF-8. An IOException surfaces as ModelException.
		options.put(XMIResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
		try {
			resource.save(options);
		} catch (IOException e) {
			throw new ModelException(e);
		}
	}

	/**
	 * Null files, e.g. when a resource maps to no workspace file, are ignored.
	 */
	private void updateResourceTimestamp(IFile file) {
		if (file != null)
			resourcesTimestamps.put(file, new Long(file.getModificationStamp()));
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#releaseResource(org.eclipse.core.resources.IFile,
	 *      boolean)
	 */
	public void releaseResource(IFile file, boolean save) throws ModelException {
		// Files that are not registered are silently ignored.
		Resource resource= findResource(file);
		if (resource != null)
			releaseResource(resource, save);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @throws ModelException
	 *             if an error occurs while saving
	 */
	private void releaseResource(Resource resource, boolean save) throws ModelException {
		// A resource is written only if it has changes. If the save throws, the resource stays
		// loaded and registered.
		if (save) {
			if (resource.isModified())
				saveResource(resource);
		}
		resource.unload();
		resSet.getResources().remove(resource);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#getResourceSet()
	 */
	public ResourceSet getResourceSet() {
		return resSet;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#substituteRootObject(org.eclipse.emf.ecore.EObject,
	 *      org.eclipse.emf.ecore.EObject)
	 */
	public void substituteRootObject(EObject rootObject, EObject substitude) {
		Resource resource= findResource(rootObject);
		// The substitute is appended. When the resource holds additional objects it ends up after
		// them instead of at index 0.
		resource.getContents().remove(rootObject);
		resource.getContents().add(substitude);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#unregisterResource(org.eclipse.emf.ecore.EObject)
	 */
	public void unregisterResource(EObject mainRootObject) throws ModelException {
		Resource res= findResource(mainRootObject);
		if (res == null)
			throw new ModelException("The object does not belong to a resource"); //$NON-NLS-1$
		// Removes the resource from the set without unloading it, and drops its recorded stamp.
		unregisterResource(res);
		IFile file= EMFResourceUtils.getFile(res);
		if (file != null)
			resourcesTimestamps.remove(file);
	}

	public void unregisterResource(IFile file) {
		Resource res= findResource(file);
		if (res != null) {
			resSet.getResources().remove(res);
		}
		// We remove from this map at that moment
		resourcesTimestamps.remove(file);
	}

	private void unregisterResource(Resource resource) {
		resSet.getResources().remove(resource);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#isRegistered(org.eclipse.core.resources.IFile)
	 */
	public boolean isRegistered(IFile file) {
		Resource res= findResource(file);
		if (res != null)
			return true;
		return false;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#unregisterAllResourcesUnder(org.eclipse.core.resources.IResource)
	 */
	public void unregisterAllResourcesUnder(IResource container) {
		IPath fullPath= container.getFullPath();
		// Iterating over a snapshot array, because unregisterResource removes entries from the
		// very list being walked.
		Object[] array= resSet.getResources().toArray();
		for (int i= 0; i < array.length; i++) {
			Resource element= (Resource)array[i];
			// if the container path is a path prefix of resources path
			// Just as a reminder, if you call with project it will return true on the project
			if (fullPath.isPrefixOf(EMFResourceUtils.getPath(element)))
				unregisterResource(element);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#updateRegisteredResource(org.eclipse.core.resources.IFile)
	 */
	public boolean updateRegisteredResource(IFile file) {
		Resource res= findResource(file);

		// Without a recorded timestamp the loaded model is considered out of sync
		boolean onDiskForUs= true;
		// A file that no longer exists reports IResource.NULL_STAMP, which differs from any
		// recorded stamp and so also discards the model.
		long fileTimeStamp= file.getModificationStamp();
		Object oldTimeStamp= resourcesTimestamps.get(file);
		if (oldTimeStamp != null) {
			// if the file has exactly the same timeStamp we can't be 'out of sync'
			onDiskForUs= fileTimeStamp != ((Long)oldTimeStamp).longValue();
		}
		// Returns true only when a registered model was actually dropped. An unregistered file
		// gives false even when it is out of sync.
		if (onDiskForUs) {
			if (res != null) {
				unregisterResource(res);
				resourcesTimestamps.remove(file);
				Log.info(NXTCore.getDefault(), 76, "Discarding current model because its resource '" + file.getFullPath() + "' has changed on disk");	 //$NON-NLS-2$; //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}

	public boolean isModelDirty(EObject objectOrResource) {
		// Dirtiness is per resource: any change anywhere in the object's resource counts. Detached
		// objects are rejected.
		Resource resource= objectOrResource.eResource();
		if (resource == null) {
			throw new IllegalArgumentException("The object does not belong to a resource"); //$NON-NLS-1$
		}
		return resource.isModified();
	}

	/**
	 * @return a list of IFile
	 */
	public List getDirtyModelResources() {
		List dirtyModels= new ArrayList();
		Iterator resources= resSet.getResources().iterator();
		while (resources.hasNext()) {
			Resource r= (Resource)resources.next();
			// Resources that do not track modification are never reported dirty, whatever their
			// state.
			if (r.isTrackingModification() && r.isModified())
				dirtyModels.add(EMFResourceUtils.getFile(r));
		}
		return dirtyModels;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.core.model.resource.IModelPersister#getEObjectInDefaultResourceSet(org.eclipse.emf.ecore.EObject)
	 */
	public EObject getEObjectInDefaultResourceSet(EObject foreignObject) {
		Resource resource= foreignObject.eResource();
		if (resource == null) {
			throw new IllegalArgumentException("foreignObject does not belong to a resource"); //$NON-NLS-1$
		}
		// An object already in our set is returned unchanged. Any other is resolved by URI in our
		// set, which may load its whole resource, and the stamp is then recorded.
		if (resource.getResourceSet().equals(resSet)) {
			return foreignObject;
		}

		URI uri= EcoreUtil.getURI(foreignObject);
		EObject eObject= resSet.getEObject(uri, true);

		if (eObject == null) {
			return null;
		}

		IFile file= EMFResourceUtils.getFile(eObject);
		updateResourceTimestamp(file);
		return eObject;
	}
}
