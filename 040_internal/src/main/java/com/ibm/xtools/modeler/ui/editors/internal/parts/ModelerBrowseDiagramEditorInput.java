package com.ibm.xtools.modeler.ui.editors.internal.parts;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditorInput;
import com.ibm.xtools.topic.TopicQuery;

/**
 * The input of the modeler's browse diagram editor: the browse query and
 * the root of the relationship kinds that can be browsed.
 */
public class ModelerBrowseDiagramEditorInput
	extends BrowseDiagramEditorInput {

	/**
	 * @param query
	 *            the browse query
	 * @param fullRoot
	 *            the root of the relationship kinds
	 */
	public ModelerBrowseDiagramEditorInput(TopicQuery query,
			SelectableElement fullRoot) {
		super(query, fullRoot);
	}

	/**
	 * @see org.eclipse.ui.IEditorInput#getName()
	 */
	public String getName() {
		// The same name and tool tip are given for every query, so the tab does not name the
		// context element.
		return ResourceManager.getI18NString("ModelerBrowseDiagramEditor.Title"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.ui.IEditorInput#getToolTipText()
	 */
	public String getToolTipText() {
		return ResourceManager
			.getI18NString("ModelerBrowseDiagramEditor.Tooltip"); //$NON-NLS-1$
	}
}
