package com.ibm.xtools.uml.ui.internal.actions;

import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.ui.internal.commands.PromptingUMLType;

import java.lang.reflect.Field;

/**
 * Implementation of a custom action delegate that takes its UML type from
 * <code>PromptingUMLType</code>.
 */
public class PromptingAddUMLActionDelegate
	extends AddUMLActionDelegate {

	/**
	 * Constructor
	 */
	public PromptingAddUMLActionDelegate() {
		super();
	}
	
	/**
	 * Retrieve the prompting UML type from the action id
	 */
	protected UMLType getUMLType() {
		UMLType result = null;
		try {
			// Same lookup as the superclass, but the field must be declared on PromptingUMLType
			// and hold a UMLType.
			Field field = PromptingUMLType.class.getField(getActionId());
			result = (UMLType) field.get(null);
		} catch (NoSuchFieldException e) {
			throw new IllegalArgumentException(getActionId());
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(getActionId());
		}
		return result;
	}
	
}
