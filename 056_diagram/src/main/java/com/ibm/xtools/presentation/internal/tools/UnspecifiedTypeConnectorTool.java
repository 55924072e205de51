package com.ibm.xtools.presentation.internal.tools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;

/**
 * A connector tool for a family of relationship types (e.g. the kinds of
 * abstraction): the type is settled when the connector is completed,
 * among the types the two ends accept; when several fit, the user picks
 * one from a menu.
 */
public class UnspecifiedTypeConnectorTool
	extends ConnectionCreationTool {

	/** The candidate types (IElementType). */
	private final List types;

	/**
	 * Creates a tool.
	 * 
	 * @param types the candidate relationship types (IElementType)
	 */
	public UnspecifiedTypeConnectorTool(List types) {
		super();
		// Copied, so later changes to the caller's list do not reach the tool. The list must not
		// be empty: createTargetRequest reads the first type.
		this.types = new ArrayList(types);
	}

	/**
	 * The request starts as one for the first type; the type is settled on
	 * completion.
	 */
	protected org.eclipse.gef.Request createTargetRequest() {
		// The first type drives the gesture until completion, when each type is tried in turn.
		return new CreateConnectorViewAndElementRequest(
			(IElementType) types.get(0));
	}

	/**
	 * Settles the type, then completes the connector with it.
	 */
	protected boolean handleCreateConnection() {
		EditPart source = ((org.eclipse.gef.requests.CreateConnectionRequest) getTargetRequest())
			.getSourceEditPart();
		EditPart target = getTargetEditPart();
		// Without both ends there is nothing to settle; the base tool handles the request as
		// usual.
		if (source == null || target == null)
			return super.handleCreateConnection();
		List fitting = new ArrayList();
		List commands = new ArrayList();
		for (Iterator i = types.iterator(); i.hasNext();) {
			IElementType type = (IElementType) i.next();
			Command c = getCommandFor(type, source, target);
			// fitting and commands grow together, so index i of one matches index i of the other
			// and the chosen index picks the command.
			if (c != null && c.canExecute()) {
				fitting.add(type);
				commands.add(c);
			}
		}
		// A single fitting type is used without a menu; none fitting gives -1 from choose and
		// nothing is created.
		int chosen = fitting.size() == 1 ? 0 : choose(fitting);
		if (chosen >= 0) {
			setCurrentCommand((Command) commands.get(chosen));
			executeCurrentCommand();
		}
		// Feedback is erased and true returned even when nothing was created or the menu was
		// dismissed.
		eraseSourceFeedback();
		return true;
	}

	/**
	 * Asks the ends for the command creating a connector of a type.
	 */
	private Command getCommandFor(IElementType type, EditPart source,
			EditPart target) {
		// A fresh request per type, so one type's start command is never seen by another's.
		CreateConnectorViewAndElementRequest request = new CreateConnectorViewAndElementRequest(
			type);
		request.setType(RequestConstants.REQ_CONNECTION_START);
		request.setSourceEditPart(source);
		request.setTargetEditPart(source);
		Command start = source.getCommand(request);
		if (start == null)
			return null;
		// The start command is kept on the request for the target to build on.
		request.setStartCommand(start);
		request.setType(RequestConstants.REQ_CONNECTION_END);
		request.setTargetEditPart(target);
		request.setLocation(getLocation());
		return target.getCommand(request);
	}

	/**
	 * Lets the user pick a type from a menu at the mouse.
	 * 
	 * @param fitting the types the ends accept
	 * @return the index picked, or -1 if none was (or none fits)
	 */
	private int choose(List fitting) {
		if (fitting.isEmpty())
			return -1;
		Control control = getCurrentViewer() == null ? null
			: getCurrentViewer().getControl();
		// With no usable control no menu can be shown, so the first fitting type is taken.
		if (control == null || control.isDisposed())
			return 0;
		final int[] picked = {-1};
		Menu menu = new Menu(control);
		for (int i = 0; i < fitting.size(); i++) {
			final int index = i;
			MenuItem item = new MenuItem(menu, SWT.PUSH);
			item.setText(((IElementType) fitting.get(i)).getDisplayName());
			item.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					picked[0] = index;
				}
			});
		}
		menu.setVisible(true);
		Display display = control.getDisplay();
		// Runs the event loop until the menu closes, so this blocks and then returns the pick.
		while (!menu.isDisposed() && menu.isVisible())
			if (!display.readAndDispatch())
				display.sleep();
		// the selection arrives after the menu hides
		while (display.readAndDispatch()) {
			// flush
		}
		menu.dispose();
		// Still -1 when the menu closed without a pick.
		return picked[0];
	}
}
