/*
 * Creates, finds, loads and saves deployment models as workspace files, through the model
 * persister inherited from ModelResourcePersister. A test suite's default deployment lives in the
 * project's deployments folder under the suite's base name with a .deploy extension. Each create
 * method follows the same order: check that no default exists, build the model in
 * DeploymentFacade, register it to that file, add artifact-location pairs, then save. The variants
 * differ only in which artifacts they add and which locations they pair them with.
 */
package com.ibm.rational.test.ct.core.facade.deployment;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.core.model.resource.EMFResourceUtils;
import com.ibm.rational.test.ct.core.model.resource.IModelPersister;
import com.ibm.rational.test.ct.core.model.resource.ModelResourcePersister;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class DeploymentPersister extends ModelResourcePersister {

	public DeploymentPersister(IModelPersister modelPersister) {
		super(modelPersister);
	}

	/**
	 * Maps a file name such as "MySuite.testsuite" to "MySuite.deploy" in the deployments folder;
	 * only the last extension is stripped, so "a.b.testsuite" gives "a.b.deploy". The name must
	 * contain a dot, otherwise substring(0, -1) throws.
	 */
	public IFile getPotentialDefaultDeploymentResource(IFile testSuiteResource) {
		String name = testSuiteResource.getName();
		String sourceFileName = name.substring(0, name.lastIndexOf("."));		 //$NON-NLS-1$
		return ProjectUtils.getDeploymentsFolder(testSuiteResource.getProject())
				.getFile(new Path(sourceFileName + "." + "deploy")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public TPFDeployment getDefaultDeployment(IFile testSuiteResource) throws CoreException {
		try {
			IFile resource = getPotentialDefaultDeploymentResource(testSuiteResource);
			// A file that does not exist yet still counts when it is registered with the
			// persister, so a deployment that was just registered but not saved is found.
			if(!resource.exists() && !modelPersister.isRegistered(resource)) {
				return null;
			}
			EObject eobject = modelPersister.getEObject(resource);
			// A resource whose root object is not a deployment yields null rather than a cast
			// error.
			return eobject != null && eobject instanceof TPFDeployment ? (TPFDeployment) eobject : null;
		} catch (ModelException me) {
			// A ModelException from reading is handed to Log.throwException.
			Log.throwException(NXTCore.getDefault(), "Unable to read Test Suite Resource", me); //$NON-NLS-1$
			return null;
		}
	}

	public TPFDeployment createJavaDefaultDeployment(IFile testSuiteResource) throws CoreException {
		if (getDefaultDeployment(testSuiteResource) != null) {
			Log.throwException(NXTCore.getDefault(), "A default deployment already exists for the Test Suite"); //$NON-NLS-1$			
		}
		TPFTestSuite testSuite = TestSuiteUtils.loadNXTTestSuite(testSuiteResource);
		TPFDeployment deployment = DeploymentFacade.createDefaultDeployment(testSuite);
		IFile deploymentFile = getPotentialDefaultDeploymentResource(testSuiteResource);
		// Binding the new model to the default file before saving gives saveResource a target
		// file.
		modelPersister.registerResource(deployment, deploymentFile);

		CFGArtifact javaArtifact = ArtifactUtils.getJavaDefaultArtifact(testSuiteResource);
		CFGLocation local = ProjectUtils.getLocalLocation(testSuiteResource.getProject());
		// The Java default artifact is paired with the project's local location.
		DeploymentFacade.addArtifactLocationPair(deployment, javaArtifact, local);
		
		modelPersister.saveResource(deployment);
		
		return deployment;
	}

	public TPFDeployment createJ2EEDefaultDeployment(IFile testSuite) throws CoreException {
		if (getDefaultDeployment(testSuite) != null) {
			// Unlike the other create methods, this one reports an existing default by throwing
			// ModelException directly.
			throw new ModelException("A default deployment already exists for the Test Suite"); //$NON-NLS-1$
		}
		CFGArtifact localJ2EEArtifact = ArtifactUtils.getJ2EELocalDefaultArtifact(testSuite);
		// A missing local artifact stops the creation before the deployment is registered.
		if (localJ2EEArtifact == null) {
		     throw new ModelException("No local artifact was found for the Test Suite"); //$NON-NLS-1$
		}
		TPFTestSuite testSuiteModel = TestSuiteUtils.loadNXTTestSuite(testSuite);
		TPFDeployment deployment = DeploymentFacade.createDefaultDeployment(testSuiteModel);
		IFile deploymentFile = getPotentialDefaultDeploymentResource(testSuite);
		modelPersister.registerResource(deployment, deploymentFile);
		
		CFGLocation local = ProjectUtils.getLocalLocation(testSuite.getProject());
		// Both the local and the remote J2EE artifacts are paired with the same local location.
		DeploymentFacade.addArtifactLocationPair(deployment, localJ2EEArtifact, local);
		
		CFGArtifact remoteJ2EEArtifact = ArtifactUtils.getJ2EERemoteDefaultArtifact(testSuite);		
		DeploymentFacade.addArtifactLocationPair(deployment, remoteJ2EEArtifact, local);
		
		modelPersister.saveResource(deployment);
		
		return deployment;
	}

	public TPFDeployment createWebServiceDefaultDeployment(IFile testSuite) throws CoreException {
        if (getDefaultDeployment(testSuite) != null) {
        	Log.throwException(NXTCore.getDefault(), "A default deployment already exists for the Test Suite"); //$NON-NLS-1$			
        }
        TPFTestSuite testSuiteModel = TestSuiteUtils.loadNXTTestSuite(testSuite);
		TPFDeployment deployment = DeploymentFacade.createDefaultDeployment(testSuiteModel);
		IFile deploymentFile = getPotentialDefaultDeploymentResource(testSuite);
		modelPersister.registerResource(deployment, deploymentFile);

		CFGArtifact webServiceLocalDefaultArtifact = ArtifactUtils.getWebServicesLocalDefaultArtifact(testSuite);
		CFGLocation local = ProjectUtils.getLocalLocation(testSuite.getProject());
		// Only the local web-service artifact is added and paired with the local location.
		DeploymentFacade.addArtifactLocationPair(deployment, webServiceLocalDefaultArtifact, local);

		modelPersister.saveResource(deployment);
		
		return deployment;
	}
	
	public TPFDeployment createPluginDefaultDeployment(IFile testSuite) throws CoreException {
		if (getDefaultDeployment(testSuite) != null) {
			Log.throwException(NXTCore.getDefault(), "A default deployment already exists for the Test Suite"); //$NON-NLS-1$			
		}
		TPFTestSuite testSuiteModel = TestSuiteUtils.loadNXTTestSuite(testSuite);
		TPFDeployment deployment = DeploymentFacade.createDefaultDeployment(testSuiteModel);
		IFile deploymentFile = getPotentialDefaultDeploymentResource(testSuite);
		modelPersister.registerResource(deployment, deploymentFile);

		CFGArtifact js31DefaultArtifact = ArtifactUtils.getPluginDefaultArtifact(testSuite);
		// Unlike the other variants, the plugin artifact is paired with the project's default
		// workbench location rather than the local location.
		CFGLocation workbench = ProjectUtils.getDefaultWorkbenchLocation(testSuite.getProject());
		DeploymentFacade.addArtifactLocationPair(deployment, js31DefaultArtifact, workbench);

		modelPersister.saveResource(deployment);
		
		return deployment;
	}
	
	public TPFDeployment loadDeployment(IFile deploymentResource) throws ModelException {
		// Casts directly, so a file whose root is not a deployment throws ClassCastException,
		// whereas getDefaultDeployment returns null in that case.
		return (TPFDeployment)modelPersister.getEObject(deploymentResource);
	}

	public void saveResource(TPFDeployment deployment) throws ModelException {
		modelPersister.saveResource(deployment);
	}

	public void saveResource(IFile deploymentResource) throws ModelException {
		modelPersister.saveResource(deploymentResource);
	}

	public IFile getDeploymentResource(TPFDeployment deployment) {
        // Resolves the workspace file that holds the deployment's EMF resource.
        return EMFResourceUtils.getFile(deployment);
	}

}
