/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.RedefinableElement;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.State;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.Transition;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Vertex;

/**
 * Implementation of the 'Region' metaclass.
 */
public class RegionImpl extends NamespaceImpl implements Region {

	protected RegionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getRegion();
	}

	public boolean isLeaf() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), true)).booleanValue();
	}

	public void setIsLeaf(boolean value) {
		eSet(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), Boolean.valueOf(value));
	}

	public EList getSubvertices() {
		return (EList) eGet(UML2Package.eINSTANCE.getRegion_Subvertex(), true);
	}

	public Vertex createSubvertex(EClass eClass) {
		Vertex created = (Vertex) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getSubvertices().add(created);
		return created;
	}

	public EList getTransitions() {
		return (EList) eGet(UML2Package.eINSTANCE.getRegion_Transition(), true);
	}

	public Transition createTransition(EClass eClass) {
		Transition created = (Transition) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getTransitions().add(created);
		return created;
	}

	public Transition createTransition() {
		return createTransition(UML2Package.eINSTANCE.getTransition());
	}

	public State getState() {
		return (State) eGet(UML2Package.eINSTANCE.getRegion_State(), true);
	}

	public void setState(State value) {
		eSet(UML2Package.eINSTANCE.getRegion_State(), value);
	}

	public Region getExtendedRegion() {
		return (Region) eGet(UML2Package.eINSTANCE.getRegion_ExtendedRegion(), true);
	}

	public void setExtendedRegion(Region value) {
		eSet(UML2Package.eINSTANCE.getRegion_ExtendedRegion(), value);
	}

	public StateMachine getStateMachine() {
		return (StateMachine) eGet(UML2Package.eINSTANCE.getRegion_StateMachine(), true);
	}

	public void setStateMachine(StateMachine value) {
		eSet(UML2Package.eINSTANCE.getRegion_StateMachine(), value);
	}

	/**
	 * Collects only non-containment references whose names begin with "redefined", so a region set
	 * through setExtendedRegion is left out of this list, unlike UML2, where extendedRegion
	 * subsets redefinedElement and so shows up here.
	 */
	public EList getRedefinedElements() {
		EList result = new UniqueEList();
		for (Iterator i = eClass().getEAllReferences().iterator(); i.hasNext();) {
			EReference r = (EReference) i.next();
			if (r.getName().startsWith("redefined") && !r.isContainment()) { //$NON-NLS-1$
				Object v = eGet(r);
				if (v instanceof Collection) {
					result.addAll((Collection) v);
				} else if (v != null) {
					result.add(v);
				}
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	public EList getRedefinitionContexts() {
		EList result = new BasicEList();
		if (eContainer() instanceof Classifier) {
			result.add(eContainer());
		}
		return ECollections.unmodifiableEList(result);
	}

	public boolean isConsistentWith(RedefinableElement redefinee) {
		return redefinee != null && redefinee.eClass() == eClass();
	}

}
