/*
 * Creates a diagram of a given kind under an owner, opens it, and drops a list of model elements
 * onto it. Creation goes through CreateModelerDiagramCommand, whose result holds the diagram view.
 * The diagram is then opened, and the drop, refresh and arrange requests go to the diagram edit
 * part of the active editor. The result is OK with the diagram, or a warning when the drop command
 * cannot run.
 */
package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.commands.OpenDiagramCommand;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.core.internal.util.UMLTypeUtil;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.dnd.DND;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * A specialized version of CreateModelerDiagramCommand designed to work
 * with the modeler.  This command will do the following:
 * 		- create a diagram.
 * 		- open a diagram.
 * 		- drop required elements to a diagram.
 */
public class CreateModelerDiagramWithElementsCommand extends AbstractModelCommand {

	private final EObject diagramOwner;
	private final UMLDiagramKind diagramKind;
	private final List elementsToAdd;
	
	/**
	 * Looked up once from the plugin's resource manager and used as the warning message when the
	 * drop cannot run.
	 */
	private static final String COMMAND_NOT_AVAILABLE = UMLDiagramResourceManager.getInstance().getString(
	"CreateModelerDiagramWithElementsCommand.disabled");

	public CreateModelerDiagramWithElementsCommand(String label, EObject diagramOwner, UMLDiagramKind diagramKind, List elementsToAdd) {
		super(label, diagramOwner);
		this.diagramOwner = diagramOwner;
		this.diagramKind = diagramKind;
		this.elementsToAdd = elementsToAdd;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// The kind is converted to a UMLType because CreateModelerDiagramCommand takes a type and
		// maps it back to a kind.
		ICommand createDiagramCommand = new CreateModelerDiagramCommand(getLabel(), diagramOwner, UMLTypeUtil.getTypeInfo(diagramKind));
		createDiagramCommand.execute(progressMonitor);
		
		IDiagramView diagramView = (IDiagramView) createDiagramCommand.getCommandResult().getReturnValue();
		Diagram diagram = diagramView.getDiagram();
		
		// Opening comes before the edit part lookup below, which reads whichever editor is
		// currently active.
		OpenDiagramCommand openDiagramCommand = new OpenDiagramCommand(diagram);
		openDiagramCommand.execute(progressMonitor);
		
		/* The diagram edit part is taken from the active editor, and the
		 * drop target is the edit part found at the drop location
		 */
		Point dropLocation = new Point(100, 100);
		DiagramEditPart diagramEditPart = getOpenedDiagramEditPart();
		// Null when no diagram editor is active; otherwise it is the part found under (100, 100),
		// with no parts excluded from the search.
		EditPart dropTarget = diagramEditPart != null
			? diagramEditPart.getViewer().findObjectAtExcluding(dropLocation, Collections.EMPTY_LIST)
			: null;
		// With no elements or no diagram editor, nothing is dropped and the result is still OK
		// with the diagram.
		if (!elementsToAdd.isEmpty() && diagramEditPart != null) {
			DropObjectsRequest request = new DropObjectsRequest();
			request.setObjects(elementsToAdd);
			request.setAllowedDetail(DND.DROP_COPY);
			request.setLocation(dropLocation);

			Command command = dropTarget.getCommand(request);
			// A missing or disabled drop command ends the command with a warning that carries the
			// diagram edit part instead of the diagram.
			if (command == null || !command.canExecute()) {
				return newWarningCommandResult(COMMAND_NOT_AVAILABLE, diagramEditPart);
			}
			command.execute();

			Command refreshCommand = diagramEditPart.getCommand(new Request("refresh")); //$NON-NLS-1$
			// Arranging only happens after a successful refresh, and it covers all children of the
			// diagram view, not only the dropped elements.
			if (refreshCommand != null && refreshCommand.canExecute()) {
				refreshCommand.execute();
				ArrangeRequest arrangeRequest = new ArrangeRequest("arrange_deferred"); //$NON-NLS-1$
				arrangeRequest.setViewAdaptersToArrange(diagramEditPart.getDiagramView().getChildren());
				
				Command arrangeCommand = dropTarget.getCommand(arrangeRequest);
				if (arrangeCommand != null && arrangeCommand.canExecute()) {
					arrangeCommand.execute();
				}
			}
		}
		return newOKCommandResult(diagram);
	}
	
	/**
	 * Returns null when there is no active workbench window or when the active editor is not a
	 * diagram workbench part.
	 */
	private DiagramEditPart getOpenedDiagramEditPart() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window != null) {
			IEditorPart part = window.getActivePage().getActiveEditor();
			if (part instanceof IDiagramWorkbenchPart) {
				return ((IDiagramWorkbenchPart)part).getDiagramEditPart();
			}
		}
		return null;
	}
}
