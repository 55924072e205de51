/*
 * Lets callers choose a kind of viewer as a value and create it later in any parent composite;
 * TREE and CHECKBOX_TREE delegate to the matching ControlUtils factory methods.
 */
package com.ibm.r2a.internal.util.ui;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Composite;

/**
 * Creates viewers.
 */
public interface IViewerFactory {
	public final static IViewerFactory TREE = new IViewerFactory() {
		public StructuredViewer createStructuredViewer(Composite parent) {
			return ControlUtils.createTreeViewer(parent);
		}
	};

	public final static IViewerFactory CHECKBOX_TREE = new IViewerFactory() {
		public StructuredViewer createStructuredViewer(Composite parent) {
			return ControlUtils.createCheckboxTreeViewer(parent);
		}
	};

	StructuredViewer createStructuredViewer(Composite parent);
}
