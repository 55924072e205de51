/*
 * Shows an enumeration as a classifier shape and adds a sort-and-filter edit policy on top of the
 * policies it inherits.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.ClassSortFilterEditPolicy;

public class EnumerationEditPart
    extends ClassifierEditPart {

    public EnumerationEditPart(IShapeView view) {
        super(view);
    }

    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        // This runs after super, so the inherited policies are installed first.
        installEditPolicy("SortFilterPolicy", new ClassSortFilterEditPolicy());//$NON-NLS-1$

    }

}
