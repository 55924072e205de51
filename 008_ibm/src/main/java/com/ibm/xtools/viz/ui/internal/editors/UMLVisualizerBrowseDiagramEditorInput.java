package com.ibm.xtools.viz.ui.internal.editors;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditorInput;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;

/**
 * Editor input used for browse diagram editor.
 */
public class UMLVisualizerBrowseDiagramEditorInput
		extends BrowseDiagramEditorInput {
	/**
	 * Constructor for UMLVisualizerBrowseDiagramEditorInput.
	 * 
	 * @param query
	 *            the browse query
	 * @param fullRoot
	 *            the root selectable element
	 */
	public UMLVisualizerBrowseDiagramEditorInput(TopicQuery query, SelectableElement fullRoot) {
		// All query and root handling is left to the superclass; this class only supplies
		// localized name and tooltip.
		super(query, fullRoot);
	}

	/**
	 * @see org.eclipse.ui.IEditorInput#getName()
	 */
	public String getName() {
		return VisualizerResourceManager.getI18NString("BrowseDiagramEditor.Title"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.ui.IEditorInput#getToolTipText()
	 */
	public String getToolTipText() {
		return VisualizerResourceManager.getI18NString("BrowseDiagramEditor.Tooltip"); //$NON-NLS-1$
	}
}
