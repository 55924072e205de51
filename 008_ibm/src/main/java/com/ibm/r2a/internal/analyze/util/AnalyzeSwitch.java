package com.ibm.r2a.internal.analyze.util;

import com.ibm.r2a.internal.analyze.AnalyzePackage;
import com.ibm.r2a.internal.analyze.IR2AExecutionClient;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecution;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Switch templates
 *
 */
public class AnalyzeSwitch {

	/**
	 * The modelPackage for this switch.
 	 * @see AnalyzePackage
	 */
	protected static AnalyzePackage modelPackage;

	public AnalyzeSwitch() {
		// The static package is set by whichever switch instance is created first and then shared
		// by every instance.
		if (modelPackage == null) {
			modelPackage = AnalyzePackage.eINSTANCE;
		}
	}

  /**
   * Switches to the appropriate caseX method
   * for the model object.
   */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

  /**
   * Switches to the appropriate caseX method
   * for the model object given its EClass.
   */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
	    // Only classes that belong directly to this package get the ID dispatch. Any other class
	    // is walked up through its first supertype only, ending in defaultCase when there is no
	    // supertype.
	    if (theEClass.eContainer() == modelPackage) {
	    	return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

    /**
     * Switches to the appropriate caseX method
     */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// Only one classifier has specific cases; every other ID falls through to defaultCase.
		switch (classifierID) {
			case AnalyzePackage.IR2A_EXECUTION_CLIENT: {
				IR2AExecutionClient iR2AExecutionClient = (IR2AExecutionClient)theEObject;
				Object result = caseIR2AExecutionClient(iR2AExecutionClient);
				// A null result means the case did not handle the object, so dispatch tries the
				// next, more general interface in this fixed order before defaultCase.
				if (result == null) result = caseISimpleCommandLineExecutionClient(iR2AExecutionClient);
				if (result == null) result = caseICommandLineExecutionClient(iR2AExecutionClient);
				if (result == null) result = caseICommandLineExecution(iR2AExecutionClient);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * returns null;
	 * @see com.ibm.r2a.internal.analyze.IR2AExecutionClient
	 */
	public Object caseIR2AExecutionClient(IR2AExecutionClient object) {
		return null;
	}

	/**
	 * returns null;
	 * @see com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient
	 */
	public Object caseICommandLineExecutionClient(ICommandLineExecutionClient object) {
		return null;
	}
	
	/**
	 * returns null;
	 * @see com.ibm.r2a.internal.command.line.execution.ICommandLineExecution
	 */
	public Object caseICommandLineExecution(ICommandLineExecution object) {
		return null;
	}

	/**
	 * returns null;
	 * @see com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient
	 */
	public Object caseISimpleCommandLineExecutionClient(ISimpleCommandLineExecutionClient object) {
		return null;
	}

	/**
	 * returns null;
	 * @see org.eclipse.emf.ecore.EObject
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}
