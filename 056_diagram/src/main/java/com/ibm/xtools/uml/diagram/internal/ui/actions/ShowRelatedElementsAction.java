/*
 * A global workbench action, tied to a page or a part, whose id, localized label and
 * related-elements icon are assigned in init. It listens to selection changes.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.common.ui.internal.action.global.GlobalAction;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class ShowRelatedElementsAction
		extends GlobalAction {

	public ShowRelatedElementsAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	public ShowRelatedElementsAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}

	/**
	 * The id, text and image are set before super.init(), so the base initialization already sees
	 * them.
	 */
	public void init() {
		setId(getActionId());
		setText(UMLDiagramResourceManager
				.getI18NString("ShowRelatedElementsAction.Label"));
		setImageDescriptor(UMLDiagramResourceManager.getInstance()
				.getImageDescriptor("showrelatedelements.gif"));
		super.init();
	}

	/**
	 * init also assigns this string as the action's id.
	 */
	public String getActionId() {
		return "showRelatedElementsAction";
	}

	protected boolean isSelectionListener() {
		return true;
	}
}
