package com.ibm.xtools.presentation.internal.properties;

import java.util.Iterator;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedBooleanPropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertySource;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.requests.ChangePropertyValueRequest;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;

/**
 * Makes the property sheet descriptors of the view properties that edit
 * parts share.
 */
public final class PropertyDescriptorFactory {

	private PropertyDescriptorFactory() {
		// static only
	}

	/**
	 * A yes/no descriptor that shows or hides the titles of the list
	 * compartments of the edit part that the property source holds under the
	 * descriptor's id.
	 * 
	 * @param propertySource the property source
	 * @return the descriptor
	 */
	public static IExtendedPropertyDescriptor getShowCompartmentTitleProperttyDescriptor(
			final IExtendedPropertySource propertySource) {
		final String label = PresentationResourceManager
			.getI18NString("PropertyDescriptorFactory.ShowCompartmentTitle"); //$NON-NLS-1$
		IExtendedPropertyDescriptor descriptor = new ExtendedBooleanPropertyDescriptor(
			Properties.ID_SHOWCOMPARTMENTTITLE, label) {

			public void setPropertyValue(Object value) {
				// The property source maps this descriptor's id to the edit part. Anything else
				// there, including nothing, makes this do nothing.
				Object editPart = propertySource.getProperties().get(getId());
				if (!(editPart instanceof EditPart)) {
					return;
				}
				// The value comes from the boolean cell editor as an index, and indexToValue turns
				// it into the Boolean. A value that is not an Integer throws ClassCastException.
				ChangePropertyValueRequest request = new ChangePropertyValueRequest(
					label, Properties.ID_SHOWCOMPARTMENTTITLE,
					ExtendedBooleanPropertyDescriptor
						.indexToValue((Integer) value));
				CompoundCommand command = new CompoundCommand(label);
				// Only direct children whose model is a list compartment are changed; deeper
				// compartments are not.
				for (Iterator i = ((EditPart) editPart).getChildren()
					.iterator(); i.hasNext();) {
					EditPart child = (EditPart) i.next();
					if (child.getModel() instanceof IListCompartmentView) {
						Command childCommand = child.getCommand(request);
						if (childCommand != null) {
							command.add(childCommand);
						}
					}
				}
				// Runs only if some child gave a command. Because a compound command can execute
				// only if all its parts can, one child that refuses blocks the whole change.
				if (!command.isEmpty() && command.canExecute()) {
					command.execute();
				}
			}
		};
		descriptor.setPropertySource(propertySource);
		return descriptor;
	}
}
