package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Sets a property of a view (see
 * {@link com.ibm.xtools.presentation.internal.properties.Properties}).
 */
public class SetPropertyCommand
	extends ViewCommand {

	private final String propertyId;

	private Object newValue;

	/**
	 * @param viewAdapter adapts to the view
	 * @param propertyId the property id
	 * @param label the label
	 * @param newValue the new value
	 */
	public SetPropertyCommand(IAdaptable viewAdapter, String propertyId,
			String label, Object newValue) {
		super(label, viewAdapter);
		this.propertyId = propertyId;
		this.newValue = newValue;
	}

	/**
	 * @param label the label
	 * @param viewAdapter adapts to the view
	 * @param propertyId the property id
	 * @param newValue the new value
	 */
	public SetPropertyCommand(String label, IAdaptable viewAdapter,
			String propertyId, Object newValue) {
		// Same as the other constructor, with the label first.
		this(viewAdapter, propertyId, label, newValue);
	}

	/**
	 * @return the property id
	 */
	public String getPropertyId() {
		return propertyId;
	}

	/**
	 * @return the new value
	 */
	public Object getNewValue() {
		return newValue;
	}

	/**
	 * @param newValue the new value
	 */
	public void setNewValue(Object newValue) {
		// A value set after construction takes effect at the next execution.
		this.newValue = newValue;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		IView view = getView();
		if (view == null) {
			return newErrorCommandResult("No view"); //$NON-NLS-1$
		}
		// Unlike SetBoundsCommand, there is no isPropertySupported check. The value is passed on
		// as given, null included.
		view.setPropertyValue(propertyId, newValue);
		return newOKCommandResult();
	}
}
