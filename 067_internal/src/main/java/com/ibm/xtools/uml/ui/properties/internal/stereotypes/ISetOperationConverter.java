package com.ibm.xtools.uml.ui.properties.internal.stereotypes;

/**
 * Interface which allows the user to supply a converter object to the property
 * source factory which converts the object the UI acts upon (the target selection)
 * to the object that is actually relevant for the operation (the relevant source) 
 *  
 */
public interface ISetOperationConverter {

	/**
	 * Convert the UI-relevant object (e.g. target selection) to the model-
	 * relevant object (e.g. relevant source)
	 * @param uiObject The object the UI selected as the target of the
	 * operation
	 * @return The relevant object for the operation
	 */
	Object convert(Object uiObject);
}
