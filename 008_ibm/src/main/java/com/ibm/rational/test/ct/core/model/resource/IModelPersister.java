package com.ibm.rational.test.ct.core.model.resource;

import com.ibm.rational.test.ct.core.ModelException;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;

/**
 Non destructive persistence registration. This API requiers as form of transaction escalation. A call to
 {@link IModelLoader#getResourceSet}'s getResources() must return the resource just added as last of the list if it's done
 during a listener of the resource set.
 
 <p>The model is a model element which class is EObject. 
 
 IModelPersister is not an advanced model loader. It cannot load a "new" version of an already registered resource.
 The same way as above, model persister cannot register resources involving baseability.
 
 This class will never create, resave or change path of the resource. This means that the state the model loader controlled
 resources is never modified.
*/ 
public interface IModelPersister extends IModelLoader {    
    /**
     * Binds a main object to a file without saving, creating or moving that file.
     */
    public void registerResource(EObject mainObject, IFile file) throws ModelException;    
    /**
     * The original file must already be registered for the additional object to attach to it.
     */
    public void registerAdditionalObject(EObject additionalObject, IFile originalFile) throws ModelException;
    
    /**
     Save the serializable part of this IModelLoader. The next getXXX/getEObject method will still answer even if the
     resource has been unloaded.
     @exception ModelException if one of the requested saved resource does not have any parent folder.
    */
    public void saveResource(EObject dtmlObject) throws ModelException;
    /**
     * Saves the resource registered for this file; later get calls still answer even if the
     * resource has been unloaded.
     */
    public void saveResource(IFile file) throws ModelException;
    
    /**
     * Replaces a root object in its registered resource, keeping the resource and its path as they
     * are.
     */
    public void substituteRootObject (EObject oldObject, EObject newObject);
    
    /**
     This is important because some state can be located under it.
     @exception ModelException cannot proceed the unloading
    */
    public void unregisterResource(EObject obj) throws ModelException;
    /**
     * Takes a file rather than an object, and unlike the EObject form it declares no
     * ModelException.
     */
    public void unregisterResource(IFile file);
    
    /**
     * True only when a resource for this file has been registered with this persister.
     */
    public boolean isRegistered(IFile file);

    /**
     Unregisters all broadcastable Resources. Except for the broadcastable Resource passed this function.
     @param file, the file containing the resource to update. null allowed means use all the broadcastable Resources.
    */
    public void unregisterAllResourcesUnder(IResource file);
    
    /**
     * Reports unsaved changes for the resource holding this root model.
     */
    public boolean isModelDirty(EObject rootModel);
    
    /**
     * Lists the registered resources that hold unsaved changes, to drive saveResource calls.
     */
    public List getDirtyModelResources();
}
