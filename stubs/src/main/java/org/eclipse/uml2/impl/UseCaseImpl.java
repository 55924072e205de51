/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Extend;
import org.eclipse.uml2.ExtensionPoint;
import org.eclipse.uml2.Include;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;

/**
 * Implementation of the 'UseCase' metaclass.
 */
public class UseCaseImpl extends BehavioredClassifierImpl implements UseCase {

	protected UseCaseImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getUseCase();
	}

	public EList getIncludes() {
		return (EList) eGet(UML2Package.eINSTANCE.getUseCase_Include(), true);
	}

	public Include createInclude(EClass eClass) {
		Include created = (Include) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getIncludes().add(created);
		return created;
	}

	public Include createInclude() {
		return createInclude(UML2Package.eINSTANCE.getInclude());
	}

	public EList getExtends() {
		return (EList) eGet(UML2Package.eINSTANCE.getUseCase_Extend(), true);
	}

	public Extend createExtend(EClass eClass) {
		Extend created = (Extend) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getExtends().add(created);
		return created;
	}

	public Extend createExtend() {
		return createExtend(UML2Package.eINSTANCE.getExtend());
	}

	public EList getExtensionPoints() {
		return (EList) eGet(UML2Package.eINSTANCE.getUseCase_ExtensionPoint(), true);
	}

	public ExtensionPoint createExtensionPoint(EClass eClass) {
		ExtensionPoint created = (ExtensionPoint) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getExtensionPoints().add(created);
		return created;
	}

	public ExtensionPoint createExtensionPoint() {
		return createExtensionPoint(UML2Package.eINSTANCE.getExtensionPoint());
	}

	public EList getSubjects() {
		return (EList) eGet(UML2Package.eINSTANCE.getUseCase_Subject(), true);
	}
}
