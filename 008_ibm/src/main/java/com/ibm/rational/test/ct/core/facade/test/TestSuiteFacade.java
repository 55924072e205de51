package com.ibm.rational.test.ct.core.facade.test;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFSUT;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestComponent;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.IMethod;

/**
 * Static helpers that read and shape a TPF test suite by type; the type literal string decides
 * which SUTs and test driver component a suite carries.
 */
public class TestSuiteFacade {

	public static final String NXT_TESTDRIVER_COMPONENT_TYPE_LITERAL = "com.ibm.rational.test.ct.testDriver"; //$NON-NLS-1$

	/**
	 * Integer codes returned by getTestSuiteType; each matches one type literal, and -1 stands for
	 * any literal not listed, including null.
	 */
	public static final int NXT_JAVA_TEST_SUITE_TYPE = 0;
	public static final int NXT_J2EE_LOCAL_TEST_SUITE_TYPE = 1;
	public static final int NXT_J2EE_REMOTE_TEST_SUITE_TYPE = 2;
	public static final int NXT_WS_TEST_SUITE_TYPE = 3;
	public static final int NXT_PLUGIN_TEST_SUITE_TYPE = 4;
	public static final int NXT_UNKNOWN_TEST_SUITE_TYPE = -1;
	
	/**
	 * Creates and adds a test driver to the test suite.
	 * Does not perform any check.
	 * 
	 * @param tpfTestSuite
	 */
	private static void addTestDriverComponent(TPFTestSuite tpfTestSuite){
		// create
		TPFTestComponent testComponent = Common_TestprofileFactory.eINSTANCE.createTPFTestComponent();
		testComponent.setName(NXTCore.getString("TestSuiteFacade.testDriver")); //$NON-NLS-1$
		testComponent.setDescription(NXTCore.getString("TestSuiteFacade.testDriverDescription")); //$NON-NLS-1$
		testComponent.setType(NXT_TESTDRIVER_COMPONENT_TYPE_LITERAL);
		// add
		tpfTestSuite.getTestComponents().add(testComponent);
	}
	
	/**
	 * Returns the first component whose type is the test driver literal, or null when none exists;
	 * any later duplicates are ignored.
	 */
	public static TPFTestComponent getTestDriverComponent(TPFTestSuite tpfTestSuite){
		return getTestComponentByType(tpfTestSuite, NXT_TESTDRIVER_COMPONENT_TYPE_LITERAL);
	}
	
	private static TPFTestComponent getTestComponentByType(TPFTestSuite tpfTestSuite, String typeLiteral){
		TPFTestComponent result = null;
		// look for
		Iterator iter = tpfTestSuite.getTestComponents().iterator();
		while(iter.hasNext()){
			TPFTestComponent testComponent = (TPFTestComponent)iter.next();
			// The literal is the receiver, so a component with a null type never matches and never
			// throws.
			if(typeLiteral.equals(testComponent.getType())){
				result = testComponent;
				break;
			}
		}
		return result;
	}

	/**
	 * Return the list of sut with the given name.
	 * Can be more than one.
	 * 
	 * @param tpfTestSuite
	 * @param sutName
	 * @return TPFSUT[]
	 */
	private static TPFSUT[] getSUTsByName(TPFTestSuite tpfTestSuite, String sutName){
		List list = new ArrayList();
		// look for
		Iterator iter = tpfTestSuite.getSUTs().iterator();
		while(iter.hasNext()){
			TPFSUT sut = (TPFSUT)iter.next();
			if(sutName.equals(sut.getName())){
				list.add(sut);
			}
		}
		// return
		return (TPFSUT[])list.toArray(new TPFSUT[list.size()]);
	}
	
	public static int getTestSuiteType(TPFTestSuite tpfTestSuite) {
		return getTestSuiteType(tpfTestSuite.getType());
	}
	
	/**
	 * Compares the literal first, so a null caseType yields NXT_UNKNOWN_TEST_SUITE_TYPE rather
	 * than an exception.
	 */
	public static int getTestSuiteType(String caseType) {
		if(NXT_JAVA_TEST_SUITE_TYPE_LITERAL.equals(caseType)) //$NON-NLS-1$
			return NXT_JAVA_TEST_SUITE_TYPE;
		else if(NXT_J2EE_LOCAL_TEST_SUITE_TYPE_LITERAL.equals(caseType)) //$NON-NLS-1$
			return NXT_J2EE_LOCAL_TEST_SUITE_TYPE;
		else if(NXT_J2EE_REMOTE_TEST_SUITE_TYPE_LITERAL.equals(caseType)) //$NON-NLS-1$
			return NXT_J2EE_REMOTE_TEST_SUITE_TYPE;
		else if(NXT_WS_TEST_SUITE_TYPE_LITERAL.equals(caseType)) //$NON-NLS-1$
			return NXT_WS_TEST_SUITE_TYPE;
		else if(NXT_PLUGIN_TEST_SUITE_TYPE_LITERAL.equals(caseType)) //$NON-NLS-1$
			return NXT_PLUGIN_TEST_SUITE_TYPE;
		else
			return NXT_UNKNOWN_TEST_SUITE_TYPE;
	}	
	
	// Java Test suite Facade
	// ----------------------
	
	private static final String JAVA_VIRTUAL_SUT_NAME = NXTCore.getString("TestSuiteFacade.javaApplicationSUT"); //$NON-NLS-1$
		
	// type belonging to a virtual literal list
	public static final String NXT_JAVA_TEST_SUITE_TYPE_LITERAL = "com.ibm.rational.test.ct.javaTestSuite"; //$NON-NLS-1$
	
	/**
	 * checks that a test suite type is java
	 * 
	 * @param tpfTestSuite
	 * @return boolean
	 */
	public static boolean isJavaTestSuite(TPFTestSuite tpfTestSuite){
		// Only the exact literal counts; a suite whose type is null is not Java.
		String testCaseType = tpfTestSuite.getType();
		return NXT_JAVA_TEST_SUITE_TYPE_LITERAL.equals(testCaseType);
	}

	/**
	 * Populate a newly created (not added to the container) java test suite
	 * Nothing is checked. Better use changeTestSuiteTypeToJava for that purpose
	 * 
	 * populateJavaTestSuite
	 * 
	 * @param tpfTestSuite
	 */
	static void populateJavaTestSuite(TPFTestSuite tpfTestSuite) {
		// type
		tpfTestSuite.setType(NXT_JAVA_TEST_SUITE_TYPE_LITERAL);
		// sut
		addVirtualSUT(tpfTestSuite);
		// test components
		addTestDriverComponent(tpfTestSuite);
	}

	/**
	 * Performs conditional operations to change to java type test suite
	 * might do nothing if already a test suite
	 * => This would NOT fix a corrupt Java Test Suite
	 * 
	 * changeTestSuiteTypeToJava
	 * 
	 * @param tpfTestSuite
	 */
	static void changeTestSuiteTypeToJava(TPFTestSuite tpfTestSuite) {
		// type
		tpfTestSuite.setType(NXT_JAVA_TEST_SUITE_TYPE_LITERAL);
		// sut
		if(TestSuiteFacade.getVirtualSUT(tpfTestSuite) == null) {
			// Adds only when the lookup finds zero or several; with two or more already present
			// this adds yet another, so duplicates are not repaired.
			addVirtualSUT(tpfTestSuite);
		}
		// test components
		if(TestSuiteFacade.getTestDriverComponent(tpfTestSuite) == null){
			addTestDriverComponent(tpfTestSuite);
		}
	}

	/**
	 * Creates and adds the virtual SUT to the test suite.
	 * 
	 * addVirtualSUT
	 * @param tpfTestSuite
	 */
	private static void addVirtualSUT(TPFTestSuite tpfTestSuite) {
		TPFSUT virtualSUT = Common_TestprofileFactory.eINSTANCE.createTPFSUT();
		// The name is the only key getVirtualSUT uses to find this SUT again, so it must stay
		// equal to JAVA_VIRTUAL_SUT_NAME.
		virtualSUT.setName(JAVA_VIRTUAL_SUT_NAME);
		virtualSUT.setDescription(NXTCore.getString("TestSuiteFacade.javaApplicationSUTDescription")); //$NON-NLS-1$
		// Set on both sides: the SUT points at the suite and the suite lists the SUT.
		virtualSUT.setTestSuite(tpfTestSuite);
		tpfTestSuite.getSUTs().add(virtualSUT);
	}

	/**
	 * Assume there is one, otherwise, return null.
	 * This method does a sanity check and logs an error
	 * if there is not exactly one virtual SUT.
	 * 
	 * getVirtualSUT
	 * 
	 * @param tpfTestSuite
	 * @return null means not exactly one (log error)
	 */
	public static TPFSUT getVirtualSUT(TPFTestSuite tpfTestSuite) {
		TPFSUT[] sutList = getSUTsByName(tpfTestSuite, JAVA_VIRTUAL_SUT_NAME);
		// sanity check
		if(sutList.length == 1) {
			return sutList[0];
		}
		else {
			Log.error(NXTCore.getDefault(), 68, "Error in Test Suite : there is not exactly one Virtual SUT for the Java Test Suite"); //$NON-NLS-1$
			return null;
		}
	}
	
	// J2EE Test suite Facade
	// ----------------------

	public static final String NXT_J2EE_LOCAL_TEST_SUITE_TYPE_LITERAL = "com.ibm.rational.test.ct.j2eeLocalTestSuite"; //$NON-NLS-1$
	public static final String NXT_J2EE_REMOTE_TEST_SUITE_TYPE_LITERAL = "com.ibm.rational.test.ct.j2eeRemoteTestSuite";//$NON-NLS-1$
	
	/**
	 * The description, not the name, marks a SUT as an EJB under test; the name holds the caller's
	 * EJB name instead.
	 */
	private static final String EJB_UNDER_TEST_NAME = "EJB Under Test"; //$NON-NLS-1$
	
	public static boolean isJ2EETestSuite(TPFTestSuite tpfTestSuite) {
		String testCaseType = tpfTestSuite.getType();
		// True for both local and remote J2EE types.
		return  NXT_J2EE_LOCAL_TEST_SUITE_TYPE_LITERAL.equals(testCaseType) ||
		NXT_J2EE_REMOTE_TEST_SUITE_TYPE_LITERAL.equals(testCaseType);
	}

	/**
	 * Populate a J2EE local test suite
	 * 
	 * populateLocalJ2EETestSuite
	 * 
	 * @param tpfTestSuite
	 */
	static void populateLocalJ2EETestSuite(TPFTestSuite tpfTestSuite) {
		// type
		tpfTestSuite.setType(NXT_J2EE_LOCAL_TEST_SUITE_TYPE_LITERAL);
		// test components
		addTestDriverComponent(tpfTestSuite);
	}

	/**
	 * Populate a J2EE remote test suite
	 * 
	 * populateRemoteJ2EETestSuite
	 * 
	 * @param tpfTestSuite
	 */
	static void populateRemoteJ2EETestSuite(TPFTestSuite tpfTestSuite) {
		// type
		tpfTestSuite.setType(NXT_J2EE_REMOTE_TEST_SUITE_TYPE_LITERAL);
		// test components
		addTestDriverComponent(tpfTestSuite);
	}

	/**
	 * Performs conditional operations to change to local J2EE type test suite
	 * might do nothing if already a local test suite
	 * => This will try to remove the virtual SUT if there's one and only one
	 * => This will add the TestDriver component
	 * 
	 * changeTestSuiteTypeToLocalJ2EE
	 * 
	 * @param tpfTestSuite
	 */
	static void changeTestSuiteTypeToLocalJ2EE(TPFTestSuite tpfTestSuite) {
		// type
		tpfTestSuite.setType(NXT_J2EE_LOCAL_TEST_SUITE_TYPE_LITERAL);
		// test components
		if(TestSuiteFacade.getTestDriverComponent(tpfTestSuite) == null){
			// Driver is ensured before the SUT step so it is present even when the virtual SUT
			// lookup fails.
			addTestDriverComponent(tpfTestSuite);
		}
		// sut
		TPFSUT virtualSUT = getVirtualSUT(tpfTestSuite);
		if(virtualSUT != null){
			tpfTestSuite.getSUTs().remove(virtualSUT);
		}
	}

	/**
	 * Performs conditional operations to change to remote J2EE type test suite
	 * might do nothing if already a remote test suite
	 * => This will try to remove the virtual SUT if there's one and only one
	 * => this will add the TestDriver component
	 * 
	 * changeTestSuiteTypeToRemoteJ2EE
	 * 
	 * @param tpfTestSuite
	 */
	static void changeTestSuiteTypeToRemoteJ2EE(TPFTestSuite tpfTestSuite) {
		// type
		tpfTestSuite.setType(NXT_J2EE_REMOTE_TEST_SUITE_TYPE_LITERAL);
		// test components
		if(TestSuiteFacade.getTestDriverComponent(tpfTestSuite) == null){
			addTestDriverComponent(tpfTestSuite);
		}
		// sut
		TPFSUT virtualSUT = getVirtualSUT(tpfTestSuite);
		if(virtualSUT != null){
			tpfTestSuite.getSUTs().remove(virtualSUT);
		}
	}

	/**
	 * No duplicate check: the same name can be added twice and both will be listed by
	 * getEjbsUnderTest.
	 */
	public static TPFSUT addEjbUnderTest(TPFTestSuite tpfTestSuite, String sutName) {
		TPFSUT sut = Common_TestprofileFactory.eINSTANCE.createTPFSUT();
		sut.setName(sutName);
		sut.setDescription(EJB_UNDER_TEST_NAME);
		sut.setTestSuite(tpfTestSuite);
		tpfTestSuite.getSUTs().add(sut);
		return sut;
	}
	
	public static void removeAllEjbsUnderTest(TPFTestSuite tpfTestSuite) {
		// Iterates over an array snapshot so removing from the live SUT list does not disturb the
		// loop.
		Object[] suts = tpfTestSuite.getSUTs().toArray();
		for(int i=0; i<suts.length; i++){
			if(EJB_UNDER_TEST_NAME.equals(((TPFSUT)suts[i]).getDescription())){
				tpfTestSuite.getSUTs().remove(suts[i]);
			}
		}
	}
	
	/**
	 * Names are returned in the order the SUTs appear in the suite; an empty array when none.
	 */
	public static String[] getEjbsUnderTest(TPFTestSuite tpfTestSuite) {
		List list = getEjbsUnderTestAsSUTs(tpfTestSuite);
		String[] result = new String[list.size()];
		for(int i=0; i<result.length; i++){
			result[i] = ((TPFSUT)list.get(i)).getName();
		}
		return result;
	}
	
	public static List getEjbsUnderTestAsSUTs(TPFTestSuite tpfTestSuite) {
		// Sized to the full SUT count as an upper bound; only SUTs whose description is
		// EJB_UNDER_TEST_NAME are kept.
		List list = new ArrayList(tpfTestSuite.getSUTs().size());
		Iterator iter = tpfTestSuite.getSUTs().iterator();
		while(iter.hasNext()){
			TPFSUT sut = (TPFSUT)iter.next();
			if(EJB_UNDER_TEST_NAME.equals(sut.getDescription())){
				list.add(sut);
			}
		}
		return list;
	}
	
	public static boolean isLocalEjbInterfaceTesting(TPFTestSuite testSuite) {
		return NXT_J2EE_LOCAL_TEST_SUITE_TYPE_LITERAL.equals(testSuite.getType());
	}
	
	// Web Services Test suite Facade
	// ------------------------------
	//
	public static final String NXT_WS_TEST_SUITE_TYPE_LITERAL = "com.ibm.rational.test.ct.wsTestSuite"; //$NON-NLS-1$
	
    /**
     * checks that a test suite type is web service
     * 
     * @param tpfTestSuite
     * @return boolean
     */
    public static boolean isWebServicesTestSuite(TPFTestSuite tpfTestSuite){
        String testCaseType = tpfTestSuite.getType();
        return NXT_WS_TEST_SUITE_TYPE_LITERAL.equals(testCaseType);
    }

	/**
	 * Populate a newly created (not added to the container) web service test suite
	 * Nothing is checked. Better use changeTestSuiteTypeToWebService for that purpose
	 *
	 * populateWebServiceTestSuite
	 *
	 * @param tpfTestSuite
	 */
    static void populateWebServiceTestSuite(TPFTestSuite tpfTestSuite) {
		// type
		tpfTestSuite.setType(NXT_WS_TEST_SUITE_TYPE_LITERAL);
		// sut
		addVirtualSUT(tpfTestSuite);
		// test components
		addTestDriverComponent(tpfTestSuite);
	}

	/**
	 * Performs conditional operations to change to web service type test suite
	 * might do nothing if already a test suite
	 * => This would NOT fix a corrupt Web Service Test Suite
	 *
	 * changeTestSuiteTypeToWebService
	 *
	 * @param tpfTestSuite
	 */
    static void changeTestSuiteTypeToWebService(TPFTestSuite tpfTestSuite) {
		// type
		tpfTestSuite.setType(NXT_WS_TEST_SUITE_TYPE_LITERAL);
		// sut
		if(TestSuiteFacade.getVirtualSUT(tpfTestSuite) == null) {
			// As with the Java suite, a suite with several virtual SUTs gets one more rather than
			// being corrected.
			addVirtualSUT(tpfTestSuite);
		}
		// test components
		if(TestSuiteFacade.getTestDriverComponent(tpfTestSuite) == null){
			addTestDriverComponent(tpfTestSuite);
		}
	}
    
    // Plugin Test suite Facade
	// ----------------------------
	
	private static final String WORKBENCH_SUT_NAME = NXTCore.getString("TestSuiteFacade.workbenchSUT"); //$NON-NLS-1$
	
	public static final String NXT_PLUGIN_TEST_SUITE_TYPE_LITERAL = "com.ibm.rational.test.ct.pluginTestSuite"; //$NON-NLS-1$
	
	/**
	 * checks that a test suite type is plugin
	 * 
	 * @param tpfTestSuite
	 * @return boolean
	 */
	public static boolean isPluginTestSuite(TPFTestSuite tpfTestSuite){
		String testCaseType = tpfTestSuite.getType();
		return NXT_PLUGIN_TEST_SUITE_TYPE_LITERAL.equals(testCaseType);
	}

	/**
	 * Populate a newly created (not added to the container) plugin test suite
	 * Nothing is checked. Better use changeTestSuiteTypeToPlugin for that purpose
	 * 
	 * populatePluginTestSuite
	 * 
	 * @param tpfTestSuite
	 */
	static void populatePluginTestSuite(TPFTestSuite tpfTestSuite) {
		// type
		tpfTestSuite.setType(NXT_PLUGIN_TEST_SUITE_TYPE_LITERAL);
		// sut
		addWorkbenchSUT(tpfTestSuite);
		// test components
		addTestDriverComponent(tpfTestSuite);
	}

	/**
	 * Performs conditional operations to change to plugin type test suite
	 * might do nothing if already a test suite
	 * => This would NOT fix a corrupt Plugin Test Suite
	 * 
	 * changeTestSuiteTypeToPlugin
	 * 
	 * @param tpfTestSuite
	 */
	static void changeTestSuiteTypeToPlugin(TPFTestSuite tpfTestSuite) {
		// type
		tpfTestSuite.setType(NXT_PLUGIN_TEST_SUITE_TYPE_LITERAL);
		// sut
		if(TestSuiteFacade.getWorkbenchSUT(tpfTestSuite) == null) {
			// Adds only when the lookup returns null, which also happens with duplicates.
			addWorkbenchSUT(tpfTestSuite);
		}
		// test components
		if(TestSuiteFacade.getTestDriverComponent(tpfTestSuite) == null){
			addTestDriverComponent(tpfTestSuite);
		}
	}

	/**
	 * Creates and adds the workbench SUT to the test suite.
	 * 
	 * addWorkbenchSUT
	 * 
	 * @param tpfTestSuite
	 */
	private static void addWorkbenchSUT(TPFTestSuite tpfTestSuite) {
		TPFSUT workbenchSUT = Common_TestprofileFactory.eINSTANCE.createTPFSUT();
		workbenchSUT.setName(WORKBENCH_SUT_NAME);
		workbenchSUT.setDescription(NXTCore.getString("TestSuiteFacade.workbenchSUTDescription")); //$NON-NLS-1$
		workbenchSUT.setTestSuite(tpfTestSuite);
		tpfTestSuite.getSUTs().add(workbenchSUT);
	}

	/**
	 * Assume there is one, otherwise, return null.
	 * This method does a sanity check and logs an error
	 * if there is not exactly one workbench SUT.
	 * 
	 * getWorkbenchSUT
	 * 
	 * @param tpfTestSuite
	 * @return null means not exactly one (log error)
	 */
	public static TPFSUT getWorkbenchSUT(TPFTestSuite tpfTestSuite) {
		TPFSUT[] sutList = getSUTsByName(tpfTestSuite, WORKBENCH_SUT_NAME);
		// sanity check
		if(sutList.length == 1) {
			return sutList[0];
		}
		else {
			Log.error(NXTCore.getDefault(), -1, "Error in Test Suite : there is not exactly one Workbench SUT for the Plugin Test Suite"); //$NON-NLS-1$
			return null;
		}
	}

	
	// behavior
	// --------
	
	/**
	 * Returns the IFile of the behavior instead of an NXTTestSuiteBehavior.
	 * 
	 * getJavaBehavior
	 * @param tpfTestSuite
	 * @return may return null no behavior or not found
	 */
	public static IFile getJavaBehavior(TPFTestSuite tpfTestSuite) {
		// Assumes the suite has a behavior object; only a null resource string is handled here.
		String resource = tpfTestSuite.getBehavior().getResource();
		if(resource != null){
			// The stored path is resolved against the project holding the test suite resource, not
			// the behavior file's own project.
			IFile file = convertStringToResource(resource, 
				TestSuiteUtils.getTestSuiteResource(tpfTestSuite).getProject());
			// A handle is returned only when the file actually exists on disk in the workspace.
			if(file != null && file.exists()){
				return file;
			}
		}
		return null;
	}
	
	public static NXTTestSuiteBehavior getTestSuiteBehavior(TPFTestSuite testSuite) throws ModelException {
		IFile javaBehavior = getJavaBehavior(testSuite);
		if(javaBehavior != null){
			return BehaviorUtils.getTestSuiteBehavior(javaBehavior);
		}
		return null;
	}
	
	/**
	 * Sets the behavior resource of the test suite to the given file.
	 * Nothing is checked about the kind of behavior.
	 * 
	 * setNXTTestSuiteBehavior
	 * 
	 * @param tpfTestSuite
	 * @param behaviorFile
	 */
	public static void setNXTTestSuiteBehavior(TPFTestSuite tpfTestSuite, IFile behaviorFile) {
		// Stored as a project-relative path, the form convertStringToResource expects to read
		// back.
		tpfTestSuite.getBehavior().setResource(convertResourceToString(behaviorFile));
	}
	
	public static void setNXTTestSuiteBehavior(TPFTestSuite tpfTestSuite, NXTTestSuiteBehavior behavior) {
		setNXTTestSuiteBehavior(tpfTestSuite, BehaviorUtils.getJavaBehavior(behavior));
	}

	/**
	 * Returns true when done.
	 * 
	 * This method will check:
	 * - that the current java behavior of the Test Suite is the given sourceBehavior
	 * 
	 * attemptToReplaceJavaBehavior
	 * 
	 * @param tpfTestSuite
	 * @param sourceBehaviorFile
	 * @param expectedBehaviorFile
	 */
	public static boolean attemptToReplaceJavaBehavior(TPFTestSuite tpfTestSuite, 
			IFile sourceBehaviorFile, IFile expectedBehaviorFile) {
		String resource = tpfTestSuite.getBehavior().getResource();
		// Compares against the source file's project; a resource naming a file in another project
		// will not equal the source and the replacement is refused.
		if(resource != null && 
			convertStringToResource(resource, sourceBehaviorFile.getProject()).
				equals(sourceBehaviorFile)){
			setNXTTestSuiteBehavior(tpfTestSuite, expectedBehaviorFile);
			return true;
		}
		else {
			return false;
		}
	}
	
	// test cases
	// ----------
	
	public static TPFTestCase addTestCase(TPFTestSuite tpfTestSuite, IMethod testCase) throws ModelException {
		// The test case is added to the suite before its behavior is set, so the behavior setter
		// sees a contained test case.
		TPFTestCase ptc = Common_TestprofileFactory.eINSTANCE.createTPFTestCase();
		// type
		ptc.setType("com.ibm.rational.test.ct.testCase"); //$NON-NLS-1$
		// add to suite
		tpfTestSuite.getTestCases().add(ptc);
		// add behavior
		TestCaseFacade.setJavaBehavior(ptc, testCase);
		// return
		return ptc;
	}

	public static TPFTestCase addTestCase(TPFTestSuite tpfTestSuite, NXTTestCaseBehavior testCase) {
		TPFTestCase ptc = Common_TestprofileFactory.eINSTANCE.createTPFTestCase();
		// type
		ptc.setType("com.ibm.rational.test.ct.testCase"); //$NON-NLS-1$
		// add to suite
		tpfTestSuite.getTestCases().add(ptc);
		// add behavior
		TestCaseFacade.setTestCaseBehavior(ptc, testCase);
		// return
		return ptc;
	}
	
	public static void removeTestCase(TPFTestSuite tpfTestSuite, TPFTestCase ptc) {
		tpfTestSuite.getTestCases().remove(ptc);
	}

	/**
	 * True on the first test case whose behavior matches the method; false for a suite with no
	 * test cases.
	 */
	public static boolean isBehaviorUsedBy(TPFTestSuite tpfTestSuite, IMethod method) {
		// look for
		Iterator iter = tpfTestSuite.getTestCases().iterator();
		while(iter.hasNext()){
			TPFTestCase testCase = (TPFTestCase)iter.next();
			if(TestCaseFacade.isBehaviorFor(testCase, method)){
				return true;
			}
		}
		return false;
	}

	// utilities
	// ---------

	static IFile convertStringToResource(String stringResource, IProject project) {
		IPath relativePath = new Path(stringResource);
		// if the path is absolute, then we must tell eclipse to drop the implicit '/projectName/' first segment
		// otherwise we will have /projectName/projectName/myFolder/myFile
		if(relativePath.isAbsolute()){
			relativePath = relativePath.removeFirstSegments(1).makeRelative();
		}
		// Returns a handle whether or not the file exists; callers check exists() themselves.
		IFile file = project.getFile(relativePath);
		if(file != null){
			return file;
		}
		else {
			return null;
		}
	}
	
	/**
	 * The project-relative path is already relative; makeRelative only ensures no leading
	 * separator.
	 */
	static String convertResourceToString(IFile file) {
		// guaranty a relative path
		return file.getProjectRelativePath().makeRelative().toString();  
	}
	
}
