package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

import com.ibm.xtools.common.ui.properties.ITypeMapper;
import com.ibm.xtools.presentation.internal.editparts.TreeEditPart;

import org.eclipse.gef.EditPart;

/**
 * Maps an editpart to the type of its model.  Tree editparts and objects that aren't
 * EditParts are not mapped.
 * 
 * @see com.ibm.xtools.presentation.internal.editparts.TreeEditPart
 * @see com.ibm.xtools.common.ui.properties.ITypeMapper
 */
public class AppearanceModelElementFilter implements ITypeMapper
{

	/**
	 * Obtains a properties provider-specific type for the specified object/type combination.
	 * 
	 * @param object The input element whose property provider-specific type is needed.
	 *
	 * @param effectiveType The candidate type for the element assumed by the section that is calling this
	 *         method.
	 *         
	 * @return the model type of an EditPart that is not a TreeEditPart, otherwise
	 *         the given type.
	 */

	public Class remapType(Object object, Class effectiveType)
	{	
		//a trusted tree!  Leave it alone.
		if (object instanceof TreeEditPart)
				return effectiveType; //The tree provider is perfectly good as is.
		
		// Non-tree edit parts are mapped to their model's class so sections match the viewed
		// element, not the edit part.
		if (object instanceof EditPart) //ensure the class instance is set to the elt you're looking at instead of a format!
			return ((EditPart)object).getModel().getClass();
		
		//Didn't need to change anything
		return effectiveType;
	}
}
