/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.ReadLinkObjectEndAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ReadLinkObjectEndAction' metaclass.
 */
public class ReadLinkObjectEndActionImpl extends ActionImpl implements ReadLinkObjectEndAction {

	protected ReadLinkObjectEndActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getReadLinkObjectEndAction();
	}

	public InputPin getObject() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getReadLinkObjectEndAction_Object(), true);
	}

	public void setObject(InputPin value) {
		eSet(UML2Package.eINSTANCE.getReadLinkObjectEndAction_Object(), value);
	}

	public InputPin createObject(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setObject(created);
		return created;
	}

	public InputPin createObject() {
		return createObject(UML2Package.eINSTANCE.getInputPin());
	}

	public Property getEnd() {
		return (Property) eGet(UML2Package.eINSTANCE.getReadLinkObjectEndAction_End(), true);
	}

	public void setEnd(Property value) {
		eSet(UML2Package.eINSTANCE.getReadLinkObjectEndAction_End(), value);
	}

	public OutputPin getResult() {
		return (OutputPin) eGet(UML2Package.eINSTANCE.getReadLinkObjectEndAction_Result(), true);
	}

	public void setResult(OutputPin value) {
		eSet(UML2Package.eINSTANCE.getReadLinkObjectEndAction_Result(), value);
	}

	public OutputPin createResult(EClass eClass) {
		OutputPin created = (OutputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setResult(created);
		return created;
	}

	public OutputPin createResult() {
		return createResult(UML2Package.eINSTANCE.getOutputPin());
	}
}
