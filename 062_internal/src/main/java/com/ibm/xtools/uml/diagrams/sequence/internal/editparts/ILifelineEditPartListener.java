package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

/**
 * A listener interface which is used between a lifeline figure and the its icon
 * figure to help it properly reflect the lifeline's name.
 */
public interface ILifelineEditPartListener {
	
	/**
	 * Called when the lifeline name has changed.
	 * @param newName the new name to reflect in the icon
	 */
	void lifelineNameChanged(String newName);
}
