package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.dnd.DND;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Base action handler for adding a data element to a diagram.
 */
public abstract class AbstractDataActionHandler
	extends PresentationAction
{

	/**
	 * Constructor
	 * 
	 * @param part - Diagram or Editor to attach this action to
	 */
	public AbstractDataActionHandler(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * Create a target request for this action (if applicable)
	 * 
	 * @return may be null
	 */
	protected Request createTargetRequest() {
		return null;
	}

	protected boolean isSelectionListener() {
		return true;
	}

	/**
	 * Returns the sematic command that will perform the given action
	 * 
	 * @return semantic command
	 */
	protected abstract ICommand getSematicCommand();

	/**
	 * Run this action
	 * 
	 * @param pm
	 *            for cancel and progress
	 */
	protected void doRun(IProgressMonitor pm) {
		// The semantic command has to run before anything is placed, because the element to drop
		// is taken from its result.
		ICommand cmd = getSematicCommand();
		cmd.execute(null);

		CommandResult result = cmd.getCommandResult();
		// On an error status nothing is added to the diagram.
		if (result.getStatus().getSeverity() == IStatus.ERROR) {
			return;
		}
		Object returnValue = result.getReturnValue();
		if (returnValue instanceof ArrayList) {
			if (!(returnValue instanceof ArrayList)) {
				return;
			}
			ArrayList addedElements = (ArrayList) returnValue;
			// An empty result list means nothing was created, so nothing is dropped.
			if (addedElements.size() < 1) {
				return;
			}
			// Only the first created element is dropped; any others in the list are left off the
			// diagram.
			Object addedElement = addedElements.get(0);
			// we want to place the new element "next" to the
			// selected element
			GraphicalEditPart selectedPart = (GraphicalEditPart) getSelectedObjects().get(0);
			Point placeLocation = selectedPart.getFigure().getBounds().getLocation();
			Dimension placeSize = selectedPart.getFigure().getBounds().getSize();
			// Figure bounds are converted with MapMode.LPtoDP so the drop location is in the same
			// units as the request.
			placeLocation.setLocation(MapMode.LPtoDP(placeLocation.x), MapMode
				.LPtoDP(placeLocation.y));
			placeSize.height = MapMode.LPtoDP(placeSize.height);
			placeSize.width = MapMode.LPtoDP(placeSize.width);
			Point insertLocation = new Point(100, 0);
			// The new element goes 100 units to the right of the selection's right edge, level
			// with its vertical middle; for converted bounds at (50,40) of size 200x60 the drop
			// point is (350,70).
			insertLocation.setLocation(insertLocation.x + placeLocation.x + placeSize.width,
				insertLocation.y + placeLocation.y + (placeSize.height / 2));
			// we drop the element on the diagram
			List elements = new Vector();
			DiagramEditPart diagramPart = getDiagramEditPart();

			elements.add(addedElement);
			DiagramEditPart droptargetPart = getDiagramEditPart();
			DropObjectsRequest request = new DropObjectsRequest();
			request.setObjects(elements);
			// The request is limited to a copy drop of the created element.
			request.setAllowedDetail(DND.DROP_COPY);
			request.setLocation(insertLocation);
			Command cmd2 = droptargetPart.getCommand(request);
			XtoolsProxyCommand pc = new XtoolsProxyCommand(cmd2);
			// The drop runs through the diagram's command stack so that the placement can be
			// undone.
			diagramPart.getRoot().getViewer().getEditDomain().getCommandStack().execute(
				pc.getCommand());
		}

	}

}
