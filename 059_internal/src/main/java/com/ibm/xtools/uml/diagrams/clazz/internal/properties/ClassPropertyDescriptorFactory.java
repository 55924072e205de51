/*
 * Builds boolean property descriptors that toggle one graphical edit part's signal reception
 * compartment, enumeration literal compartment or class shape. Each factory method creates an
 * anonymous ExtendedBooleanPropertyDescriptor and then attaches the given property source. The
 * descriptor's setPropertyValue turns the chosen index into a ChangePropertyValueRequest, asks the
 * edit part for a command and runs it. The edit part is looked up in the source's property map
 * under the descriptor's own id, so that map must hold it under these ids.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.properties;

import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedBooleanPropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertySource;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.requests.ChangePropertyValueRequest;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;

import org.eclipse.gef.commands.Command;

/**
 * Factory for creating PropertyDescriptors
 * 
 */
public class ClassPropertyDescriptorFactory
	implements UMLProperties {

	public static IExtendedPropertyDescriptor getShowSignalReceptionCompartmentPropertyDescriptor(
			final IExtendedPropertySource propertySource) {
		// The id "SignalCompartment" is both the descriptor id and the key used to find the edit
		// part in the property source's map.
		IExtendedPropertyDescriptor propertyDescriptor = new ExtendedBooleanPropertyDescriptor(
			"SignalCompartment", //$NON-NLS-1$
			ClassDiagramResourceManager
				.getI18NString("ClassPropertyDescriptors.ShowSignalReceptionCompartment")) {//$NON-NLS-1$

			public void setPropertyValue(Object value) {
				// Reads the captured propertySource parameter, not whatever source is later set on
				// the descriptor; if no edit part is stored under this id, the value is ignored.
				Object object = propertySource.getProperties().get(getId());

				if(object instanceof IGraphicalEditPart) {
					IGraphicalEditPart editPart = (IGraphicalEditPart) object;
					// Changes the generic visibility property ID_ISVISIBLE, passing the same
					// localized text used as the descriptor's display name.
					ChangePropertyValueRequest request = new ChangePropertyValueRequest(
						ClassDiagramResourceManager
							.getI18NString("ClassPropertyDescriptors.ShowSignalReceptionCompartment"), //$NON-NLS-1$
						Properties.ID_ISVISIBLE);
					// The value must be an Integer index, which indexToValue maps to the stored
					// value; any other type throws ClassCastException here.
					request.setValue(ExtendedBooleanPropertyDescriptor
						.indexToValue((Integer) value));
					Command command = editPart.getCommand(request);

					// A command that cannot execute is dropped without feedback.
					if(command.canExecute()) {
						command.execute();
					}
				}
			}
		};
		propertyDescriptor.setPropertySource(propertySource);
		return propertyDescriptor;
	}

	public static IExtendedPropertyDescriptor getShowEnumerationLiteralPropertyDescriptor(
			final IExtendedPropertySource propertySource) {
		IExtendedPropertyDescriptor propertyDescriptor = new ExtendedBooleanPropertyDescriptor(
			"EnumerationLiteralCompartment", //$NON-NLS-1$
			ClassDiagramResourceManager
				.getI18NString("ClassPropertyDescriptors.ShowEnumerationLiteralCompartment")) { //$NON-NLS-1$

			public void setPropertyValue(Object value) {
				Object object = propertySource.getProperties().get(getId());

				if(object instanceof IGraphicalEditPart) {
					IGraphicalEditPart editPart = (IGraphicalEditPart) object;
					// Like the signal descriptor, this changes ID_ISVISIBLE on whatever edit part
					// is stored under "EnumerationLiteralCompartment".
					ChangePropertyValueRequest request = new ChangePropertyValueRequest(
						ClassDiagramResourceManager
							.getI18NString("ClassPropertyDescriptors.ShowEnumerationLiteralCompartment"), //$NON-NLS-1$
						Properties.ID_ISVISIBLE);
					request.setValue(ExtendedBooleanPropertyDescriptor
						.indexToValue((Integer) value));
					Command command = editPart.getCommand(request);

					if(command.canExecute()) {
						command.execute();
					}
				}
			}
		};
		propertyDescriptor.setPropertySource(propertySource);
		return propertyDescriptor;
	}

	public static IExtendedPropertyDescriptor getUseClassShapePropertyDescriptor(
			final IExtendedPropertySource propertySource) {
		IExtendedPropertyDescriptor propertyDescriptor = new ExtendedBooleanPropertyDescriptor(
			ID_USECLASSSHAPE,
			ClassDiagramResourceManager
				.getI18NString("ClassPropertyDescriptors.UseClassShape")) {//$NON-NLS-1$

			public void setPropertyValue(Object value) {
				Object object = propertySource.getProperties().get(getId());

				if(object instanceof IGraphicalEditPart) {
					IGraphicalEditPart editPart = (IGraphicalEditPart) object;
					// Unlike the two compartment descriptors, the request targets
					// ID_USECLASSSHAPE, the same constant used as this descriptor's id.
					ChangePropertyValueRequest request = new ChangePropertyValueRequest(
						ClassDiagramResourceManager
							.getI18NString("ClassPropertyDescriptors.UseClassShape"), //$NON-NLS-1$
						ID_USECLASSSHAPE);
					request.setValue(ExtendedBooleanPropertyDescriptor
						.indexToValue((Integer) value));
					Command command = editPart.getCommand(request);

					if(command.canExecute()) {
						command.execute();
					}
				}
			}
		};
		propertyDescriptor.setPropertySource(propertySource);
		return propertyDescriptor;
	}

}
