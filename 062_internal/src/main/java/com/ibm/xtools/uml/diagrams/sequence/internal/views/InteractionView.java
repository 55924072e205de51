/*
 * Frame view for an interaction. Decoration adds a Name child, gate insertion adds one node view
 * for each formal gate, and compartment insertion creates the interaction compartment. insertGates
 * gets the EObject through the adapter and resolves it first if it is a proxy. It does nothing
 * when no element is found.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.FrameView;

import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Gate;
import org.eclipse.uml2.Interaction;

public class InteractionView
	extends FrameView {

	/**
	 * Constructor.
	 */
	public InteractionView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
			persisted);

		AbstractView.getViewService().createNodeView(semanticAdapter, this,
			"Name", -1, //$NON-NLS-1$
			persisted);
	}

	public InteractionView(Object state) {
		super(state);
	}

	protected void insertGates(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		// Copies the static cache into a local and fills both on first use, so later calls skip
		// Class.forName.
		Class eObjectClass = InteractionView.eObjectClass;

		if (eObjectClass == null) {
			try {
				eObjectClass =
					InteractionView.eObjectClass = Class.forName("org.eclipse.emf.ecore.EObject");//$NON-NLS-1$
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
		EObject obj = (EObject) semanticAdapter.getAdapter(eObjectClass);
		// A proxy is resolved before the cast to Interaction, so the formal gates are read from
		// the loaded element.
		if (obj != null && obj.eIsProxy()) {
			obj = (EObject) ProxyUtil.resolve((InternalEObject) obj);
		}
		if (obj == null)
			return;
		Interaction interaction = (Interaction) obj;
		List gates = interaction.getFormalGates();
		ListIterator e = gates.listIterator();
		while (e.hasNext()) {
			Gate gate = (Gate) e.next();
			AbstractView.getViewService().createNodeView(
					new EObjectAdapter(gate), this, "", //$NON-NLS-1$
					-1,
					persisted);
		}
	}

	protected void insertShapeCompartments(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {

		// Creates the compartment through the view service with the interaction_compartment hint
		// and index -1, using the containerView argument as its parent.
		AbstractView.getViewService().createNodeView(semanticAdapter,
			containerView, "interaction_compartment", -1, //$NON-NLS-1$
			persisted);
	}

	/**
	 * Cache of the EObject Class, filled lazily by insertGates; it is separate from the field of
	 * the same name in InteractionOperandView.
	 */
	static Class eObjectClass;
}
