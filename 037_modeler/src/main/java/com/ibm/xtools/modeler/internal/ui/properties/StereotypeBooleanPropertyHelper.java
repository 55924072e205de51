package com.ibm.xtools.modeler.internal.ui.properties;

import com.ibm.xtools.msl.ui.internal.views.properties.BooleanPropertyHelper;

import org.eclipse.uml2.Stereotype;

/**
 * The StereotypeBooleanPropertyHelper class is used to 
 * manage a specific Boolean property on a Stereotype.  This base class is abstract and must be 
 * extended for a given Stereotype and property.  
 */
public abstract class StereotypeBooleanPropertyHelper extends BooleanPropertyHelper{
	/**
	 * Constructs an instance of this class, applied to the specified stereotype.
	 * @param stereotype The stereotype to which this boolean property applies.
	 */
	public StereotypeBooleanPropertyHelper(Stereotype stereotype){
		// The stereotype is held as the helper's element, so the stereotype itself, not an element
		// carrying it, is what this helper reads and edits.
		super(stereotype);
	}
	
	/**
	 * Casts the stored element back, which holds because the constructor only accepts a
	 * Stereotype.
	 */
	public Stereotype getStereotype(){
		return (Stereotype)getElement();
	}
}
