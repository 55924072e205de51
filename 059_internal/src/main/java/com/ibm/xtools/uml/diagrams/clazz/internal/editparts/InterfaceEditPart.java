/*
 * Shows an interface as a classifier shape and adds a use-class-shape property. The getter reads
 * the flag from the view's UML classifier style and returns it in the extended boolean
 * descriptor's index form; every other id goes to the inherited handling.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedBooleanPropertyDescriptor;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml.diagrams.clazz.internal.properties.ClassPropertyDescriptorFactory;
import com.ibm.xtools.umlnotation.UMLClassifierStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.util.Map;

public class InterfaceEditPart
    extends ClassifierEditPart {

    public InterfaceEditPart(IShapeView view) {
        super(view);
    }

    public void fillPropertyDescriptors(Map descriptors) {
        super.fillPropertyDescriptors(descriptors);
        // Adds the use-class-shape descriptor next to the inherited ones, with this edit part as
        // its value.
        descriptors.put(ClassPropertyDescriptorFactory
            .getUseClassShapePropertyDescriptor(getPropertySource()), this);
    }

    public Object getPropertyDescriptorValue(Object id) {
        if(id.equals(UMLProperties.ID_USECLASSSHAPE)){
            // The flag is kept on the view's UML classifier style, not on the semantic interface,
            // and that style is cast directly.
            UMLClassifierStyle umlClassifierStyle = (UMLClassifierStyle)getView()
                .getStyle(UmlnotationPackage.eINSTANCE.getUMLClassifierStyle());
            boolean useRectangleShape = umlClassifierStyle.isUseClassifierShape();
            return ExtendedBooleanPropertyDescriptor.valueToIndex(useRectangleShape);
        }
        return super.getPropertyDescriptorValue(id);
    }

}
