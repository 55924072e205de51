/*
 * Redirects element-creation requests aimed at a lifeline to the fragment container under the drop
 * point, inside the enclosing interaction compartment. getCommand asks FragmentHelper for that
 * container and an insertion index at the location. It refuses drops that fall within the vertical
 * extent of a preceding rectangular fragment. It then rebuilds the request around a hinted element
 * request and asks the container for the real command. Only CreateViewAndElementRequest is
 * handled, and any other request gets null.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CreationEditPolicy;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest.ViewAndElementDescriptor;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest.ElementDescriptor;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.uml.diagram.interaction.internal.util.CreateHintedElementRequest;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.RectangularFragment;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;

/**
 * Policy to direct the creation of elements in the Interaction diagram's Lifeline. The creation
 * must be directed to the Lifeline's containing view.
 * 
 */
public class LifelineLayoutEditPolicy
        extends CreationEditPolicy {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.editpolicies.CreationEditPolicy#getCommand( org.eclipse.gef.Request)
     */
    public Command getCommand(Request request) {
        if (request instanceof CreateViewAndElementRequest) {
            // The host's parent must be an InteractionCompartmentEditPart; any other parent throws
            // a ClassCastException here.
            InteractionCompartmentEditPart interactionCompartmentEditPart = (InteractionCompartmentEditPart) getHost()
                    .getParent();
            CreateViewAndElementRequest createViewAndElementRequest = (CreateViewAndElementRequest) request;
            ViewAndElementDescriptor viewAndElementDescriptor = createViewAndElementRequest
                    .getViewAndElementDescriptor();
            ElementDescriptor elementDescriptor = viewAndElementDescriptor.getElementDescriptor();
            // The element type is taken from the original descriptor so the rebuilt request
            // creates the same kind of element.
            IElementType elementTypeInfo = (IElementType) elementDescriptor
                    .getAdapter(IElementType.class);
            // The point is copied so the rebuilt request gets its own point rather than sharing
            // the original request's.
            Point location = createViewAndElementRequest.getLocation().getCopy();
            IGraphicalEditPart container = FragmentHelper.getContainer(
                interactionCompartmentEditPart, location);
            // With no fragment container under the point, an unexecutable command is returned, so
            // the creation is refused rather than left to other policies.
            if (container == null)
                return UnexecutableCommand.INSTANCE;
            // The index is found before any request is rebuilt and is passed on as the second
            // semantic hint.
            int index = FragmentHelper.getIndex(container, location);

            FragmentHelper.PreviousFragment prevFragment = FragmentHelper.getPreviousFragment(container, location);
            if (prevFragment != null && prevFragment.getFragment() instanceof RectangularFragment) {
                RectangularFragment rectangularFragment = (RectangularFragment) prevFragment
                        .getFragment();
                Point rectangularFragmentLocation = rectangularFragment.getAbsoluteLocation();
                // extent is the previous fragment's absolute top plus its figure height converted
                // by MapMode.LPtoDP. With a top of 100 and a converted height of 50, the extent is
                // 150. A drop at y=120 gets null, and a drop at y=150 carries on.
                int extent = rectangularFragmentLocation.y
                        + MapMode.LPtoDP(rectangularFragment.getFigure().getBounds().height);
                /*
                 * Don't create if drop point is above extent.
                 */
                if (location.y < extent)
                    return null;
            }

            // The hints go in a fixed order: first the lifeline's semantic element, then the
            // index, then any hints the original request carried.
            CreateHintedElementRequest createHintedElementRequest = new CreateHintedElementRequest(
                elementTypeInfo);
            createHintedElementRequest.getSemanticHints().add(
                ((IGraphicalEditPart) getHost()).getView().resolveSemanticElement());
            createHintedElementRequest.getSemanticHints().add(new Integer(index));

            // Carry over the semantic hints of the original request
            CreateElementRequest createElementRequest = (CreateElementRequest) elementDescriptor
                    .getAdapter(CreateElementRequest.class);
            // The original hints are copied only when the original request was itself hinted;
            // otherwise only the two hints above are sent.
            if (createElementRequest instanceof CreateHintedElementRequest) {
                createHintedElementRequest.getSemanticHints().addAll(
                    ((CreateHintedElementRequest) createElementRequest).getSemanticHints());
            }

            elementDescriptor = new ElementDescriptor(createHintedElementRequest);
            // The view kind is fixed to INodeView whatever the original descriptor asked for.
            viewAndElementDescriptor = new ViewAndElementDescriptor(elementDescriptor,
                    INodeView.class);
            createViewAndElementRequest = new CreateViewAndElementRequest(viewAndElementDescriptor);
            // The new request does not take a location from its constructor, so the copied point
            // is set here.
            createViewAndElementRequest.setLocation(location);
            // The container's own policies build the final command, so what gets created depends
            // on that container.
            return container.getCommand(createViewAndElementRequest);
        }
        return null;
    }
}
