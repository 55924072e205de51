/*
 * Lays out a container whose first child is a main node figure and whose optional second child is
 * a template parameter pane that overlaps the node's top-right corner. If the pane is missing or
 * hidden, the node fills the client area. Otherwise the pane gets 80% of the width left after the
 * side overlap and is placed against the client area's top-right corner. The node takes the left
 * edge and bottom, narrowed by the side overlap so that the pane juts past its right side.
 * calculatePreferredSize and getMinimumSize reverse this geometry: they widen the total until the
 * pane is 80% of it and stack both heights less the top overlap. Every method reads the first
 * child, so the container must have at least one.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.draw2d;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;

import java.util.List;
import java.util.ListIterator;

import org.eclipse.draw2d.AbstractHintLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class TemplateParameterLayout extends AbstractHintLayout {

	/**
	 * This ratio links pane width to node width: a node 100 wide holds an 80-wide pane, and an
	 * 80-wide pane needs a node 100 wide.
	 */
	private double TEMPLATE_WIDTH_TO_TOTAL_RATIO = (double) 8/10;
	private int top_overlap = 0;
	private int side_overlap = 0;
	
	public TemplateParameterLayout() {
		// The default overlaps are 3 and 5 device pixels, converted to logical units.
		top_overlap = MapMode.DPtoLP( 3);
		side_overlap = MapMode.DPtoLP( 5);
	}

	public TemplateParameterLayout(int top_overlap, int side_overlap) {
		this.top_overlap = top_overlap;
		this.side_overlap = side_overlap;
	}

	protected int getTopOverlap() {
		return top_overlap;
	}

	protected int getSideOverlap() {
		return side_overlap;
	}
	
	protected IFigure getTemplateFigure(IFigure container) {
		List children = container.getChildren();
		ListIterator li = children.listIterator();
		// Skips the main figure to reach the second child; on an empty child list this call throws
		// NoSuchElementException.
		li.next();
		if(li.hasNext()) return (IFigure)li.next();
		else return null;
	}
	
	protected IFigure getMainFigure(IFigure container) {
		List children = container.getChildren();
		ListIterator li = children.listIterator();
		return (IFigure)li.next();
	}

	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint){
        IFigure mainFigure = getMainFigure(container);
        IFigure templateFigure = getTemplateFigure(container);
        if(templateFigure == null || !templateFigure.isVisible()) 
        	return mainFigure.getPreferredSize(wHint, hHint);
        // Each child's size is taken as the larger of its preferred and minimum sizes, per
        // dimension.
        Dimension newTPSize = templateFigure.getPreferredSize(wHint, hHint);
        Dimension min = templateFigure.getMinimumSize(wHint, hHint);
        newTPSize.width = Math.max(newTPSize.width, min.width);
        newTPSize.height = Math.max(newTPSize.height, min.height);
        Dimension newNSize = mainFigure.getPreferredSize(wHint, hHint);
        min = mainFigure.getMinimumSize(wHint, hHint);
        newNSize.width = Math.max(newNSize.width, min.width);
        newNSize.height = Math.max(newNSize.height, min.height);
        
        int width = newNSize.width;
        // A pane 80 wide needs ceil(80 / 0.8) = 100, so a node preferring 90 is widened to 100.
        int widthToAccomdateTemplateParm = getWidthToAccommdateTemplateParameterPane(newTPSize.width);
        width = Math.max(width, widthToAccomdateTemplateParm);
        // Height is the pane height plus the node height minus the top overlap, and the side
        // overlap is then added to the width; with a pane of 80 by 20, a node of 90 by 50 and
        // overlaps of 3 and 5, the result is 105 by 67.
        Dimension preferredDimension = new Dimension(width, newTPSize.height);
        preferredDimension.expand(0, newNSize.height);
        preferredDimension.shrink(0, getTopOverlap());
        preferredDimension.expand(getSideOverlap(), 0);
        return preferredDimension;
	}
	
	public void layout(IFigure parent) {
        IFigure nodeFigure = getMainFigure(parent);
        IFigure templateParameterFigure = getTemplateFigure(parent);
        int availableHeight = parent.getClientArea().height;
        // The side overlap is held back so that the pane can extend past the node's right edge by
        // that amount.
        int availableWidth = parent.getClientArea().width - getSideOverlap();
        
        if(templateParameterFigure == null || !templateParameterFigure.isVisible()) {
            Rectangle newBounds = new Rectangle(parent.getClientArea());
            nodeFigure.setBounds(newBounds);
        } else {

	        // Stacked height from the children's current sizes, checked next to the preferred
	        // total below.
	        int totalHeightWanted = templateParameterFigure.getSize().height + nodeFigure.getSize().height - getTopOverlap();
	        Dimension newTPSize = templateParameterFigure.getPreferredSize();
	        Dimension min = templateParameterFigure.getMinimumSize();
	        newTPSize.width = Math.max(newTPSize.width, min.width);
	        newTPSize.height = Math.max(newTPSize.height, min.height);
	        Dimension newNSize = nodeFigure.getPreferredSize();
	        min = nodeFigure.getMinimumSize();
	        newNSize.width = Math.max(newNSize.width, min.width);
	        newNSize.height = Math.max(newNSize.height, min.height);

	        int totalPrefHeightWanted = newTPSize.height + newNSize.height - getTopOverlap();
	        
	        // The pane is shrunk only when both the current and the preferred stacked heights
	        // exceed the available height; it is then capped at 40% of that height, so a pane of
	        // 50 in 100 available becomes 40.
	        if(totalPrefHeightWanted > availableHeight && totalHeightWanted >= availableHeight){
	        	if (((float)newTPSize.height) / availableHeight > 0.40f)
	        		newTPSize.height = Math.round(availableHeight * 0.40f);
	        }
	        // Pane width always comes from the available width: a client 105 wide with a side
	        // overlap of 5 leaves 100, giving a pane 80 wide.
	        newTPSize.width = getWidthForTemplateParameterPane(availableWidth);
	        
	        templateParameterFigure.setSize(newTPSize);
	        Rectangle newTPBounds = templateParameterFigure.getBounds();
	        // Right-aligns the pane to the client area and moves it down by the pane's own top and
	        // bottom insets.
	        newTPBounds.x = parent.getClientArea().getTopRight().x - templateParameterFigure.getSize().width;
	        newTPBounds.y = parent.getClientArea().y + templateParameterFigure.getInsets().getHeight();
	        templateParameterFigure.setBounds(newTPBounds);
	
            // The node is bottom-aligned, so its top sits the top overlap above the pane height;
            // with a client height of 100, a pane 20 high and an overlap of 3, the node is 83
            // high.
            int newHeight = availableHeight - templateParameterFigure.getBounds().height + getTopOverlap();
            int newWidth = availableWidth;
	
	        // The x value works out to the client area's left edge, because the node width plus
	        // the side overlap equals the client width.
	        Rectangle newBounds = new Rectangle(parent.getClientArea().getBottomRight().x - newWidth - getSideOverlap(), parent.getClientArea().getBottomRight().y - newHeight, newWidth, newHeight);
	        nodeFigure.setBounds(newBounds);
        }
	}

	public Dimension getMinimumSize(IFigure parent, int wHint, int hHint){
        IFigure nodeFigure = getMainFigure(parent);
        IFigure templateParameterFigure = getTemplateFigure(parent);

        Dimension minClasifierCompartmentSize = nodeFigure.getMinimumSize(wHint, hHint);
        
        if(templateParameterFigure != null && templateParameterFigure.isVisible()){
        	int width = nodeFigure.getMinimumSize(wHint, hHint).width;
            // The pane's minimum size is used here, so the minimum width still makes room for the
            // pane at its smallest.
            int widthToAccomdateTemplateParm = getWidthToAccommdateTemplateParameterPane(templateParameterFigure.getMinimumSize(wHint, hHint).width);
            width = Math.max(width, widthToAccomdateTemplateParm);
            Dimension minDimension = new Dimension(width, templateParameterFigure.getMinimumSize(wHint, hHint).height);
            // Adds the pane's insets height, matching the downward offset that layout applies to
            // the pane.
            minDimension.expand(0, templateParameterFigure.getInsets().getHeight());
            minDimension.expand(0, nodeFigure.getMinimumSize(wHint, hHint).height);
            minDimension.shrink(0, getTopOverlap());

            return minDimension;
        }
        
        // Returns a new Dimension instead of the node's own minimum-size object.
        return new Dimension(minClasifierCompartmentSize.width, minClasifierCompartmentSize.height);
    }

	private int getWidthToAccommdateTemplateParameterPane(int templateParameterPaneWidth){
		// Rounds up so the pane still fits: a pane 81 wide gives 101.25, which becomes 102.
		Double value = new Double(Math.ceil(templateParameterPaneWidth / TEMPLATE_WIDTH_TO_TOTAL_RATIO));
        return value.intValue();
	}
	
	private int getWidthForTemplateParameterPane(int availableWidth) {
		// Rounds up: an available width of 101 gives 80.8, which becomes 81.
		Double value = new Double(Math.ceil(availableWidth * TEMPLATE_WIDTH_TO_TOTAL_RATIO));
		return value.intValue();
	}
	
}
