package com.ibm.rational.test.ct.core.facade.test;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.dependency.elements.FileWorkspaceElement;
import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement;
import com.ibm.rational.test.ct.core.facade.deployment.ArtifactUtils;
import com.ibm.rational.test.ct.core.facade.deployment.DeploymentFacade;
import com.ibm.rational.test.ct.core.facade.deployment.DeploymentUtils;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionUtils;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo;
import com.ibm.rational.test.ct.core.model.resource.EMFResourceUtils;
import com.ibm.rational.test.ct.core.model.resource.IModelPersister;
import com.ibm.rational.test.ct.core.model.resource.ModelResourcePersister;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFBehavior;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Persister for NXT test suite models
 */
public class TestSuitePersister extends ModelResourcePersister {
	public TestSuitePersister(IModelPersister persister) {
		super(persister);
	}
	
	/**
	 * Crea un nodo del tipo NXT
	 * In base al tipo crea anche un nodo Artifact di default e una deployment di default
	 * 
	 * @param surce
	 * @param name
	 * @param type  il tipo del test suite (0..4)
	 * @return El TestSuite
	 */
	public TPFTestSuite createNXTTestSuite(IFolder surce,String name, int type) throws CoreException {
		// The suite is created before the folder check, so a missing folder throws without
		// registering anything; the model object is simply dropped.
		TPFTestSuite ts = Common_TestprofileFactory.eINSTANCE.createTPFTestSuite();
		
		if (!surce.exists()) throw new IllegalArgumentException("the destination folder does not exist");
		// The file name is the suite name plus ".testsuite"; a suite named "Calc" is stored as
		// "Calc.testsuite" in the given folder.
		IFile f = surce.getFile(new Path(name+"."+"testsuite"));
		// Registering the suite with the file comes before the type-specific steps, because the
		// artifact and deployment helpers are given the file, not the suite.
		modelPersister.registerResource(ts,f);
		ts.setName(name);
		if (ts.getBehavior() == null){
			TPFBehavior b = Common_TestprofileFactory.eINSTANCE.createTPFBehavior();
			ts.setBehavior(b);
		}
		// fai un po' di cose in piu' a  seconda dei tipi
		switch(type){
			case 0 : // Java
				TestSuiteFacade.populateJavaTestSuite(ts);
				ArtifactUtils.createJavaDefaultArtifact(f);
				DeploymentUtils.createJavaDefaultDeployment(f);
				break;
			// Both J2EE kinds create a local and a remote artifact; only the test suite population
			// differs.
			case 1: // local J2EE
				TestSuiteFacade.populateLocalJ2EETestSuite(ts);
				ArtifactUtils.createJ2EELocalDefaultArtifact(f);
				ArtifactUtils.createJ2EERemoteDefaultArtifact(f);
				DeploymentUtils.createJ2EEDefaultDeployment(f);
				break;
			case 2: // remote J2EE
				TestSuiteFacade.populateRemoteJ2EETestSuite(ts);
				ArtifactUtils.createJ2EELocalDefaultArtifact(f);
				ArtifactUtils.createJ2EERemoteDefaultArtifact(f);
				DeploymentUtils.createJ2EEDefaultDeployment(f);
				break;			
			case 3: // web service
				TestSuiteFacade.populateWebServiceTestSuite(ts);
				ArtifactUtils.createWebServicesLocalDefaultArtifact(f);
				DeploymentUtils.createWebServiceDefaultDeployment(f);
				break;
			case 4: // plugin
				TestSuiteFacade.populatePluginTestSuite(ts);
				ArtifactUtils.createPluginDefaultArtifact(f);
				DeploymentUtils.createPluginDefaultDeployment(f);
				break;
			default : throw new IllegalArgumentException("unknown CT test type enumeration value");				
		}
		return ts;
	}

	/**
	 * changes the type of the test suite
	 * Creates the new default artifacts and deletes the old ones
	 * @throws CoreException 
	 */
	public void changeTestSuiteType(IFile suitefile, int newType) throws CoreException {
		// Returns without saving when the type is unchanged, so a no-op call writes nothing.
		TPFTestSuite suite = loadNXTTestSuite(suitefile);
		int cur = TestSuiteFacade.getTestSuiteType(suite);
		if (cur == newType) return;
		
		// The default deployment is required because locations of the old artifacts are taken from
		// it and the new artifacts are attached to it.
		TPFDeployment deployment = DeploymentUtils.getDefaultDeployment(suitefile);
		if (deployment == null) 
			throw new IllegalStateException("Cannot perform Test Suite type change because the test suite has no default deployment");
			
		// check artifacts
		CFGArtifact javaArtifact = null;
		CFGArtifact remoteJ2EEArtifact = null;
		CFGArtifact oldArtifact = null;
		CFGArtifact oldRemoteJ2EEArtifact= null;
		// An unknown current type leaves both old artifacts null, so nothing is removed and, for a
		// known new type, only new artifacts with null locations are added.
		switch(cur){
			case 0 : 
				oldArtifact  = DeploymentFacade.getJavaArtifact(deployment);				
				break;
			case 1 : // same as remote J2EE
			case 2 :
				oldArtifact = DeploymentFacade.getLocalJ2EEArtifact(deployment);				
				oldRemoteJ2EEArtifact = DeploymentFacade.getRemoteJ2EEArtifact(deployment);
				break;
			case 3 :
				oldArtifact  = DeploymentFacade.getLocalWebServiceArtifact(deployment);
				oldRemoteJ2EEArtifact = DeploymentFacade.getRemoteWebServiceArtifact(deployment);
				break;
			case 4 :
				oldArtifact = DeploymentFacade.getPluginArtifact(deployment);				
				break;
		}
		// re-cache old locations now 
		// because we are going to remove the artifacts
		CFGLocation oldJavaLocation = DeploymentFacade.getLocationForArtifact(deployment,oldArtifact);
		CFGLocation oldRemoteLocation = DeploymentFacade.getLocationForArtifact(deployment,oldRemoteJ2EEArtifact);
		// remove old artifacts and locations
		if (oldArtifact != null) {
			DeploymentFacade.removeArtifact(deployment, oldArtifact);
			ArtifactUtils.deleteArtifact(oldArtifact);
		}
		
		if (oldRemoteJ2EEArtifact != null){
			DeploymentFacade.removeArtifact(deployment,oldRemoteJ2EEArtifact);
			ArtifactUtils.deleteArtifact(oldRemoteJ2EEArtifact);
		}
		// create the new artifacts and deployment mappings
		switch(newType){
			case 0:
				javaArtifact = ArtifactUtils.createJavaDefaultArtifact(suitefile);
				TestSuiteFacade.changeTestSuiteTypeToJava(suite);
				break;
			case 1:
				TestSuiteFacade.changeTestSuiteTypeToLocalJ2EE(suite);
				javaArtifact = ArtifactUtils.createJ2EELocalDefaultArtifact(suitefile);
				remoteJ2EEArtifact = ArtifactUtils.createJ2EERemoteDefaultArtifact(suitefile);
				break;
			case 2:
				TestSuiteFacade.changeTestSuiteTypeToRemoteJ2EE(suite);
				javaArtifact = ArtifactUtils.createJ2EELocalDefaultArtifact(suitefile);
				remoteJ2EEArtifact = ArtifactUtils.createJ2EERemoteDefaultArtifact(suitefile);
				break;
			case 3:
				TestSuiteFacade.changeTestSuiteTypeToWebService(suite);
				javaArtifact = ArtifactUtils.createWebServicesLocalDefaultArtifact(suitefile);
				break;
			case 4:
				TestSuiteFacade.changeTestSuiteTypeToPlugin(suite);
				javaArtifact = ArtifactUtils.createPluginDefaultArtifact(suitefile);
				break;
			// Reached only for an unknown new type, after the old artifacts were already deleted;
			// they are re-paired with their cached locations and saved again.
			default:
				// unknown type: the previous artifacts are added back
				javaArtifact = oldArtifact;
				remoteJ2EEArtifact = oldRemoteJ2EEArtifact;
				break;
		}
		if (javaArtifact != null) {
			DeploymentFacade.addArtifactLocationPair(deployment,javaArtifact, oldJavaLocation);
			ArtifactUtils.saveResource(javaArtifact);
		}
		if (remoteJ2EEArtifact != null){
			DeploymentFacade.addArtifactLocationPair (deployment, remoteJ2EEArtifact, oldRemoteLocation);
			ArtifactUtils.saveResource(remoteJ2EEArtifact);			
		}
		// The deployment is saved after the artifacts so it is written with the final
		// artifact-location pairs; the suite file is saved last.
		DeploymentUtils.saveResource(deployment);
		saveResource(suitefile);
	}

	/**
	 * Carica il Nodo NXT da file
	 * 
	 * @param file
	 * @return root
	 */
	public TPFTestSuite loadNXTTestSuite(IFile file) throws ModelException {
		return (TPFTestSuite) modelPersister.getEObject(file);
	}

	/**
	 * Returns the corresponding test suite model from the default resource set
	 * @param testSuite the test suite from an external resource set
	 */
	public TPFTestSuite loadNXTTestSuiteFromExternalTestSuite(TPFTestSuite testSuite){
		EObject def = modelPersister.getEObjectInDefaultResourceSet(testSuite);
		// Null is returned both when no counterpart exists and when it is not a test suite.
		return def != null && def instanceof TPFTestSuite ? (TPFTestSuite)def : null;
	}

	/**
	 * Save  the dirty resources
	 * 
	 * @param suite
	 */
	public void saveResource(TPFTestSuite suite) throws ModelException {
		modelPersister.saveResource(suite);
	}
	
	/**
	 * Save  the dirty resources
	 * 
	 * @param f
	 */
	public void saveResource(IFile f) throws ModelException {
		modelPersister.saveResource(f);
	}


	/**
	 * Returns the file containing the given test suite.
	 * @param suite
	 * @return the test suite file
	 */
	public IFile getTestSuiteResource(TPFTestSuite suite) {
		return EMFResourceUtils.getFile(suite);
	}
	
	/**
	 * Finds the list of results for a Test Suite
	 * @param suitefile
	 * @return A list containing instances of NXTTestSuiteEventInfo where each instance contains the Test Suite of this Suite but
	 * it is a different instance from the original Test Suite object
	 */
	public List findTestSuiteResults(IFile suitefile, final IProgressMonitor monitor) throws CoreException {
		TPFTestSuite testsuite = loadNXTTestSuite(suitefile);
		// find all execution files in the same project
		List all = new ArrayList();
		// Only execution files ("exc") depending on the suite within the same project are
		// searched.
		List logs = NXTCore.getDefault().getDependencyRegistry().getDependentElementsInSameProject(new FileWorkspaceElement(suitefile),"exc");
		// One unit of work per dependent element, counted even when its file no longer exists.
		monitor.beginTask(NXTCore.getString("TestSuitePersister.searchTask"),logs.size());
		try {
			for (Iterator iter = logs.iterator(); iter.hasNext();) {
				IWorkspaceElement o = (IWorkspaceElement) iter.next();
				IFile logfile = o.getUnderlyingResource();
				if (logfile.exists()) {
					NXTTestSuiteEventInfo[] result = ExecutionUtils.loadExecutionFile(logfile);
					// filter only by custom equality
					for (int i = 0; i < result.length; i++) {
						// Loaded results hold separate suite instances, so matching relies on the
						// suite's equals rather than identity.
						if (result[i].getTestSuite().equals(testsuite))
							all.add(result[i]);
					}
				}
				monitor.worked(1);
			}
		} finally {
			// done() runs even if loading an execution file throws, so the monitor is always
			// closed.
			monitor.done();
		}
		return all;
	}

	/**
	 * Returns the list of test suites which use a given behavior
	 * @param behaviorFile The behavior file
	 * @return A list of NXT Test Suites which use the behavior
	 */
	public List findTestSuitesUsingBehavior(IFile behaviorFile){
		// Dependents of kind "tsb" are the suites that reference this behavior file.
		List dependentElements = NXTCore.getDefault().getDependencyRegistry().getDependentElementsInSameProject(new FileWorkspaceElement(behaviorFile),"tsb");
		List ret = new ArrayList(dependentElements.size());
		for (Iterator iter = dependentElements.iterator(); iter.hasNext();) {
			IWorkspaceElement o= (IWorkspaceElement) iter.next();
			IFile tsFile = o.getUnderlyingResource();
			if (tsFile.exists()){
				TPFTestSuite ts = null;
				try {
					// if exception, just check the next one 
					ts = loadNXTTestSuite(tsFile);
				} catch (ModelException e) {
				} catch (Throwable t){
					Log.error(NXTCore.getDefault(),-1,"Unexpected exception when trying to load TestSuite model",t);
				}
				if (ts != null) ret.add(ts);
			}
		}
		return ret;
	}
	
	/**
	 * Returns the list of test suites which use a given stub
	 * @param stubFile The stub file
	 * @return A list of NXT Test Suites which use the stub
	 */
	public List findTestSuitesUsingStub(IFile stubFile){
		// Dependents of kind "tss" are the suites that reference this stub file.
		List dependentElements = NXTCore.getDefault().getDependencyRegistry().getDependentElementsInSameProject(new FileWorkspaceElement(stubFile),"tss");
		List ret = new ArrayList(dependentElements.size());
		for (Iterator iter = dependentElements.iterator(); iter.hasNext();) {
			IWorkspaceElement o= (IWorkspaceElement) iter.next();
			IFile tsFile = o.getUnderlyingResource();
			if (tsFile.exists()){
				TPFTestSuite ts = null;
				try {
					// if exception, just check the next one 
					ts = loadNXTTestSuite(tsFile);
				} catch (ModelException e) {
				} catch (Throwable t){
					Log.error(NXTCore.getDefault(),-1,"Unexpected exception when trying to load TestSuite model",t);
				}
				if (ts != null) ret.add(ts);
			}
		}
		return ret;
	}
}
