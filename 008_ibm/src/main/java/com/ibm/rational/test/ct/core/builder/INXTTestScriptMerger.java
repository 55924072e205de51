package com.ibm.rational.test.ct.core.builder;

import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;

/**
 * INXTTestScriptMerger is the interface for code mergers that save model
 * code in shared java files. There are 2 cases:
 * <ul>
 * <li>The behavior of a test suite has been modified (test script updater)</li>
 * <li>A stub has been modified (stub code updater)</li>
 * </ul>
 * <br>
 * The 2 methods are mostly the same except for the kind of model the code merger 
 * should modify.
 *   
 */
public interface INXTTestScriptMerger {

	/**
	 * Merge the code of the model into the java file.
	 * 
	 * @param file
	 *                  A Java compilation unit
	 * @param modifiedBehavior
	 *                  The behavior of the test suite that has been modified.
	 */
	public void mergeTestScript (ICompilationUnit file, NXTTestSuiteBehavior modifiedBehavior) throws CoreException;

	/**
	 * Merge the code of a stub into the java file.
	 * @param file A Java compilation unit
	 * @param modifiedStubFile The stub file associated with the java file.
	 * @throws CoreException
	 */
	public void mergeStub (ICompilationUnit file, NXTStubFile modifiedStubFile) throws CoreException;
}
