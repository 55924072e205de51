/*
 * Makes the inherited pattern filter test each element against the text the viewer displays for
 * it, by overriding getString to ask the viewer's current label provider.
 */
package com.ibm.r2a.internal.util.ui;

import com.ibm.r2a.internal.util.filter.impl.IndexOfFilter;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;

class LabelTextFilter extends IndexOfFilter{
	/**
	 * viewer is to be able to get element label, including label provider decorations.
	 */
	LabelTextFilter(SearchBox owner, String forLabelText, StructuredViewer viewer){
		super(forLabelText);
		this.owner = owner;
		this.viewer = viewer;
	}

	// protected -----------------------------------------------------------------------------------

	protected String
	getString(Object obj){
		// The cast fails with a ClassCastException if the viewer's label provider is not an
		// ILabelProvider.
		return ((ILabelProvider)viewer.getLabelProvider()).getText(obj);
	}

	// private -------------------------------------------------------------------------------------

	private final StructuredViewer viewer;
	private final SearchBox        owner;
}
