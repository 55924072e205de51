/*
 * Compartment view for an interaction operand. On creation it adds a child view for the operand's
 * guard constraint when one exists, and it exposes that guard as its primary child. decorateView
 * reads the guard under a read operation and builds the child through the view service.
 * getPrimaryChild finds the GuardContainerView among the children and delegates to it.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views;

import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeCompartmentView;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.uml2.InteractionConstraint;
import org.eclipse.uml2.InteractionOperand;

public class InteractionOperandView
	extends UMLShapeCompartmentView {

	public InteractionOperandView(Object state) {
		super(state);
	}

	/**
	 * Constructor.
	 * 
	 */
	public InteractionOperandView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);

	}

	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {

		super.decorateView(containerView, semanticAdapter, semanticHint, index,
			persisted);

		// Loads the EObject class by name once and caches it in the static field shared by all
		// instances; a failed lookup becomes NoClassDefFoundError.
		if (eObjectClass == null) {
			try {
				eObjectClass = Class.forName("org.eclipse.emf.ecore.EObject");//$NON-NLS-1$
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}

		final InteractionOperand interactionOperand = (InteractionOperand) semanticAdapter
			.getAdapter(eObjectClass);
		if (interactionOperand == null)
			return; // no semantic element, nothing to do here.

		InteractionConstraint interactionConstraint = (InteractionConstraint) OperationUtil
			.runAsRead(new MRunnable() {

				public Object run() {
					return interactionOperand.getGuard();
				}
			});

		if (interactionConstraint != null) {
			IAdaptable semAdapter = new EObjectAdapter(interactionConstraint);
			// The guard child is created with persisted set to true, whatever value the persisted
			// argument has.
			AbstractView.getViewService().createNodeView(semAdapter, this, "", //$NON-NLS-1$
				-1, true);
		}

	}

	static Class eObjectClass;

	public IView getPrimaryChild() {
		List children = this.getChildren();
		for (int i = 0; i < children.size(); i++) {
			// Only the first GuardContainerView found is used; when there is none, the inherited
			// primary child is returned.
			if (children.get(i) instanceof GuardContainerView)
				return ((GuardContainerView) children.get(i)).getPrimaryChild();
		}
		return super.getPrimaryChild();
	}
}
