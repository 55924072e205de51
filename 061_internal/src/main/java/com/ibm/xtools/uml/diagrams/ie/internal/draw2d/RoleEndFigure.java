package com.ibm.xtools.uml.diagrams.ie.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.IOvalAnchorableFigure;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.gef.internal.figures.OvalAnchor;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * The RoleEnd of an association between an Entity and an Attribute in an IE diagram. 
 */
public class RoleEndFigure extends NodeFigure implements IOvalAnchorableFigure 
{
    /**
     * Set to true when the multiplicity text starts with '0'; an optional role draws a circle
     * instead of the bar and connecting line.
     */
    private  boolean bOptionalRole  =  false;
    /**
     * 1 means a bar for one, 2 means a crow's foot for many; the value is 1 unless the
     * multiplicity text ends with '*'.
     */
    private  int multiplicityType    =  1;
    /**
     * Direction code: 0 south, 1 west, 2 north, 3 east. getDirectionOfConnector returns -1 for a
     * slanted segment, and then paintFigure draws nothing.
     */
    private  int nDirection  =  0;
    private PolylineConnectionEx conn = null;
    /**
     * 2 places the role end at the start of the connection and 3 at its end; any other value
     * leaves both points at Point.SINGLETON.
     */
    private int connLocation    = 2;
	private int _alignment = 5;

	/**
	 * Each drawing method places two 400-unit boxes inside this 800 by 800 area, so the constants
	 * must stay consistent with each other.
	 */
	final private int ROLEEND_TOTALWIDTH         =  800;
	final private int ROLEEND_TOTALHEIGHT        =  800;
	final private int ROLEEND_CIRCLE_DIAM        =  220;
    final private int ROLEEND_WIDTH              =  400;
    final private int HALF_ROLEEND_WIDTH         =  200;
    final private int ROLEEND_HEIGHT             =  400;
    final private int HALF_ROLEEND_HEIGHT        =  200;

    public RoleEndFigure() {
    }

    /**
	 * Creates a new RoleEndFigure
	 */
	public RoleEndFigure(PolylineConnectionEx conn, int connLocation, String mText)
	{
		// The size is fixed before parsing, so the drawing offsets always assume an 800 by 800
		// figure.
		setSize(new Dimension(ROLEEND_TOTALWIDTH, ROLEEND_TOTALHEIGHT));
		// mText must not be null, because parseMultiplicityString calls length() on it.
		parseMultiplicityString(mText);
		this.connLocation = connLocation;
		this.conn = conn;
	}
	
	/**
	 *  Set the direction of the role end object
	 *  
	 */  
	protected void setRoleEndDirection()
	{
		// Both points default to the same shared point, so an unknown connLocation gives equal
		// points and direction -1.
		Point firstPoint    =  Point.SINGLETON;
	    Point secondPoint   =  Point.SINGLETON;
	    
	    // The connection needs at least two points; getPoint(1) or getPoint(size-2) fails on a
	    // shorter list.
	    PointList conn_pointList  = conn.getPoints();
	    
	    // Role end at the start of the connection
	    if(connLocation == 2)
	    {
	    	firstPoint    =   conn.getStart();	    	
	    	secondPoint   =   conn_pointList.getPoint(1);
	    }
	    // Role end at the end of the connection
	    if(connLocation == 3)
	    {
	    	firstPoint    =   conn.getEnd();
	    	// This is the point next to the last one, so the direction follows the final segment.
	    	// For example, a list of 4 points uses index 2.
	    	secondPoint   =   conn_pointList.getPoint((conn_pointList.size()-2));
	    }
	    
	    nDirection =  getDirectionOfConnector( firstPoint, secondPoint);
	    
	}
	
	/**
	 *  Method that gets calls when it's time to draw the figure.
	 */
	protected void paintFigure(Graphics graphics)
	{
		// The direction is worked out again on every paint, so the figure follows the connection
		// when it is rerouted.
		setRoleEndDirection();
				
	    // Direction codes: 0 south, 1 west, 2 north, 3 east
	    if(nDirection == 0)  drawSouthFigure(graphics) ;   
	    if(nDirection == 1)  drawWestFigure(graphics) ;   
	    if(nDirection == 2)  drawNorthFigure(graphics) ;   
	    if(nDirection == 3)  drawEastFigure(graphics) ;   
	}
	
	/**
	 *  Method that draws the roleEndFigure pointing north
	 */
	protected void drawNorthFigure(Graphics graphics)
	{	
		
		// Get the total bounds of the figure and init the bounding boxes for lines/
		Rectangle totalBounds     =  new Rectangle();
		totalBounds.setBounds(getBounds());
	    Rectangle firstRectBounds =  new Rectangle();
	    Rectangle secondRectBounds =  new Rectangle();

	    // Determine bounding rectangles for vertical lines.		
		totalBounds.y += ROLEEND_HEIGHT;
		firstRectBounds.setBounds(new Rectangle(totalBounds.x+HALF_ROLEEND_WIDTH,totalBounds.y,ROLEEND_WIDTH,ROLEEND_HEIGHT));
		secondRectBounds.setBounds(new Rectangle(totalBounds.x+HALF_ROLEEND_WIDTH,totalBounds.y+ROLEEND_HEIGHT,ROLEEND_WIDTH, ROLEEND_HEIGHT));
		
		
		// If it is an optional connector, draw the optional circle
		if(bOptionalRole){

			Rectangle parentBounds     =  getBounds();
			Rectangle circleRec        =  new Rectangle(parentBounds.x+ (parentBounds.width/2)-(ROLEEND_CIRCLE_DIAM/2),parentBounds.y+ROLEEND_HEIGHT+HALF_ROLEEND_HEIGHT, ROLEEND_CIRCLE_DIAM, ROLEEND_CIRCLE_DIAM);
			graphics.fillOval(circleRec);
			graphics.drawOval(circleRec);
		}
		
		// Draw the line if it is mandatory
		if(!bOptionalRole)
		{
			// The 1-unit inset keeps this bar inside the bottom edge of the first box.
			graphics.drawLine(new Point(firstRectBounds.getBottomLeft().x,firstRectBounds.getBottomLeft().y-1), new Point(firstRectBounds.getBottomRight().x,firstRectBounds.getBottomRight().y-1));
		}

		// Draw the bar marking a multiplicity of one
		if(multiplicityType == 1)
		{
			graphics.drawLine(new Point(firstRectBounds.getTopLeft().x,firstRectBounds.getTopLeft().y+HALF_ROLEEND_HEIGHT), new Point(firstRectBounds.getTopRight().x,firstRectBounds.getTopRight().y+HALF_ROLEEND_HEIGHT));	
			
		}
		
		// Draw the crow's foot lines if many
		if(multiplicityType == 2)
		{		   
			// Both crow's foot strokes meet at the middle of the bottom edge of the first box, 200
			// units in from its left side.
			graphics.drawLine(firstRectBounds.getTopLeft(), new Point(firstRectBounds.getBottomLeft().x+HALF_ROLEEND_WIDTH,firstRectBounds.getBottomLeft().y));
			graphics.drawLine(firstRectBounds.getTopRight(), new Point(firstRectBounds.getBottomLeft().x+HALF_ROLEEND_WIDTH,firstRectBounds.getBottomLeft().y));
	    }
		
	    // Draw the connecting line if it is mandatory
	    if(!bOptionalRole)
		{
			graphics.drawLine(new Point(secondRectBounds.getTopLeft().x+HALF_ROLEEND_WIDTH,secondRectBounds.getTopLeft().y), new Point(secondRectBounds.getBottomLeft().x+HALF_ROLEEND_WIDTH,secondRectBounds.getBottomLeft().y));	
		}
	    		
	}
	
	
	/**
	 *  Method that draws the roleEndFigure pointing east
	 */
	protected void drawEastFigure(Graphics graphics)
	{
		// Get the total bounds of the figure and init the bounding boxes for lines/
		Rectangle totalBounds     =  new Rectangle();
		totalBounds.setBounds(getBounds());
	    Rectangle firstRectBounds =  new Rectangle();
	    Rectangle secondRectBounds =  new Rectangle();
	    
	    // Determine bounding rectangles for horizontal lines.		
		totalBounds.x -= ROLEEND_WIDTH;
		firstRectBounds.setBounds(new Rectangle(totalBounds.x,totalBounds.y+HALF_ROLEEND_HEIGHT,ROLEEND_WIDTH,ROLEEND_HEIGHT));
		secondRectBounds.setBounds(new Rectangle(totalBounds.x+ROLEEND_WIDTH,totalBounds.y+HALF_ROLEEND_HEIGHT,ROLEEND_WIDTH, ROLEEND_HEIGHT));
		
		
		// If it is an optional connector, draw the optional circle
		if(bOptionalRole){

			Rectangle parentBounds     =  getBounds();
			Rectangle circleRec        =  new Rectangle(parentBounds.x,parentBounds.y+ (parentBounds.height/2)-(ROLEEND_CIRCLE_DIAM/2), ROLEEND_CIRCLE_DIAM, ROLEEND_CIRCLE_DIAM);
			graphics.fillOval(circleRec);
			graphics.drawOval(circleRec);
		}
		
		// Draw the line if it is mandatory
		if(!bOptionalRole)
		{
			graphics.drawLine(new Point(firstRectBounds.getTopLeft().x+ROLEEND_WIDTH,firstRectBounds.getTopLeft().y), new Point(firstRectBounds.getBottomLeft().x+ROLEEND_WIDTH,firstRectBounds.getBottomLeft().y));
		}

		// Draw the bar marking a multiplicity of one
		if(multiplicityType == 1)
		{
			graphics.drawLine(new Point(secondRectBounds.getTopLeft().x+HALF_ROLEEND_WIDTH,secondRectBounds.getTopLeft().y), new Point(secondRectBounds.getBottomLeft().x+HALF_ROLEEND_WIDTH,secondRectBounds.getBottomLeft().y));	
			
		}
		
		// Draw the crow's foot lines if many
		if(multiplicityType == 2)
		{		   
			graphics.drawLine(secondRectBounds.getTopRight(), new Point(secondRectBounds.getTopLeft().x,secondRectBounds.getTopLeft().y+HALF_ROLEEND_HEIGHT));
			graphics.drawLine(secondRectBounds.getBottomRight(), new Point(secondRectBounds.getTopLeft().x,secondRectBounds.getTopLeft().y+HALF_ROLEEND_HEIGHT));
	    }
		
	    // Draw the connecting line if it is mandatory
	    if(!bOptionalRole)
		{
			graphics.drawLine(new Point(firstRectBounds.getTopLeft().x,firstRectBounds.getTopLeft().y+HALF_ROLEEND_HEIGHT), new Point(firstRectBounds.getTopRight().x,firstRectBounds.getTopRight().y+HALF_ROLEEND_HEIGHT));	
		}
	}

	
	/**
	 *  Method that draws the roleEndFigure pointing south
	 */
	protected void drawSouthFigure(Graphics graphics)
	{
		
		// Get the total bounds of the figure and init the bounding boxes for lines/
		Rectangle totalBounds     =  new Rectangle();
		totalBounds.setBounds(getBounds());
	    Rectangle firstRectBounds =  new Rectangle();
	    Rectangle secondRectBounds =  new Rectangle();

	    // Determine bounding rectangles for vertical lines.		
		totalBounds.y -= ROLEEND_HEIGHT;
		firstRectBounds.setBounds(new Rectangle(totalBounds.x+HALF_ROLEEND_WIDTH,totalBounds.y,ROLEEND_WIDTH,ROLEEND_HEIGHT));
		secondRectBounds.setBounds(new Rectangle(totalBounds.x+HALF_ROLEEND_WIDTH,totalBounds.y+ROLEEND_HEIGHT,ROLEEND_WIDTH, ROLEEND_HEIGHT));
		
		
		// If it is an optional connector, draw the optional circle
		if(bOptionalRole){

			Rectangle parentBounds     =  getBounds();
			Rectangle circleRec        =  new Rectangle(parentBounds.x+ (parentBounds.width/2)-(ROLEEND_CIRCLE_DIAM/2),parentBounds.y, ROLEEND_CIRCLE_DIAM, ROLEEND_CIRCLE_DIAM);
			graphics.fillOval(circleRec);
			graphics.drawOval(circleRec);
		}
		
		// Draw the line if it is mandatory
		if(!bOptionalRole)
		{
			graphics.drawLine(new Point(firstRectBounds.getTopLeft().x,firstRectBounds.getTopLeft().y+ROLEEND_HEIGHT), new Point(firstRectBounds.getTopRight().x,firstRectBounds.getTopRight().y+ROLEEND_HEIGHT));
		}

		// Draw the bar marking a multiplicity of one
		if(multiplicityType == 1)
		{
			graphics.drawLine(new Point(secondRectBounds.getTopLeft().x,secondRectBounds.getTopLeft().y+HALF_ROLEEND_HEIGHT), new Point(secondRectBounds.getTopRight().x,secondRectBounds.getTopRight().y+HALF_ROLEEND_HEIGHT));	
			
		}
		
		// Draw the crow's foot lines if many
		if(multiplicityType == 2)
		{		   
			graphics.drawLine(secondRectBounds.getBottomLeft(), new Point(secondRectBounds.getTopLeft().x+HALF_ROLEEND_WIDTH,secondRectBounds.getTopLeft().y));
			graphics.drawLine(secondRectBounds.getBottomRight(), new Point(secondRectBounds.getTopLeft().x+HALF_ROLEEND_WIDTH,secondRectBounds.getTopLeft().y));
	    }
		
	    // Draw the connecting line if it is mandatory
	    if(!bOptionalRole)
		{
			graphics.drawLine(new Point(firstRectBounds.getTopLeft().x+HALF_ROLEEND_WIDTH,firstRectBounds.getTopLeft().y), new Point(firstRectBounds.getBottomLeft().x+HALF_ROLEEND_WIDTH,firstRectBounds.getBottomLeft().y));	
		}
	}
	
	/**
	 *  Method that draws the roleEndFigure pointing west
	 */
	protected void drawWestFigure(Graphics graphics)
	{
		// Get the total bounds of the figure and init the bounding boxes for lines/
		Rectangle totalBounds     =  new Rectangle();
		totalBounds.setBounds(getBounds());
	    Rectangle firstRectBounds =  new Rectangle();
	    Rectangle secondRectBounds =  new Rectangle();
	    
	    // Determine bounding rectangles for horizontal lines.		
		totalBounds.x += ROLEEND_WIDTH;
		firstRectBounds.setBounds(new Rectangle(totalBounds.x,totalBounds.y+HALF_ROLEEND_HEIGHT,ROLEEND_WIDTH,ROLEEND_HEIGHT));
		secondRectBounds.setBounds(new Rectangle(totalBounds.x+ROLEEND_WIDTH,totalBounds.y+HALF_ROLEEND_HEIGHT,ROLEEND_WIDTH, ROLEEND_HEIGHT));
		
		
		// If it is an optional connector, draw the optional circle
		if(bOptionalRole){

			Rectangle parentBounds     =  getBounds();
			// The circle x position is 600 units (400 + 200) in from the left edge of the figure.
			Rectangle circleRec        =  new Rectangle(parentBounds.x+ROLEEND_WIDTH+HALF_ROLEEND_WIDTH,parentBounds.y+ (parentBounds.height/2)-(ROLEEND_CIRCLE_DIAM/2), ROLEEND_CIRCLE_DIAM, ROLEEND_CIRCLE_DIAM);
			graphics.fillOval(circleRec);
			graphics.drawOval(circleRec);
		}
		
		// Draw the line if it is mandatory
		if(!bOptionalRole)
		{
			// The 1-unit inset keeps the bar inside the right edge of the first box.
			graphics.drawLine(new Point(firstRectBounds.getTopRight().x-1,firstRectBounds.getTopRight().y), new Point(firstRectBounds.getBottomRight().x-1,firstRectBounds.getBottomRight().y));
		}

		// Draw the bar marking a multiplicity of one
		if(multiplicityType == 1)
		{
			graphics.drawLine(new Point(firstRectBounds.getTopLeft().x+HALF_ROLEEND_WIDTH,firstRectBounds.getTopLeft().y), new Point(firstRectBounds.getBottomLeft().x+HALF_ROLEEND_WIDTH,firstRectBounds.getBottomLeft().y));	
			
		}
		
		// Draw the crow's foot lines if many
		if(multiplicityType == 2)
		{		   
			graphics.drawLine(firstRectBounds.getTopLeft(), new Point(firstRectBounds.getTopRight().x,firstRectBounds.getTopRight().y+HALF_ROLEEND_HEIGHT));
			graphics.drawLine(firstRectBounds.getBottomLeft(), new Point(firstRectBounds.getTopRight().x,firstRectBounds.getTopRight().y+HALF_ROLEEND_HEIGHT));
	    }
		
	    // Draw the connecting line if it is mandatory
	    if(!bOptionalRole)
		{
			graphics.drawLine(new Point(secondRectBounds.getTopLeft().x,secondRectBounds.getTopLeft().y+HALF_ROLEEND_HEIGHT), new Point(secondRectBounds.getTopRight().x,secondRectBounds.getTopRight().y+HALF_ROLEEND_HEIGHT));	
		}
	}

	/**
     * Creates an oval connection anchor for this figure (used by IOvalAnchorableFigure).
     * 
     * @return the connection anchor
     */
    protected ConnectionAnchor CreateConnectionAnchor(Point offset) {
        return new OvalAnchor(this);
    }

    /**
     * Returns the rectangle containing the bounds of this oval anchorable figure (used by
     * IOvalAnchorableFigure).
     * 
     * @return the bounding rectangle
     */
    public final Rectangle getOvalBounds() {
        return getBounds();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.draw2d.Figure#getPreferredSize(int, int)
     */
    public Dimension getPreferredSize(int wHint, int hHint) {
        // When one hint is -1 and the other is positive, Math.min gives -1 and the current size is
        // kept. Otherwise the figure becomes a square of the smaller side.
        int size = Math.min(wHint, hHint);
        Dimension d = getBounds().getSize();
        if (size != -1 && size != d.width) {
            return new Dimension(size, size);
        }
        return d;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.draw2d.Figure#setBounds(org.eclipse.draw2d.geometry.Rectangle)
     */
    public void setBounds(Rectangle rect) {
        Dimension size = rect.getSize();
        // This changes the caller's rectangle in place before it is passed to the superclass.
        rect.setSize(getPreferredSize(size.width, size.height));
        super.setBounds(rect);
    }

	public void setTextAlignment(int alignment) {
		_alignment = alignment;
	}

	protected final int getTextAlignment() {
		return _alignment;
	}

	/**
	 * Shows the given multiplicity text in place of the one shown so far.
	 * 
	 * @param mText the multiplicity text
	 */
	public void setMultiplicity(String mText) {
		bOptionalRole = false;
		multiplicityType = 1;
		parseMultiplicityString(mText);
		repaint();
	}

	public void updateVisuals() {

		setRoleEndDirection();		
	}

	
	/**
	 *  Method that parses the cardinality string and sets the appropriate variables.
	 *  
	 * @param cardinality the multiplicity text
	 */
	protected void parseMultiplicityString(String cardinality)
	{
		// An empty string leaves the defaults: a mandatory role with multiplicity one.
		if(cardinality.length() == 0) return ;
		
		// For example, "0..*" gives optional and many, and "1" gives mandatory and one.
		if(cardinality.charAt(0) == '0') bOptionalRole = true;
		if(cardinality.charAt(cardinality.length() - 1) == '*')   multiplicityType = 2;
	}

	
	/** 
	 *  Gets the direction the role end must point: 0 south, 1 west, 2 north, 3 east.
	 *  
	 * @param firstPoint the end point of the connection
	 * @param secondPoint the adjacent point of the connection
	 * @return the direction code, or -1 if the segment is not axis aligned
	 */
	private int getDirectionOfConnector(Point firstPoint, Point secondPoint)
	{
		 // Only axis-aligned segments match. Screen y grows downward, so an end point below its
		 // neighbour counts as south.
		 if(firstPoint.x ==  secondPoint.x && firstPoint.y >  secondPoint.y)  return 0;
		 if(firstPoint.y ==  secondPoint.y && firstPoint.x <  secondPoint.x)  return 1;
		 if(firstPoint.x ==  secondPoint.x && firstPoint.y <  secondPoint.y)  return 2;
		 if(firstPoint.y ==  secondPoint.y && firstPoint.x >  secondPoint.x)  return 3;

		 return -1;

	}
	
	
}
