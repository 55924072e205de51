/*
 * Supplies the name compartment edit part for UML messages on communication diagrams and nothing
 * else. getTextCompartmentEditPartClass returns a class only when the diagram is a communication
 * diagram, the compartment's semantic type is "Name" and the referenced element's EClass is the
 * UML2 Message class.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.providers;

import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;
import com.ibm.xtools.uml.diagrams.communication.internal.editparts.CommunicationMessageNameCompartmentEditPart;

public class CommunicationEditPartProvider2
        extends AbstractEditPartProvider {

    /**
     * @param view
     * @return Class
     */
    protected Class getTextCompartmentEditPartClass(ITextCompartmentView view) {
        // Views on other diagram kinds are declined before the semantic type is read.
        if (!isCommunicationDiagram(view.getDiagramView())) {
            return null;
        }
        /* Checking the semantic type */
        if (view.getSemanticType().equals("Name")) { //$NON-NLS-1$

            EClass eClass = getReferencedElementEClass(view);
            if (UML2Package.eINSTANCE.getMessage() == eClass) {
                return CommunicationMessageNameCompartmentEditPart.class;
            }
        }
        // Null for any other compartment type or element kind.
        return null;
    }

    /** Checks if the diagram is a communication diagram. */
    protected boolean isCommunicationDiagram(IDiagramView diagramView) {
        if (UMLDiagramKind.COMMUNICATION_LITERAL.getName() == diagramView.getSemanticType()) {
            return true;
        }
        return false;
    }
}
