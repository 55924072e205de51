package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.Request;
import org.eclipse.ui.IWorkbenchPage;

/**
 * The action used to open a query-on-the-fly version of the diagram.
 * 
 * @see com.ibm.xtools.viz.ui.internal.editors.UMLVisualizerBrowseDiagramEditor
 * 
 */
public class MakeBrowseDiagramFromDiagramAction extends PresentationAction {

	/*
	 * (non-JavaDoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		// All checking and any error dialog are done by the helper; this action only passes the
		// current selection.
		MakeBrowseDiagramActionHelper.runFromDiagram(getSelection());
	}

	/**
	 * Creates an action for this editor.
	 * 
	 * @param workbenchPage
	 *            the workbench part container.
	 */
	public MakeBrowseDiagramFromDiagramAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);

		setImageDescriptor(VisualizerResourceManager.getInstance().getImageDescriptor(
				"elcl16/browse_misc.gif")); //$NON-NLS-1$
		setDisabledImageDescriptor(VisualizerResourceManager.getInstance().getImageDescriptor(
				"dlcl16/browse_misc.gif")); //$NON-NLS-1$
	}

	/*
	 * (non-JavaDoc)
	 * 
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#createTargetRequest()
	 */
	protected Request createTargetRequest() {
		// No targeted request is used; the work is done in doRun.
		return null;
	}

	/*
	 * (non-JavaDoc)
	 * 
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		// Enablement passes a null query so prepare only does the quick check, leaving the editor
		// and its query untouched.
		SelectableElement root = MakeBrowseDiagramActionHelper.getSelectableElements(getSelection());
		if (root != null
				&& MakeBrowseDiagramActionHelper.prepare(null, root, getSelection(), null, false)) {
			return true;
		}

		return false;
	}

	/*
	 * (non-JavaDoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#isSelectionListener()
	 */
	protected boolean isSelectionListener() {
		// Enablement depends on the selection, so it is recomputed whenever the selection changes.
		return true;
	}
}
