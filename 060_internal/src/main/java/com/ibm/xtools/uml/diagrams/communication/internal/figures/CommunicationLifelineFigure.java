package com.ibm.xtools.uml.diagrams.communication.internal.figures;

import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.forms.FormColors;

/** Figure that represents a Communication Lifelines visually. */
@SuppressWarnings("unchecked")
public class CommunicationLifelineFigure
        extends NodeFigure {
    /** Default minimum width for this figure. **/
    private static final int MIN_WIDTH = 2116;

    /** Default minimum height for this figure. **/
    private static final int MIN_HEIGHT = 530;

    /** Gradient fill flag **/
    private boolean gradientFill = true;

    /** Construct a new figure. */
    public CommunicationLifelineFigure() {
        // Opacity decides which branch of paintFigure runs: when a border is also set, the
        // border's insets are cropped and no outline is drawn here.
        setOpaque(true);
    }

    @Override
    protected void paintFigure(Graphics graphics) {
        // Don't paint the border
        Rectangle r = getBounds().getCopy();
        // With a border present the fill is kept inside the border insets and the border draws the
        // outline; otherwise this method draws the outline itself.
        if (isOpaque() && getBorder() != null) {
            r.crop(getBorder().getInsets(this));
            if (isGradientFill()) {
                // The gradient runs from a blend of foreground and background to the background
                // colour, so the current foreground is replaced before filling.
                RGB newForeRGB = FormColors.blend(graphics.getForegroundColor().getRGB(),
                    graphics.getBackgroundColor().getRGB(), 50);
                graphics.setForegroundColor(PresentationResourceManager.getInstance().getColor(newForeRGB));
                graphics.fillGradient(r, true);
            }
        } else {
            // The fill is optional, but the outline below is drawn whether or not the gradient is
            // used.
            if (isGradientFill()) {
                RGB newForeRGB = FormColors.blend(graphics.getForegroundColor().getRGB(),
                    graphics.getBackgroundColor().getRGB(), 50);
                graphics.setForegroundColor(PresentationResourceManager.getInstance().getColor(newForeRGB));
                graphics.fillGradient(r, true);
            }
            // The lifeline should always have a border
            graphics.drawRectangle(r.x, r.y, r.width - 1, r.height - 1);
        }
    }

    /**
     * Set the <code>gradientFill</code> flag.
     * 
     * @param isGradient
     *            The <code>gradientFill</code> flag.
     */
    public void setGradientFill(boolean isGradient) {
        gradientFill = isGradient;
    }

    /**
     * Is the gradient fill used.
     * 
     * @return Returns the <code>gradientFill</code> flag.
     */
    private boolean isGradientFill() {
        return gradientFill;
    }

    @Override
    public Dimension getPreferredSize(int wHint, int hHint) {
        // The preferred size is never smaller than MIN_WIDTH by MIN_HEIGHT in either direction,
        // whatever the hints are.
        return super.getPreferredSize(wHint, hHint).union(new Dimension(MIN_WIDTH, MIN_HEIGHT));
    }

}
