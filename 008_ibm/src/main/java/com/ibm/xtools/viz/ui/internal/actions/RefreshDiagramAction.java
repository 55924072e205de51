package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.editors.UMLVisualizerBrowseDiagramEditor;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.Request;
import org.eclipse.ui.IEditorPart;

/**
 * Refreshes the opened browse diagram editor.
 * 
 * @see com.ibm.xtools.viz.ui.internal.editors.UMLVisualizerBrowseDiagramEditor
 */
public class RefreshDiagramAction
	extends PresentationAction {
	/**
	 * Creates an action for the given workbench part.
	 */
	public RefreshDiagramAction(IEditorPart editor) {
		super(editor);
		// Always enabled, since it does not depend on the selection.
		setEnabled(true);

		setText(VisualizerResourceManager.getI18NString("Topic.RefreshTopicDiagramAction.text")); //$NON-NLS-1$
		setId("RefreshTopicDiagramAction"); //$NON-NLS-1$
	}

	/**
	 * Refreshes the editor.
	 * 
	 * @param progressMonitor the progress monitor.
	 */
	public void doRun(IProgressMonitor progressMonitor) {
		
		// Only a browse diagram editor can be refreshed; any other diagram part is ignored.
		if (!(getDiagramWorkbenchPart() instanceof UMLVisualizerBrowseDiagramEditor)) {
			return;
		}
		
		UMLVisualizerBrowseDiagramEditor editor = (UMLVisualizerBrowseDiagramEditor) getDiagramWorkbenchPart();
		try {
			editor.refreshEditor();
		} catch (Exception e) {
			// Any refresh failure is logged without the exception, so the action never propagates
			// it.
			Log.error(UMLVisualizerPlugin.getInstance(), 4,
				"Error attempting to refresh an opened topic diagram editor."); //$NON-NLS-1$
		}
	}
	
	/**
	 * Returns a <tt>null</tt> request.  We never use targeted requests with this action.
	 */
	protected Request createTargetRequest() {
		return null;
	}
	
	/**
	 * Returns <code>false</code> because this action does not depend on the selection.
	 */
	protected boolean isSelectionListener() {
		return false;
	}

}
