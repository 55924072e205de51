/*
 * Lists, for a role Property, the constraints among its owner's owned elements that name the role
 * as constrained. It reacts to a semantic event only when the base class accepts it and the
 * changed feature is Namespace ownedRule. Child views use the "RoleConstraint" hint, and the
 * semantic host is the container of the view's element.
 */
package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalListCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

public class RoleConstraintCanonicalEditPolicy extends
		CanonicalListCompartmentEditPolicy {

	protected List getSemanticChildrenList() {
		// The semantic element must be a Property with an owner; the cast and getOwner call depend
		// on it.
		Property role = (Property)resolveSemanticElement();
		List ownedElements = role.getOwner().getOwnedElements();
		List constraints = new ArrayList();
		for (ListIterator li = ownedElements.listIterator(); li.hasNext();) {
			Object obj = li.next();
			if (obj instanceof Constraint) {
				Constraint constraint = (Constraint) obj;
				List constraintEls = constraint.getConstrainedElements();
				// A constraint is kept only if the role is among its constrained elements, so the
				// result follows the owner's element order.
				if (constraintEls.contains(role)) {
					constraints.add(constraint);
				}
			}
		}
		return constraints;
	}

	protected boolean shouldHandleSemanticEvent(NotificationEvent event) {
		Object feature = event.getNotification().getFeature();
		// Both checks must pass; an event the base class accepts is still skipped if another
		// feature changed.
		if (super.shouldHandleSemanticEvent(event)
			&& UML2Package.eINSTANCE.getNamespace_OwnedRule().equals(feature)) {
			return true;
		}
		return false;
	}
	
	/**
	 * The adapter is ignored; every child gets the same hint.
	 */
	protected String getFactoryHint(IAdaptable elementAdapter) {
		return "RoleConstraint"; //$NON-NLS-1$
	}
	
    public EObject getSemanticHost() {
        // the semantic host is the container of the view's element
        EObject element = host().getView().getSemanticElement();
        return element != null ? element.eContainer() : null;
    }
}
