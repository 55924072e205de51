/*
 * Stands in for the outside J2EE tooling API (deployment-descriptor models), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Builds the EPackages of the stand-in models in code. The instances of its classes are made by
 * {@link #newInstance(String)}.
 */
public abstract class MetaModel {

	private final EPackage ePackage;

	public MetaModel(String name, String nsURI) {
		ePackage = EcoreFactory.eINSTANCE.createEPackage();
		ePackage.setName(name);
		ePackage.setNsPrefix(name);
		ePackage.setNsURI(nsURI);
		ePackage.setEFactoryInstance(new EFactoryImpl() {
			public EObject create(EClass eClass) {
				EObject object = newInstance(eClass.getName());
				if (object == null)
					throw new IllegalArgumentException("Cannot create " + eClass.getName()); //$NON-NLS-1$
				((InternalEObject) object).eSetClass(eClass);
				return object;
			}
		});
		EPackage.Registry.INSTANCE.put(nsURI, ePackage);
	}

	/** A new instance of the implementation of the class of that name, or <code>null</code>. */
	protected abstract EObject newInstance(String className);

	public EPackage getEPackage() {
		return ePackage;
	}

	/** A new instance of a class of this package. */
	public EObject create(EClass eClass) {
		return ePackage.getEFactoryInstance().create(eClass);
	}

	/** A new instance of the class of that name. */
	public EObject create(String className) {
		return create((EClass) ePackage.getEClassifier(className));
	}

	/** A new class of this package, with the given super classes. */
	public EClass eClass(String name, boolean isAbstract, EClass[] supers) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setAbstract(isAbstract);
		for (int i = 0; supers != null && i < supers.length; i++)
			eClass.getESuperTypes().add(supers[i]);
		ePackage.getEClassifiers().add(eClass);
		return eClass;
	}

	public EClass eClass(String name, EClass superClass) {
		return eClass(name, false, superClass == null ? null : new EClass[] {superClass});
	}

	public EAttribute string(EClass owner, String name) {
		return attribute(owner, name, EcorePackage.Literals.ESTRING, null);
	}

	public EAttribute bool(EClass owner, String name) {
		return attribute(owner, name, EcorePackage.Literals.EBOOLEAN, null);
	}

	public EAttribute attribute(EClass owner, String name, EClassifier type, String defaultValue) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		if (defaultValue != null)
			attribute.setDefaultValueLiteral(defaultValue);
		owner.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	/** A reference; <code>many</code> makes it a list. */
	public EReference reference(EClass owner, String name, EClass type, boolean many, boolean containment) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setUpperBound(many ? -1 : 1);
		reference.setContainment(containment);
		owner.getEStructuralFeatures().add(reference);
		return reference;
	}

	/** Makes two references each other's opposite. */
	public static void opposites(EReference one, EReference other) {
		one.setEOpposite(other);
		other.setEOpposite(one);
	}
}
