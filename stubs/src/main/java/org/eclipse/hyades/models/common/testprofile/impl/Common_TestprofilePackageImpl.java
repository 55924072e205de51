/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.impl.Common_TestprofilePackageImpl): builds the metamodel of the package.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.hyades.models.common.util.HyadesMetaModel;
import org.eclipse.hyades.models.common.common.impl.CommonPackageImpl;
import org.eclipse.hyades.models.common.configuration.impl.Common_ConfigurationPackageImpl;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofilePackage;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionType;
import org.eclipse.hyades.models.common.testprofile.TPFSeverity;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictReason;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationStatus;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationReason;

/**
 * The package of the model; its metamodel is built once, by HyadesMetaModel.
 */
public class Common_TestprofilePackageImpl extends EPackageImpl implements Common_TestprofilePackage {

	/**
	 * Holds the package made by build, and the meta objects below are public static fields set by
	 * build, whereas an EMF-generated package keeps them as private fields of its instance, filled
	 * by createPackageContents and initializePackageContents.
	 */
	private static Common_TestprofilePackageImpl instance;

	public static EClass TPFTest;
	public static EClass TPFTestComponent;
	public static EClass TPFTestSuite;
	public static EClass TPFTestCase;
	public static EClass TPFSUT;
	public static EClass TPFBehavior;
	public static EClass TPFDeployment;
	public static EClass TPFExecutionResult;
	public static EClass TPFExecutionHistory;
	public static EClass TPFExecutionEvent;
	public static EClass TPFTypedEvent;
	public static EClass TPFVerdictEvent;
	public static EClass TPFInvocationEvent;
	public static EClass TPFMessageEvent;
	public static EReference TPFTest_behavior;
	public static EReference TPFTestComponent_behaviors;
	public static EReference TPFTestSuite_testCases;
	public static EReference TPFTestSuite_testComponents;
	public static EReference TPFTestSuite_SUTs;
	public static EReference TPFTestCase_testSuite;
	public static EReference TPFSUT_testSuite;
	public static EReference TPFBehavior_test;
	public static EReference TPFDeployment_artifacts;
	public static EReference TPFDeployment_refLocations;
	public static EReference TPFDeployment_testSuites;
	public static EReference TPFDeployment_artifactLocations;
	public static EReference TPFExecutionResult_test;
	public static EReference TPFExecutionResult_deployment;
	public static EReference TPFExecutionResult_executionHistory;
	public static EReference TPFExecutionResult_invocationExecutionEvent;
	public static EReference TPFExecutionHistory_executionResult;
	public static EReference TPFExecutionHistory_executionEvents;
	public static EReference TPFExecutionEvent_executionHistory;
	public static EReference TPFExecutionEvent_parent;
	public static EReference TPFExecutionEvent_children;
	public static EReference TPFExecutionEvent_properties;
	public static EReference TPFInvocationEvent_invokedExecutionResult;
	public static EEnum TPFVerdictEEnum;
	public static EEnum TPFExecutionTypeEEnum;
	public static EEnum TPFSeverityEEnum;
	public static EEnum TPFVerdictReasonEEnum;
	public static EEnum TPFInvocationStatusEEnum;
	public static EEnum TPFInvocationReasonEEnum;

	/**
	 * Returns the package, building the metamodels of the Hyades models first if needed.
	 */
	public static Common_TestprofilePackage init() {
		// A generated EMF init builds, freezes and registers the package itself; here building is
		// left to HyadesMetaModel.init, and the static instance is returned as is, so it is null
		// if build has not run.
		HyadesMetaModel.init();
		return instance;
	}

	/**
	 * Builds the classifiers of the package; the packages it uses are built before it.
	 */
	public static void build() {
		instance = new Common_TestprofilePackageImpl();
		HyadesMetaModel.initPackage(instance, "Common_Testprofile", "http:///org/eclipse/hyades/models/common/testprofile.ecore", new Common_TestprofileFactoryImpl());
		TPFVerdictEEnum = HyadesMetaModel.eEnum(instance, "TPFVerdict", (org.eclipse.emf.common.util.Enumerator[]) TPFVerdict.VALUES.toArray(new org.eclipse.emf.common.util.Enumerator[0]));
		TPFExecutionTypeEEnum = HyadesMetaModel.eEnum(instance, "TPFExecutionType", (org.eclipse.emf.common.util.Enumerator[]) TPFExecutionType.VALUES.toArray(new org.eclipse.emf.common.util.Enumerator[0]));
		TPFSeverityEEnum = HyadesMetaModel.eEnum(instance, "TPFSeverity", (org.eclipse.emf.common.util.Enumerator[]) TPFSeverity.VALUES.toArray(new org.eclipse.emf.common.util.Enumerator[0]));
		TPFVerdictReasonEEnum = HyadesMetaModel.eEnum(instance, "TPFVerdictReason", (org.eclipse.emf.common.util.Enumerator[]) TPFVerdictReason.VALUES.toArray(new org.eclipse.emf.common.util.Enumerator[0]));
		TPFInvocationStatusEEnum = HyadesMetaModel.eEnum(instance, "TPFInvocationStatus", (org.eclipse.emf.common.util.Enumerator[]) TPFInvocationStatus.VALUES.toArray(new org.eclipse.emf.common.util.Enumerator[0]));
		TPFInvocationReasonEEnum = HyadesMetaModel.eEnum(instance, "TPFInvocationReason", (org.eclipse.emf.common.util.Enumerator[]) TPFInvocationReason.VALUES.toArray(new org.eclipse.emf.common.util.Enumerator[0]));
		TPFTest = HyadesMetaModel.eClass(instance, "TPFTest", TPFTestImpl.class, new EClass[] {Common_ConfigurationPackageImpl.CFGClass});
		TPFTestComponent = HyadesMetaModel.eClass(instance, "TPFTestComponent", TPFTestComponentImpl.class, new EClass[] {Common_ConfigurationPackageImpl.CFGClass});
		TPFTestSuite = HyadesMetaModel.eClass(instance, "TPFTestSuite", TPFTestSuiteImpl.class, new EClass[] {TPFTest});
		TPFTestCase = HyadesMetaModel.eClass(instance, "TPFTestCase", TPFTestCaseImpl.class, new EClass[] {TPFTest});
		TPFSUT = HyadesMetaModel.eClass(instance, "TPFSUT", TPFSUTImpl.class, new EClass[] {Common_ConfigurationPackageImpl.CFGClass});
		TPFBehavior = HyadesMetaModel.eClass(instance, "TPFBehavior", TPFBehaviorImpl.class, new EClass[] {CommonPackageImpl.CMNNamedElement});
		TPFDeployment = HyadesMetaModel.eClass(instance, "TPFDeployment", TPFDeploymentImpl.class, new EClass[] {CommonPackageImpl.CMNNamedElement});
		TPFExecutionResult = HyadesMetaModel.eClass(instance, "TPFExecutionResult", TPFExecutionResultImpl.class, new EClass[] {CommonPackageImpl.CMNNamedElement});
		TPFExecutionHistory = HyadesMetaModel.eClass(instance, "TPFExecutionHistory", TPFExecutionHistoryImpl.class, new EClass[] {CommonPackageImpl.CMNNamedElement});
		TPFExecutionEvent = HyadesMetaModel.eClass(instance, "TPFExecutionEvent", TPFExecutionEventImpl.class, new EClass[] {CommonPackageImpl.CMNNamedElement});
		TPFTypedEvent = HyadesMetaModel.eClass(instance, "TPFTypedEvent", TPFTypedEventImpl.class, new EClass[] {TPFExecutionEvent});
		TPFVerdictEvent = HyadesMetaModel.eClass(instance, "TPFVerdictEvent", TPFVerdictEventImpl.class, new EClass[] {TPFExecutionEvent});
		TPFInvocationEvent = HyadesMetaModel.eClass(instance, "TPFInvocationEvent", TPFInvocationEventImpl.class, new EClass[] {TPFExecutionEvent});
		TPFMessageEvent = HyadesMetaModel.eClass(instance, "TPFMessageEvent", TPFMessageEventImpl.class, new EClass[] {TPFExecutionEvent});
		HyadesMetaModel.attribute(TPFTest, "type", HyadesMetaModel.string());
		TPFTest_behavior = HyadesMetaModel.reference(TPFTest, "behavior", TPFBehavior, true, false);
		HyadesMetaModel.attribute(TPFTestComponent, "type", HyadesMetaModel.string());
		TPFTestComponent_behaviors = HyadesMetaModel.reference(TPFTestComponent, "behaviors", TPFBehavior, true, true);
		TPFTestSuite_testCases = HyadesMetaModel.reference(TPFTestSuite, "testCases", TPFTestCase, true, true);
		TPFTestSuite_testComponents = HyadesMetaModel.reference(TPFTestSuite, "testComponents", TPFTestComponent, true, true);
		TPFTestSuite_SUTs = HyadesMetaModel.reference(TPFTestSuite, "SUTs", TPFSUT, true, true);
		TPFTestCase_testSuite = HyadesMetaModel.reference(TPFTestCase, "testSuite", TPFTestSuite, false, false);
		TPFSUT_testSuite = HyadesMetaModel.reference(TPFSUT, "testSuite", TPFTestSuite, false, false);
		HyadesMetaModel.attribute(TPFBehavior, "resource", HyadesMetaModel.string());
		TPFBehavior_test = HyadesMetaModel.reference(TPFBehavior, "test", TPFTest, false, false);
		TPFDeployment_artifacts = HyadesMetaModel.reference(TPFDeployment, "artifacts", Common_ConfigurationPackageImpl.CFGArtifact, false, true);
		TPFDeployment_refLocations = HyadesMetaModel.reference(TPFDeployment, "refLocations", Common_ConfigurationPackageImpl.CFGLocation, false, true);
		TPFDeployment_testSuites = HyadesMetaModel.reference(TPFDeployment, "testSuites", TPFTestSuite, false, true);
		TPFDeployment_artifactLocations = HyadesMetaModel.reference(TPFDeployment, "artifactLocations", Common_ConfigurationPackageImpl.CFGArtifactLocationPair, true, true);
		HyadesMetaModel.attribute(TPFExecutionResult, "verdict", TPFVerdictEEnum);
		HyadesMetaModel.attribute(TPFExecutionResult, "type", HyadesMetaModel.string());
		TPFExecutionResult_test = HyadesMetaModel.reference(TPFExecutionResult, "test", TPFTest, false, false);
		TPFExecutionResult_deployment = HyadesMetaModel.reference(TPFExecutionResult, "deployment", TPFDeployment, false, false);
		TPFExecutionResult_executionHistory = HyadesMetaModel.reference(TPFExecutionResult, "executionHistory", TPFExecutionHistory, true, false);
		TPFExecutionResult_invocationExecutionEvent = HyadesMetaModel.reference(TPFExecutionResult, "invocationExecutionEvent", TPFInvocationEvent, false, false);
		TPFExecutionHistory_executionResult = HyadesMetaModel.reference(TPFExecutionHistory, "executionResult", TPFExecutionResult, false, false);
		TPFExecutionHistory_executionEvents = HyadesMetaModel.reference(TPFExecutionHistory, "executionEvents", TPFExecutionEvent, true, true);
		HyadesMetaModel.attribute(TPFExecutionEvent, "timestamp", HyadesMetaModel.longType());
		HyadesMetaModel.attribute(TPFExecutionEvent, "text", HyadesMetaModel.string());
		HyadesMetaModel.attribute(TPFExecutionEvent, "eventType", HyadesMetaModel.string());
		HyadesMetaModel.attribute(TPFExecutionEvent, "ownerId", HyadesMetaModel.string());
		TPFExecutionEvent_executionHistory = HyadesMetaModel.reference(TPFExecutionEvent, "executionHistory", TPFExecutionHistory, false, false);
		TPFExecutionEvent_parent = HyadesMetaModel.reference(TPFExecutionEvent, "parent", TPFExecutionEvent, false, false);
		TPFExecutionEvent_children = HyadesMetaModel.reference(TPFExecutionEvent, "children", TPFExecutionEvent, true, true);
		TPFExecutionEvent_properties = HyadesMetaModel.reference(TPFExecutionEvent, "properties", CommonPackageImpl.CMNExtendedProperty, true, true);
		HyadesMetaModel.attribute(TPFTypedEvent, "type", TPFExecutionTypeEEnum);
		HyadesMetaModel.attribute(TPFVerdictEvent, "verdict", TPFVerdictEEnum);
		HyadesMetaModel.attribute(TPFVerdictEvent, "reason", TPFVerdictReasonEEnum);
		TPFInvocationEvent_invokedExecutionResult = HyadesMetaModel.reference(TPFInvocationEvent, "invokedExecutionResult", TPFExecutionResult, false, false);
		HyadesMetaModel.attribute(TPFInvocationEvent, "status", TPFInvocationStatusEEnum);
		HyadesMetaModel.attribute(TPFInvocationEvent, "reason", TPFInvocationReasonEEnum);
		HyadesMetaModel.attribute(TPFMessageEvent, "severity", TPFSeverityEEnum);
		HyadesMetaModel.opposites(TPFTest_behavior, TPFBehavior_test);
		HyadesMetaModel.opposites(TPFTestSuite_testCases, TPFTestCase_testSuite);
		HyadesMetaModel.opposites(TPFTestSuite_SUTs, TPFSUT_testSuite);
		HyadesMetaModel.opposites(TPFExecutionResult_executionHistory, TPFExecutionHistory_executionResult);
		HyadesMetaModel.opposites(TPFExecutionResult_invocationExecutionEvent, TPFInvocationEvent_invokedExecutionResult);
		HyadesMetaModel.opposites(TPFExecutionHistory_executionEvents, TPFExecutionEvent_executionHistory);
		HyadesMetaModel.opposites(TPFExecutionEvent_parent, TPFExecutionEvent_children);
	}

	public EClass getTPFTest() {
		return TPFTest;
	}

	public EReference getTPFTest_Behavior() {
		return TPFTest_behavior;
	}

	public EClass getTPFTestComponent() {
		return TPFTestComponent;
	}

	public EReference getTPFTestComponent_Behaviors() {
		return TPFTestComponent_behaviors;
	}

	public EClass getTPFTestSuite() {
		return TPFTestSuite;
	}

	public EReference getTPFTestSuite_TestCases() {
		return TPFTestSuite_testCases;
	}

	public EReference getTPFTestSuite_TestComponents() {
		return TPFTestSuite_testComponents;
	}

	public EReference getTPFTestSuite_SUTs() {
		return TPFTestSuite_SUTs;
	}

	public EClass getTPFTestCase() {
		return TPFTestCase;
	}

	public EReference getTPFTestCase_TestSuite() {
		return TPFTestCase_testSuite;
	}

	public EClass getTPFSUT() {
		return TPFSUT;
	}

	public EReference getTPFSUT_TestSuite() {
		return TPFSUT_testSuite;
	}

	public EClass getTPFBehavior() {
		return TPFBehavior;
	}

	public EReference getTPFBehavior_Test() {
		return TPFBehavior_test;
	}

	public EClass getTPFDeployment() {
		return TPFDeployment;
	}

	public EReference getTPFDeployment_Artifacts() {
		return TPFDeployment_artifacts;
	}

	public EReference getTPFDeployment_RefLocations() {
		return TPFDeployment_refLocations;
	}

	public EReference getTPFDeployment_TestSuites() {
		return TPFDeployment_testSuites;
	}

	public EReference getTPFDeployment_ArtifactLocations() {
		return TPFDeployment_artifactLocations;
	}

	public EClass getTPFExecutionResult() {
		return TPFExecutionResult;
	}

	public EReference getTPFExecutionResult_Test() {
		return TPFExecutionResult_test;
	}

	public EReference getTPFExecutionResult_Deployment() {
		return TPFExecutionResult_deployment;
	}

	public EReference getTPFExecutionResult_ExecutionHistory() {
		return TPFExecutionResult_executionHistory;
	}

	public EReference getTPFExecutionResult_InvocationExecutionEvent() {
		return TPFExecutionResult_invocationExecutionEvent;
	}

	public EClass getTPFExecutionHistory() {
		return TPFExecutionHistory;
	}

	public EReference getTPFExecutionHistory_ExecutionResult() {
		return TPFExecutionHistory_executionResult;
	}

	public EReference getTPFExecutionHistory_ExecutionEvents() {
		return TPFExecutionHistory_executionEvents;
	}

	public EClass getTPFExecutionEvent() {
		return TPFExecutionEvent;
	}

	public EReference getTPFExecutionEvent_ExecutionHistory() {
		return TPFExecutionEvent_executionHistory;
	}

	public EReference getTPFExecutionEvent_Parent() {
		return TPFExecutionEvent_parent;
	}

	public EReference getTPFExecutionEvent_Children() {
		return TPFExecutionEvent_children;
	}

	public EReference getTPFExecutionEvent_Properties() {
		return TPFExecutionEvent_properties;
	}

	public EClass getTPFTypedEvent() {
		return TPFTypedEvent;
	}

	public EClass getTPFVerdictEvent() {
		return TPFVerdictEvent;
	}

	public EClass getTPFInvocationEvent() {
		return TPFInvocationEvent;
	}

	public EReference getTPFInvocationEvent_InvokedExecutionResult() {
		return TPFInvocationEvent_invokedExecutionResult;
	}

	public EClass getTPFMessageEvent() {
		return TPFMessageEvent;
	}
}
