/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'LoopNode' metaclass.
 */
public interface LoopNode extends StructuredActivityNode {

	/**
	 * The 'isTestedFirst' attribute.
	 */
	boolean isTestedFirst();

	void setIsTestedFirst(boolean value);

	/**
	 * The 'bodyPart' reference list.
	 */
	EList getBodyParts();

	/**
	 * The 'setupPart' reference list.
	 */
	EList getSetupParts();

	/**
	 * The 'decider' reference.
	 */
	OutputPin getDecider();

	void setDecider(OutputPin value);

	/**
	 * The 'test' reference list.
	 */
	EList getTests();

	/**
	 * The 'result' containment reference list.
	 */
	EList getResults();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'result'.
	 */
	OutputPin createResult(EClass eClass);

	OutputPin createResult();

	/**
	 * The 'loopVariable' containment reference list.
	 */
	EList getLoopVariables();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'loopVariable'.
	 */
	OutputPin createLoopVariable(EClass eClass);

	OutputPin createLoopVariable();

	/**
	 * The 'bodyOutput' reference list.
	 */
	EList getBodyOutputs();

	/**
	 * The 'loopVariableInput' containment reference list.
	 */
	EList getLoopVariableInputs();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'loopVariableInput'.
	 */
	InputPin createLoopVariableInput(EClass eClass);

	InputPin createLoopVariableInput();

}
