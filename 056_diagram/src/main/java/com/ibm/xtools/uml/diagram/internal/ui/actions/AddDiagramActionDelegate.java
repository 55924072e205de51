/*
 * Creates a UML diagram element through CreateModelerDiagramCommand and then follows up on the
 * created element. If the created element's EClass is exactly the notation Diagram class, it is
 * opened under a read operation. Inline editing then starts on the new element in every case.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.util.SelectionUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.uml.diagram.internal.commands.CreateModelerDiagramCommand;
import com.ibm.xtools.uml.ui.internal.action.CreateUMLElementActionDelegate;
import com.ibm.xtools.uml.ui.internal.utils.OpenDiagramUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action delegate for creating UML Diagrams
 * 
 * 
 */

public class AddDiagramActionDelegate
		extends CreateUMLElementActionDelegate {

	/**
	 * The EClass is compared by identity, so only the notation Diagram class itself triggers
	 * opening. Any exception from OpenDiagramUtil.open is caught inside the runnable and passed to
	 * handle. startInlineEdit is reached whether or not a diagram was opened.
	 */
	protected void postElementCreation(final EObject newElement) {
		IWorkbenchPart part = getWorkbenchPart();
		if (newElement.eClass() == NotationPackage.eINSTANCE.getDiagram()) {

			OperationUtil.runAsRead(new MRunnable() {
				public Object run() {
					try {
						OpenDiagramUtil.open((Diagram) newElement);
					} catch (Exception e) {
						handle(e);
					}
					return null;
				}
			});
		}
		SelectionUtil.startInlineEdit(part, newElement);
	}

	protected ICommand getCommand() {
		// Builds the command from the delegate's label, the currently selected element and its UML
		// type.
		return new CreateModelerDiagramCommand(getLabel(), getSelectedElement(), getUMLType());
	}
}
