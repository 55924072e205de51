/*
 * Decides which edit part class draws each view of a communication diagram. The constructor fills
 * four lookup maps once, keyed either by a semantic-type string from CommunicationProperties or by
 * a UML2 EClass. Each per-kind getter reads one map and returns null on a miss. provides gates the
 * whole provider: it accepts only edit-part creation requests whose view belongs to a
 * communication diagram, and only then defers to the inherited check.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.providers;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.services.editpart.CreateGraphicEditPartOperation;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.communication.internal.properties.CommunicationProperties;
import com.ibm.xtools.uml.diagrams.communication.internal.views.CommunicationDiagramView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.uml2.UML2Package;
import com.ibm.xtools.uml.diagrams.communication.internal.editparts.CommunicationDiagramEditPart;
import com.ibm.xtools.uml.diagrams.communication.internal.editparts.CommunicationInteractionEditPart;
import com.ibm.xtools.uml.diagrams.communication.internal.editparts.CommunicationInteractionShapeCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.communication.internal.editparts.CommunicationLifelineEditPart;
import com.ibm.xtools.uml.diagrams.communication.internal.editparts.CommunicationMessageEditPart;
import com.ibm.xtools.uml.diagrams.communication.internal.editparts.MessagePathwayEditPart;

/** Provides EditParts for UML Communication Diagrams. */
@SuppressWarnings("unchecked")
public class CommunicationEditPartProvider
        extends AbstractEditPartProvider {

    /** Map of UML classes to EditParts. */
    private Map shapeMap;

    /**
     * Connector views are keyed by the EClass of their referenced element, and only UML2
     * connectors map to MessagePathwayEditPart.
     */
    private Map connectorMap;

    private Map shapeCompartmentMap;

    /**
     * Label views are keyed by their semantic-type string.
     */
    private Map labelMap;

    /** Default constructor. */
    public CommunicationEditPartProvider() {
        shapeMap = new HashMap();
        shapeMap.put(CommunicationProperties.ID_COMMUNICATION_FRAME, CommunicationInteractionEditPart.class);
        shapeMap.put(UML2Package.eINSTANCE.getLifeline(),
            CommunicationLifelineEditPart.class);

        connectorMap = new HashMap();
        connectorMap.put(UML2Package.eINSTANCE.getConnector(), MessagePathwayEditPart.class);

        shapeCompartmentMap = new HashMap();
        shapeCompartmentMap.put(CommunicationProperties.ID_COMMUNICATION_COMPARTMENT,
            CommunicationInteractionShapeCompartmentEditPart.class);

        labelMap = new HashMap();
        labelMap.put(CommunicationProperties.ID_COMMUNICATION_MESSAGE_LABEL,
            CommunicationMessageEditPart.class);
    }

    /** {@inheritDoc} */
    protected Class getDiagramEditPartClass(IDiagramView view) {
        // Only CommunicationDiagramView instances get the diagram edit part, and every other
        // diagram view gets null.
        if (view instanceof CommunicationDiagramView) {
            return CommunicationDiagramEditPart.class;
        }
        return null;
    }

    /** {@inheritDoc} */
    protected Class getShapeEditPartClass(IShapeView view) {
        // A non-empty semantic type takes priority, so the frame view is found by its string key.
        // An unknown string yields null, with no EClass fallback.
        String type = view.getSemanticType();
        if (type != null && type.length() > 0) {
            return (Class) shapeMap.get(type);
        }
        // With an empty or null semantic type, the lookup uses the referenced element's EClass,
        // which finds only lifelines.
        return (Class) shapeMap.get(getReferencedElementEClass(view));
    }

    /** {@inheritDoc} */
    protected Class getShapeCompartmentEditPartClass(IShapeCompartmentView view) {
        // Shape compartments, like labels below, are looked up by semantic type alone.
        return (Class) shapeCompartmentMap.get(view.getSemanticType());
    }

    /** {@inheritDoc} */
    protected Class getConnectorEditPartClass(IConnectorView view) {
        return (Class) connectorMap.get(getReferencedElementEClass(view));
    }

    /** {@inheritDoc} */
    protected Class getLabelEditPartClass(ILabelView view) {
        return (Class) labelMap.get(view.getSemanticType());
    }

    /** {@inheritDoc} */
    public boolean provides(IOperation operation) {
        // Any other operation type, a view with no diagram view, or a non-communication diagram is
        // refused here without consulting the superclass.
        if (operation instanceof CreateGraphicEditPartOperation) {
            IView view = ((CreateGraphicEditPartOperation) operation).getView();
            IDiagramView diagramView = view.getDiagramView();
            if (diagramView != null && isCommunicationDiagram(diagramView)) {
                return super.provides(operation);
            }
        }
        return false;
    }

    /** Checks if the diagram is a communication diagram. */
    protected boolean isCommunicationDiagram(IDiagramView diagramView) {
        // True only when the diagram view's semantic type is the communication diagram kind's
        // name.
        if (UMLDiagramKind.COMMUNICATION_LITERAL.getName() == diagramView.getSemanticType()) {
            return true;
        }
        return false;
    }
}
