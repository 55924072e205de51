/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.ReadLinkObjectEndQualifierAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ReadLinkObjectEndQualifierAction' metaclass.
 */
public class ReadLinkObjectEndQualifierActionImpl extends ActionImpl implements ReadLinkObjectEndQualifierAction {

	protected ReadLinkObjectEndQualifierActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getReadLinkObjectEndQualifierAction();
	}

	public InputPin getObject() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getReadLinkObjectEndQualifierAction_Object(), true);
	}

	public void setObject(InputPin value) {
		eSet(UML2Package.eINSTANCE.getReadLinkObjectEndQualifierAction_Object(), value);
	}

	public InputPin createObject(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setObject(created);
		return created;
	}

	public InputPin createObject() {
		return createObject(UML2Package.eINSTANCE.getInputPin());
	}

	public OutputPin getResult() {
		return (OutputPin) eGet(UML2Package.eINSTANCE.getReadLinkObjectEndQualifierAction_Result(), true);
	}

	public void setResult(OutputPin value) {
		eSet(UML2Package.eINSTANCE.getReadLinkObjectEndQualifierAction_Result(), value);
	}

	public OutputPin createResult(EClass eClass) {
		OutputPin created = (OutputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setResult(created);
		return created;
	}

	public OutputPin createResult() {
		return createResult(UML2Package.eINSTANCE.getOutputPin());
	}

	public Property getQualifier() {
		return (Property) eGet(UML2Package.eINSTANCE.getReadLinkObjectEndQualifierAction_Qualifier(), true);
	}

	public void setQualifier(Property value) {
		eSet(UML2Package.eINSTANCE.getReadLinkObjectEndQualifierAction_Qualifier(), value);
	}
}
