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
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityGroup;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Variable;

/**
 * Implementation of the 'StructuredActivityNode' metaclass.
 */
public class StructuredActivityNodeImpl extends ActionImpl implements StructuredActivityNode {

	protected StructuredActivityNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getStructuredActivityNode();
	}

	public Activity getActivityGroup_activity() {
		return (Activity) eGet(UML2Package.eINSTANCE.getActivityGroup_ActivityGroup_activity(), true);
	}

	public void setActivityGroup_activity(Activity value) {
		eSet(UML2Package.eINSTANCE.getActivityGroup_ActivityGroup_activity(), value);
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

	public EList getVariables() {
		return (EList) eGet(UML2Package.eINSTANCE.getStructuredActivityNode_Variable(), true);
	}

	public Variable createVariable(EClass eClass) {
		Variable created = (Variable) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getVariables().add(created);
		return created;
	}

	public Variable createVariable() {
		return createVariable(UML2Package.eINSTANCE.getVariable());
	}

	public EList getContainedNodes() {
		return (EList) eGet(UML2Package.eINSTANCE.getStructuredActivityNode_ContainedNode(), true);
	}

	public ActivityNode createContainedNode(EClass eClass) {
		ActivityNode created = (ActivityNode) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getContainedNodes().add(created);
		return created;
	}

	public EList getContainedEdges() {
		return (EList) eGet(UML2Package.eINSTANCE.getStructuredActivityNode_ContainedEdge(), true);
	}

	public ActivityEdge createContainedEdge(EClass eClass) {
		ActivityEdge created = (ActivityEdge) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getContainedEdges().add(created);
		return created;
	}

	public boolean isMustIsolate() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getStructuredActivityNode_MustIsolate(), true)).booleanValue();
	}

	public void setMustIsolate(boolean value) {
		eSet(UML2Package.eINSTANCE.getStructuredActivityNode_MustIsolate(), Boolean.valueOf(value));
	}

	public EList getSubgroups() {
		return UML2Operations.filter(getOwnedElements(), ActivityGroup.class);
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
