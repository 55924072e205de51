/*
 * Draws an IDEF1X entity as nested transparent figures. An outer entity figure holds a keys
 * container, which stacks a text pane above a list container; the list container paints the entity
 * outline and the separators between key compartments. The child figures are built lazily by their
 * getters on first use, and the constructor wires them together in a fixed order. setBounds
 * recomputes a tabbed outline from the entity name's text size and caches it in points, which
 * getPolygonPoints hands out as a copy for polygon anchors. The referenced entity must be
 * non-null, because both painting and setBounds read it.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.draw2d;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.FigureUtilities;
import com.ibm.xtools.gef.internal.figures.IPolygonAnchorableFigure;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.gef.internal.figures.PolygonAnchor;
import com.ibm.xtools.uml.diagrams.idef1x.internal.Idef1xConstants;
import com.ibm.xtools.uml.diagrams.idef1x.internal.model.IDEF1XEntity;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * The UI View for IDEF1X Entity
 */
public class EntityNodeFigure
    extends NodeFigure 
    implements IPolygonAnchorableFigure {

    /**
     * Each pane below stays null until its getter first creates it; after that the getter returns
     * the same instance.
     */
    private IFigure textContainerFigure = null;
	private IFigure listContainerFigure = null;
	private IFigure shapeTextContentPane = null;
	private IFigure keysContainerFigure = null;
	private IFigure entityFigure = null;
	
	public static final int TAB_HEIGHT = 24; 
	
	/** the sourceAnchorCollection */
	private Map sourceAnchorCollection = null;
	private Map targetAnchorCollection = null;
	
	/** the referenced IDEF1X Entity */
	protected IDEF1XEntity referencedEntity = null;
	
	/** the global point list */ 
	protected PointList points = null;
	
	/** anchor key */
    public static final String TERMINAL_SOURCE_ANCHOR = "terminal_source_anchor";
    public static final String TERMINAL_TARGET_ANCHOR = "terminal_target_anchor";		
	/**
	 * Construct the EntityNodeFigure
	 * @param entity
	 * The IDEF1X Entity 
	 */
	public EntityNodeFigure(IDEF1XEntity entity) 
	{
		this.referencedEntity = entity;
		//to make the figure transparent
		setOpaque(false);
		final ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
		setLayoutManager(layout);

		// The text pane sits inside the shape pane, and the shape pane is added before the list
		// container, so the toolbar layout stacks the text above the key compartments.
		getShapeTextContentPane().add(getTextContainerPane());
		/* To ensure it paint the black rectangle frame ok*/
		getShapeTextContentPane().setMaximumSize(new Dimension(getMaximumSize().width, MapMode.DPtoLP(getShapeTextContentPane().getSize().height)));
		getKeysContainerFigure().add(getShapeTextContentPane());
		getKeysContainerFigure().add(getListContainerContentPane());

		getEntityFigure().add(getKeysContainerFigure());
		this.add(getEntityFigure());
		
		// Both maps are created here so that release() can clear them without a null check.
		sourceAnchorCollection = new HashMap();
		targetAnchorCollection = new HashMap();
		
	}
	/**
	 * dispose all elements in the display
	 *
	 */
	public void release(){
		sourceAnchorCollection.clear();
		targetAnchorCollection.clear();
	}
    	    
    /**
     * 
     * @return IFigure
	 * The documentation/description figure container
     */
    public IFigure getTextContainerPane() 
    {
		if (textContainerFigure == null) {
			textContainerFigure = createTextContainerFigure();
		}
		return textContainerFigure;
	}

    /**
     * 
     * @return The documentation/description figure container
     */
    protected IFigure createTextContainerFigure() 
    {
        IFigure textContainer = new Figure();
        final ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
        // align left
        layout.setMinorAlignment(ToolbarLayout.ALIGN_TOPLEFT);
        textContainer.setLayoutManager(layout);
        textContainer.setOpaque(false);
        return textContainer;
	}

    public IFigure getListContainerContentPane() 
    {
		if (listContainerFigure == null) {
			listContainerFigure = createListContainerFigure();
		}
		return listContainerFigure;
	}

    public IFigure getShapeTextContentPane() 
    {
		if (shapeTextContentPane == null) {
			shapeTextContentPane = createEntityFigure();
		}
		return shapeTextContentPane;
	}
    
    public ConstrainedToolbarLayout getTextContainerFigureLayout() 
    {
        // The cast holds because createTextContainerFigure installs a ConstrainedToolbarLayout; a
        // subclass that overrides it with another layout would make this throw ClassCastException.
        return (ConstrainedToolbarLayout) getTextContainerPane().getLayoutManager();
    }

    public IFigure getKeysContainerFigure() 
    {
    	if (keysContainerFigure == null) {
    		keysContainerFigure = createEntityFigure();
    	}
    	return keysContainerFigure;
    }

    public IFigure getEntityFigure() 
    {
    	if (entityFigure == null) {
    		entityFigure = createEntityFigure();
    	}
    	return entityFigure;
    }
    
    /**
     * Shared factory for the shape pane, keys container and entity figure, so each one is a
     * separate transparent figure with its own ConstrainedToolbarLayout.
     */
    protected IFigure createEntityFigure() 
    {    	
    	IFigure f = new Figure();
    	f.setOpaque(false);
    	f.setLayoutManager(new ConstrainedToolbarLayout());    	
    	return f;
    	
    }

    /**
     * Container of the key compartments; draws the entity outline and the
     * separator lines between the compartments.
     */
    protected static class ListContainerFigure extends NodeFigure 
	{	    
        private final EntityNodeFigure entityNodeFigure;
	    
		public ListContainerFigure(EntityNodeFigure entityNodeFigure)
		{				
            this.entityNodeFigure = entityNodeFigure;            
			setBorder(Idef1xConstants.ENTITYMARGINBORDER);
			// Make the figure transparent
			setOpaque(false);
			
            // Set the layout
			final ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
			// Two pixels between compartments leave room for the separator line that paintFigure
			// draws one pixel below each compartment.
			layout.setSpacing(2);			
			setLayoutManager(layout);
		}

		protected void paintFigure(org.eclipse.draw2d.Graphics graphics)
		{
			super.paintFigure(graphics);

			Rectangle bounds = getBounds();
			graphics.setLineStyle(Graphics.LINE_SOLID);
			graphics.setLineWidth(Idef1xConstants.ENTITYCOMPARTMENT_LINEWIDTH);

			// Draw the shape either as dependent or independent.
			if (!entityNodeFigure.referencedEntity.IsIndependentEntity()) {
				final int radius = Idef1xConstants.ENTITYCOMPARTMENT_RADIUS;
				// Dependent entities get rounded corners of radius ENTITYCOMPARTMENT_RADIUS;
				// shrinking the rectangle by one on each side keeps the rounded outline inside the
				// bounds. The shape is filled first so the outline is drawn on top.
				final Rectangle rOut = bounds.getCopy().expand(-1,-1);
				graphics.fillRoundRectangle(rOut, radius, radius);
				graphics.drawRoundRectangle(rOut, radius, radius);

			} else {
        		// Width and height are reduced by one so that the right and bottom edges of the
        		// outline land inside the bounds.
        		graphics.fillRectangle(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);
				graphics.drawRectangle(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);
			}
			
			/** Paint the edge line for PrimaryKeysCompartment and NonPrimaryKeysCompartment */
			for (int i = 0; i < getChildren().size() - 1; i++)
			{
				// The loop bound skips the last child, so lines fall only between compartments.
				// With a primary key compartment and a non-primary key compartment, one line spans
				// the full width, one pixel below the primary keys' bottom edge.
				if(getChildren().get(i) instanceof ListItemContainerFigure)
				{					
					Rectangle r = ((ListItemContainerFigure)getChildren().get(i)).getBounds();
					graphics.drawLine(bounds.getBottomLeft().x,  r.getBottomLeft().y + 1, 
									  bounds.getBottomRight().x, r.getBottomRight().y + 1);
				}					
			}										
		}
	}	  
	
    /**
     * @return the container figure of the key compartments
     */
    protected IFigure createListContainerFigure() 
    {
    	ListContainerFigure listContainer = new ListContainerFigure(this);				    	
        return listContainer;
     }
    
	/*
	 * The anchor is a polygon anchor on this figure's outline.
	 */
	
	protected ConnectionAnchor CreateConnectionAnchor(Point p) 
	{       			
	    // The point is ignored: each call returns a new anchor on this figure, which supplies its
	    // outline through getPolygonPoints.
	    PolygonAnchor anchor = new PolygonAnchor(this);
		return anchor;
	}	
			
	/**
     * According to the entity bounds, returns the outline polygon of the entity.
     * @return PointList
     */
    public PointList getPolygonPoints() 
    {		
		// If setBounds has not run yet, calling it with the current bounds builds the outline
		// first; returning a copy keeps callers from changing the cached list.
		if (this.points == null)
			setBounds(getBounds());
		return this.points.getCopy();	
	}
	
    public void setBounds(Rectangle bounds) 
    {
    	PointList points = new PointList();
    	Rectangle b = new Rectangle(bounds.x, bounds.y, bounds.width, bounds.height);
		String entityName = referencedEntity.getEntityName();		
		// The tab is as wide as the name's text width plus 10 and as tall as the name's text
		// height, both measured in the figure's font. For bounds (10,20,120,50), with a text width
		// of 60 and a height of 15, the outline runs (10,20), (80,20), (80,35), (130,35),
		// (130,70), (10,70) and back to (10,20).
		int labelWidth = FigureUtilities.getTextWidth(entityName, getFont()) + 10;  
        Dimension labelDim = FigureUtilities.getTextExtents(entityName, getFont());
		if(labelWidth == 0)
			labelWidth = b.width / 2;				
		
		/** 
		 * Define 6 points for a polygon,
		 *  p0 ______ p1
		 *    |       |p2__________ p3
		 *    |                    |
		 *    |____________________|
		 *  p5                      p4
		 */
		Point p0 = new Point(b.x, b.y);  // top-left point. 
		Point p1 = new Point(b.x + labelWidth, b.y);    // top end of the label tab
		Point p2 = new Point(b.x + labelWidth, b.y + labelDim.height);          
		Point p3 = new Point(b.x + b.width, p2.y);    
		Point p4 = new Point(b.x + b.width, b.y + b.height);
		Point p5 = new Point(b.x, b.y + b.height);   
        		
		points.addPoint(p0); 
		points.addPoint(p1); 
		points.addPoint(p2); 
		points.addPoint(p3); 
		points.addPoint(p4); 
		points.addPoint(p5); 
		// Repeating p0 closes the polygon.
		points.addPoint(p0);		
		// The outline is stored before super.setBounds, so the cached points match the bounds just
		// passed in.
		this.points = points;		
		super.setBounds(bounds);    	
    }   
}
