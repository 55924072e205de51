/*
 * Creation tool for an execution occurrence, which must attach to a lifeline. As the pointer
 * moves, updateTargetUnderMouse records the lifeline in lifelineEditPart. It finds that lifeline
 * either as the target itself or beneath the pointer in an interaction compartment or operand.
 * updateTargetRequest then writes the lifeline into the hinted request as semantic hint 0, and
 * adds an insertion index as hint 1 when the target is a compartment or operand. getCommand
 * returns null while no lifeline is known. createShapeAt instead uses the first selected lifeline,
 * and setTargetEditPart redirects a sequence diagram target to its interaction compartment.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.tools;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest.ViewAndElementDescriptor;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest.ElementDescriptor;
import com.ibm.xtools.presentation.internal.tools.CreationTool;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.interaction.internal.util.CreateHintedElementRequest;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.SequenceDiagramEditPart;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.Lifeline;

/**
 * Creation tool for ExecutionOccurrence.
 */
public class ExecutionOccurrenceCTool
        extends CreationTool {

    /**
     * Field for ExecutionOccurrence creation request with hints how it must be
     * attached to Lifeline
     */
    private CreateHintedElementRequest createHintedElementRequest = null;

    /**
     * The lifeline the new occurrence attaches to; while it is null, getCommand returns null.
     */
    private LifelineEditPart lifelineEditPart = null;

    public ExecutionOccurrenceCTool(IElementType elementType) {
        super(elementType);
    }

    public ExecutionOccurrenceCTool() {
        super();
    }

    /**
     * Creates the ExecutionOccurrence creation request.
     */
    protected Request createTargetRequest() {
        // Kept in a field so the update methods can add hints to the same request that is sent to
        // the target.
        createHintedElementRequest = new CreateHintedElementRequest(
                UMLType.EXECUTION_OCCURRENCE);

        ElementDescriptor ed = new ElementDescriptor(createHintedElementRequest);

        CreateViewAndElementRequest createViewAndElementRequest = new CreateViewAndElementRequest(
                new ViewAndElementDescriptor(ed));
        return createViewAndElementRequest;
    }

    /**
     * Updates hints of attached request
     */
    protected void updateTargetRequest() {
        super.updateTargetRequest();
        Lifeline lifeline = null;
        if (lifelineEditPart != null) {
            lifeline = (Lifeline) lifelineEditPart.getView()
                    .resolveSemanticElement();
        }
        if (createHintedElementRequest != null) {
            // Position 0 carries the lifeline even when it is null. Position 1 gets the fragment
            // index at the pointer location, but only when a lifeline exists and the target is a
            // compartment or operand.
            createHintedElementRequest.getSemanticHints().add(0, lifeline);
            if (lifeline != null) {
                if (getTargetEditPart() instanceof InteractionCompartmentEditPart
                        || getTargetEditPart() instanceof InteractionOperandEditPart) {

                	int index = FragmentHelper.getIndex(
                			(IGraphicalEditPart) getTargetEditPart(), getLocation());
                	
                    createHintedElementRequest.getSemanticHints().add(1,
                            new Integer(index));
                }
            }
        }
    }

    /**
     * Updates target under mouse and attaches our custom request.
     */
    protected boolean updateTargetUnderMouse() {
        // A lifeline target is swapped for its parent, so the request goes to the container while
        // the lifeline is remembered. A change is reported whenever the lifeline differs, even if
        // the target edit part stayed the same.
        boolean changed = super.updateTargetUnderMouse();
        LifelineEditPart lifelineEditPart2 = null;

        if (getTargetEditPart() instanceof InteractionCompartmentEditPart
                || getTargetEditPart() instanceof InteractionOperandEditPart) {
            lifelineEditPart2 = FragmentHelper
                    .getUnderLyingLifeline((IGraphicalEditPart) getTargetEditPart(), getLocation());
        } else if (getTargetEditPart() instanceof LifelineEditPart) {
            lifelineEditPart2 = (LifelineEditPart) getTargetEditPart();
            setTargetEditPart(lifelineEditPart2.getParent());
        }

        if (lifelineEditPart != lifelineEditPart2) {
            changed = true;
            lifelineEditPart = lifelineEditPart2;
        }
        // Called on every pass so the hints follow the pointer.
        updateTargetRequest();
        return changed;
    }

    /**
     * Cancels command if no lifeline is available
     */
    protected Command getCommand() {
        if (lifelineEditPart == null) {
            return null;
        }
        return super.getCommand();
    }

    /**
     * Creates the execution occurrence on the selected lifeline.
     */
    protected void createShapeAt(Point location) {
        // Targets the viewer's contents, and setTargetEditPart turns a sequence diagram into its
        // interaction compartment, which is the case the index test below checks for.
        setTargetEditPart(getCurrentViewer().getRootEditPart().getContents());
        List list = getCurrentViewer().getSelectedEditParts();
        if (!list.isEmpty()) {
            IGraphicalEditPart selected = (IGraphicalEditPart) list.get(0);
            if (selected instanceof LifelineEditPart) {
                lifelineEditPart = (LifelineEditPart) selected;
                Lifeline lifeline = (Lifeline) lifelineEditPart.getView()
                        .resolveSemanticElement();
                if (createHintedElementRequest == null) {
                    // Called only for its side effect of filling createHintedElementRequest; the
                    // returned request is discarded.
                    createTargetRequest();
                }
                if (createHintedElementRequest != null) {
                    createHintedElementRequest.getSemanticHints().add(0,
                            lifeline);
                    if (lifeline != null) {
                        if (getTargetEditPart() instanceof InteractionCompartmentEditPart
                                || getTargetEditPart() instanceof InteractionOperandEditPart) {

                            // No pointer position is used here, so insertion index 0 is given.
                            int index = 0;
                            createHintedElementRequest.getSemanticHints().add(
                                    1, new Integer(index));
                            setCurrentCommand(getCommand());
                        }
                    }
                }
            }
        }
        performCreation(0);
    }

    protected void setTargetEditPart(EditPart part) {
        if (part instanceof SequenceDiagramEditPart) {
            SequenceDiagramEditPart diagram = (SequenceDiagramEditPart) part;
            // Redirects only when the diagram's first child is an interaction whose shape
            // compartment is an InteractionCompartmentEditPart; any other part passes through
            // unchanged.
            if (diagram.getChildren().size() > 0
                    && diagram.getChildren().get(0) instanceof InteractionEditPart) {
                InteractionEditPart ipart = (InteractionEditPart) diagram
                        .getChildren().get(0);
                if (ipart.getShapeCompartmentEditPart() instanceof InteractionCompartmentEditPart) {
                    part = ipart.getShapeCompartmentEditPart();
                }
            }
        }
        super.setTargetEditPart(part);
    }   
}
