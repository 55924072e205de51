/*
 * Stand-in for the type of the Hyades/TPTP datapool editor
 * (org.eclipse.hyades.test.ui.internal.editor.DatapoolEditorPart). The Hyades datapool editor is not
 * installed; this is the multi-page editor type its callers expect.
 */
package org.eclipse.hyades.test.ui.internal.editor;

import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * A datapool editor: one page per part of the datapool.
 */
public abstract class DatapoolEditorPart extends MultiPageEditorPart {

	public void setActivePage(int pageIndex) {
		super.setActivePage(pageIndex);
	}
}
