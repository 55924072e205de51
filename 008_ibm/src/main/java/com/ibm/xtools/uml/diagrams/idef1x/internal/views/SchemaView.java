/*
 * View for packages with the Schema stereotype. IDEF1XViewProvider picks it when the hint is
 * empty, and it takes all of its children and styles from EntityView's decoration.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class SchemaView extends EntityView {

	public SchemaView(Object element) {
		super(element);
	}

	public SchemaView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index){
		// The shorter constructor defaults persisted to true.
		this(semanticAdapter, containerView,  semanticHint,  index, true);
	}

	  public SchemaView(IAdaptable semanticAdapter,
			      IContainerView containerView, String semanticHint, int index,
			      boolean persisted)
			  {
			super(semanticAdapter,
			      containerView,  semanticHint,  index,  persisted);
		}
}
