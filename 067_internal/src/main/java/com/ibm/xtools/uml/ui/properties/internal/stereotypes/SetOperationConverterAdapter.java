package com.ibm.xtools.uml.ui.properties.internal.stereotypes;

/**
 * Default implementation of ISetOperationConverter which returns the
 * given object unchanged.
 *  
 */
public class SetOperationConverterAdapter implements ISetOperationConverter {

	/**
	 * Identity conversion: the target selection is itself the relevant source, so null passes
	 * through as null.
	 */
	public Object convert(Object uiObject) {
		return uiObject;
	}

}
