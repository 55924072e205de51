/*
 * A global workbench action, tied to a page or a part, whose id and localized label are assigned
 * in init. Unlike the browse variant it sets no image. It listens to selection changes.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.common.ui.internal.action.global.GlobalAction;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class GlobalMakeTopicDiagramAction
		extends GlobalAction {

	public GlobalMakeTopicDiagramAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	public GlobalMakeTopicDiagramAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}

	/**
	 * The id and label are set before super.init(), so the base initialization already sees them.
	 */
	public void init() {
		setId(getActionId());
		setText(UMLDiagramResourceManager
				.getI18NString("GlobalMakeTopicDiagramAction.Label"));
		super.init();
	}

	public String getActionId() {
		return "makeTopicDiagramGlobalAction";
	}

	protected boolean isSelectionListener() {
		return true;
	}
}
