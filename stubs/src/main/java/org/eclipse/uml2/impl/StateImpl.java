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
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ConnectionPointReference;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.RedefinableElement;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.State;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'State' metaclass.
 */
public class StateImpl extends NamespaceImpl implements State {

	protected StateImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getState();
	}

	public Region getContainer() {
		return (Region) eGet(UML2Package.eINSTANCE.getVertex_Container(), true);
	}

	public void setContainer(Region value) {
		eSet(UML2Package.eINSTANCE.getVertex_Container(), value);
	}

	public EList getOutgoings() {
		return (EList) eGet(UML2Package.eINSTANCE.getVertex_Outgoing(), true);
	}

	public EList getIncomings() {
		return (EList) eGet(UML2Package.eINSTANCE.getVertex_Incoming(), true);
	}

	public boolean isLeaf() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), true)).booleanValue();
	}

	public void setIsLeaf(boolean value) {
		eSet(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), Boolean.valueOf(value));
	}

	public StateMachine getSubmachine() {
		return (StateMachine) eGet(UML2Package.eINSTANCE.getState_Submachine(), true);
	}

	public void setSubmachine(StateMachine value) {
		eSet(UML2Package.eINSTANCE.getState_Submachine(), value);
	}

	public EList getConnections() {
		return (EList) eGet(UML2Package.eINSTANCE.getState_Connection(), true);
	}

	public ConnectionPointReference createConnection(EClass eClass) {
		ConnectionPointReference created = (ConnectionPointReference) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getConnections().add(created);
		return created;
	}

	public ConnectionPointReference createConnection() {
		return createConnection(UML2Package.eINSTANCE.getConnectionPointReference());
	}

	public State getRedefinedState() {
		return (State) eGet(UML2Package.eINSTANCE.getState_RedefinedState(), true);
	}

	public void setRedefinedState(State value) {
		eSet(UML2Package.eINSTANCE.getState_RedefinedState(), value);
	}

	public EList getDeferrableTriggers() {
		return (EList) eGet(UML2Package.eINSTANCE.getState_DeferrableTrigger(), true);
	}

	public EList getRegions() {
		return (EList) eGet(UML2Package.eINSTANCE.getState_Region(), true);
	}

	public Region createRegion(EClass eClass) {
		Region created = (Region) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getRegions().add(created);
		return created;
	}

	public Region createRegion() {
		return createRegion(UML2Package.eINSTANCE.getRegion());
	}

	public Activity getEntry() {
		return (Activity) eGet(UML2Package.eINSTANCE.getState_Entry(), true);
	}

	public void setEntry(Activity value) {
		eSet(UML2Package.eINSTANCE.getState_Entry(), value);
	}

	public Activity createEntry(EClass eClass) {
		Activity created = (Activity) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setEntry(created);
		return created;
	}

	public Activity createEntry() {
		return createEntry(UML2Package.eINSTANCE.getActivity());
	}

	public Activity getExit() {
		return (Activity) eGet(UML2Package.eINSTANCE.getState_Exit(), true);
	}

	public void setExit(Activity value) {
		eSet(UML2Package.eINSTANCE.getState_Exit(), value);
	}

	public Activity createExit(EClass eClass) {
		Activity created = (Activity) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setExit(created);
		return created;
	}

	public Activity createExit() {
		return createExit(UML2Package.eINSTANCE.getActivity());
	}

	public Activity getDoActivity() {
		return (Activity) eGet(UML2Package.eINSTANCE.getState_DoActivity(), true);
	}

	public void setDoActivity(Activity value) {
		eSet(UML2Package.eINSTANCE.getState_DoActivity(), value);
	}

	public Activity createDoActivity(EClass eClass) {
		Activity created = (Activity) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setDoActivity(created);
		return created;
	}

	public Activity createDoActivity() {
		return createDoActivity(UML2Package.eINSTANCE.getActivity());
	}

	public Constraint getStateInvariant() {
		return (Constraint) eGet(UML2Package.eINSTANCE.getState_StateInvariant(), true);
	}

	public void setStateInvariant(Constraint value) {
		eSet(UML2Package.eINSTANCE.getState_StateInvariant(), value);
	}

	public Constraint createStateInvariant(EClass eClass) {
		Constraint created = (Constraint) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setStateInvariant(created);
		return created;
	}

	public Constraint createStateInvariant() {
		return createStateInvariant(UML2Package.eINSTANCE.getConstraint());
	}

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

	public boolean isComposite() {
		return getRegions().size() >= 1;
	}

	public boolean isOrthogonal() {
		return getRegions().size() > 1;
	}

	public boolean isSubmachineState() {
		return getSubmachine() != null;
	}

}
