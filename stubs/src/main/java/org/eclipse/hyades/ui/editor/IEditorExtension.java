/*
 * Stand-in for the Hyades/TPTP editor extension (org.eclipse.hyades.ui.editor.IEditorExtension): what
 * a plug-in contributes to edit one type of model in the Hyades editor.
 */
package org.eclipse.hyades.ui.editor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.PartInitException;

/**
 * Edits one type of model in a Hyades editor.
 */
public interface IEditorExtension {

	void init(IHyadesEditorPart editorPart) throws PartInitException;

	IHyadesEditorPart getHyadesEditorPart();

	/**
	 * Creates the pages of the editor.
	 */
	void createPages();

	/**
	 * Told that a page became the active one; false to refuse it.
	 */
	boolean pageActivated(int pageIndex);

	void save(IProgressMonitor monitor) throws Exception;

	void dispose();
}
