package com.ibm.xtools.uml.ui.properties.internal.stereotypes;

/**
 * Interface to allow the property source factory to understand preferences
 * for user-interface affected by the settings (such as whether to show 
 * stereotype properties with "suppress" stereotypes on elements, or hide
 * them).
 */
public interface IStereotypePreferenceGetter {

	/**
	 * Get the show suppressed elements setting
	 * @return True if the factory should supply properties for elements that 
	 * have a valid "suppress" stereotype; false if it should hide such elements.
	 */
	boolean getShowSuppressedElements();
}
