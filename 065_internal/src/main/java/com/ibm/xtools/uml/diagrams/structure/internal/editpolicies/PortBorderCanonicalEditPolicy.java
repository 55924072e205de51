/*
 * Keeps a port's border views in step with the interfaces the port requires and provides.
 * getSemanticChildrenList rebuilds the two shared interface lists on every call, and
 * getFactoryHint then takes items off them to tag each new view as provided or required, so the
 * hint relies on a rebuild having run first. Changes to a type, an implementation or a usage
 * client dependency first delete stale border views. A listener on the port's current type is
 * added on each semantic refresh and dropped when the type changes, keyed by the type's toString.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.views.BorderShapeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.UML2Package;

/**
 * {@link CanonicalShapeEditPolicy} for UMLPort.
 */
public class PortBorderCanonicalEditPolicy
	extends CanonicalShapeEditPolicy {

	/**
	 * Key for the listener on the port's own semantic element, registered in doActivate and
	 * removed in doDeactivate.
	 */
	private static final String PORT_FILTER_ID = "PortSemanticFilterID"; //$NON-NLS-1$

	/**
	 * Refilled by getSemanticChildrenList; getFactoryHint removes an interface once it has been
	 * tagged provided.
	 */
	private List provideds = new ArrayList();

	/**
	 * Refilled alongside provideds; getFactoryHint removes an interface once it has been tagged
	 * required.
	 */
	private List requireds = new ArrayList();

	/**
	 * Constructor
	 */
	public PortBorderCanonicalEditPolicy() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see *
	 * com.ibm.xtools.presentation.internal.editpolicies.DefaultCanonicalEditPolicy
	 * #doActivate()
	 */
	protected void doActivate() {
		addListenerFilter(PORT_FILTER_ID, this, PresentationListener
			.getNotifier(resolveSemanticElement()));
	}

	/*
	 * * @see com.ibm.xtools.presentation.internal.editpolicies.DefaultCanonicalEditPolicy
	 * #doDeactivate()
	 */
	protected void doDeactivate() {
		removeListenerFilter(PORT_FILTER_ID);
	}

	/**
	 * Marks a view for deletion when its element is no longer required or provided by the port, or
	 * when its tag no longer matches, such as a view tagged provided whose interface the port now
	 * requires.
	 */
	private void removeChangedViews(final NotificationEvent nEvent) {
		final EObject semanticHost = resolveSemanticElement();
		if (semanticHost == null) {
			return;
		}

		List viewChildren = getViewChildren();
		// Calling getSemanticChildrenList here also refills provideds and requireds as a side
		// effect.
		List elementChildren = new ArrayList(getSemanticChildrenList());
		List viewToDelete = new ArrayList();
		for (Iterator iter = viewChildren.iterator(); iter.hasNext();) {
			IView view = (IView) iter.next();
			EObject semanticChild = view.getSemanticElement();
			if (elementChildren.contains(semanticChild) == false) {
				viewToDelete.add(view);
			} else {
				Port p = (Port) resolveSemanticElement();
				String semType = view.getSemanticType();
				if (semType.equals("InterfaceProvided")) { //$NON-NLS-1$
					if (p.getRequireds().contains(semanticChild)) {
						viewToDelete.add(view);
					}
				} else if (semType.equals("InterfaceRequired")) { //$NON-NLS-1$
					if (p.getProvideds().contains(semanticChild)) {
						viewToDelete.add(view);
					}
				}
			}

		}
		if (viewToDelete.isEmpty() == false) {
			// deletion of views should be refreshed
			enableRefresh(true);
			deleteViews(viewToDelete.iterator());
		}
	}

	/*
	 * @see com.ibm.xtools.presentation.internal.editpolicies.DefaultCanonicalEditPolicy
	 * #shouldHandleSemanticEvent
	 * (com.ibm.xtools.presentation.internal.listener.NotificationEvent)
	 */
	protected boolean shouldHandleSemanticEvent(NotificationEvent event) {
		// True only when the new value's EClass is exactly the usage EClass; a subclass of it does
		// not count.
		boolean isUsage = false;
		Object newEventValue = event.getNewValue();
		if (newEventValue instanceof EObject) {
			EObject e = (EObject) newEventValue;
			isUsage = e.eClass().equals(UMLType.USAGE.getEClass());
		}
		// These three changes delete stale views before the base handling and always report the
		// event as handled.
		if (UML2Package.eINSTANCE.getTypedElement_Type().equals(event.getFeature())
			|| UML2Package.eINSTANCE.getBehavioredClassifier_Implementation().equals(
				event.getFeature())
			|| (UML2Package.eINSTANCE.getNamedElement_ClientDependency().equals(event.getFeature()) && isUsage == true)) {
			removeChangedViews(event);
			return true;

		}
		return super.shouldHandleSemanticEvent(event);
	}

	/*
	 * @see com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeEditPolicy
	 * #shouldDeleteView(com.ibm.xtools.presentation.internal.view.IView)
	 */
	protected boolean shouldDeleteView(IView view) {
		// Canonical sync deletes only border shape children; any other child view is left in
		// place.
		if (view instanceof BorderShapeView) {
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeEditPolicy
	 * #getSemanticChildrenList()
	 */
	protected List getSemanticChildrenList() {

		EObject element = resolveSemanticElement();
		List vector = new ArrayList();
		requireds.clear();
		provideds.clear();
		requireds.addAll(((Port) element).getRequireds());
		provideds.addAll(((Port) element).getProvideds());
		vector.addAll(requireds);
		vector.addAll(provideds);
		return vector;

	}

	/*
	 * @see com.ibm.xtools.presentation.internal.editpolicies.DefaultCanonicalEditPolicy
	 * #getFactoryHint(org.eclipse.core.runtime.IAdaptable)
	 */
	protected String getFactoryHint(IAdaptable semanticAdapter) {
		// An interface in both lists appears twice among the semantic children: the first call
		// returns InterfaceProvided and removes it from provideds, so the second call returns
		// InterfaceRequired.
		EObject semantic = (EObject) semanticAdapter.getAdapter(EObject.class);
		if (semantic instanceof Interface) {
			if (provideds.contains(semantic)) {
				provideds.remove(semantic);
				return "InterfaceProvided"; //$NON-NLS-1$
			} else if (requireds.contains(semantic)) {
				requireds.remove(semantic);
				return "InterfaceRequired"; //$NON-NLS-1$
			}
		}
		return super
			.getFactoryHint(semanticAdapter);
	}

	/*
	 * @see com.ibm.xtools.presentation.internal.editpolicies.DefaultCanonicalEditPolicy
	 * #handleSemanticEvent
	 * (com.ibm.xtools.presentation.internal.listener.NotificationEvent)
	 */
	protected void handleSemanticEvent(NotificationEvent event) {
		super.handleSemanticEvent(event);
		// Drops the listener on the old type, using the same toString key that refreshSemantic
		// registered it under.
		if (UML2Package.eINSTANCE.getTypedElement_Type().equals(event.getFeature())) {
			if (event.getOldValue() != null) {
				removeListenerFilter(event.getOldValue().toString());
			}
		}
	}

	/*
	 * @see com.ibm.xtools.presentation.internal.editpolicies.DefaultCanonicalEditPolicy
	 * #refreshSemantic()
	 */
	protected void refreshSemantic() {
		// Listens to the port's current type before the base refresh, so that changes made on the
		// type also reach this policy.
		Port port = (Port) resolveSemanticElement();

		if (port != null) {
			if (port.getType() != null) {
				addListenerFilter(port.getType().toString(), this, PresentationListener
					.getNotifier(port.getType()));
			}
		}
		super
			.refreshSemantic();
	}

}
