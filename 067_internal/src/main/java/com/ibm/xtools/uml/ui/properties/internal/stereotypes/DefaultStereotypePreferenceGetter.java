package com.ibm.xtools.uml.ui.properties.internal.stereotypes;

/**
 * Simple implementation of IStereotypePreferenceGetter that always
 * shows suppressed elements.
 *  
 */
public class DefaultStereotypePreferenceGetter implements
		IStereotypePreferenceGetter {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.uml.ui.properties.internal.stereotypes.IStereotypePreferenceGetter#getShowSuppressedElements()
	 */
	public boolean getShowSuppressedElements() {
		// Returning true means the factory always supplies properties for elements carrying a
		// "suppress" stereotype.
		return true;
	}
}
