/*
 * View for classes with the Table stereotype, chosen by IDEF1XViewProvider. It takes EntityView's
 * name and key compartments unchanged. Unlike SchemaView, it has no persisted-defaulting
 * constructor.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class TableView extends EntityView {

	public TableView(Object element) {
		super(element);
	}
	
	  public TableView(IAdaptable semanticAdapter,
			      IContainerView containerView, String semanticHint, int index,
			      boolean persisted)
			  {
			super(semanticAdapter,
			      containerView, semanticHint,  index,  persisted);
	  }

	
}
