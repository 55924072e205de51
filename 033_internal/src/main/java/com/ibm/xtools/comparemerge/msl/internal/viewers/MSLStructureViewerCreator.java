/*
 * Compare viewer factory: each createViewer call returns a fresh MSLStructureViewer built on the
 * given parent and configuration.
 */
package com.ibm.xtools.comparemerge.msl.internal.viewers;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.IViewerCreator;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;

public class MSLStructureViewerCreator
	implements IViewerCreator {

	public Viewer createViewer(Composite parent, CompareConfiguration config) {
		return new MSLStructureViewer(parent, config);
	}
}
