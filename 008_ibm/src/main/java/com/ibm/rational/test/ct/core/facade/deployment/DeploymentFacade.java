/*
 * Builds and edits deployment models in memory: it creates a deployment that lists a test suite,
 * keeps artifact-to-location pairings, and looks artifacts up by name or pairing. Every lookup is
 * a linear scan that returns the first match. addArtifactLocationPair keeps three collections
 * consistent: artifacts, referenced locations and artifact-location pairs. Nothing here saves to
 * disk; the persister calls createDefaultDeployment and then addArtifactLocationPair before it
 * saves.
 */
package com.ibm.rational.test.ct.core.facade.deployment;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;

import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Utilities for dealing with TPFDeployment model
 */
public class DeploymentFacade {

	/**
	 * The name and description come from NXTCore string resources, and the description has the
	 * suite name appended. The suite goes into the test-suite list, not into the artifacts, so
	 * getTestSuite will not find it until an artifact that holds it is added.
	 */
	public static TPFDeployment createDefaultDeployment(TPFTestSuite suite) {
		TPFDeployment deployment = Common_TestprofileFactory.eINSTANCE.createTPFDeployment();
		deployment.setName(NXTCore.getString("TestDeploymentFacade.defaultDeployment")); //$NON-NLS-1$
		deployment.setDescription(NXTCore.getString("TestDeploymentFacade.defaultDeploymentDescription") //$NON-NLS-1$
				+ suite.getName());
		deployment.getTestSuites().add(suite);
		return deployment;
	}
	
	/**
	 * Returns the first pair whose artifact equals the given one, or null; a null artifact throws
	 * NullPointerException.
	 */
	private static CFGArtifactLocationPair getArtifactLocationPair(TPFDeployment deployment, CFGArtifact artifact) {
		Iterator iter = deployment.getArtifactLocations().iterator();
		while (iter.hasNext()) {
			CFGArtifactLocationPair pair = (CFGArtifactLocationPair)iter.next();
			if (artifact.equals(pair.getArtifact())) {
				return pair;
			}
		}		
		return null;
	}
	
	/**
	 * Calling this again for the same artifact reuses its pair and replaces the location, so there
	 * is at most one pair per artifact. Each item is added to its collection only when not already
	 * present, so repeat calls add no duplicates.
	 */
	public static void addArtifactLocationPair(TPFDeployment deployment, CFGArtifact artifact, CFGLocation location) {
		// Need to make sure that the refernced artifacts and locations are also part of the collections
		// of artifacts and locations respectively
		if (!deployment.getArtifacts().contains(artifact)) {
			deployment.getArtifacts().add(artifact);
		}
		if (!deployment.getRefLocations().contains(location)) {
			deployment.getRefLocations().add(location);
		}
		
		// An existing pair is reused rather than replaced, so a second pair for the same artifact
		// is never created here.
		CFGArtifactLocationPair pair = getArtifactLocationPair(deployment, artifact); 
		if (pair == null) {
			pair = Common_ConfigurationFactory.eINSTANCE.createCFGArtifactLocationPair();
			pair.setArtifact(artifact);
			deployment.getArtifactLocations().add(pair);
		}
		pair.setLocation(location);
	}
	
	/**
	 * Matches on exact, case-sensitive name, and the first matching artifact wins.
	 */
	private static CFGArtifact getArtifactByName(TPFDeployment deployment, String name) {
		Iterator iter = deployment.getArtifacts().iterator();
		while (iter.hasNext()) {
			CFGArtifact artifact = (CFGArtifact)iter.next();
			if (name.equals(artifact.getName())) {
				return artifact;
			}
		}
		return null;
	}
	
	/**
	 * Each of these getters looks up one of the fixed artifact names defined in ArtifactFacade,
	 * and returns null when the deployment has no artifact with that name.
	 */
	public static CFGArtifact getJavaArtifact(TPFDeployment deployment) {
		return getArtifactByName(deployment, ArtifactFacade.JAVA_ARTIFACT_NAME);
	}
	public static CFGArtifact getLocalJ2EEArtifact(TPFDeployment deployment) {
		return getArtifactByName(deployment, ArtifactFacade.LOCAL_J2EE_ARTIFACT_NAME);
	}
	public static CFGArtifact getRemoteJ2EEArtifact(TPFDeployment deployment) {
		return getArtifactByName(deployment, ArtifactFacade.REMOTE_J2EE_ARTIFACT_NAME);
	}
	public static CFGArtifact getLocalWebServiceArtifact(TPFDeployment deployment) {
		return getArtifactByName(deployment, ArtifactFacade.LOCAL_WS_ARTIFACT_NAME);
	}
	public static CFGArtifact getRemoteWebServiceArtifact(TPFDeployment deployment) {
		return getArtifactByName(deployment, ArtifactFacade.REMOTE_WS_ARTIFACT_NAME);
	}
	public static CFGArtifact getPluginArtifact(TPFDeployment deployment) {
		return getArtifactByName(deployment, ArtifactFacade.PLUGIN_ARTIFACT_NAME);
	}

	/**
	 * Returns null both when the artifact has no pair and when its pair holds a null location.
	 */
	public static CFGLocation getLocationForArtifact(TPFDeployment deployment, CFGArtifact artifact) {
		Iterator iter = deployment.getArtifactLocations().iterator();
		while (iter.hasNext()) {
			CFGArtifactLocationPair pair = (CFGArtifactLocationPair)iter.next();
			if (artifact.equals(pair.getArtifact())) {
				return pair.getLocation();			
			}			
		}
		return null;
	}
	
	/**
	 * Only updates an existing pair. It adds nothing to the artifact or location collections; when
	 * no pair matches it logs an error and returns without a change. Use addArtifactLocationPair
	 * to create a pair.
	 */
	public static void setLocationForArtifact(TPFDeployment deployment, CFGArtifact artifact, CFGLocation location) {
		Iterator iter = deployment.getArtifactLocations().iterator();
		while (iter.hasNext()) {
			CFGArtifactLocationPair pair = (CFGArtifactLocationPair)iter.next();
			if (artifact.equals(pair.getArtifact())) {				
				pair.setLocation(location);
				return;
			}
		}
		Log.error(NXTCore.getDefault(), 65, "Could not set location for artifact as artifact does not belong to deployment"); //$NON-NLS-1$
	}

	/**
	 * The artifact's pair is removed as well, but its location stays in the referenced locations,
	 * because other pairs may point to it.
	 */
	public static void removeArtifact(TPFDeployment deployment,
			CFGArtifact artifact) {
		deployment.getArtifacts().remove(artifact);
		CFGArtifactLocationPair pair = getArtifactLocationPair(deployment, artifact);
		if (pair != null) {
			deployment.getArtifactLocations().remove(pair);
		}
	}

	/**
	 * Walks each artifact's deployable instances in order and returns the first one that is a
	 * TPFTestSuite, or null when none is found.
	 */
	public static TPFTestSuite getTestSuite(TPFDeployment deployment) {
		
		Iterator iterArtifacts = deployment.getArtifacts().iterator();
		while (iterArtifacts.hasNext()) {
			CFGArtifact artifact = (CFGArtifact) iterArtifacts.next();
			Iterator iterDeployableInstances = artifact.getDeployableInstances().iterator();
			while (iterDeployableInstances.hasNext()) {
				CFGClass cClass = (CFGClass) iterDeployableInstances.next();
				if (cClass instanceof TPFTestSuite) {
					return (TPFTestSuite) cClass;
				}				
			}
		}
		return null;
	}
}
