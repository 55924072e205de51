/*
 * Applies the inherited top-down layout to communication diagrams only. provides accepts a layout
 * request only when three things hold: it lists at least one node, the String its layout hint
 * adapts to equals the default layout type's name, and the first node's diagram is a communication
 * diagram. The diagram is found by incarnating the view of that first node alone. initializeEdge
 * presets two layout values on each graph edge before the inherited setup runs.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.providers;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.providers.layout.TopDownProvider;
import com.ibm.xtools.presentation.internal.services.layout.LayoutNodesOperation;
import com.ibm.xtools.presentation.internal.services.layout.LayoutType;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.services.layout.ILayoutNode;
import com.ibm.xtools.presentation.services.layout.ILayoutNodesOperation;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.graph.Edge;
import org.eclipse.core.runtime.Assert;

/** Communication diagram layout provider based on TopDownProvider */
public class CommunicationLayoutProvider
        extends TopDownProvider {

    /** {@inheritDoc} */
    public boolean provides(IOperation operation) {

        Assert.isNotNull(operation);
        IDiagramView diagramView = null;

        if (operation instanceof ILayoutNodesOperation) {
            ILayoutNodesOperation layoutNodesOp = (ILayoutNodesOperation) operation;

            Iterator layoutNodes = layoutNodesOp.getLayoutNodes().listIterator();
            if (layoutNodes.hasNext()) {
                IView node = ViewService.getInstance().incarnateView(
                    ((ILayoutNode) layoutNodes.next()).getNode());
                diagramView = node.getDiagramView();
            }
        }

        // Reached with null for an operation that is not a node-layout operation, or for an empty
        // node list.
        if (diagramView == null) {
            return false;
        }

        IAdaptable layoutHint = ((LayoutNodesOperation) operation).getLayoutHint();
        String layoutType = (String) layoutHint.getAdapter(String.class);

        // A hint that adapts to no String gives null here, which fails the equals check and
        // refuses the request.
        if (!LayoutType.DEFAULT.getName().equals(layoutType)) {
            return false;
        }

        UMLDiagramKind type = UMLDiagramKind.get(diagramView.getSemanticType());

        if (UMLDiagramKind.COMMUNICATION_LITERAL == type) {
            return true;
        }
        return false;
    }

    protected void initializeEdge(ConnectionNodeEditPart connectionEP,
            Edge edge) {
        // These values are set before the inherited initialization, which receives the edge with
        // them already in place.
        edge.width = 50;
        edge.delta = 2;
        super.initializeEdge(connectionEP, edge);
    }
}
