package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;

import org.eclipse.draw2d.IFigure;

/**
 * Text compartment edit part for a guard.
 */
public class GuardEditPart
    extends TextCompartmentEditPart {

    /**
     * Constructor
     * 
     * @param view The text compartment view.
     */
    public GuardEditPart(ITextCompartmentView view) {
        super(view);
    }

    /**
     * @return The label text of the guard.
     */
    protected String getLabelText() {
        // This override only delegates. It keeps the label text as the single source for the tool
        // tip below.
        return super.getLabelText();
    }

    /**
     * @return The figure created by the superclass.
     */
    protected IFigure createFigure() {
        return super.createFigure();
    }

    /**
     * @return The label text as tool tip.
     */
    protected String getToolTipText() {
        // The tool tip always shows the same text as the label.
        return getLabelText();
    }

    /**
     * @return Whether the guard is editable.
     */
    protected boolean isEditable() {
        return super.isEditable();
    }

    /**
     * Edit mode is only enabled while the figure is showing.
     */
    public boolean isEditModeEnabled() {
        // Direct editing is refused while the guard figure is hidden, for example when an ancestor
        // is not showing.
        return getFigure().isShowing();
    }
}
