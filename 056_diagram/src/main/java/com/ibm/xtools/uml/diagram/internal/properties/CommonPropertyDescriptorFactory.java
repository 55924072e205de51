/*
 * Builds property-sheet descriptors that toggle whether the attribute or operation compartment of
 * a diagram shape is shown. Each factory method creates a boolean descriptor whose
 * setPropertyValue looks up an edit part in the property source's map under the descriptor's id.
 * It then builds a visibility change request and runs the command that edit part returns. The
 * descriptor is bound to the same property source it captures before being returned.
 */
package com.ibm.xtools.uml.diagram.internal.properties;

import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedBooleanPropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertySource;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.requests.ChangePropertyValueRequest;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import org.eclipse.gef.commands.Command;

/**
 * Implements both constant interfaces so their ids can be used unqualified.
 */
public class CommonPropertyDescriptorFactory
		implements Properties, UMLProperties
{

	public static IExtendedPropertyDescriptor getShowAttributeCompartmentPropertyDescriptor(
			final IExtendedPropertySource propertySource)
	{
		IExtendedPropertyDescriptor pd = new ExtendedBooleanPropertyDescriptor(ID_SHOWATTRIBUTECOMPARTMENT,
				UMLDiagramResourceManager.getI18NString("CommonPropertyDescriptorFactory.ShowAttributeCompartment")) { //$NON-NLS-1$
			public void setPropertyValue(Object value)
			{
				// The map must hold the compartment's edit part under this id, for example
				// "AttributeCompartment"; any other value, including null, makes the call do
				// nothing.
				Object editPartObj = propertySource.getProperties().get(getId());
				if (editPartObj instanceof IGraphicalEditPart)
				{
					IGraphicalEditPart gep = (IGraphicalEditPart) editPartObj;
					// The request changes the edit part's visibility property rather than a
					// property named by the descriptor id, and also passes the localized display
					// name.
					ChangePropertyValueRequest req = new ChangePropertyValueRequest(
							UMLDiagramResourceManager.getI18NString("CommonPropertyDescriptorFactory.ShowAttributeCompartment"), //$NON-NLS-1$
							Properties.ID_ISVISIBLE);
					// The value must be an Integer index, which the boolean descriptor converts
					// back to the value to store; anything else throws ClassCastException.
					req.setValue(ExtendedBooleanPropertyDescriptor
							.indexToValue((Integer) value));
					Command command = gep.getCommand(req);
					// The command is executed directly rather than through a command stack, and
					// only when it reports it can execute.
					if (command.canExecute())
					{
						command.execute();
					}
				}
			}
		};
		pd.setPropertySource(propertySource);
		return pd;
	}

	/**
	 * Mirrors the attribute variant line for line, differing only in the descriptor id and the
	 * label key.
	 */
	public static IExtendedPropertyDescriptor getShowOperationCompartmentPropertyDescriptor(
			final IExtendedPropertySource propertySource)
	{
		IExtendedPropertyDescriptor pd = new ExtendedBooleanPropertyDescriptor(ID_SHOWOPERATIONCOMPARTMENT,
				UMLDiagramResourceManager.getI18NString("CommonPropertyDescriptorFactory.ShowOperationCompartment")) { //$NON-NLS-1$
			public void setPropertyValue(Object value)
			{
				Object editPartObj = propertySource.getProperties().get(getId());
				if (editPartObj instanceof IGraphicalEditPart)
				{
					IGraphicalEditPart gep = (IGraphicalEditPart) editPartObj;
					ChangePropertyValueRequest req = new ChangePropertyValueRequest(
							UMLDiagramResourceManager.getI18NString("CommonPropertyDescriptorFactory.ShowOperationCompartment"), //$NON-NLS-1$
							Properties.ID_ISVISIBLE);
					req.setValue(ExtendedBooleanPropertyDescriptor
							.indexToValue((Integer) value));
					Command command = gep.getCommand(req);
					if (command.canExecute())
					{
						command.execute();
					}
				}
			}
		};
		pd.setPropertySource(propertySource);
		return pd;
	}
}
