package com.ibm.xtools.presentation.internal.ui.actions;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IWorkbenchPage;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.ChangePropertyValueRequest;

/**
 * Turns a boolean property of the selected parts on or off: checked when
 * the property is on for all of them; running it sets the opposite.
 */
public class BooleanPropertyAction
	extends PresentationAction {

	/** The property's id. */
	private final String propertyId;

	/** The property's name, the label of the command. */
	private final String propertyName;

	/**
	 * Creates the action.
	 * 
	 * @param workbenchPage the page
	 * @param propertyId the property's id
	 * @param propertyName the property's name
	 */
	public BooleanPropertyAction(IWorkbenchPage workbenchPage,
			String propertyId, String propertyName) {
		super(workbenchPage);
		this.propertyId = propertyId;
		this.propertyName = propertyName;
	}

	/**
	 * A check box.
	 */
	public int getStyle() {
		return IAction.AS_CHECK_BOX;
	}

	/**
	 * @return the property's id
	 */
	protected String getPropertyId() {
		return propertyId;
	}

	/**
	 * @return the property's name
	 */
	protected String getPropertyName() {
		return propertyName;
	}

	/**
	 * @return the parts whose property is changed: the selected parts that
	 *         have it
	 */
	protected List createOperationSet() {
		List result = new java.util.ArrayList();
		for (Iterator i = getSelectedObjects().iterator(); i.hasNext();) {
			Object o = i.next();
			// Only parts whose view supports the property are counted or changed, so other
			// selected parts neither uncheck the action nor get a command.
			if (o instanceof IGraphicalEditPart
				&& ((IGraphicalEditPart) o).getView() != null
				&& ((IGraphicalEditPart) o).getView().isPropertySupported(
					propertyId))
				result.add(o);
		}
		return result;
	}

	/**
	 * @return whether the property is on for every part of the operation set
	 */
	protected boolean isPropertyOn() {
		List parts = createOperationSet();
		// An empty set reads as off, so running the action would set the property on.
		if (parts.isEmpty())
			return false;
		for (Iterator i = parts.iterator(); i.hasNext();) {
			// A null or non-Boolean value counts as off.
			if (!Boolean.TRUE.equals(((IGraphicalEditPart) i.next())
				.getPropertyValue(propertyId)))
				return false;
		}
		return true;
	}

	/**
	 * Sets the opposite of the current state.
	 */
	protected Request createTargetRequest() {
		return new ChangePropertyValueRequest(propertyName, propertyId);
	}

	/**
	 * The new value is the opposite of the current state.
	 */
	protected void updateTargetRequest() {
		((ChangePropertyValueRequest) getTargetRequestUnchanged())
			.setValue(Boolean.valueOf(!isPropertyOn()));
	}

	/**
	 * The commands of the operation set's parts.
	 */
	protected Command getCommand() {
		Request request = getTargetRequest();
		CompoundCommand command = new CompoundCommand(propertyName);
		// The operation set is rebuilt here, and parts that return no command are left out.
		for (Iterator i = createOperationSet().iterator(); i.hasNext();) {
			Command c = ((EditPart) i.next()).getCommand(request);
			if (c != null)
				command.add(c);
		}
		// Returns null when no part gives a command; with one command, unwrap returns that command
		// itself.
		return command.isEmpty() ? null : command.unwrap();
	}

	/**
	 * Also shows the current state.
	 */
	public void refresh() {
		super.refresh();
		// The check mark follows the current selection on every refresh.
		setChecked(isPropertyOn());
	}
}
