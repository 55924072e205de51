/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.Common_TestprofilePackage): the package of the model, with the meta objects that are asked for.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import org.eclipse.hyades.models.common.testprofile.impl.Common_TestprofilePackageImpl;

/**
 * The package of the model.
 */
public interface Common_TestprofilePackage extends EPackage {

	/**
	 * Unlike the EMF-generated package interface, which also declares eNAME, eNS_PREFIX and an int
	 * ID for each classifier and feature, this stub declares only the namespace URI and eINSTANCE.
	 */
	String eNS_URI = "http:///org/eclipse/hyades/models/common/testprofile.ecore";

	Common_TestprofilePackage eINSTANCE = Common_TestprofilePackageImpl.init();

	EClass getTPFTest();

	EReference getTPFTest_Behavior();

	EClass getTPFTestComponent();

	EReference getTPFTestComponent_Behaviors();

	EClass getTPFTestSuite();

	EReference getTPFTestSuite_TestCases();

	EReference getTPFTestSuite_TestComponents();

	EReference getTPFTestSuite_SUTs();

	EClass getTPFTestCase();

	EReference getTPFTestCase_TestSuite();

	EClass getTPFSUT();

	EReference getTPFSUT_TestSuite();

	EClass getTPFBehavior();

	EReference getTPFBehavior_Test();

	EClass getTPFDeployment();

	EReference getTPFDeployment_Artifacts();

	EReference getTPFDeployment_RefLocations();

	EReference getTPFDeployment_TestSuites();

	EReference getTPFDeployment_ArtifactLocations();

	EClass getTPFExecutionResult();

	EReference getTPFExecutionResult_Test();

	EReference getTPFExecutionResult_Deployment();

	EReference getTPFExecutionResult_ExecutionHistory();

	EReference getTPFExecutionResult_InvocationExecutionEvent();

	EClass getTPFExecutionHistory();

	EReference getTPFExecutionHistory_ExecutionResult();

	EReference getTPFExecutionHistory_ExecutionEvents();

	EClass getTPFExecutionEvent();

	EReference getTPFExecutionEvent_ExecutionHistory();

	EReference getTPFExecutionEvent_Parent();

	EReference getTPFExecutionEvent_Children();

	EReference getTPFExecutionEvent_Properties();

	EClass getTPFTypedEvent();

	EClass getTPFVerdictEvent();

	EClass getTPFInvocationEvent();

	EReference getTPFInvocationEvent_InvokedExecutionResult();

	EClass getTPFMessageEvent();
}
