/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.LoopNode;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'LoopNode' metaclass.
 */
public class LoopNodeImpl extends StructuredActivityNodeImpl implements LoopNode {

	protected LoopNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getLoopNode();
	}

	public boolean isTestedFirst() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getLoopNode_IsTestedFirst(), true)).booleanValue();
	}

	public void setIsTestedFirst(boolean value) {
		eSet(UML2Package.eINSTANCE.getLoopNode_IsTestedFirst(), Boolean.valueOf(value));
	}

	public EList getBodyParts() {
		return (EList) eGet(UML2Package.eINSTANCE.getLoopNode_BodyPart(), true);
	}

	public EList getSetupParts() {
		return (EList) eGet(UML2Package.eINSTANCE.getLoopNode_SetupPart(), true);
	}

	public OutputPin getDecider() {
		return (OutputPin) eGet(UML2Package.eINSTANCE.getLoopNode_Decider(), true);
	}

	public void setDecider(OutputPin value) {
		eSet(UML2Package.eINSTANCE.getLoopNode_Decider(), value);
	}

	public EList getTests() {
		return (EList) eGet(UML2Package.eINSTANCE.getLoopNode_Test(), true);
	}

	public EList getResults() {
		return (EList) eGet(UML2Package.eINSTANCE.getLoopNode_Result(), true);
	}

	public OutputPin createResult(EClass eClass) {
		OutputPin created = (OutputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getResults().add(created);
		return created;
	}

	public OutputPin createResult() {
		return createResult(UML2Package.eINSTANCE.getOutputPin());
	}

	public EList getLoopVariables() {
		return (EList) eGet(UML2Package.eINSTANCE.getLoopNode_LoopVariable(), true);
	}

	public OutputPin createLoopVariable(EClass eClass) {
		OutputPin created = (OutputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getLoopVariables().add(created);
		return created;
	}

	public OutputPin createLoopVariable() {
		return createLoopVariable(UML2Package.eINSTANCE.getOutputPin());
	}

	public EList getBodyOutputs() {
		return (EList) eGet(UML2Package.eINSTANCE.getLoopNode_BodyOutput(), true);
	}

	public EList getLoopVariableInputs() {
		return (EList) eGet(UML2Package.eINSTANCE.getLoopNode_LoopVariableInput(), true);
	}

	public InputPin createLoopVariableInput(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getLoopVariableInputs().add(created);
		return created;
	}

	public InputPin createLoopVariableInput() {
		return createLoopVariableInput(UML2Package.eINSTANCE.getInputPin());
	}
}
