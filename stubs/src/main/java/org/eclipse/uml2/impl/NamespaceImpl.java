/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Iterator;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Namespace' metaclass.
 */
public abstract class NamespaceImpl extends NamedElementImpl implements Namespace {

	protected NamespaceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getNamespace();
	}

	public EList getElementImports() {
		return (EList) eGet(UML2Package.eINSTANCE.getNamespace_ElementImport(), true);
	}

	public ElementImport createElementImport(EClass eClass) {
		ElementImport created = (ElementImport) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getElementImports().add(created);
		return created;
	}

	public ElementImport createElementImport() {
		return createElementImport(UML2Package.eINSTANCE.getElementImport());
	}

	public EList getPackageImports() {
		return (EList) eGet(UML2Package.eINSTANCE.getNamespace_PackageImport(), true);
	}

	public PackageImport createPackageImport(EClass eClass) {
		PackageImport created = (PackageImport) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getPackageImports().add(created);
		return created;
	}

	public PackageImport createPackageImport() {
		return createPackageImport(UML2Package.eINSTANCE.getPackageImport());
	}

	public EList getOwnedRules() {
		return (EList) eGet(UML2Package.eINSTANCE.getNamespace_OwnedRule(), true);
	}

	public Constraint createOwnedRule(EClass eClass) {
		Constraint created = (Constraint) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedRules().add(created);
		return created;
	}

	public Constraint createOwnedRule() {
		return createOwnedRule(UML2Package.eINSTANCE.getConstraint());
	}

	public EList getOwnedMembers() {
		return UML2Operations.owned(this, UML2Package.eINSTANCE.getNamedElement());
	}

	public EList getMembers() {
		EList result = new UniqueEList(getOwnedMembers());
		result.addAll(getImportedMembers());
		if (this instanceof Classifier) {
			result.addAll(((Classifier) this).getInheritedMembers());
		}
		return ECollections.unmodifiableEList(result);
	}

	/**
	 * This stub adds every element reached through an element import and every visible member of
	 * each imported package, dropping only exact duplicates; UML2 builds importedMember through
	 * importMembers, which also leaves out imported elements whose names collide with owned
	 * members or with each other.
	 */
	public EList getImportedMembers() {
		EList result = new UniqueEList();
		for (Iterator i = getElementImports().iterator(); i.hasNext();) {
			Object e = ((ElementImport) i.next()).getImportedElement();
			if (e != null) {
				result.add(e);
			}
		}
		for (Iterator i = getPackageImports().iterator(); i.hasNext();) {
			org.eclipse.uml2.Package p = ((PackageImport) i.next()).getImportedPackage();
			if (p != null) {
				result.addAll(p.visibleMembers());
			}
		}
		return ECollections.unmodifiableEList(result);
	}

}
