/*
 * Lets the applied-stereotypes collection be edited: delete unapplies the selected stereotypes,
 * and insert opens a stereotype selection dialog over the manager's applicable stereotypes and
 * applies the chosen ones. Reordering is not offered, and insert before ignores its position.
 */
package com.ibm.xtools.modeler.internal.ui.properties.stereotype;

import com.ibm.xtools.modeler.internal.ui.dialogs.SelectStereotypesDialog;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.modifiers.CollectionModifier;
import com.ibm.xtools.uml.core.internal.util.UMLType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.internal.operation.StereotypeOperations;

public class AppliedStereotypesModifier extends CollectionModifier 
{
	private AppliedStereotypesManager manager;
	
	public AppliedStereotypesModifier(AppliedStereotypesManager manager)
	{
		// No feature is passed, matching the collection, since applied stereotypes are not a
		// feature of the element.
		super(manager.getElement(), null);
		this.manager = manager;
	}

	protected List getInsertTypesToAdd()
	{
		List supportedTypes = new ArrayList();
		supportedTypes.add(UMLType.STEREOTYPE);
		return supportedTypes;
	}

	public boolean supportsDelete()
	{
		return true;
	}

	public boolean supportsInsert()
	{
		return true;
	}

	public boolean supportsMoveUp()
	{
		return false;
	}

	public boolean supportsMoveDown()
	{
		return false;
	}

	/**
	 * Refuses an empty selection and any selection holding a stereotype required on the element,
	 * so required stereotypes cannot be unapplied here.
	 */
	public boolean allowDelete(List elements)
	{
	    Element el = (Element)this.getModifyingElement();	    
		if(elements.size() == 0){return false;}
		Stereotype stereotype;
		for(Iterator it = elements.iterator(); it.hasNext();){
			stereotype = (Stereotype)it.next();
			if(StereotypeOperations.isRequired(stereotype, el))
				return false;
		}
		return true;
	}

	/**
	 * True only while at least one applicable stereotype remains; the first call also builds the
	 * manager's applicable list.
	 */
	public boolean allowInsert()
	{
		if(manager.getApplicableStereotypes().size() > 0)
			return true;
		return false;
	}

	public boolean allowInsertBefore(EObject element)
	{
		return false;
	}

	public boolean allowMoveUp(List elements)
	{
		return false;
	}

	public boolean allowMoveDown(List elements)
	{
		return false;
	}

	public void delete(List elements)
	{
		manager.unapply(elements);
	}

	/**
	 * Returns the first stereotype applied, or null when the dialog is cancelled or the apply does
	 * not succeed.
	 */
	public EObject insert()
	{
		SelectStereotypesDialog dlg = new SelectStereotypesDialog(manager.getApplicableStereotypes());
		if(dlg.open() == Window.OK){
			return manager.apply(dlg.getSelectedStereotypes());
		}
	
		return null;
	}

	public EObject insertBefore(EObject element)
	{
		return insert();
	}

	public void moveUp(List elements)
	{
		//This modifier does not support moving elements up.
	}

	public void moveDown(List elements)
	{
		//This modifier does not support moving elements down.
	}
}
