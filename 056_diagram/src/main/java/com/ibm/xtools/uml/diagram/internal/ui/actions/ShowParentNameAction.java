/*
 * A boolean property action that toggles the show-parent-name property of the selection. Its id,
 * label, tooltip and icon are all set in the constructor.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.presentation.internal.ui.actions.BooleanPropertyAction;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;

import org.eclipse.ui.IWorkbenchPage;

public class ShowParentNameAction
		extends BooleanPropertyAction {

	public ShowParentNameAction(IWorkbenchPage workbenchPage) {
		// The property id and its localized name go to BooleanPropertyAction, which reads and
		// flips that boolean on the selected views.
		super(workbenchPage, UMLProperties.ID_SHOWPARENTNAME,
				UMLDiagramResourceManager.getI18NString("ShowParentNameAction.PropertyName")); //$NON-NLS-1$

		setId("parentNameFilterAction"); //$NON-NLS-1$
		setText(UMLDiagramResourceManager.getI18NString("ShowParentNameAction.ActionLabelText")); //$NON-NLS-1$
		setToolTipText(UMLDiagramResourceManager.getI18NString("ShowParentNameAction.ActionToolTipText")); //$NON-NLS-1$
		// The same image file serves as both the normal and the hover image.
		setImageDescriptor(UMLDiagramResourceManager.getInstance().getImageDescriptor("showparentname.gif")); //$NON-NLS-1$
		setHoverImageDescriptor(UMLDiagramResourceManager.getInstance().getImageDescriptor("showparentname.gif")); //$NON-NLS-1$

	}

}
