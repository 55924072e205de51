/*
 * Merges edited user code back into existing models by building a fresh model from the compilation
 * unit and merging it into the current one. A test script yields a new suite behavior, built with
 * the project of the existing behavior's storage file; a stub yields a new stub file. In both
 * cases the existing model is passed first and the new model second.
 */
package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.builder.INXTTestScriptMerger;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorFactory;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.StubFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;

public class TestScriptMerger implements INXTTestScriptMerger {

	public void mergeTestScript(ICompilationUnit icu, NXTTestSuiteBehavior behavior) throws CoreException{
		//create a new empty behavior
		NXTTestSuiteBehavior newbehavior = BehaviorFactory.eINSTANCE.createNXTTestSuiteBehavior();
		//build a new behavior model from user script
		ModelFactory.createModelFromScript(icu, newbehavior, BehaviorUtils.getStorageFile(behavior).getProject());
		ModelFactory.mergeModel(behavior, newbehavior);
	}

	public void mergeStub(ICompilationUnit icu, NXTStubFile stub) throws CoreException{
		//build a new stub model from user script
		NXTStubFile newStub = StubFactory.eINSTANCE.createNXTStubFile();
		ModelFactory.createModelFromStub (icu, newStub);
		ModelFactory.mergeStub(stub, newStub);
	}
}
