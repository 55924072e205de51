/*
 * An association diagram view that adds one step to its parent's decoration: once the parent has
 * decorated the view, the child found by the "NameLabel" semantic hint is marked invisible. Both
 * constructors only pass their arguments on to the parent.
 */
package com.ibm.xtools.viz.ejb.ui.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.AssociationView;

import org.eclipse.core.runtime.IAdaptable;

public class EJBAssociationView extends AssociationView {

	/**
	 * Constructor for EJBAssociationView.
	 * @param target
	 */
	public EJBAssociationView(Object target) {
		super(target);
	}

	/**
	 * Constructor for EJBAssociationView.
	 * @param persistentView
	 * @param container
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public EJBAssociationView(
			IAdaptable persistentView,
			IContainerView container,
			String semanticHint,
			int index,
			boolean persisted) {
		super(persistentView, container, semanticHint, index, persisted);
	}

	protected void decorateView(
			IContainerView container,
			IAdaptable persistentView,
			String semanticHint,
			int index,
			boolean persisted) {
		// The parent decoration runs first, and the visibility change below is applied after it.
		super.decorateView(container, persistentView, semanticHint, index, persisted);
		
		//hide the name label
		IView nameLabel = getChildBySemanticHint("NameLabel"); //$NON-NLS-1$
		// When no child has the "NameLabel" hint, the view is left as the parent decorated it.
		if (nameLabel != null) {
			nameLabel.setPropertyValue(Properties.ID_ISVISIBLE, new Boolean(false));		
		}
	}
}
