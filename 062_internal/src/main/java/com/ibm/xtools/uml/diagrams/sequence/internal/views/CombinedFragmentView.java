/*
 * Builds the diagram view for a combined fragment. It creates child node views for the fragment's
 * gates and one compartment view for each interaction operand. Both insertion hooks resolve the
 * semantic CombinedFragment and pass each model element, wrapped in an EObjectAdapter, to the view
 * service with an empty hint and index -1, which appends the child. getPrimaryChild searches the
 * operand views in child order before it falls back to the inherited choice.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views;

import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.views.FrameView;

import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.Gate;
import org.eclipse.uml2.InteractionOperand;

public class CombinedFragmentView
	extends FrameView {

	public CombinedFragmentView(Object state) {
		super(state);
	}

	public CombinedFragmentView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void insertGates(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		List gates = ((CombinedFragment) resolveSemanticElement())
			.getCfragmentGates();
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
			final boolean persisted) {
		// Reads the operand list inside runAsRead so that the model is accessed under a read
		// operation; the returned list is then iterated outside it.
		List results = (List) OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				CombinedFragment combinedFragment = (CombinedFragment) resolveSemanticElement();
				return combinedFragment.getOperands();
			}
		});

		for (int i = 0; i < results.size(); i++) {
			InteractionOperand o = (InteractionOperand) results.get(i);
			Assert.isNotNull(o);
			ViewService.getInstance().createNodeView(new EObjectAdapter(o),
				this, "", -1, persisted); //$NON-NLS-1$
		}
	}

	public IView getPrimaryChild() {
		List children = this.getChildren();
		// The first operand view in child order that has a non-null primary child wins; operands
		// that yield null are skipped.
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i) instanceof InteractionOperandView) {
				InteractionOperandView theChild = (InteractionOperandView) children
					.get(i);
				IView primaryChildFromChild = theChild.getPrimaryChild();
				if (primaryChildFromChild != null)
					return primaryChildFromChild;
			}
		}
		return super.getPrimaryChild();
	}
}
