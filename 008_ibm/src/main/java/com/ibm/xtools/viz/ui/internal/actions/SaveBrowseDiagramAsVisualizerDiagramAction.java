package com.ibm.xtools.viz.ui.internal.actions;

import org.eclipse.ui.IEditorPart;

/**
 * Action to perform Save As
 */
public class SaveBrowseDiagramAsVisualizerDiagramAction
		extends SaveTopicDiagramAsVisualizerDiagramAction {

	/**
	 * Standard constructor.
	 * 
	 * @param editorPart
	 *            - editor part associated with the action.
	 */
	public SaveBrowseDiagramAsVisualizerDiagramAction(IEditorPart editorPart) {
		// The page is taken from the editor's own site, and the part is then set explicitly so
		// this action is bound to that editor.
		super(editorPart.getSite().getPage());
		setWorkbenchPart(editorPart);
		setId("SaveTopicAsVizDiagramAction"); //$NON-NLS-1$
	}

	/**
	 * An empty default means the dialog suggests only the extension, with no base name.
	 */
	protected String getDefaultName() {
		return ""; //$NON-NLS-1$
	}

}
