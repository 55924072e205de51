package com.ibm.xtools.modeler;

import com.ibm.xtools.emf.msl.EditingDomain;
import com.ibm.xtools.emf.msl.IEObjectHelper;
import com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException;
import com.ibm.xtools.emf.msl.internal.EObjectHelper;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.msl.internal.domain.MSLEditingDomain;
import com.ibm.xtools.emf.query.IQueryHelper;
import com.ibm.xtools.emf.query.internal.QueryHelper;
import com.ibm.xtools.emf.query.ocl.IOclQueryHelper;
import com.ibm.xtools.emf.query.ocl.internal.OclQueryHelper;
import com.ibm.xtools.uml.core.IUMLHelper;
import com.ibm.xtools.uml.core.internal.UMLHelper;
import com.ibm.xtools.uml.diagram.IUMLDiagramHelper;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramHelper;
import com.ibm.xtools.uml.ui.IUMLUIHelper;
import com.ibm.xtools.uml.ui.internal.UMLUIHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.UML2Package;

/**
 * Facade object for the Model Editor used for direct manipulation of UML models.
 */
public final class UMLModeler {

    /**
     * Every helper below is created lazily on first request and then cached for the life of the
     * class. The checks are not synchronized, so two threads that arrive together may each build
     * an instance, and the later assignment wins.
     */
    private static IEObjectHelper eObjectHelper = null;
    private static IUMLHelper umlHelper = null;
    private static IUMLUIHelper umlUiHelper = null;
    private static IUMLDiagramHelper umlDiagramHelper = null;
    private static IQueryHelper queryHelper = null;
    private static IOclQueryHelper oclQueryHelper = null;

    /**
     * Constructs a new UMLModeler instance.
     */
    private UMLModeler() {
        // empty constructor to discourage instantiation
    }

    /**
     * Get a reference to an IEObjectHelper capable of manipulating EObjects in ModelEditor models.
     * 
     * @return a reference to an IEObjectHelper capable of manipulating EObjects in ModelEditor
     *         models.
     */
    public static IEObjectHelper getEObjectHelper() {
        if (eObjectHelper == null) {
            // The helper is bound to the shared editing domain, so every EObject helper works
            // against the same resource set as the rest of this facade.
            eObjectHelper = new EObjectHelper(getMEditingDomain());
        }
        return eObjectHelper;
    }

    /**
     * Get a reference to an IUMLHelper capable of manipulating UML models.
     * 
     * @return a reference to an IUMLHelper capable of manipulating UML models.
     */
    public static IUMLHelper getUMLHelper() {
        if (umlHelper == null) {
            // This calls getQueryHelper(), so asking for the UML helper also creates and caches
            // the query helper if it does not exist yet.
            umlHelper = new UMLHelper(getEditingDomain(), getQueryHelper());
        }
        return umlHelper;
    }

    /**
     * Get a reference to an IUMLUIHelper capable of providing user interface artifacts on behalf of
     * the modeler.
     * 
     * @return a reference to an IUMLUIHelper capable of providing user interface artifacts on
     *         behalf of the modeler.
     */
    public static IUMLUIHelper getUMLUIHelper() {
        if (umlUiHelper == null) {
            umlUiHelper = new UMLUIHelper();
        }
        return umlUiHelper;
    }

    /**
     * Get a reference to an IUMLDiagramHelper for use in manipulating and retrieving API used to
     * interact with diagrams.
     * 
     * @return a reference to an IUMLDiagramHelper for use in manipulating and retrieving API used to
     *         interact with diagrams.
     */
    public static IUMLDiagramHelper getUMLDiagramHelper() {
        if (umlDiagramHelper == null) {
            umlDiagramHelper = new UMLDiagramHelper();
        }
        return umlDiagramHelper;
    }

    /**
     * Get a reference to the IQueryHelper needed to support Query operations
     * 
     * @return a reference to the IQueryHelper instance
     */
    public static IQueryHelper getQueryHelper() {
        if (queryHelper == null) {
            queryHelper = new QueryHelper();
        }
        return queryHelper;
    }

    /**
     * Get a reference to the IOCLQueryHelper needed to support OCL queries
     * 
     * @return a reference to the IOCLQueryHelper instace
     */
    public static IOclQueryHelper getOclQueryHelper() {
        if (oclQueryHelper == null) {
            oclQueryHelper = new OclQueryHelper();
        }
        return oclQueryHelper;
    }

    /**
     * Get a reference to the MSL EditingDomain used by this vendor's ModelEditor implementation.
     * 
     * @return a reference to the MSL EditingDomain used by this vendor's ModelEditor
     *         implementation.
     */
    public static EditingDomain getEditingDomain() {
        return getMEditingDomain();
    }

    /**
     * Convenience method that returns this vendor's MEditingDomain.
     * 
     * @return a reference to this vendor's MEditingDomain
     */
    private static MEditingDomain getMEditingDomain() {
        // The domain is a shared singleton and is not cached in a field here, so every call sees
        // the same instance.
        return MSLEditingDomain.INSTANCE;
    }

    /**
     * Return the loaded UML Models for the editing domain.
     * 
     * @return the loaded UML Models for the editing domain.
     */
    public static Collection getOpenedModels() {
        // This returns a fresh list on each call. Resources whose first root is not a Model,
        // including profiles and empty resources, are left out, and an empty resource set gives an
        // empty list.
        ArrayList collection = new ArrayList();
        ResourceSet resourceSet = UMLModeler.getEditingDomain().getResourceSet();
        Iterator iter = resourceSet.getResources().iterator();
        while (iter.hasNext()) {
            Resource resource = (Resource) iter.next();
            EObject root = ResourceUtil.getFirstRoot(resource);
            if (root instanceof Model) {
                collection.add(root);
            }
        }
        return collection;
    }

    /**
     * Create a new UML model with the filename <code>file</code>.
     * 
     * @param file
     *            the name of the file where the UML model is to be stored.
     * @return the root of the UML model that was created.
     */
    public static Model createModel(String file) {
        // The last argument tells the editing domain how to read the location string. File-name
        // entry points pass 0 and URI entry points pass 1 when creating.
        return (Model) createPackage(file, UML2Package.eINSTANCE.getModel(), 0);
    }

    /**
     * Create a new UML model with the file <code>uri</code>.
     * 
     * @param uri
     *            the uri of the file where the UML model is to be stored.
     * @return the root of the UML model that was created.
     */
    public static Model createModel(URI uri) {
        return (Model) createPackage(uri.toString(), UML2Package.eINSTANCE.getModel(),
            1);
    }

    /**
     * Open a UML model file with the name <code>file</code>.
     * 
     * @param file
     *            the name of the file from which the UML model will be loaded.
     * @return the root of the UML model.
     * @throws IOException
     *             if there are problems reading the file.
     */
    public static Model openModel(String file) throws IOException {
        // The open and save entry points use a different pair of location kinds: 8 for a file name
        // and 9 for a URI string. Keep each overload paired with its own code.
        return (Model) openPackage(file, 8);
    }

    /**
     * Open a UML model file with the uri <code>uri</code>.
     * 
     * @param uri
     *            the name of the file from which the UML model will be loaded.
     * @return the root of the UML model.
     * @throws IOException
     *             if there are problems reading the file.
     */
    public static Model openModel(URI uri) throws IOException {
        return (Model) openPackage(uri.toString(), 9);
    }

    /**
     * Save the given UML model.
     * 
     * @param model
     *            the UML model to be saved.
     * @throws IOException
     *             if there are problems writing the file.
     * @throws NullPointerException
     *             if <code>model</code> is null.
     * @throws IllegalArgumentException
     *             if <code>model</code> has no associated resource.
     */
    public static void saveModel(Model model) throws IOException {
        if (model == null)
            throw new NullPointerException("Argument 'model' is null"); //$NON-NLS-1$
        // A model that is detached from any resource cannot be saved, so the caller gets an
        // argument error instead of an I/O error.
        if (model.eResource() == null)
            throw new IllegalArgumentException("Argument 'model' has no associated resource"); //$NON-NLS-1$
        saveResource(model.eResource(), 8);
    }

    /**
     * Save the given UML model to the new path specified by <code>file</code>.
     * 
     * @param model
     *            the UML model to be saved.
     * @param file
     *            the fully qualified new file name.
     * @throws IOException
     *             if there are problems writing the file.
     * @throws NullPointerException
     *             if <code>model</code> is null.
     * @throws IllegalArgumentException
     *             if <code>model</code> has no associated Model.
     */
    public static void saveModelAs(Model model, String file) throws IOException {
        if (model == null)
            throw new NullPointerException("Argument 'model' is null"); //$NON-NLS-1$
        if (model.eResource() == null)
            throw new IllegalArgumentException("Argument 'model' has no associated Model"); //$NON-NLS-1$
        saveResourceAs(model.eResource(), file, 8);
    }

    /**
     * Save the given UML model to the new uri specified by <code>uri</code>.
     * 
     * @param model
     *            the UML model to be saved.
     * @param uri
     *            the new destination file name.
     * @throws IOException
     *             if there are problems writing the file.
     * @throws NullPointerException
     *             if <code>model</code> is null.
     * @throws IllegalArgumentException
     *             if <code>model</code> has no associated Model.
     */
    public static void saveModelAs(Model model, URI uri) throws IOException {
        if (model == null)
            throw new NullPointerException("Argument 'model' is null"); //$NON-NLS-1$
        if (model.eResource() == null)
            throw new IllegalArgumentException("Argument 'model' has no associated Model"); //$NON-NLS-1$
        saveResourceAs(model.eResource(), uri.toString(), 9);
    }

    /**
     * Close the given UML model.
     * 
     * @param model
     *            the UML model to be closed.
     * @throws NullPointerException
     *             if <code>model</code> is null.
     * @throws IllegalArgumentException
     *             if <code>model</code> has no associated Model.
     */
    public static void closeModel(Model model) {
        if (model == null)
            throw new NullPointerException("Argument 'model' is null"); //$NON-NLS-1$
        if (model.eResource() == null)
            throw new IllegalArgumentException("Argument 'model' has no associated Model"); //$NON-NLS-1$
        closeResource(model.eResource());
    }

    /**
     * Create a new UML profile with the filename <code>file</code>.
     * 
     * @param file
     *            the name of the file where the UML profile is to be stored.
     * @return the root of the UML profile that was created.
     */
    public static Profile createProfile(String file) {
        return (Profile) createPackage(file, UML2Package.eINSTANCE.getProfile(), 0);
    }

    /**
     * Create a new UML profile with the uri <code>uri</code>.
     * 
     * @param uri
     *            the uri of the file where the UML profile is to be stored.
     * @return the root of the UML profile that was created.
     */
    public static Profile createProfile(URI uri) {
        return (Profile) createPackage(uri.toString(), UML2Package.eINSTANCE.getProfile(),
            1);
    }

    /**
     * Open a UML Profile file with the name <code>file</code>.
     * 
     * @param file
     *            the name of the file from which the UML profile will be loaded.
     * @return the root of the UML Profile.
     * @throws IOException
     *             if there are problems reading the file.
     */
    public static Profile openProfile(String file) throws IOException {
        return (Profile) openPackage(file, 8);
    }

    /**
     * Open a UML Profile file with the uri <code>uri</code>.
     * 
     * @param uri
     *            the name of the file from which the UML profile will be loaded.
     * @return the root of the UML profile.
     * @throws IOException
     *             if there are problems reading the file.
     */
    public static Profile openProfile(URI uri) throws IOException {
        return (Profile) openPackage(uri.toString(), 9);
    }

    /**
     * Save the given UML profile.
     * 
     * @param profile
     *            the UML profile to be saved.
     * @throws IOException
     *             if there are problems writing the file.
     * @throws NullPointerException
     *             if <code>profile</code> is null.
     * @throws IllegalArgumentException
     *             if <code>profile</code> has no associated resource.
     */
    public static void saveProfile(Profile profile) throws IOException {
        if (profile == null)
            throw new NullPointerException("Argument 'profile' is null"); //$NON-NLS-1$
        if (profile.eResource() == null)
            throw new IllegalArgumentException(
                "Argument 'profile' has no associated resource"); //$NON-NLS-1$
        saveResource(profile.eResource(), 8);
    }

    /**
     * Save the given UML profile to the new path specified by <code>file</code>.
     * 
     * @param profile
     *            the UML profile to be saved.
     * @param file
     *            the fully qualified new file name.
     * @throws IOException
     *             if there are problems writing the file.
     * @throws NullPointerException
     *             if <code>profile</code> is null.
     * @throws IllegalArgumentException
     *             if <code>profile</code> has no associated Profile.
     */
    public static void saveProfileAs(Profile profile, String file) throws IOException {
        if (profile == null)
            throw new NullPointerException("Argument 'profile' is null"); //$NON-NLS-1$
        if (profile.eResource() == null)
            throw new IllegalArgumentException("Argument 'profile' has no associated Profile"); //$NON-NLS-1$
        saveResourceAs(profile.eResource(), file, 8);
    }

    /**
     * Save the given UML profile to the new uri specified by <code>uri</code>.
     * 
     * @param profile
     *            the UML profile to be saved.
     * @param uri
     *            the new destination file name.
     * @throws IOException
     *             if there are problems writing the file.
     * @throws NullPointerException
     *             if <code>profile</code> is null.
     * @throws IllegalArgumentException
     *             if <code>profile</code> has no associated Profile.
     */
    public static void saveProfileAs(Profile profile, URI uri) throws IOException {
        if (profile == null)
            throw new NullPointerException("Argument 'profile' is null"); //$NON-NLS-1$
        if (profile.eResource() == null)
            throw new IllegalArgumentException("Argument 'profile' has no associated Profile"); //$NON-NLS-1$
        saveResourceAs(profile.eResource(), uri.toString(), 9);
    }

    /**
     * Close the given UML profile.
     * 
     * @param profile
     *            the UML profile to be closed.
     * @throws NullPointerException
     *             if <code>profile</code> is null.
     * @throws IllegalArgumentException
     *             if <code>profile</code> has no associated Profile.
     */
    public static void closeProfile(Profile profile) {
        if (profile == null)
            throw new NullPointerException("Argument 'profile' is null"); //$NON-NLS-1$
        if (profile.eResource() == null)
            throw new IllegalArgumentException("Argument 'profile' has no associated Profile"); //$NON-NLS-1$
        closeResource(profile.eResource());
    }

    /**
     * Create a new UML package of the specified type.
     * 
     * @param file
     * @param uriType
     * @return the newly created UML package
     */
    private static org.eclipse.uml2.Package createPackage(String file, EClass eClass, int uriType) {
        if (file == null)
            throw new NullPointerException("Argument 'file' is null"); //$NON-NLS-1$
        // An empty name is reported as a NullPointerException here, while saveResourceAs reports
        // an empty name as an IllegalArgumentException.
        if (file.length() == 0)
            throw new NullPointerException("Argument 'file' is empty"); //$NON-NLS-1$
        Resource resource = getMEditingDomain().createResource(file, eClass, uriType);
        // This raises a runtime assertion failure, not an IOException, if creation yields no
        // resource or no root. The cast below fails if the root is not a UML package.
        Assert.isNotNull(resource);
        org.eclipse.uml2.Package package2 = (org.eclipse.uml2.Package) ResourceUtil
            .getFirstRoot(resource);
        Assert.isNotNull(package2);
        return package2;
    }

    /**
     * Open the UML package in the supplied file.
     * 
     * @param file
     * @param uriType
     * @return the initial root of the UML package
     * @throws java.io.FileNotFoundException
     * @throws java.io.IOException
     */
    private static org.eclipse.uml2.Package openPackage(String file, int uriType)
        throws FileNotFoundException, IOException {
        if (file == null)
            throw new NullPointerException("Argument 'file' is null"); //$NON-NLS-1$
        if (file.length() == 0)
            throw new NullPointerException("Argument 'file' is empty"); //$NON-NLS-1$

        Resource resource = null;
        try {
            resource = getMEditingDomain().loadResource(file, uriType);
        } catch (MSLRuntimeException mslRuntimeException) {
            if (mslRuntimeException.getCause() instanceof IOException)
                throw (IOException) mslRuntimeException.getCause();
            throw mslRuntimeException;
        }

        // If the loaded file has no usable package root, the resource is unloaded before
        // rethrowing, so a failed open leaves nothing behind in the shared resource set.
        try {
            EObject root = ResourceUtil.getFirstRoot(resource);
            if (root == null)
                throw new RuntimeException("Internal error, opened file does not contain a root"); //$NON-NLS-1$
            if (!(root instanceof org.eclipse.uml2.Package))
                throw new RuntimeException("File does not contain a valid root element"); //$NON-NLS-1$
            return (org.eclipse.uml2.Package) root;
        } catch (RuntimeException exception) {
            getMEditingDomain().unloadResource(resource);
            throw exception;
        }
    }

    /**
     * Save the supplied resource.
     * 
     * @param resource
     * @param uriType
     * @throws java.io.IOException
     */
    private static void saveResource(Resource resource, int uriType) throws IOException {
        if (resource == null)
            throw new NullPointerException("Argument 'resource' is null"); //$NON-NLS-1$
        // A resource with no file name cannot be saved in place. This is reported as an
        // IOException before the editing domain is called.
        String fileName = getMEditingDomain().getResourceFileName(resource);
        if (fileName == null || fileName.length() == 0)
            throw new IOException("Resource has no path"); //$NON-NLS-1$

        try {
            getMEditingDomain().saveResource(resource, uriType);
        } catch (MSLRuntimeException mslRuntimeException) {
            if (mslRuntimeException.getCause() instanceof IOException)
                throw (IOException) mslRuntimeException.getCause();
            throw mslRuntimeException;
        }
    }

    /**
     * Save the supplied resource to the new path specified by <code>uri</code>.
     * 
     * @param resource
     * @param uri
     * @param uriType
     * @throws IOException
     */
    private static void saveResourceAs(Resource resource, String uri, int uriType)
        throws IOException {
        if (resource == null)
            throw new NullPointerException("Argument 'resource' is null"); //$NON-NLS-1$
        if (uri == null)
            throw new NullPointerException("Argument 'file' or 'uri' is null"); //$NON-NLS-1$
        if (uri.length() == 0)
            throw new IllegalArgumentException("Argument 'file' or 'uri' is empty"); //$NON-NLS-1$

        try {
            getMEditingDomain().saveResourceAs(resource, uri, uriType);
        } catch (MSLRuntimeException mslRuntimeException) {
            if (mslRuntimeException.getCause() instanceof IOException)
                throw (IOException) mslRuntimeException.getCause();
            throw mslRuntimeException;
        }
    }

    /**
     * Close the supplied resource
     * 
     * @param resource
     */
    private static void closeResource(Resource resource) {
        if (resource == null)
            throw new NullPointerException("Argument 'resource' is null"); //$NON-NLS-1$
        // Closing only unloads the resource. Nothing is saved first, so unsaved changes are
        // dropped.
        getMEditingDomain().unloadResource(resource);
    }
}
