/*
 * Presents the stereotypes applied to a UML element as an editable collection property. One
 * AppliedStereotypesManager is built in the constructor and handed to every modifier this
 * collection creates, so applies and unapplies made through a modifier change the same list that
 * getElements returns.
 */
package com.ibm.xtools.modeler.internal.ui.properties.stereotype;

import com.ibm.xtools.modeler.internal.ui.dialogs.collections.PropertyCollection;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.modifiers.CollectionModifier;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Element;

public class AppliedStereotypesCollection extends PropertyCollection 
{
    private AppliedStereotypesManager manager;
    private String displayName;
    
    public AppliedStereotypesCollection(Element element, List appliedStereotypes, String displayName) {
	//	 The super constructor is called with no feature, since this collection deals with applied
	// stereotypes and not a feature of the element.
        super(null);
		manager = new AppliedStereotypesManager(element, appliedStereotypes);
		this.displayName = displayName;
    }
    /**
     * The element argument is ignored; the modifier works on the manager's element instead.
     */
    public CollectionModifier createCollectionModifier(EObject element) {
		return new AppliedStereotypesModifier(manager);
    }

	public String getDisplayName() {
		return displayName;
	}
	public List getElements(EObject element) {
		return manager.getAppliedStereotypes();
	}
    public String getName() {
        return displayName;
    }
	public boolean isCollection(){
		return true;
	}
}
