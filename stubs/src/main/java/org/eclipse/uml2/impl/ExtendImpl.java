/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Extend;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;

/**
 * Implementation of the 'Extend' metaclass.
 */
public class ExtendImpl extends NamedElementImpl implements Extend {

	protected ExtendImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getExtend();
	}

	public UseCase getExtendedCase() {
		return (UseCase) eGet(UML2Package.eINSTANCE.getExtend_ExtendedCase(), true);
	}

	public void setExtendedCase(UseCase value) {
		eSet(UML2Package.eINSTANCE.getExtend_ExtendedCase(), value);
	}

	public Constraint getCondition() {
		return (Constraint) eGet(UML2Package.eINSTANCE.getExtend_Condition(), true);
	}

	public void setCondition(Constraint value) {
		eSet(UML2Package.eINSTANCE.getExtend_Condition(), value);
	}

	public Constraint createCondition(EClass eClass) {
		Constraint created = (Constraint) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setCondition(created);
		return created;
	}

	public Constraint createCondition() {
		return createCondition(UML2Package.eINSTANCE.getConstraint());
	}

	public EList getExtensionLocations() {
		return (EList) eGet(UML2Package.eINSTANCE.getExtend_ExtensionLocation(), true);
	}

	public UseCase getExtension() {
		return (UseCase) eGet(UML2Package.eINSTANCE.getExtend_Extension(), true);
	}

	public void setExtension(UseCase value) {
		eSet(UML2Package.eINSTANCE.getExtend_Extension(), value);
	}

	public EList getRelatedElements() {
		EList result = new UniqueEList();
		if (this instanceof DirectedRelationship) {
			result.addAll(((DirectedRelationship) this).getSources());
			result.addAll(((DirectedRelationship) this).getTargets());
		} else if (this instanceof Association) {
			result.addAll(((Association) this).getEndTypes());
		}
		return ECollections.unmodifiableEList(result);
	}

	public EList getSources() {
		return UML2Operations.ends(this, true);
	}

	public EList getTargets() {
		return UML2Operations.ends(this, false);
	}

}
