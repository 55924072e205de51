/*
 * Builds deployment artifact models for a test suite, one factory method per testing kind, and
 * later recognizes them only by the name each was given. Every factory creates an empty artifact
 * through the configuration factory and names it with a localized string. It then appends
 * components through one shared helper, so the order of calls fixes the order of the artifact's
 * deployable instances. The recognizers compare an artifact's name with the same constant, so an
 * artifact renamed after creation is no longer recognized, and a null name yields false.
 */
package com.ibm.rational.test.ct.core.facade.deployment;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory;
import org.eclipse.hyades.models.common.testprofile.TPFSUT;
import org.eclipse.hyades.models.common.testprofile.TPFTestComponent;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Facade for "Artifact" / "Deployment" concerns on the test suite.
 * 
 */
public class ArtifactFacade {

    /*
     * Utils
     */

    private static void addComponentToArtifact(CFGArtifact artifact, CFGClass cfgc) {
	// Appends to the end of the artifact's deployable-instance list; no check is made here whether
	// the component is already present.
	EList componentInstances = artifact.getDeployableInstances();
	componentInstances.add(cfgc);
    }

    /*
     * Test Driver
     */

    private static void addTestDriverToArtifact(CFGArtifact artifact, TPFTestSuite testSuite) {
	// The driver component is looked up from the suite on each call rather than passed in by the
	// factories.
	addComponentToArtifact(artifact, TestSuiteFacade.getTestDriverComponent(testSuite));
    }

    /*
     * Stubs
     */

    private static void addStubsToArtifact(CFGArtifact artifact, TPFTestSuite testSuite) {
	// An empty stub array leaves the artifact unchanged; otherwise stubs are appended in the order
	// the array gives them.
	IStubHandle[] stubs = StubFacade.getStubs(testSuite);
	for (int i = 0; i < stubs.length; i++) {
	    addStubToArtifact(artifact, stubs[i]);
	}
    }

    public static void addStubToArtifact(CFGArtifact artifact, IStubHandle stubHandle) {
	// Only the stub's test component is deployed, not the handle itself, and
	// removeStubFromArtifact looks up that same component to take it out.
	addComponentToArtifact(artifact, stubHandle.getTestComponent());
    }

    public static void removeStubFromArtifact(CFGArtifact artifact, IStubHandle stubHandle) {
	TPFTestComponent component = stubHandle.getTestComponent();
	EList componentInstances = artifact.getDeployableInstances();
	// Removes the first occurrence of the component if it is present; if the stub was never added,
	// the list is left as it was.
	componentInstances.remove(component);
    }

    /*
     * Java Testing
     */

    public final static String JAVA_ARTIFACT_NAME = NXTCore.getString("ArtifactFacade.defaultJavaArtifact"); //$NON-NLS-1$

    /**
     * The resulting deployable instances are, in order, the suite itself, its test driver, each
     * stub, then the virtual SUT.
     */
    public static CFGArtifact createJavaArtifact(TPFTestSuite testSuite) {
	CFGArtifact artifact = Common_ConfigurationFactory.eINSTANCE.createCFGArtifact();
	artifact.setName(JAVA_ARTIFACT_NAME);
	addComponentToArtifact(artifact, testSuite);
	addTestDriverToArtifact(artifact, testSuite);
	addStubsToArtifact(artifact, testSuite);
	addComponentToArtifact(artifact, TestSuiteFacade.getVirtualSUT(testSuite));
	return artifact;
    }

    public static boolean isJavaArtifact(CFGArtifact artifact) {
	// The constant is the receiver, so an artifact with a null name returns false instead of
	// throwing.
	return JAVA_ARTIFACT_NAME.equals(artifact.getName());
    }

    /*
     * J2EE Testing
     */

    public final static String LOCAL_J2EE_ARTIFACT_NAME  = NXTCore.getString("ArtifactFacade.defaultLocalJ2EEArtifact");  //$NON-NLS-1$
    public final static String REMOTE_J2EE_ARTIFACT_NAME = NXTCore.getString("ArtifactFacade.defaultRemoteJ2EEArtifact"); //$NON-NLS-1$

    public static CFGArtifact createLocalJ2EEArtifact(TPFTestSuite testSuite) {
	CFGArtifact artifact = Common_ConfigurationFactory.eINSTANCE.createCFGArtifact();
	artifact.setName(LOCAL_J2EE_ARTIFACT_NAME);
	addComponentToArtifact(artifact, testSuite);

	// The driver goes here only when the suite is not in local EJB interface mode.
	// createRemoteJ2EEArtifact applies the opposite test, so for a given suite the driver lands in
	// exactly one of the two J2EE artifacts.
	if (!TestSuiteFacade.isLocalEjbInterfaceTesting(testSuite)) {
	    addTestDriverToArtifact(artifact, testSuite);
	}

	return artifact;
    }

    /**
     * Unlike the local variant, the suite itself is never added here. This artifact holds the
     * driver when applicable, every EJB under test as an SUT, and then the stubs.
     */
    public static CFGArtifact createRemoteJ2EEArtifact(TPFTestSuite testSuite) {
	CFGArtifact artifact = Common_ConfigurationFactory.eINSTANCE.createCFGArtifact();
	artifact.setName(REMOTE_J2EE_ARTIFACT_NAME);

	if (TestSuiteFacade.isLocalEjbInterfaceTesting(testSuite)) {
	    addTestDriverToArtifact(artifact, testSuite);
	}

	for (Iterator iter = TestSuiteFacade.getEjbsUnderTestAsSUTs(testSuite).iterator(); iter.hasNext();) {
	    // The collection is untyped, so any element that is not a TPFSUT fails here with a
	    // ClassCastException.
	    TPFSUT sut = (TPFSUT) iter.next();
	    addComponentToArtifact(artifact, sut);
	}

	addStubsToArtifact(artifact, testSuite);

	return artifact;
    }

    public static boolean isLocalJ2EEArtifact(CFGArtifact artifact) {
	return LOCAL_J2EE_ARTIFACT_NAME.equals(artifact.getName());
    }

    public static boolean isRemoteJ2EEArtifact(CFGArtifact artifact) {
	return REMOTE_J2EE_ARTIFACT_NAME.equals(artifact.getName());
    }

    /*
     * Web Service Testing
     */

    public final static String LOCAL_WS_ARTIFACT_NAME  = NXTCore.getString("ArtifactFacade.defaultLocalWSArtifact");  //$NON-NLS-1$
    public final static String REMOTE_WS_ARTIFACT_NAME = NXTCore.getString("ArtifactFacade.defaultRemoteWSArtifact"); //$NON-NLS-1$

    /**
     * Holds only the suite and its test driver, with no stubs and no SUTs.
     */
    public static CFGArtifact createLocalWebServiceArtifact(TPFTestSuite testSuite) {
	CFGArtifact artifact = Common_ConfigurationFactory.eINSTANCE.createCFGArtifact();
	artifact.setName(LOCAL_WS_ARTIFACT_NAME);

	addComponentToArtifact(artifact, testSuite);
	addTestDriverToArtifact(artifact, testSuite);

	return artifact;
    }

    /**
     * Mirror of the local web-service artifact: no suite and no driver, only each EJB under test
     * as an SUT, followed by the stubs.
     */
    public static CFGArtifact createRemoteWebServiceArtifact(TPFTestSuite testSuite) {
	CFGArtifact artifact = Common_ConfigurationFactory.eINSTANCE.createCFGArtifact();
	artifact.setName(REMOTE_WS_ARTIFACT_NAME);

	for (Iterator iter = TestSuiteFacade.getEjbsUnderTestAsSUTs(testSuite).iterator(); iter.hasNext();) {
	    TPFSUT sut = (TPFSUT) iter.next();
	    addComponentToArtifact(artifact, sut);
	}

	addStubsToArtifact(artifact, testSuite);

	return artifact;
    }

    public static boolean isLocalWebServiceArtifact(CFGArtifact artifact) {
	return LOCAL_WS_ARTIFACT_NAME.equals(artifact.getName());
    }

    public static boolean isRemoteWebServiceArtifact(CFGArtifact artifact) {
	return REMOTE_WS_ARTIFACT_NAME.equals(artifact.getName());
    }

    /*
     * Plugin Testing
     */

    public final static String PLUGIN_ARTIFACT_NAME = NXTCore.getString("ArtifactFacade.defaultPluginArtifact"); //$NON-NLS-1$

    public static CFGArtifact createPluginArtifact(TPFTestSuite testSuite) {
	CFGArtifact artifact = Common_ConfigurationFactory.eINSTANCE.createCFGArtifact();
	artifact.setName(PLUGIN_ARTIFACT_NAME);
	addComponentToArtifact(artifact, testSuite);
	addTestDriverToArtifact(artifact, testSuite);
	addStubsToArtifact(artifact, testSuite);
	// Same layout as the Java artifact, except that the last component is the workbench SUT
	// instead of the virtual SUT.
	addComponentToArtifact(artifact, TestSuiteFacade.getWorkbenchSUT(testSuite));
	return artifact;
    }

    public static boolean isPluginArtifact(CFGArtifact artifact) {
	return PLUGIN_ARTIFACT_NAME.equals(artifact.getName());
    }
}
