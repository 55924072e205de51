package com.ibm.rational.test.ct.core.facade.deployment;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.core.model.resource.EMFResourceUtils;
import com.ibm.rational.test.ct.core.model.resource.IModelPersister;
import com.ibm.rational.test.ct.core.model.resource.ModelResourcePersister;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Class that is responsible of the <code>Artifact</code> model's persistence management (load, unload, save, create...)
 * 
 */
public class ArtifactPersister extends ModelResourcePersister {

    /**
     * Construct an artifact persistence class that use the specified <code>IModelPersister</code>
     * 
     * @param modelPersister
     */
    public ArtifactPersister(IModelPersister modelPersister) {
	// All loading, saving and registration go through this persister.
	super(modelPersister);
    }

    /*
     * Utils
     */

    private final static String SUFFIX_REMOTE = "remote"; //$NON-NLS-1$
    /**
     * These suffixes are part of the file names; changing them orphans artifact files already on
     * disk.
     */
    private final static String SUFFIX_LOCAL  = "local";  //$NON-NLS-1$
    
    /**
     * Gets a potential Default Artifact resource for the specified resource, based on the artifact type 
     * suffix. No suffix is appended if the specified type is <code>null</code>.
     * Note that the existence of the Artifact resource is not tested.
     * 
     * @param modelResource the model resource for which to query the DefaultArtifact Resource
     * @param artifactType the suffix of the artifact type (local, remote) or <code>null</code> for none
     * @return a non-null resource pointing to potential DefaultArtifact
     * @throws ModelException if the Artifacts folder cannot be found
     */
    private IFile getPotentialDefaultArtifactResource(IFile modelResource, String artifactType) throws ModelException {
	// Example: "MyTest.testsuite" with type "local" gives "MyTest_local.artifact" in the Artifacts
	// folder; with a null type it gives "MyTest.artifact".
	String modelFileName = modelResource.getName();
	// A file name without a dot makes lastIndexOf return -1 and substring throw.
	String baseName = modelFileName.substring(0, modelFileName.lastIndexOf(".")); //$NON-NLS-1$

	String suffix = ""; //$NON-NLS-1$
	if (artifactType != null) {
	    suffix = new StringBuffer("_").append(artifactType).toString(); //$NON-NLS-1$
	}

	IFolder artifactsFolder = ProjectUtils.getArtifactsFolder(modelResource.getProject());
	if (artifactsFolder == null) {
	    throw new ModelException("Unable to get the Artifacts folder"); //$NON-NLS-1$
	}

	// Only builds the handle; the file is not created or checked here.
	IFile artifactResource = artifactsFolder.getFile(new Path(new StringBuffer(baseName).append(suffix).append(".").append("artifact").toString())); //$NON-NLS-1$ //$NON-NLS-2$
	return artifactResource;
    }

    /**
     * Gets all the existing default Artifact resources for the specified resource.
     * 
     * @param modelResource the model resource for which to query the DefaultArtifact Resources
     * @return a non-null array of resources pointing to the DefaultArtifacts
     * @throws ModelException
     */
    public IFile[] getAllDefaultArtifactResources(IFile modelResource) throws ModelException {
	// Order is fixed: unsuffixed, then local, then remote; missing files are skipped, so the array
	// may be empty.
	List resources = new LinkedList();

	// The unsuffixed name is shared by Java and Plugin artifacts, so this entry can be either
	// kind.
	IFile localJava = getPotentialDefaultArtifactResource(modelResource, null);
	if (localJava.exists()) {
	    resources.add(localJava);
	}
	
	IFile localJ2EE = getPotentialDefaultArtifactResource(modelResource, SUFFIX_LOCAL);
	if (localJ2EE.exists()) {
	    resources.add(localJ2EE);
	}
	
	IFile remoteJ2EE = getPotentialDefaultArtifactResource(modelResource, SUFFIX_REMOTE);
	if (remoteJ2EE.exists()) {
	    resources.add(remoteJ2EE);
	}
	
	return (IFile[]) resources.toArray(new IFile[resources.size()]);
    }
    
    /**
     * Create a default <code>Artifact</code> model for Java cases, for the specified NXT Resource.
     * The artifact is registered to its default resource and saved.
     * 
     * @param modelResource the model resource for which to create the DefaultArtifact
     * @return a non-null artifact model
     * @throws ModelException in case of error
     */
    public CFGArtifact createJavaDefaultArtifact(IFile modelResource) throws ModelException {
	TPFTestSuite testSuite = TestSuiteUtils.loadNXTTestSuite(modelResource);
	CFGArtifact artifact = ArtifactFacade.createJavaArtifact(testSuite);
	// Registered before saving so that the save has a target file; an existing registration at
	// that path is handed to the persister as is.
	modelPersister.registerResource(artifact, getPotentialDefaultArtifactResource(modelResource, null));
	modelPersister.saveResource(artifact);
	return artifact;
    }
    
    /**
     * Create a default <code>Artifact</code> model for local J2EE cases, for the specified NXT Resource.
     * The artifact is registered to its default resource and saved.
     * 
     * @param modelResource the model resource for which to create the DefaultArtifact
     * @return a non-null artifact model
     * @throws ModelException in case of error
     */
    public CFGArtifact createJ2EELocalDefaultArtifact(IFile modelResource) throws ModelException {
	TPFTestSuite testSuite = TestSuiteUtils.loadNXTTestSuite(modelResource);
	CFGArtifact artifact = ArtifactFacade.createLocalJ2EEArtifact(testSuite);
	modelPersister.registerResource(artifact, getPotentialDefaultArtifactResource(modelResource, SUFFIX_LOCAL));
	modelPersister.saveResource(artifact);
	return artifact;
    }
    
    /**
     * Create a default <code>Artifact</code> model for Remote J2EE cases, for the specified NXT Resource.
     * The artifact is registered to its default resource and saved.
     * 
     * @param modelResource the model resource for which to create the DefaultArtifact
     * @return a non-null artifact model
     * @throws ModelException in case of error
     */
    public CFGArtifact createJ2EERemoteDefaultArtifact(IFile modelResource) throws ModelException {
	TPFTestSuite testSuite = TestSuiteUtils.loadNXTTestSuite(modelResource);
	CFGArtifact artifact = ArtifactFacade.createRemoteJ2EEArtifact(testSuite);
	modelPersister.registerResource(artifact, getPotentialDefaultArtifactResource(modelResource, SUFFIX_REMOTE));
	modelPersister.saveResource(artifact);
	return artifact;
    }

    /**
     * Create a default <code>Artifact</code> model for Local Web Services cases, for the specified NXT Resource.
     * The artifact is registered to its default resource and saved.
     * 
     * @param modelResource the model resource for which to create the DefaultArtifact
     * @return a non-null artifact model
     * @throws ModelException in case of error
     */
    public CFGArtifact createWebServicesLocalDefaultArtifact(IFile modelResource) throws ModelException {
	TPFTestSuite testSuite = TestSuiteUtils.loadNXTTestSuite(modelResource);
	CFGArtifact artifact = ArtifactFacade.createLocalWebServiceArtifact(testSuite);
	// Shares the "local" file name with the local J2EE artifact; a suite has only one of the two.
	modelPersister.registerResource(artifact, getPotentialDefaultArtifactResource(modelResource, SUFFIX_LOCAL));
	modelPersister.saveResource(artifact);
	return artifact;
    }
    
    /**
     * Create a default <code>Artifact</code> model in Plugin Testing mode for the specified NXT Resource.
     * The artifact is registered to its default resource and saved.
     * 
     * @param modelResource the model resource for which to create the DefaultArtifact
     * @return a non-null artifact model
     * @throws ModelException in case of error
     */
    public CFGArtifact createPluginDefaultArtifact(IFile modelResource) throws ModelException {
    	TPFTestSuite testSuite = TestSuiteUtils.loadNXTTestSuite(modelResource);
    	CFGArtifact artifact = ArtifactFacade.createPluginArtifact(testSuite);
    	// Same file as the Java default artifact; creating one overwrites the other.
    	modelPersister.registerResource(artifact, getPotentialDefaultArtifactResource(modelResource, null));
    	modelPersister.saveResource(artifact);
    	return artifact;
        }

    /**
     * Permanently removes the Java DefaultArtifact associated to the specified resource. It fails silency if no
     * DefaultArtifact is found or if there is an error with removing the file
     * 
     * @param modelResource the model resource that points to the DefaultArtifact to remove
     * @throws ModelException
     */
    public void deleteJavaDefaultArtifact(IFile modelResource) throws ModelException {
	// Also deletes a Plugin artifact, since both kinds use the same file.
	deleteArtifactFile(getPotentialDefaultArtifactResource(modelResource, null));
    }
    
    /**
     * Permanently removes the J2EE DefaultArtifacts (both local and remote) associated to the specified resource. It fails silency if no
     * DefaultArtifact is found or if there is an error with removing the file
     * 
     * @param modelResource the model resource that points to the DefaultArtifact to remove
     * @throws ModelException
     */
    public void deleteJ2EEDefaultArtifacts(IFile modelResource) throws ModelException {
	// Both paths are computed before any delete, so a missing Artifacts folder throws before
	// anything is removed.
	IFile local = getPotentialDefaultArtifactResource(modelResource, SUFFIX_LOCAL);
	IFile remote = getPotentialDefaultArtifactResource(modelResource, SUFFIX_REMOTE);
	deleteArtifactFile(local);
	deleteArtifactFile(remote);
    }

    /**
     * Permanently removes the WS DefaultArtifacts (local) associated to the specified resource. It fails silency if no
     * DefaultArtifact is found or if there is an error with removing the file
     * 
     * @param modelResource the model resource that points to the DefaultArtifact to remove
     * @throws ModelException
     */
    public void deleteWebServicesDefaultArtifacts(IFile modelResource) throws ModelException {
	// Only the local file is removed here; a remote-suffixed file is left in place.
	IFile local = getPotentialDefaultArtifactResource(modelResource, SUFFIX_LOCAL);
	deleteArtifactFile(local);
    }

    /**
	 * Permanently removes the Plugin DefaultArtifact associated to the specified resource. It fails silency if no
	 * DefaultArtifact is found or if there is an error with removing the file
	 *
	 * @param modelResource the model resource that points to the DefaultArtifact to remove
	 * @throws ModelException
	 */
	public void deletePluginDefaultArtifact(IFile modelResource) throws ModelException {
		// Same file as the Java default artifact, which is removed too.
		deleteArtifactFile(getPotentialDefaultArtifactResource(modelResource, null));
	}

    
    /**
     * Permanently removes the specified Artifact resource. It fails silency if no underlying Artifact
     * resource is found or if there is an error with removing the file
     * 
     * @param artifact the model for which to delete the resource
     */
    public void deleteArtifact(CFGArtifact artifact) {
	// An artifact not tied to a file is ignored.
	IFile artifactResource = EMFResourceUtils.getFile(artifact);
	if (artifactResource != null) {
	    deleteArtifactFile(artifactResource);
	}
    }

    /**
     * Delete failures are only logged, and the resource is unregistered even if the file stayed,
     * so later lookups do not return a stale in-memory model.
     */
    private void deleteArtifactFile(IFile artifactResource) {
	if (artifactResource != null) {
	    if (artifactResource.exists()) {
		try {
		// Forced delete, so a file out of sync with the workspace is removed as well.
		artifactResource.delete(true, null);
		} catch (CoreException e) {
		    Log.warning(NXTCore.getDefault(), -1, "Could not delete artifact resource", e); //$NON-NLS-1$;
		}
	    }

	    if (modelPersister.isRegistered(artifactResource)) {
		modelPersister.unregisterResource(artifactResource);
	    }
	}
    }

    /*
     * Loading & Saving
     */

    /**
     * Gets the <code>Artifact</code> model for the specified resource (must point to a valid Artifact resource) and
     * automatically loads it.
     * 
     * @param artifactResource a valid Artifact resource
     * @return a non-null Artifact model
     * @throws ModelException if the resource does not point to a valid Artifact resource
     */
    public CFGArtifact loadArtifact(IFile artifactResource) throws ModelException {
	// Anything that is not a CFGArtifact, including nothing, is reported as a load failure.
	EObject artifact = modelPersister.getEObject(artifactResource);
	if (artifact != null && artifact instanceof CFGArtifact) {
	    return (CFGArtifact) artifact;
	} else {
	    throw new ModelException("Unable to load artifact resource"); //$NON-NLS-1$
	}
    }

    /**
     * Saves the artifact Model and its associated Resource.
     * 
     * @param artifactModel the artifact model to save
     * @throws ModelException in case of error
     */
    public void saveResource(CFGArtifact artifactModel) throws ModelException {
	modelPersister.saveResource(artifactModel);
    }

    /**
     * Saves the resource.
     * 
     * @param artifactResource the artifact resource to save
     * @throws ModelException in case of error
     */
    public void saveResource(IFile artifactResource) throws ModelException {
	modelPersister.saveResource(artifactResource);
    }

    /*
     * Getters
     */

    /** Query methods * */

    public CFGArtifact getJavaDefaultArtifact(IFile modelResource) throws ModelException {
	IFile defaultArtifact = getPotentialDefaultArtifactResource(modelResource, null);
	// A registered but unsaved artifact still counts as present, so one created in memory can be
	// found before its first save.
	if (defaultArtifact != null && (defaultArtifact.exists() || modelPersister.isRegistered(defaultArtifact))) {
	    return loadArtifact(defaultArtifact);
	} else {
	    return null;
	}
    }
    
    public CFGArtifact getJ2EELocalDefaultArtifact(IFile modelResource) throws ModelException {
	IFile defaultArtifact = getPotentialDefaultArtifactResource(modelResource, SUFFIX_LOCAL);
	if (defaultArtifact != null && (defaultArtifact.exists() || modelPersister.isRegistered(defaultArtifact))) {
	    return loadArtifact(defaultArtifact);
	} else {
	    return null;
	}
    }
    
    public CFGArtifact getJ2EERemoteDefaultArtifact(IFile modelResource) throws ModelException {
	IFile defaultArtifact = getPotentialDefaultArtifactResource(modelResource, SUFFIX_REMOTE);
	if (defaultArtifact != null && (defaultArtifact.exists() || modelPersister.isRegistered(defaultArtifact))) {
	    return loadArtifact(defaultArtifact);
	} else {
	    return null;
	}
    }
    
    public CFGArtifact getWebServicesLocalDefaultArtifact(IFile modelResource) throws ModelException {
	IFile defaultArtifact = getPotentialDefaultArtifactResource(modelResource, SUFFIX_LOCAL);
	if (defaultArtifact != null && (defaultArtifact.exists() || modelPersister.isRegistered(defaultArtifact))) {
	    return loadArtifact(defaultArtifact);
	} else {
	    return null;
	}
    }
    
    /**
     * Look for the Plugin DefaultArtifact associated to the specified resource.
     * 
     * @param modelResource the model resource for which to query the default artifact
     * @return if found, the artifact model, otherwise <code>null</code>
     * @throws ModelException
     */
    public CFGArtifact getPluginDefaultArtifact(IFile modelResource) throws ModelException {
    	IFile defaultArtifact = getPotentialDefaultArtifactResource(modelResource, null);
    	if (defaultArtifact != null && (defaultArtifact.exists() || modelPersister.isRegistered(defaultArtifact))) {
    	    return loadArtifact(defaultArtifact);
    	} else {
    	    return null;
    	}
        }

    /**
     * The stub handle does not affect the result; only the suite type picks the artifact.
     */
    public CFGArtifact getRecommendedDefaultArtifactForStub(IFile testSuiteResource, IStubHandle stubHandle) throws ModelException {
	TPFTestSuite testSuite = TestSuiteUtils.loadNXTTestSuite(testSuiteResource);
	// 0: Java, 1 and 2: J2EE, 3: Web Services
	switch (TestSuiteFacade.getTestSuiteType(testSuite)) {
	// Codes per the comment above: 1 and 2 both map to the remote J2EE artifact, and any other
	// code returns null.
	case 0:
	    return getJavaDefaultArtifact(testSuiteResource);
	case 1:
	case 2:
	    return getJ2EERemoteDefaultArtifact(testSuiteResource);
	case 3:
	    return getWebServicesLocalDefaultArtifact(testSuiteResource);
	default:
	    return null;
	}
    }
}
