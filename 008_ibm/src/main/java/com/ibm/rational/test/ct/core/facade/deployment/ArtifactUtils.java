/*
 * Exposes the artifact persistence operations as static calls, each forwarding to one shared
 * persister built on the core plugin's default model persister. That persister is created on the
 * first call to any method and reused afterwards. As a result, registrations made by a create call
 * are visible to later get, delete and save calls. The default files sit in the project's
 * Artifacts folder and are shared between testing kinds: Java and plugin artifacts use one file,
 * while local J2EE and local web-service artifacts use another.
 */
package com.ibm.rational.test.ct.core.facade.deployment;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;

import org.eclipse.core.resources.IFile;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;

public class ArtifactUtils {

    /**
     * Null until the first getDefaultPersister call; after that it keeps the same instance.
     */
    private static ArtifactPersister defaultPersister;
    
    /**
     * Gets the default persister instance
     * 
     * @return a non-null default persister instance
     */
    private static ArtifactPersister getDefaultPersister() {
	if (defaultPersister == null) {
	    // Built on first use, so the core plugin's default model persister must be available by
	    // the time any method here runs.
	    defaultPersister = new ArtifactPersister(NXTCore.getDefault().getDefaultModelPersister());
	}
	return defaultPersister;
    }
    
    /** @see ArtifactPersister#getAllDefaultArtifactResources/(IFile) **/
    public static IFile[] getAllDefaultArtifactResources(IFile modelResource) throws ModelException {
	// For a model file Foo.x this checks Foo.artifact, Foo_local.artifact and Foo_remote.artifact
	// in the Artifacts folder. It returns the ones that exist, in that order, and an empty array
	// when none do.
	return getDefaultPersister().getAllDefaultArtifactResources(modelResource);
    }

    /** @see ArtifactPersister#createJavaDefaultArtifact(IFile) **/
    public static CFGArtifact createJavaDefaultArtifact(IFile modelResource) throws ModelException {
	// Loads the suite from the model file, builds the Java artifact, registers it to the
	// unsuffixed file and saves it before returning.
	return getDefaultPersister().createJavaDefaultArtifact(modelResource);
    }
    
    /** @see ArtifactPersister#createJ2EELocalDefaultArtifact(IFile) **/
    public static CFGArtifact createJ2EELocalDefaultArtifact(IFile modelResource) throws ModelException {
	// Writes to the _local file, the same file createWebServicesLocalDefaultArtifact uses, so the
	// two overwrite each other for one model.
	return getDefaultPersister().createJ2EELocalDefaultArtifact(modelResource);
    }
    
    /** @see ArtifactPersister#createJ2EERemoteDefaultArtifact(IFile) **/
    public static CFGArtifact createJ2EERemoteDefaultArtifact(IFile modelResource) throws ModelException {
	// Registers to the _remote file, which is the only default file this kind uses.
	return getDefaultPersister().createJ2EERemoteDefaultArtifact(modelResource);
    }
    
    /** @see ArtifactPersister#createWebServicesLocalDefaultArtifact(IFile) **/
    public static CFGArtifact createWebServicesLocalDefaultArtifact(IFile modelResource) throws ModelException {
	return getDefaultPersister().createWebServicesLocalDefaultArtifact(modelResource);
    }
    
    /** @see ArtifactPersister#createPluginDefaultArtifact(IFile) **/
    public static CFGArtifact createPluginDefaultArtifact(IFile modelResource) throws ModelException {
	// Registers to the unsuffixed file, the same one the Java default artifact uses.
	return getDefaultPersister().createPluginDefaultArtifact(modelResource);
    }

    /** @see ArtifactPersister#deleteJavaDefaultArtifact(IFile) **/
    public static void deleteJavaDefaultArtifact(IFile modelResource) throws ModelException {
	getDefaultPersister().deleteJavaDefaultArtifact(modelResource);
    }
    
    /** @see ArtifactPersister#deleteJ2EEDefaultArtifacts(IFile) **/
    public static void deleteJ2EEDefaultArtifacts(IFile modelResource) throws ModelException {
	// Both files are tried and a missing one is skipped. A failed delete is only logged as a
	// warning, and the file is still unregistered from the persister afterwards.
	getDefaultPersister().deleteJ2EEDefaultArtifacts(modelResource);
    }
   
    /** @see ArtifactPersister#deleteWebServicesDefaultArtifacts(IFile) **/
    public static void deleteWebServicesDefaultArtifacts(IFile modelResource) throws ModelException {
	// Deletes only the _local file, so it also removes a local J2EE default artifact for the same
	// model.
	getDefaultPersister().deleteWebServicesDefaultArtifacts(modelResource);
    }
    
    /** @see ArtifactPersister#deletePluginDefaultArtifact(IFile) **/
    public static void deletePluginDefaultArtifact(IFile modelResource) throws ModelException {
	getDefaultPersister().deletePluginDefaultArtifact(modelResource);
    }
    
    /** @see ArtifactPersister#deleteArtifact/(CFGArtifact) **/
    public static void deleteArtifact(CFGArtifact artifact) {
	// Does nothing if the artifact has no backing file.
	getDefaultPersister().deleteArtifact(artifact);
    }

    /** @see ArtifactPersister#loadArtifact(IFile) **/
    public static CFGArtifact loadArtifact(IFile artifactResource) throws ModelException {
	// Throws ModelException when the persister gives back null or an object that is not an
	// artifact.
	return getDefaultPersister().loadArtifact(artifactResource);
    }

    /** @see ArtifactPersister#saveResource/(CFGArtifact) **/
    public static void saveResource(CFGArtifact artifactModel) throws ModelException {
	getDefaultPersister().saveResource(artifactModel);
    }
    
    /** @see ArtifactPersister#saveResource/(IFile) **/
    public static void saveResource(IFile artifactResource) throws ModelException {
	getDefaultPersister().saveResource(artifactResource);
    }

    /** @see ArtifactPersister#getJavaDefaultArtifact/(IFile) **/
    public static CFGArtifact getJavaDefaultArtifact(IFile modelResource) throws ModelException {
	ArtifactPersister artifactPersister = getDefaultPersister();
	// Returns null without loading unless the file exists on disk or is already registered. An
	// artifact that is registered but not yet written is therefore still found.
	return artifactPersister.getJavaDefaultArtifact(modelResource);
    }
    
    /** @see ArtifactPersister#getJ2EELocalDefaultArtifact/(IFile) **/
    public static CFGArtifact getJ2EELocalDefaultArtifact(IFile modelResource) throws ModelException {
	return getDefaultPersister().getJ2EELocalDefaultArtifact(modelResource);
    }
    
    /** @see ArtifactPersister#getJ2EERemoteDefaultArtifact/(IFile) **/
    public static CFGArtifact getJ2EERemoteDefaultArtifact(IFile modelResource) throws ModelException {
	return getDefaultPersister().getJ2EERemoteDefaultArtifact(modelResource);
    }
    
    /** @see ArtifactPersister#getWebServicesLocalDefaultArtifact/(IFile) **/
    public static CFGArtifact getWebServicesLocalDefaultArtifact(IFile modelResource) throws ModelException {
	return getDefaultPersister().getWebServicesLocalDefaultArtifact(modelResource);
    }
    
    /** @see ArtifactPersister#getPluginDefaultArtifact/(IFile) **/
    public static CFGArtifact getPluginDefaultArtifact(IFile modelResource) throws ModelException {
	return getDefaultPersister().getPluginDefaultArtifact(modelResource);
    }

    /** @see ArtifactPersister#getRecommendedDefaultArtifactForStub(IFile, IStubHandle) */
    public static CFGArtifact getRecommendedDefaultArtifactForStub(IFile testSuiteResource, IStubHandle stubHandle) throws ModelException {
	// Loads the suite first, then picks by type code: 0 gives the Java artifact, 1 or 2 the remote
	// J2EE one, 3 the local web-service one, and any other code null.
	return getDefaultPersister().getRecommendedDefaultArtifactForStub(testSuiteResource, stubHandle);
    }

}
