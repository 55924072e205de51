package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.FieldVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.MethodVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.SourceClassVizRefHandler;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.NavigateToSourceHelper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.Request;
import org.eclipse.jdt.core.IMember;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Navigate to source action.
 */
public class NavigateToSourceAction extends PresentationAction {

	private NavigateToSourceHelper helper = new NavigateToSourceHelper();
	
	/**
	 * Constructor to take the workbench page.
	 */
	public NavigateToSourceAction(IWorkbenchPage page) {
		super(page);
	}

	/**
	 * Sets the text, id, tooltip and image of the action.
	 */
	public void init() {
		super.init();

		setText(J2SEResourceManager.getI18NString("NavigateToSource.Text")); //$NON-NLS-1$
		setId(J2SEActionIds.J2SE_ACTION_NAVIGATE_TO_SOURCE);
		setToolTipText(J2SEResourceManager.getI18NString("NavigateToSource.Tooltip")); //$NON-NLS-1$
		setImageDescriptor(J2SEResourceManager.getInstance().getImageDescriptor("j2se.gif")); //$NON-NLS-1$
	}

	/**
	 * No target request is used.
	 */
	protected Request createTargetRequest() {
		return null;
	}

	/**
	 * Enabled when the selection refers to a Java source type, field or method.
	 */
	protected boolean calculateEnabled() {
		// Enabled only for references to Java source types, fields or methods; a null reference
		// disables it.
		VizRef vr = helper.getSelectedVizRef(getSelection());
		if (vr != null && (SourceClassVizRefHandler.isJavaSourceTypeVizRef(vr) || 
				FieldVizRefHandler.isJavaFieldVizRef(vr) ||
				MethodVizRefHandler.isJavaMethodVizRef(vr))) {
			return true;
		}
		return false;
	}

	/**
	 * Opens the selected member in its editor.
	 */
	protected void doRun(IProgressMonitor progressMonitor) {		
		// Opens the member resolved from the current selection; true is passed along as the second
		// argument of openInEditor.
		IMember member = helper.getMember(getSelection());
		helper.openInEditor(member, true);
	}

	/**
	 * The action listens to selection changes.
	 */
	protected boolean isSelectionListener() {
		return true;
	}

}
