/*
 * Decides whether a dragged structured selection can be dropped on a diagram edit part, and builds
 * the command that performs the drop. Both canSupport and getExecutableContext call getRequest,
 * which builds a DropVizObjectsRequest from the selection, the offered operations and the pointer
 * location, and then ask the target EditPart for a GEF command. canSupport reports whether that
 * command can execute. getExecutableContext wraps the command as an ICommand through
 * DiagramCommandStack. getDetail turns the offered operations into link or copy, and dragOver
 * reports that same detail while the pointer moves. One shared instance is handed out by
 * getInstance.
 */
package com.ibm.xtools.viz.ui.internal.dnd;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.action.IRepeatableAction.WorkIndicatorType;
import com.ibm.xtools.common.ui.internal.dnd.drop.AbstractDropTargetListener;
import com.ibm.xtools.common.ui.internal.dnd.drop.IDropTargetContext;
import com.ibm.xtools.common.ui.internal.dnd.drop.IDropTargetEvent;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramCommandStack;
import com.ibm.xtools.viz.ui.internal.requests.DropVizObjectsRequest;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.graphics.Point;

public class VizDropTargetListener extends AbstractDropTargetListener {

	private VizDropTargetListener() {
		/*
		 * enforce singleton pattern
		 */
	}

	private static VizDropTargetListener INSTANCE;
	
	/**
	 * @return singleton
	 */
	public static VizDropTargetListener getInstance() {
		// The instance is created on the first call and then reused, so every caller shares the
		// listener and its state.
		if (INSTANCE == null)
			INSTANCE = new VizDropTargetListener();
		return INSTANCE;
	}
	
	/**
	 * @param operations
	 *            SWT operations
	 * @return the SWT drop detail corresponding to the given SWT operations
	 */
	private static int getDetail(int operations) {
		// Link wins whenever the source offers it, and copy is used in every other case. For
		// example, COPY|LINK gives DROP_LINK, and MOVE alone gives DROP_COPY.
		return (operations & DND.DROP_LINK) != 0 ? DND.DROP_LINK : DND.DROP_COPY;
	}

	/**
	 * @param selection
	 *            the selection of objects being dropped
	 * @param operations
	 *            the SWT drop operations supported
	 * @param targetContext
	 *            the target listener context
	 * @return a drop request for the selected objects at the current location
	 */
	private static DropVizObjectsRequest getRequest(IStructuredSelection selection, int operations, IDropTargetContext targetContext) {
		// The location is an SWT point; further down it is converted to a draw2d point, because
		// GEF requests use draw2d geometry.
		Point location = targetContext.getCurrentLocation();
		DropVizObjectsRequest request = new DropVizObjectsRequest();
		request.setAllowedDetail(getDetail(operations));
		request.setObjects(selection.toList());
		request.setLocation(new org.eclipse.draw2d.geometry.Point(location.x, location.y));
		return request;
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.dnd.drop.IDropTargetListener#canSupport()
	 */
	public boolean canSupport() {
		IDropTargetContext targetContext = getContext();
		Object targetObject = targetContext.getCurrentTarget();
		// Any target that is not an EditPart cannot be asked for a command, so the drop is
		// refused.
		if (targetObject instanceof EditPart) {
			IDropTargetEvent targetEvent = getCurrentEvent();
			ISelection sSel = getCurrentAgent().getSelection(targetEvent.getCurrentDataType());
			if (sSel instanceof IStructuredSelection) {
				EditPart targetEditPart = (EditPart) targetObject;
				DropVizObjectsRequest request = getRequest((IStructuredSelection) sSel, targetEvent.getOperations(), targetContext);
				Command cmd = targetEditPart.getCommand(request);
				// When the edit part gives no command, control falls through to return false.
				if (cmd != null)
					return cmd.canExecute();
			}
		}
		return false;
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.dnd.drop.AbstractDropTargetListener#getExecutableContext(org.eclipse.swt.dnd.DropTargetEvent)
	 */
	public ICommand getExecutableContext(DropTargetEvent event) {
		ISelection sSel = getCurrentAgent().getSelection(event.currentDataType);
		if (sSel instanceof IStructuredSelection) {
			IDropTargetContext targetContext = getContext();
			// The cast requires the current target to be an EditPart; any other target throws a
			// ClassCastException here.
			EditPart targetEditPart = (EditPart) targetContext.getCurrentTarget();
			DropVizObjectsRequest request = getRequest((IStructuredSelection) sSel, event.operations, targetContext);
			// The detail is reset to DROP_NONE before the command is returned, so SWT reports no
			// drop operation back to the drag source.
			event.detail = DND.DROP_NONE;
			return DiagramCommandStack.getICommand(targetEditPart.getCommand(request));
		}
		// A selection that is not structured yields no command.
		return null;
	}

	/**
	 * @see org.eclipse.swt.dnd.DropTargetListener#dragOver(org.eclipse.swt.dnd.DropTargetEvent)
	 */
	public void dragOver(DropTargetEvent event) {
		super.dragOver(event);
		// The base class may set its own detail; this line overrides it with the getDetail
		// mapping, keeping feedback the same as the requested detail.
		event.detail = getDetail(event.operations);
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.dnd.drop.AbstractDropTargetListener#getWorkIndicatorType
	 */
	protected WorkIndicatorType getWorkIndicatorType() {
		// The drop command runs under a progress monitor that the user can cancel.
		return WorkIndicatorType.CANCELABLE_PROGRESS_MONITOR;
	}

}
