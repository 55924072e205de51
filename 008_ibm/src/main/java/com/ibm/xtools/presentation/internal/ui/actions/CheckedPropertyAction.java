package com.ibm.xtools.presentation.internal.ui.actions;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.ui.IWorkbenchPage;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.ChangePropertyValueRequest;

/**
 * Sets a property of the selected parts to one value (e.g. one display
 * style among several): checked when all of them have that value.
 */
public class CheckedPropertyAction
	extends BooleanPropertyAction {

	/** The value set. */
	private final Object value;

	/**
	 * Creates the action.
	 * 
	 * @param workbenchPage the page
	 * @param propertyId the property's id
	 * @param propertyName the property's name
	 * @param value the value set
	 */
	public CheckedPropertyAction(IWorkbenchPage workbenchPage,
			String propertyId, String propertyName, Object value) {
		super(workbenchPage, propertyId, propertyName);
		this.value = value;
	}

	/**
	 * @return whether every part has the value
	 */
	protected boolean isPropertyOn() {
		List parts = createOperationSet();
		// An empty set is unchecked.
		if (parts.isEmpty())
			return false;
		for (Iterator i = parts.iterator(); i.hasNext();) {
			Object v = ((IGraphicalEditPart) i.next())
				.getPropertyValue(getPropertyId());
			// This comparison handles null: a null value matches only when this action's value is
			// also null.
			if (v == null ? value != null : !v.equals(value))
				return false;
		}
		return true;
	}

	/**
	 * The new value is always this action's value.
	 */
	protected void updateTargetRequest() {
		((ChangePropertyValueRequest) getTargetRequestUnchanged())
			.setValue(value);
	}

	/**
	 * The request sets the value.
	 */
	protected Request createTargetRequest() {
		ChangePropertyValueRequest request = new ChangePropertyValueRequest(
			getPropertyName(), getPropertyId());
		// The value is fixed at creation rather than toggled, so running the action twice sets the
		// same value both times.
		request.setValue(value);
		return request;
	}
}
