/*
 * Decorates an association-class connector. It keeps every label AssociationView adds, creates one
 * more node view for the same element with an empty semantic hint, and then removes the name
 * label.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

import org.eclipse.core.runtime.IAdaptable;

public class AssociationClassView extends AssociationView {

	public AssociationClassView(Object element) {
		super(element);
	}

	public AssociationClassView(IAdaptable elementAdapter, IContainerView containerView, String semanticHint,
			int index, boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semanticHint,
			int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semanticHint, index, persisted);
		AbstractView.getViewService().createNodeView(elementAdapter, this, "", -1, persisted); //$NON-NLS-1$
		// NameLabel exists only because the super call created it, so this lookup and destroy must
		// follow that call. A null result means there is nothing to remove.
		IView child = getChildBySemanticHint("NameLabel"); //$NON-NLS-1$
		if(child != null) {
			child.destroy();
		}
	}
}
