/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.ObjectFlow;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ObjectFlow' metaclass.
 */
public class ObjectFlowImpl extends ActivityEdgeImpl implements ObjectFlow {

	protected ObjectFlowImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getObjectFlow();
	}

	public boolean isMulticast() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getObjectFlow_IsMulticast(), true)).booleanValue();
	}

	public void setIsMulticast(boolean value) {
		eSet(UML2Package.eINSTANCE.getObjectFlow_IsMulticast(), Boolean.valueOf(value));
	}

	public boolean isMultireceive() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getObjectFlow_IsMultireceive(), true)).booleanValue();
	}

	public void setIsMultireceive(boolean value) {
		eSet(UML2Package.eINSTANCE.getObjectFlow_IsMultireceive(), Boolean.valueOf(value));
	}

	public Behavior getTransformation() {
		return (Behavior) eGet(UML2Package.eINSTANCE.getObjectFlow_Transformation(), true);
	}

	public void setTransformation(Behavior value) {
		eSet(UML2Package.eINSTANCE.getObjectFlow_Transformation(), value);
	}

	public Behavior getSelection() {
		return (Behavior) eGet(UML2Package.eINSTANCE.getObjectFlow_Selection(), true);
	}

	public void setSelection(Behavior value) {
		eSet(UML2Package.eINSTANCE.getObjectFlow_Selection(), value);
	}
}
