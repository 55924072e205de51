package com.ibm.xtools.modeler.ui.editors.internal.actions;

import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;

import org.eclipse.ui.IEditorPart;

/**
 * This is the action destination for the User choice to save the current Browse Diagram as a normal Modeler diagram.
 * This class is derived from the main Topic editor action for the same job.
 *  
 */
public class SaveBrowseDiagramAsModelerDiagramAction extends
		SaveTopicDiagramAsModelerDiagramAction
{
	/**
	 * Creates an instance of the action which will save the given editor's
	 * diagram contents into a modeler diagram.
	 * 
	 */
	public SaveBrowseDiagramAsModelerDiagramAction(IEditorPart editorPart)
	{
		// The page comes from the given editor, and the editor then replaces the part the
		// superclass picked.
		super(editorPart.getSite().getPage());
		setWorkbenchPart(editorPart);
		// Shares the topic diagram's save id, so both save actions are found under one id.
		setId(ActionIds.ACTION_SAVE_TOPIC_DIAGRAM_AS_MODELER_DIAGRAM);
		setText(ResourceManager
			.getI18NString("SaveBrowseDiagramAsModelerDiagramAction.Label")); //$NON-NLS-1$
	}

	/**
	 * @return the default name for the saved diagram
	 */
	protected String getDefaultName()
	{
		// The default name comes from this class's own resource key instead of the topic diagram
		// one.
		return ResourceManager
			.getI18NString("SaveBrowseDiagramAsModelerDiagramAction.DefaultName"); //$NON-NLS-1$
	}

}
