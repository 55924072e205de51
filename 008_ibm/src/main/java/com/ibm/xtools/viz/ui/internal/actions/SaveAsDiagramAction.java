/*
 * Menu action that saves the diagram shown in a topic diagram editor as a separate diagram file.
 * It passes a localized default name, the workbench window's shell and the workbench part to
 * VizDiagramUtil.saveAsDiagram. Enablement is set once, when the action is built.
 */
package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.ui.parts.AbstractTopicDiagramEditor;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.Request;
import org.eclipse.ui.IEditorPart;

public class SaveAsDiagramAction
		extends PresentationAction {

	/**
	 * Resolved once, when the class loads, and shared by every instance.
	 */
	private static final String DEFAULT_NAME = VisualizerResourceManager.getI18NString("UMLVisualizer.DefaultSavedBrowseDiagramDiagramFileName"); //$NON-NLS-1$

	/**
	 * Standard Constructor.
	 * 
	 * @param editor
	 *            A Layout Topic Diagram Editor.
	 */
	public SaveAsDiagramAction(IEditorPart editor) {

		super(editor);
		setText(VisualizerResourceManager.getI18NString("Topic.SaveAsDiagramAction.text")); //$NON-NLS-1$
		setId("SaveAsDiagramAction"); //$NON-NLS-1$

		// The cast requires the editor to be an AbstractTopicDiagramEditor; any other editor
		// throws ClassCastException here. isSelectionListener returns false, so this value is not
		// recomputed on selection changes.
		setEnabled(((AbstractTopicDiagramEditor) editor).canSaveAsDiagram());
	}

	public void doRun(IProgressMonitor progressMonitor) {

		// Any other kind of part is ignored without feedback.
		if (!(getDiagramWorkbenchPart() instanceof AbstractTopicDiagramEditor)) {
			return;
		}

		// Every exception is caught and only logged, so the user sees no error dialog.
		try {
			VizDiagramUtil.saveAsDiagram(DEFAULT_NAME, getWorkbenchPage().getWorkbenchWindow().getShell(), getDiagramWorkbenchPart());
		} catch (Exception e) {
			Log
					.error(
							UMLVisualizerPlugin.getInstance(),
							4,
							"Error attempting to refresh an opened topic diagram editor."); //$NON-NLS-1$
		}
	}

	protected Request createTargetRequest() {
		return null;
	}

	protected boolean isSelectionListener() {
		return false;
	}
}
