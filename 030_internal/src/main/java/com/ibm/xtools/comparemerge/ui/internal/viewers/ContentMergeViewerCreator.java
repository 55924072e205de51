package com.ibm.xtools.comparemerge.ui.internal.viewers;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.IViewerCreator;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;

/**
 * Makes the content side of the merge editor for the compare framework.
 */
public class ContentMergeViewerCreator
	implements IViewerCreator {

	/**
	 * Each call makes a new viewer, which finds the structure viewer's controller through the
	 * given configuration.
	 */
	public Viewer createViewer(Composite parent, CompareConfiguration config) {
		return new ContentMergeViewer(parent, config);
	}
}
