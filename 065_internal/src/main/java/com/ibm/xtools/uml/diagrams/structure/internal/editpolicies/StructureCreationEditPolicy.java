package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.gef.internal.figures.DottedLineBorder;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CreationEditPolicy;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.CompoundBorder;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.gef.Request;

/**
 * A creation edit policy for adding ports to components. The look of the item
 * where the port is being added is highlighted with a dotted border.
 */
public class StructureCreationEditPolicy
        extends CreationEditPolicy {

    /**
     * Border saved before the dotted highlight so it can be put back on erase.
     */
    private Border originalBorder = null;

    private final Border highlightBorder = new CompoundBorder(new DottedLineBorder(1),
            new CompoundBorder(new MarginBorder(4), new DottedLineBorder(1)));
    
    /**
     * True while the highlight is shown; keeps a repeated show from overwriting the saved border
     * with the highlight itself.
     */
    private boolean erase = false;

    /**
     * @see org.eclipse.gef.editpolicies.AbstractEditPolicy#activate()
     */
    public void activate() {
        // Captures the host border on activation so erase has something to restore even before the
        // first show.
        IFigure fig = getHostFigure();
        originalBorder = fig.getBorder();
    }

    public void eraseTargetFeedback(Request request) {
        if ("create child".equals(request.getType()) && isCreatingPort(request)) //$NON-NLS-1$
            eraseAddPortFeedback(request);
        else
            super.eraseTargetFeedback(request);
    }

    public void showTargetFeedback(Request request) {
        if ("create child".equals(request.getType()) && isCreatingPort(request)) //$NON-NLS-1$
            showAddPortFeedback(request);
        else
            super.showTargetFeedback(request);
    }

    protected IFigure getHostFigure() {
        return ((GraphicalEditPart)getHost()).getFigure();
    }

    private void eraseAddPortFeedback(Request request) {
        IFigure fig = getHostFigure();
        // Restores only after a show and only when a border was saved, so erase without show
        // leaves the figure alone.
        if (erase && originalBorder != null) {
            fig.setBorder(originalBorder);
            fig.repaint();
            erase = false;
        }
    }

    private void showAddPortFeedback(Request request) {
        IFigure fig = getHostFigure();
        if (!erase)
            originalBorder = fig.getBorder();
        fig.setBorder(highlightBorder);
        fig.repaint();
        erase = true;
    }

    /**
     * Checks if the create child request is for a port.
     *
     * @param request
     * @return true if the request is to create a port
     */
    private boolean isCreatingPort(Request request) {
        // Always false, so port feedback is never shown and every request goes to the base policy.
        return false;
    }
}
