package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;

/**
 * Commands that change properties: their type and default value.
 */
public abstract class PropertyCommand
	extends UmlModelCommand {

	private final Property property;

	/**
	 * @param label the label
	 * @param property the property changed
	 */
	protected PropertyCommand(String label, Property property) {
		super(label, property);
		this.property = property;
	}

	/**
	 * @return the property changed
	 */
	protected Property getProperty() {
		return property;
	}

	/**
	 * @param label the label
	 * @param property a property
	 * @param type its new type (a type, or null)
	 * @return a command that sets it
	 */
	public static ICommand setPropertyType(String label, Property property, final Object type) {
		return new PropertyCommand(label, property) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				// The cast throws ClassCastException for anything that is not a Type. Null passes
				// the cast and clears the property's type.
				getProperty().setType((Type) type);
				return newOKCommandResult(getProperty());
			}
		};
	}

	/**
	 * @param label the label
	 * @param property a property
	 * @param value its new default: a value specification, a text (made an
	 *            opaque expression), or null
	 * @return a command that sets it
	 */
	public static ICommand setDefaultValue(String label, Property property, final Object value) {
		return new PropertyCommand(label, property) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				// Null has to be tested on its own because instanceof is false for null. Setting
				// null removes the default value.
				if (value instanceof ValueSpecification || value == null) {
					getProperty().setDefaultValue((ValueSpecification) value);
				} else {
					// Any other object is stored as text: the default becomes a new opaque
					// expression whose body is value.toString(), e.g. the Integer 5 gives the body
					// "5".
					OpaqueExpression expression = (OpaqueExpression) getProperty()
						.createDefaultValue(UML2Package.eINSTANCE.getOpaqueExpression());
					expression.setBody(value.toString());
				}
				return newOKCommandResult(getProperty());
			}
		};
	}
}
