/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ClassifierTemplateParameter;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ClassifierTemplateParameter' metaclass.
 */
public class ClassifierTemplateParameterImpl extends TemplateParameterImpl implements ClassifierTemplateParameter {

	protected ClassifierTemplateParameterImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getClassifierTemplateParameter();
	}

	public boolean isAllowSubstitutable() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getClassifierTemplateParameter_AllowSubstitutable(), true)).booleanValue();
	}

	public void setAllowSubstitutable(boolean value) {
		eSet(UML2Package.eINSTANCE.getClassifierTemplateParameter_AllowSubstitutable(), Boolean.valueOf(value));
	}
}
