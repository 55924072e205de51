package com.ibm.xtools.uml.core.internal.commands;

import java.lang.reflect.Field;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.uml.core.internal.util.UMLType;

/**
 * Makes the commands that create UML elements named by an action id: the
 * name of a {@link UMLType} value, or of a UML2 metaclass (the last segment of
 * a dotted id).
 */
public class CreateUMLTypeCommandFactory {

	private CreateUMLTypeCommandFactory() {
		super();
	}

	/**
	 * @param label the label of the command
	 * @param actionId the id naming the type
	 * @param context the owner of the new element
	 * @return the command
	 * @throws IllegalArgumentException if the id names no type
	 */
	public static ICommand getCommand(String label, String actionId, EObject context) {
		// Keeps the text after the last dot, so "a.b.Class" gives "Class". With no dot,
		// lastIndexOf gives -1 and the whole id is the name.
		String name = actionId.substring(actionId.lastIndexOf('.') + 1);
		try {
			Field field = UMLType.class.getField(name);
			// A field that does not hold a UMLType falls through to the metaclass lookup, as a
			// missing field does.
			if (field.get(null) instanceof UMLType) {
				return ((UMLType) field.get(null)).getCreateCommand(label, context, null);
			}
		} catch (NoSuchFieldException e) {
			// not a type name: try a metaclass name
		} catch (IllegalAccessException e) {
			// not a type name: try a metaclass name
		}
		EClassifier metaclass = UML2Package.eINSTANCE.getEClassifier(name);
		// Data types, enumerations and abstract metaclasses cannot be instantiated, so they reach
		// the exception.
		if (metaclass instanceof EClass && !((EClass) metaclass).isAbstract()) {
			return new CreateUMLElementCommand(label, context, (EClass) metaclass);
		}
		throw new IllegalArgumentException(actionId);
	}
}
