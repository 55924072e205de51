/*
 * A global workbench action, tied to a page or a part, whose id, localized label and browse icon
 * are assigned in init. It listens to selection changes.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.common.ui.internal.action.global.GlobalAction;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class GlobalMakeBrowseDiagramAction
		extends GlobalAction {

	public GlobalMakeBrowseDiagramAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	public GlobalMakeBrowseDiagramAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}

	/**
	 * The id, text and image are set before super.init(), so they are already in place when the
	 * base initialization runs.
	 */
	public void init() {
		setId(getActionId());
		setText(UMLDiagramResourceManager
				.getI18NString("GlobalMakeBrowseDiagramAction.Label"));
		setImageDescriptor(UMLDiagramResourceManager.getInstance()
				.getImageDescriptor("browse_misc.gif"));
		super.init();
	}

	/**
	 * init also uses this string as the action's id.
	 */
	public String getActionId() {
		return "makeBrowseDiagramGlobalAction";
	}

	protected boolean isSelectionListener() {
		return true;
	}
}
