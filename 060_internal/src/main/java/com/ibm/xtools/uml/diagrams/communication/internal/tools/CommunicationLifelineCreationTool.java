/*
 * Creation tool for lifelines that sends drops on the diagram into its interaction's shape
 * compartment and, on a double click, places a new shape without a drop location.
 * handleDoubleClick starts from the centre of the viewer control, or (100,100) when there is no
 * control. adjustPointForOverlap then moves that point diagonally past each existing part found
 * under it, collecting every part it moves past so that part is excluded from the next lookup. The
 * final point goes to createShapeAt and the tool finishes. setTargetEditPart swaps in the
 * compartment found by getShapeCompartment when the diagram's first child is an interaction.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.tools;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.tools.CreationTool;
import com.ibm.xtools.uml.diagrams.communication.internal.editparts.CommunicationDiagramEditPart;
import com.ibm.xtools.uml.diagrams.communication.internal.editparts.CommunicationInteractionEditPart;
import com.ibm.xtools.uml.diagrams.communication.internal.editparts.CommunicationInteractionShapeCompartmentEditPart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer.Conditional;
import org.eclipse.swt.widgets.Control;

/**
 * A CreationTool subclass that handles double clicking in Communication
 * Diagrams
 * 
 */
public class CommunicationLifelineCreationTool extends CreationTool {

    /**
     * Diagonal step added to both x and y each time the candidate point lands on an existing part;
     * it is the value MapMode.LPtoDP gives for 400.
     */
    private static final int OVERLAP_OFFSET = MapMode.LPtoDP(400);

    /**
     * Constructor
     * 
     * @param elementTypeInfo
     *            info about the elements to create
     */
    public CommunicationLifelineCreationTool(IElementType elementTypeInfo) {
        super(elementTypeInfo);
    }

    /**
     * Set the editpart in which the lifeline will be created
     * @param editpart editpart
     */
    protected void setTargetEditPart(EditPart editpart) {
        // Only the diagram's first child is checked; if it is an interaction that has a shape
        // compartment, that compartment becomes the target instead of the bare diagram.
        if (editpart instanceof CommunicationDiagramEditPart) {
            CommunicationDiagramEditPart theDgrmEditPart = (CommunicationDiagramEditPart) editpart;
            if (theDgrmEditPart.getChildren().size() > 0) {
                List theChildren = theDgrmEditPart.getChildren();
                EditPart theEp = (EditPart) theChildren.get(0);
                if (theEp instanceof CommunicationInteractionEditPart) {
                    CommunicationInteractionEditPart theInteractionEditPart = (CommunicationInteractionEditPart) theEp;
                    CommunicationInteractionShapeCompartmentEditPart theShapeComp = getShapeCompartment(theInteractionEditPart);
                    if (theShapeComp != null) {
                        super.setTargetEditPart(theShapeComp);
                        return;
                    }
                }
            }
        }
        // Any other part, an empty diagram, or an interaction without a compartment keeps the
        // original target.
        super.setTargetEditPart(editpart);
    }

    /**
     * Get the shape compartment for drop target
     */
    private CommunicationInteractionShapeCompartmentEditPart getShapeCompartment(
            EditPart theEditPart) {
        // Scans only direct children and returns the first compartment found, or null when there
        // is none; nested children are not searched.
        List theChildren = theEditPart.getChildren();
        int icnt = theChildren.size();
        for (int i = 0; i < icnt; i++) {
            Object theObj = theChildren.get(i);
            if (theObj instanceof CommunicationInteractionShapeCompartmentEditPart) {
                return (CommunicationInteractionShapeCompartmentEditPart) theObj;
            }
        }
        return null;
    }

    /**
     * Adjusts the current click point to not overlap with an element that already exists there.
     * This method is coupled to the current click (i.e. uses the current viewer, etc)
     */
    private void adjustPointForOverlap(Point thePnt, final Collection theColl) {
        // Finds the part under the point while skipping parts already moved past; the collection
        // serves both as the exclusion set and inside the Conditional.
        EditPart thePart = getCurrentViewer().findObjectAtExcluding(thePnt, theColl,
            new Conditional() {

                public boolean evaluate(EditPart editpart) {
                    return !theColl.contains(editpart);
                }
            });
        // Stops on nothing, the compartment or the diagram itself, since those are background a
        // new lifeline can sit on.
        if (thePart == null || thePart instanceof CommunicationInteractionShapeCompartmentEditPart
            || thePart instanceof CommunicationDiagramEditPart) {
            return;
        }
        // Recording the hit part before recursing stops the next lookup from returning it again;
        // with step d, (300,200) becomes (300+d,200+d), and recursion depth grows with the number
        // of stacked parts.
        theColl.add(thePart);
        thePnt.setLocation(thePnt.x + OVERLAP_OFFSET, thePnt.y + OVERLAP_OFFSET);
        adjustPointForOverlap(thePnt, theColl);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.tools.CreationTool#handleDoubleClick(int)
     */
    protected boolean handleDoubleClick(int button) {
        // Fallback location used only when the viewer has no control.
        Point thePnt = new Point(100, 100);
        Control theControl = getCurrentViewer().getControl();
        if (theControl != null) {
            // Copies the SWT bounds into a draw2d Rectangle so its centre can be taken; the bounds
            // include the control's x,y within its parent.
            Rectangle theRect = new Rectangle(theControl.getBounds().x, theControl.getBounds().y,
                theControl.getBounds().width, theControl.getBounds().height);
            thePnt.setLocation(theRect.getCenter());
        }
        // Fresh exclusion list for each double click, filled by adjustPointForOverlap.
        Collection theColl = new ArrayList();
        adjustPointForOverlap(thePnt, theColl);
        createShapeAt(thePnt);
        // Returning true after handleFinished reports the double click as handled.
        handleFinished();
        return true;
    }
}
