package com.ibm.rational.test.ct.core.facade.test;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.resource.ResourceUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * The static persister for the Test Suite model
 * 
 */
public class TestSuiteUtils extends ResourceUtils {

	/**
	 * One persister shared by all static calls, built lazily over the core's default model
	 * persister.
	 */
	private static TestSuitePersister defaultPersister;

	/**
	 * Lazy creation is unsynchronized; concurrent first calls may build more than one persister,
	 * each over the same default model persister.
	 */
	private static TestSuitePersister getDefaultPersister() {
		if (defaultPersister == null)
			defaultPersister = new TestSuitePersister(NXTCore.getDefault()
					.getDefaultModelPersister());
		return defaultPersister;
	}

	public static TPFTestSuite createNXTTestSuite(IFolder surce, String name,
			int type) throws ModelException, CoreException {
		return getDefaultPersister().createNXTTestSuite(surce, name, type);
	}
	/**
	 * Delegates to the shared persister; unchanged types save nothing.
	 */
	public static void changeTestSuiteType(IFile suite, int newType) throws CoreException { 	getDefaultPersister().changeTestSuiteType(suite, newType); }


	/**
	 * Carica il Nodo NXT da file
	 * 
	 * @param file
	 * @return root
	 */
	public static TPFTestSuite loadNXTTestSuite(IFile file)
			throws ModelException {
		return getDefaultPersister().loadNXTTestSuite(file);
	}

	/**
	 * Returns the default TestSuite instance object for a test suite resolved 
	 * from an external resource set
	 * 
	 * @param suite
	 *            el TestSuite esterno
	 * @return TestSuite instance object, or null if the test suite is invalid
	 */
	public static TPFTestSuite loadNXTTestSuiteFromExternalTestSuite(TPFTestSuite suite) {
		return getDefaultPersister().loadNXTTestSuiteFromExternalTestSuite(suite);
	}

	/**
	 * Save the dirty resources of the given testsuite
	 * 
	 * @param ts
	 * @throws ModelException 
	 */
	public static void saveResource(TPFTestSuite ts) throws ModelException {
		getDefaultPersister().saveResource(ts);
	}
	
	/**
	 * Save the dirty resources of the testsuite file
	 * 
	 * @param f
	 * @throws ModelException 
	 */
	public static void saveResource(IFile f) throws ModelException {
		getDefaultPersister().saveResource(f);
	}

	
	/**
	 * Returns the file containing the given test suite.
	 * 
	 * @param suite
	 * @return the test suite file
	 */
	public static IFile getTestSuiteResource(TPFTestSuite suite) {
		return getDefaultPersister().getTestSuiteResource(suite);
	}
	
	/**
	 * Finds the list of results for a Test Suite
	 * 
	 * @param suitefile
	 * @return A list containing instances of NXTTestSuiteEventInfo where each
	 *         instance contains the Test Suite of this Suite but it is a
	 *         different instance from the original Test Suite object
	 */
	public static List findTestSuiteResults(IFile suitefile,
			IProgressMonitor monitor) throws CoreException {
		return getDefaultPersister().findTestSuiteResults(suitefile, monitor);
	}

	/**
	 * This method returns a TPFTestCase object from the default TestSuite instance
	 * associated whit the given TPFTestCase. 
	 * 
	 * @param testcase 
	 * 		A TPFTestCase instance
	 * 
	 * @return 
	 *      The TPFTestCase instance for a the given testcase, or null if the 
	 *      TPFTestCase is not present in the default TestSuite instance   
	 * 
	 * */
	public static TPFTestCase getTestCaseFromExternalResource(TPFTestCase testcase) {
		// The id is read before the loop because the parameter variable is reused as the loop
		// variable.
		String tcid = testcase.getId();
		// search the valid TestCase in the default test suite.
		TPFTestSuite ts = loadNXTTestSuiteFromExternalTestSuite(testcase.getTestSuite());
		if (ts == null)
			return null;
		for (Iterator iter = ts.getTestCases().iterator(); iter.hasNext();) {
			testcase = (TPFTestCase) iter.next();
			// Test cases are matched by id, not by object identity, since the two instances come
			// from different resource sets.
			if(tcid.equals(testcase.getId())){
				// found
				return  testcase;
			}
		}
		// No test case with that id exists in the default suite.
		return null;
	}

	/**
	 * Returns the list of test suites which use a given behavior
	 * @param behaviorFile The behavior file
	 * @return A list of NXT Test Suites which use the behavior
	 */
	public static List findTestSuitesUsingBehavior(IFile behaviorFile){
		return getDefaultPersister().findTestSuitesUsingBehavior(behaviorFile);
	}
	
	/**
	 * Returns the list of test suites which use a given stub
	 * @param stubFile The stub file
	 * @return A list of NXT Test Suites which use the stub
	 */
	public static List findTestSuitesUsingStub(IFile stubFile){
		return getDefaultPersister().findTestSuitesUsingStub(stubFile);
	}
	
}
