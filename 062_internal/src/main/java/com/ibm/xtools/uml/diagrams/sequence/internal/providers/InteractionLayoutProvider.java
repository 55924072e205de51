/*
 * Builds GEF commands that reposition shapes inside an interaction compartment or an interaction
 * operand. provides accepts only default-type node layout requests on those two container views.
 * The container version of layoutEditParts passes the container's children to the list version,
 * which queues one property-set command per changed attribute in a CompoundCommand. layoutAll is a
 * separate path: it chains lifelines left to right in sorted order and resets fragment y positions
 * in operands, using SetBoundsCommand instead. Nothing moves until the returned command is
 * executed.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.providers;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SetBoundsCommand;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.services.layout.AbstractLayoutProvider;
import com.ibm.xtools.presentation.internal.services.layout.LayoutNodesOperation;
import com.ibm.xtools.presentation.internal.services.layout.LayoutType;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LayoutHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.ExecutionOccurrenceEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.views.InteractionCompartmentView;
import com.ibm.xtools.uml.diagrams.sequence.internal.views.InteractionOperandView;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;

/**
 * Provides layout commands for the UML Sequence Diagram
 * 
 */
public class InteractionLayoutProvider
        extends AbstractLayoutProvider {
    
    /**
     * An empty selection gives an unexecutable command. A non-empty list with no lifelines,
     * fragments or execution occurrences gives an empty CompoundCommand instead.
     */
    public Command layoutEditParts(List selectedObjects, IAdaptable layoutHint) {
        if (selectedObjects.size() < 1)
            return UnexecutableCommand.INSTANCE;
        Iterator listIterator = selectedObjects.iterator();
        CompoundCommand command = new CompoundCommand();

        while (listIterator.hasNext()) {
            Object o = listIterator.next();
            // Lifelines get the horizontal position their chain gives them, LIFLINE_DELTA right of
            // the previous one; other fragments get a vertical one set to DELTA.
            if (o instanceof LifelineEditPart){
            	SetPropertyCommand command2 =
                        new SetPropertyCommand(((LifelineEditPart) o).getView(),
                                Properties.ID_POSITIONX,
                                FragmentHelper.MOVE_COMMAND_LABEL,
                                new Integer(((LifelineEditPart) o).calculatedXlocation()));
            	command.add(new EtoolsProxyCommand(command2));
            } else if(o instanceof IFragment){
            	SetPropertyCommand command2 =
                    new SetPropertyCommand(((IGraphicalEditPart) o).getView(),
                            Properties.ID_POSITIONY,
                            FragmentHelper.MOVE_COMMAND_LABEL,
                            new Integer(LayoutHelper.DELTA));
            	command.add(new EtoolsProxyCommand(command2));
            }
            
            // This test is separate from the chain above, so an execution occurrence that is also
            // an IFragment gets two y commands. The compound runs them in order, so the
            // MESSAGE_DELTA value set here is the one that remains.
            if(o instanceof ExecutionOccurrenceEditPart){
            	SetPropertyCommand command2 =
                    new SetPropertyCommand(((IGraphicalEditPart) o).getView(),
                            Properties.ID_POSITIONY,
                            FragmentHelper.MOVE_COMMAND_LABEL,
                            new Integer(LayoutHelper.MESSAGE_DELTA));
            	command.add(new EtoolsProxyCommand(command2));
            	// The vertical extent is set to the same MESSAGE_DELTA as the y position, so both
            	// are reset together.
            	SetPropertyCommand command3 =
                    new SetPropertyCommand(((IGraphicalEditPart) o).getView(),
                            Properties.ID_EXTENTY,
                            FragmentHelper.MOVE_COMMAND_LABEL,
                            new Integer(LayoutHelper.MESSAGE_DELTA));
            	command.add(new EtoolsProxyCommand(command3));
            }
        }
        return command;
    }

    /**
     * Returns true if the layout provider can provide layout for the specified
     * operation.
     * 
     * @param operation
     * @return true if the provider can provide layout, false otherwise.
     */
    public boolean provides(IOperation operation) {
        // All of these checks must pass to return true: the operation is a LayoutNodesOperation,
        // its hint adapts to the DEFAULT layout name, and its container is a non-null view of one
        // of the two interaction types.
        if (!(operation instanceof LayoutNodesOperation))
            return false;
        IAdaptable layoutHint = ((LayoutNodesOperation) operation).getLayoutHint();
        String layoutType = (String) layoutHint.getAdapter(String.class);
        // Comparing from the constant side means a hint that adapts to no String (null) simply
        // fails this test.
        if (!LayoutType.DEFAULT.getName().equals(layoutType))
            return false;
        IContainerView cview = getContainer(operation);
        if (cview == null)
            return false;
        if ((cview instanceof InteractionCompartmentView)
                || (cview instanceof InteractionOperandView)) {
            return true;
        } else
            return false;

    }

    /*
     * Lays out the children of the container edit part.
     */
    public Command layoutEditParts(GraphicalEditPart containerEditPart, IAdaptable layoutHint) {
        // A container with no children reaches the list version empty and so gets
        // UnexecutableCommand.
        return layoutEditParts(containerEditPart.getChildren(),layoutHint); 
    }

    /**
     * Unlike layoutEditParts, this sets bounds locations through SetBoundsCommand. A compartment
     * without lifelines returns null rather than an empty compound, so callers must test for null.
     */
    protected Command layoutAll(GraphicalEditPart containerEditPart) {
        CompoundCommand compoundCommand = new CompoundCommand();

        if (containerEditPart instanceof InteractionCompartmentEditPart) {

            List sortedLifelines
                    = ((InteractionCompartmentEditPart) containerEditPart).getLifelinesEditParts();

            if (sortedLifelines.size() == 0) {
                return null;
            }

            // Sorting relies on the lifeline edit parts' natural order, and the chain below
            // follows that order, not their current x positions.
            Collections.sort(sortedLifelines);

            ListIterator iterator = sortedLifelines.listIterator();
            int pos = 0;
            while (iterator.hasNext()) {
                LifelineEditPart element = (LifelineEditPart) iterator.next();
                // Only x is replaced below, so each lifeline keeps its current y.
                Point location = element.getLocation();
                // The first sorted lifeline snaps to its reference x, and each later one starts
                // where the previous one ended plus LIFLINE_DELTA. For example, with reference x
                // 20, widths 100 and 80 and a delta of 30, the lifelines land at x 20 and 150, and
                // pos ends at 260.
                if (pos == 0) {
                    Point startPoint = LayoutHelper.getLifelineReferencePosition(element);
                    location.x = startPoint.x;
                } else {
                    location.x = pos;
                }
                pos = location.x
                        + element.getFigure().getSize().width
                        + LayoutHelper.LIFLINE_DELTA;
                SetBoundsCommand setBoundsCommand = new com.ibm.xtools.presentation.internal.commands.SetBoundsCommand(
                        null, (IShapeView) element.getModel(), location);
                compoundCommand.add(new EtoolsProxyCommand(setBoundsCommand));
            }
            return compoundCommand;
        } else if (containerEditPart instanceof InteractionOperandEditPart) {
            // Every child is cast to IGraphicalEditPart, but only IFragment children receive a
            // bounds command; the others keep their place.
            ListIterator iterator = containerEditPart.getChildren().listIterator();
            while (iterator.hasNext()) {
                IGraphicalEditPart element = (IGraphicalEditPart) iterator.next();
                // The location is taken from the figure's current bounds, so x is carried over and
                // only y is changed.
                Point location = element.getFigure().getBounds().getLocation();
                if (element instanceof IFragment) {
                    IFragment fragment = (IFragment) element;
                    if (fragment.getPrevFragment() == null
                            && containerEditPart instanceof InteractionCompartmentEditPart) {
                        location.y = 50;
                    } else {
                        location.y = LayoutHelper.DELTA * 2;
                    }
                    SetBoundsCommand setBoundsCommand = new com.ibm.xtools.presentation.internal.commands.SetBoundsCommand(
                            null, (IShapeView) element.getModel(), location);
                    compoundCommand.add(new EtoolsProxyCommand(setBoundsCommand));
                }
            }
            return compoundCommand;
        }

        // Containers that are neither a compartment nor an operand get an empty command.
        return compoundCommand;
    }
}
