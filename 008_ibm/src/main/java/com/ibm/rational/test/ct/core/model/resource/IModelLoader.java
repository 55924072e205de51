package com.ibm.rational.test.ct.core.model.resource;

import com.ibm.rational.test.ct.core.ModelException;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 API to load EMF models.
 <p>An EMF Model is as any other model load using EMF Resource(s).
 
 <p>A resource set is created for that purpose on a per model loader basis. A local world for your model !
 
*/
public interface IModelLoader {
    
    /**
     - the file must exist ?
     - load dependencies
     - do nothing if the resource with this file is already registered. This method must never modify the number of
     Resources contained by the ResourceSet oef this IModelLoader.
     @param file, the model ID.
     @return null if not found
     @exception ModelException the number of EMF Resource is greater than 1
    */
    Resource getResource(IFile file) throws ModelException;

    /**
     Returns the object matching this normalized resource identifier. Do not load anything. Return null if this resource is not in this
     query
     This method never throws any exception.
     @param resourceNormalizedIdentifier, the normalized resource identifier.
    */
    EObject getEObject(String resourceNormalizedIdentifier);

    /**
     The resource must be unchanged because no dependencies are solved.
     Returns the (asserted) unique object contained by the Resource found using file.
     This method will internally check if there is a registered Resource with this args.file, thus this method can never throw loading issues.
     @param file, the model ID
     @exception ModelException the number of EObject is greater than 1
    */
    EObject getEObject(IFile file) throws ModelException;

    /**
     * Returns the extra objects tied to a main object, the counterpart of
     * IModelPersister.registerAdditionalObject.
     */
    EObject [] getAdditionalEObjects(EObject mainObject) throws ModelException;

    /**
     The resource must be unchanged because no dependencies are solved.
     Get the content by retrieving using the args.file.getLocation().
     @param file, a file in the workspace
     @exception ModelException the number of EObject is 0
    */
    EObject [] getEObjects(IFile file) throws ModelException;
    /**
     * Variant of getEObjects that takes a class the contents are expected to match.
     */
    EObject [] getEObjects(IFile file, Class clazz) throws ModelException;


    /**
     The resource must be unchanged because no dependencies are solved.
     Get the content by retrieving using the args.file.getLocation().
     The invoke of this method never modify anything in the IModelLoader.
     @param file, a file in the workspace
     @param clazz, the class that the content must be. null allowed
     @return never returns null
     @exception ModelException the number of content is 0 or is greater than 1 OR the contained EObject does not match
     with args.clazz.
    */
    EObject getEObject(IFile file, Class clazz) throws ModelException;
    /**
     * Looks up an object of the given class starting from an object already loaded rather than
     * from a file.
     */
    EObject getEObject(EObject ownerObject, Class clazz) throws ModelException;

    /**
     Save and unload
     @param file, ?this is the file corresponding to the resource to unload? or this can be ANY file if AT LEAST ONE
     resource is associated
     @param forceSave if true, forces the save of the resource; will not check if dirty or not.
     @exception ModelException can be thrown at unloading time.
     Note : If the resource does not exist and is not registered, any new or modified element underneath wont be saved.
    */
    void releaseResource(IFile file, boolean forceSave) throws ModelException;
    
    /**
     * Returns this resource set. Do not assume that this resource set is never changed. Add your listener to
     * handle this event.
     * @return this resource set
     */
    ResourceSet getResourceSet();

    /**
     * Mark the resource corresponding to this file unloaded. The next call to a model method will reload it. This
     * will fire all the appropriate Notification to anyone listening on the ResourceSet.
     * This method returns true if the resource is loaded and registered and can be marked unloaded.
     * @param file
     * @return true if the file is loaded. false if no associated registered resource.
     * @see ResourceSet
     */
    boolean updateRegisteredResource(IFile file);
    
    /**
     * Maps an object from another resource set to its counterpart in this loader's own resource
     * set.
     */
    EObject getEObjectInDefaultResourceSet(EObject obj);

}
