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
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Include;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;

/**
 * Implementation of the 'Include' metaclass.
 */
public class IncludeImpl extends NamedElementImpl implements Include {

	protected IncludeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getInclude();
	}

	public UseCase getAddition() {
		return (UseCase) eGet(UML2Package.eINSTANCE.getInclude_Addition(), true);
	}

	public void setAddition(UseCase value) {
		eSet(UML2Package.eINSTANCE.getInclude_Addition(), value);
	}

	public UseCase getIncludingCase() {
		return (UseCase) eGet(UML2Package.eINSTANCE.getInclude_IncludingCase(), true);
	}

	public void setIncludingCase(UseCase value) {
		eSet(UML2Package.eINSTANCE.getInclude_IncludingCase(), value);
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
