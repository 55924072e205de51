/*
 * Stand-in for the Hyades/TPTP editor part (org.eclipse.hyades.ui.editor.IHyadesEditorPart): the
 * multi-page editor that hosts an editor extension.
 */
package org.eclipse.hyades.ui.editor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The editor hosting an editor extension: the object it edits and its pages.
 */
public interface IHyadesEditorPart {

	/**
	 * The model object the editor edits.
	 */
	Object getEditorObject();

	/**
	 * The composite the pages are created in.
	 */
	Composite getContainer();

	/**
	 * Adds a page showing the control, with that title; returns its index.
	 */
	int addPage(Control control, String title);

	void setActivePage(int pageIndex);

	boolean isReadOnly();

	/**
	 * Tells the editor its model changed.
	 */
	void markDirty();
}
