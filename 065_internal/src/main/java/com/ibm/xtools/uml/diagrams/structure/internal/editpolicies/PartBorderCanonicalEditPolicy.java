/*
 * Keeps the port views on a part's border in step with the part's type: the expected children are
 * the service ports owned by the encapsulated classifier typing the part. refreshSemantic
 * registers listener filters on that classifier and on each owned port, keyed by their toString
 * values. Type changes and deactivation remove them under the same keys. A change of type or of a
 * port's service flag also schedules an asynchronous refresh of the parent's canonical policy,
 * through RefreshEditPolicyCommand.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalEditPolicy;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.structure.internal.views.PortView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.EncapsulatedClassifier;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.TypedElement;
import org.eclipse.uml2.UML2Package;

public class PartBorderCanonicalEditPolicy
	extends CanonicalShapeEditPolicy {

	/**
	 * Refreshes the given canonical policy at most once. The reference is cleared after the first
	 * execute, so later executes do nothing, and an inactive or null policy is never refreshed.
	 */
	protected static class RefreshEditPolicyCommand
		extends Command {

		private CanonicalEditPolicy _cp;

		RefreshEditPolicyCommand(CanonicalEditPolicy cp) {
			_cp = cp;
		}

		public void execute() {
			if(_cp != null && _cp.isActive())
				_cp.refresh();
			_cp = null;
		}
	};

	/**
	 * Takes off the filters added in refreshSemantic once the policy stops.
	 */
	protected void doDeactivate() {
		removeTypeListener();
	}
	
	public EObject getSemanticHost() {
		return resolveSemanticElement();
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy#shouldDeleteView(com.ibm.xtools.presentation.internal.view.IView)
	 */
	protected boolean shouldDeleteView(IView view) {
		// Only port views may be removed as unmatched; other border views are kept.
		return (view instanceof PortView);
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy#getSemanticChildrenList()
	 */
	protected List getSemanticChildrenList() {
		// An untyped part, a proxy type or a type that is not an encapsulated classifier yields
		// the empty list, so no ports are shown.
		EncapsulatedClassifier classifier = getElementType(resolveSemanticElement());
		if(classifier != null) {
			List elements = new ArrayList();
			EList ports = classifier.getOwnedPorts();
			Port aPort;
			for(Iterator i = ports.iterator(); i.hasNext();) {
				aPort = (Port)i.next();
				// Non-service ports are left out of the expected children.
				if(aPort.isService())
					elements.add(aPort);
			}
			// The result is read-only, whether it holds the ports or is the shared empty list.
			return Collections.unmodifiableList(elements);
		}
		return (Collections.EMPTY_LIST);
	}

	/**
	 * Also handles changes of a port's service flag, the part's type and the
	 * classifier's owned ports.
	 */
	protected boolean shouldHandleSemanticEvent(NotificationEvent event) {
		// These three features are accepted on top of what the superclass handles, since they
		// change which ports belong on the border.
		if(UML2Package.eINSTANCE.getPort_IsService().equals(event.getFeature())
			|| UML2Package.eINSTANCE.getTypedElement_Type().equals(event.getFeature())
			|| UML2Package.eINSTANCE.getEncapsulatedClassifier_OwnedPort().equals(
					event.getFeature()))
			return (true);

		return (super.shouldHandleSemanticEvent(event));
	}

	/**
	 * Returns null unless the element is typed by a loaded, non-proxy type that resolves to an
	 * encapsulated classifier.
	 */
	private EncapsulatedClassifier getElementType(EObject element) {
		if(element != null && element instanceof TypedElement) {
			EObject refElement = ((TypedElement)element).getType();
			if(refElement != null && !refElement.eIsProxy()) {
				EObject classifier = ProxyUtil.resolve((InternalEObject)refElement);
				if(classifier instanceof EncapsulatedClassifier)
					return (EncapsulatedClassifier)classifier;
			}
		}
		return null;
	}

	protected void handleSemanticEvent(NotificationEvent event) {

		super.handleSemanticEvent(event);
		if(UML2Package.eINSTANCE.getTypedElement_Type().equals(event.getFeature())) {
			//Type on part has changed, so stop listening on the old classifier
			if(event.getOldValue() != null) {
				// The key is the old classifier's toString, matching the key used in
				// addTypeListener, so the right filter is removed.
				removeListenerFilter(event.getOldValue().toString());
				if(event.getOldValue() instanceof EncapsulatedClassifier)
					removePortListenersFromClassifier((EncapsulatedClassifier)event.getOldValue());
			}
			// The part's type changed, so the parent compartment is refreshed as well.
			refreshParent();
		}
		if(UML2Package.eINSTANCE.getPort_IsService().equals(event.getFeature())) {
			refreshParent();
		}
	}

	private void refreshParent() {
		// Looks up the parent edit part's policy under the role "Canonical"; if none is found, the
		// command receives null and does nothing.
		CanonicalEditPolicy structureEditPolicy = (CanonicalEditPolicy)getHost().getParent()
			.getEditPolicy("Canonical"); //$NON-NLS-1$
		Command refreshParentCommand = new RefreshEditPolicyCommand(structureEditPolicy);
		// Runs later, not inside the current event handling.
		executeCommand(new AsyncCommand(refreshParentCommand));
	}

	protected void refreshSemantic() {
		// Registers listeners on the current type before the superclass refresh, so later changes
		// to that type and its ports reach this policy.
		addTypeListener();
		super.refreshSemantic();
	}

	private void addTypeListener() {
		EncapsulatedClassifier classifier = getElementType(resolveSemanticElement());
		if(classifier != null) {
			addListenerFilter(
				classifier.toString(),
				this,
				PresentationListener.getNotifier(classifier));
			addPortListenersToClassifier(classifier);
		}
	}

	private void removeTypeListener() {
		EncapsulatedClassifier classifier = getElementType(resolveSemanticElement());
		if(classifier != null) {
			removeListenerFilter(classifier.toString());
			removePortListenersFromClassifier(classifier);
		}
	}

	private void removePortListenersFromClassifier(EncapsulatedClassifier classifier) {
		// Iterates over a copy of the owned ports, removing each port's filter by its toString
		// key.
		List ports = new ArrayList(classifier.getOwnedPorts());
		for(int i = 0; i < ports.size(); i++) {
			Port portItem = (Port)ports.get(i);
			removeListenerFilter(portItem.toString());
		}
	}

	private void addPortListenersToClassifier(EncapsulatedClassifier classifier) {
		// Adds one filter per owned port, service or not, so a port whose service flag is changed
		// is heard as well.
		List ports = new ArrayList(classifier.getOwnedPorts());
		for(int i = 0; i < ports.size(); i++) {
			Port portItem = (Port)ports.get(i);
			addListenerFilter(
				portItem.toString(),
				this,
				PresentationListener.getNotifier(portItem));
		}
	}
}
