/*
 * A boolean property action that toggles the show-signature property of the selection. Its id,
 * label, tooltip and icon are all set in the constructor.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.presentation.internal.ui.actions.BooleanPropertyAction;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;

import org.eclipse.ui.IWorkbenchPage;

public class ShowSignature
		extends BooleanPropertyAction {

	public ShowSignature(IWorkbenchPage workbenchPage) {
		// The property id and its localized name go to BooleanPropertyAction, which reads and
		// flips that boolean on the selected views.
		super(workbenchPage, UMLProperties.ID_SHOWSIGNATURE,
				UMLDiagramResourceManager.getI18NString("ShowSignature.PropertyName")); //$NON-NLS-1$

		setId("signatureFilterAction"); //$NON-NLS-1$
		setText(UMLDiagramResourceManager.getI18NString("ShowSignature.ActionLabelText")); //$NON-NLS-1$
		setToolTipText(UMLDiagramResourceManager.getI18NString("ShowSignature.ActionToolTipText")); //$NON-NLS-1$
		// One image file serves as both the normal and the hover image.
		setImageDescriptor(UMLDiagramResourceManager.getInstance().getImageDescriptor("showsignature.gif")); //$NON-NLS-1$
		setHoverImageDescriptor(UMLDiagramResourceManager.getInstance().getImageDescriptor("showsignature.gif")); //$NON-NLS-1$

	}
}
