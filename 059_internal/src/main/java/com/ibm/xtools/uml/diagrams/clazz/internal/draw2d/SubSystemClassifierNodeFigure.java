package com.ibm.xtools.uml.diagrams.clazz.internal.draw2d;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A figure that represents a classifier that can also represent the graphical
 * for a subsystem.
 *
 */
public class SubSystemClassifierNodeFigure 
	extends ClassifierNodeFigure {

	/**
	 * is this figure a subsystem classifier i.e. will draw a tab the
	 * same as a UML package but with its body still as a rectangle
	 * shape (like a class)
	 */
	private boolean isSubSystem = false;
	
	/**
	 * Tab height
	 */
	public static final int TAB_HEIGHT = 12;

	
	/**
	 * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
	 */
	protected void paintFigure(Graphics g) {
		// When the icon shape is in use, nothing is painted here.
		if (!isUsingIconShape()){
			if (isSubSystem()) {
		    Rectangle r = getBounds();
		    
		    // The tab is 40% of the width, the same ratio PackageFigure uses.
		    int tabWidth = (int)(r.width * 0.4);
		    int tabHeight = TAB_HEIGHT;
		    
		    g.fillRectangle(r.x, r.y, tabWidth, tabHeight);
		    g.drawRectangle(r.x, r.y, tabWidth, tabHeight);
		    // One is taken from width and height so the outline drawn with drawRectangle stays
		    // inside the bounds.
		    g.fillRectangle(r.x, r.y + tabHeight, r.width - 1, r.height - tabHeight - 1);
		    g.drawRectangle(r.x, r.y + tabHeight, r.width - 1, r.height - tabHeight - 1);
			
			} else 
				super.paintFigure(g);
		}
	}


	public void setSubSystem(boolean isSubsystem) {
		isSubSystem = isSubsystem;
	}
	
	public boolean isSubSystem() {
		return isSubSystem;
	}
	
	public boolean containsPoint(int x, int y) {
		return super.containsPoint(x, y);
	}
}
