/*
 * Edit part for one item row in an enumeration list compartment; it only hands its view to the
 * decorated list-item behaviour it inherits.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editparts.DecoratedListItemCompartmentEditPart;

public class EnumerationListItemCompartmentEditPart
    extends DecoratedListItemCompartmentEditPart {

    public EnumerationListItemCompartmentEditPart(ITextCompartmentView view) {
        super(view);

    }

}
