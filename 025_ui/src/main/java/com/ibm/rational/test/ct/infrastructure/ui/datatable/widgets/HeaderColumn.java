/*
 * Models one cell of a multi-level table header as a tree node. Each node keeps its parent, an
 * ordered list of children, a level, and the range of table columns it spans (firstColNum to
 * lastColNum, both -1 until set). The hit tests intersect a 1x1 rectangle at the mouse position
 * with a stored or derived rectangle. Callers must set the cell bounds, icon bounds and collapse
 * zone before these tests are useful: while a rectangle is null, a test either returns false or
 * throws InvalidHeaderCellBoundsError. The node also carries display state: shown text, tooltip,
 * selection, collapse flags, a previous width and an arbitrary data object.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.exceptions.InvalidHeaderCellBoundsError;

import java.util.ArrayList;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.TableColumn;

public class HeaderColumn {
	
	/**
	 * Both name and displayedName start as the constructor's name argument; after that,
	 * setDisplayedName changes only the shown text.
	 */
	String name;
	TableColumn col;
	Rectangle bounds;
	/**
	 * Raw list of child HeaderColumn nodes in insertion order; every constructor creates it empty.
	 */
	ArrayList headerColLst;
	HeaderColumn parent;
	/**
	 * Only the constructors taking an int set the level; the others leave it at 0 until setLevel
	 * is called.
	 */
	int level;
	/**
	 * firstColNum and lastColNum stay -1 until set, and isLeaf treats -1 as unset.
	 */
	int firstColNum;
	int lastColNum;
	String displayedName;
	String tooltipText;
	boolean selected;
	Image leftIcon;
	Image rightIcon;
	Image bottomLeftIcon;
	Image bottomRightIcon;	
	
	/**
	 * Icon rectangles are null until set, and the icon hit tests return false while they are null.
	 */
	Rectangle leftIconBounds;
	Rectangle rightIconBounds;
	Rectangle bottomLeftIconBounds;
	Rectangle bottomRightIconBounds;
	
	boolean collapsed;
	boolean collapsable;
	/**
	 * getCollapseZoneBounds throws while this is null, so hasMouseOverItsCollapsingZone reports
	 * false until it is set.
	 */
	Rectangle collapseZoneBounds;
	Rectangle textZoneBounds;
	int previousWidth;
	Object data;

	/**
	 * Index constants for the four icon positions; no method in this class reads them.
	 */
	public class Icons {
		public final static int LEFT_ICON = 0;
		public final static int RIGHT_ICON = 1;
		public final static int BOTTOM_LEFT_ICON = 2;
		public final static int BOTTOM_RIGHT_ICON = 3;
	}
	
	/**
	 * Every constructor sets name and displayedName to the same value, marks the column range
	 * unset (-1) and starts with no children. Storing the parent does not add this node to the
	 * parent's child list, so callers must also call parent.addChild.
	 */
	public HeaderColumn(String name, TableColumn column, HeaderColumn parent, 
			Image leftIcon, Image bottomRightIcon, 
			Image rightIcon,	Image bottomLeftIcon){
		setName(name);
		setCol(column);
		setDisplayedName(name);
		setLeftIcon(leftIcon);
		setBottomRightIcon(bottomRightIcon);
		setRightIcon(rightIcon);
		setBottomLeftIcon(bottomLeftIcon);
		
		firstColNum = -1;
		lastColNum = -1;		
		headerColLst = new ArrayList();
		this.parent = parent;		
	}
	
	/**
	 * Leaves the right and both bottom icons null and the level at 0.
	 */
	public HeaderColumn(String name, TableColumn column, HeaderColumn parent, 
			Image leftIcon){
		setName(name);
		setCol(column);
		setDisplayedName(name);
		setLeftIcon(leftIcon);		
		firstColNum = -1;
		lastColNum = -1;		
		headerColLst = new ArrayList();
		this.parent = parent;		
	}
	
	/**
	 * Leaves the right and bottom-left icons null and the level at 0.
	 */
	public HeaderColumn(String name, TableColumn column, HeaderColumn parent, 
			Image leftIcon, Image bottomRightIcon){
		setName(name);
		setCol(column);
		setDisplayedName(name);
		setLeftIcon(leftIcon);
		setBottomRightIcon(bottomRightIcon);		
		firstColNum = -1;
		lastColNum = -1;		
		headerColLst = new ArrayList();
		this.parent = parent;		
	}

	/**
	 * The bottom-right icon parameter comes before the right icon; the bottom-left icon stays
	 * null.
	 */
	public HeaderColumn(String name, TableColumn column, int level, HeaderColumn parent, 
			Image leftIcon, Image bottomRightIcon, 
			Image rightIcon){
		setName(name);
		setCol(column);
		setDisplayedName(name);
		setLeftIcon(leftIcon);
		setBottomRightIcon(bottomRightIcon);
		setRightIcon(rightIcon);
		this.level = level;
		firstColNum = -1;
		lastColNum = -1;		
		headerColLst = new ArrayList();
		this.parent = parent;		
	}	
	public HeaderColumn(String name, TableColumn column, int level, HeaderColumn parent, 
			Image leftIcon, Image bottomRightIcon, 
			Image rightIcon,	Image bottomLeftIcon){
		setName(name);
		setCol(column);
		setDisplayedName(name);
		setLeftIcon(leftIcon);
		setBottomRightIcon(bottomRightIcon);
		setRightIcon(rightIcon);
		setBottomLeftIcon(bottomLeftIcon);
		this.level = level;
		firstColNum = -1;
		lastColNum = -1;		
		headerColLst = new ArrayList();
		this.parent = parent;		
	}

	/**
	 * Appends without setting the child's parent and without a duplicate check, so a node added
	 * twice appears twice.
	 */
	public void addChild(HeaderColumn col){
		headerColLst.add(col);
	}
	
	/**
	 * Returns the live list, so changes made by the caller change this node's children.
	 */
	public ArrayList getChildren() {
		return headerColLst;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getFirstColNum() {
		return firstColNum;
	}
	public void setFirstColNum(int firstColNum) {
		this.firstColNum = firstColNum;
	}
	public int getLastColNum() {
		return lastColNum;
	}
	public void setLastColNum(int lastColNum) {
		this.lastColNum = lastColNum;
	}

	public String getDisplayedName() {
		return displayedName;
	}

	public void setDisplayedName(String displayedName) {
		this.displayedName = displayedName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public TableColumn getCol() {
		return col;
	}
	
	public void setCol(TableColumn col) {
		this.col = col;
	}
	
	/**
	 * 
	 * Getters'n'setters
	 */
	public HeaderColumn getParent() {
		return parent;
	}

	public void setParent(HeaderColumn parent) {
		this.parent = parent;
	}	
	
	/**
	 * 
	 * Icon displayed on the left
	 */
	public Image getLeftIcon() {
		return leftIcon;
	}

	public void setLeftIcon(Image leftIcon) {
		this.leftIcon = leftIcon;
	}	
	
	/**
	 * 
	 * Icon displayed at the bottom right
	 */
	public Image getBottomRightIcon() {
		return bottomRightIcon;
	}

	public Image getBottomLeftIcon() {
		return bottomLeftIcon;
	}	
	
	public Image getRightIcon() {
		return rightIcon;
	}

	public void setRightIcon(Image rightIcon) {
		this.rightIcon = rightIcon;
	}	
		
	public void setBottomRightIcon(Image bottomRightIcon) {
		this.bottomRightIcon = bottomRightIcon;
	}
	public void setBottomLeftIcon(Image bottomLeftIcon) {
		this.bottomLeftIcon = bottomLeftIcon;
	}	
	
	/**
	 * Builds a 14-pixel-wide zone centred on the cell's right edge, starting one pixel above the
	 * cell. For bounds (100,0,50,20), x is 143 and the result is (143,-1,14,21). A negative x is
	 * clamped to 0 without reducing the width: bounds (0,0,5,20) give (0,-1,14,21).
	 */
	public Rectangle getSelectionZone() throws InvalidHeaderCellBoundsError {
		if (bounds == null){
			throw new InvalidHeaderCellBoundsError();
		}
		int selectionWidth = 7;
		
		int x = bounds.x + bounds.width - selectionWidth;		
		return new Rectangle((x > 0)? x : 0, bounds.y - 1, selectionWidth * 2, bounds.height + 1);
	}
	
	/**
	 * True when the child list is null or empty.
	 */
	public boolean hasNoChildren() {
		if (getChildren() == null) {
			return true;
		}
		
		return getChildren().isEmpty();
	}

	/**
	 * Turns the unset-bounds exception into false, so calls made before layout simply report no
	 * hit.
	 */
	public boolean hasMouseOverItsSelectionZone(MouseEvent event) {
		try {
			return getSelectionZone().intersects(new Rectangle(event.x, event.y, 1 ,1));
		} catch (InvalidHeaderCellBoundsError e) {
			return false;
		}
	}
	/**
	 * 
	 * Test if the cursor is over the bottom left icon.
	 */
	public boolean hasMouseOverItsBottomLeftIcon(MouseEvent event) {
		// Null bounds mean the icon has not been placed, so the test returns false instead of
		// failing; the other three icon tests follow the same pattern.
		return getBottomLeftIconBounds() == null ? false : getBottomLeftIconBounds().intersects(new Rectangle(event.x, event.y, 1 ,1));
	}
	/**
	 * 
	 * Test if the cursor is over the bottom right icon.
	 */
	public boolean hasMouseOverItsBottomRightIcon(MouseEvent event) {
		return getBottomRightIconBounds() == null ? false : getBottomRightIconBounds().intersects(new Rectangle(event.x, event.y, 1 ,1));
	}
	
	/**
	 * 
	 * Test if the cursor is over the right icon.
	 */
	public boolean hasMouseOverItsRightIcon(MouseEvent event) {
		return getRightIconBounds() == null ? false : getRightIconBounds().intersects(new Rectangle(event.x, event.y, 1 ,1));
	}
	/**
	 * 
	 * Test if the cursor is over the left icon.
	 */
	public boolean hasMouseOverItsLeftIcon(MouseEvent event) {
		return getLeftIconBounds() == null ? false : getLeftIconBounds().intersects(new Rectangle(event.x, event.y, 1 ,1));
	}	
	
	
	/**
	 * Checks whether the cursor is above the collapsing zone of this Model Header Cell
	 * 
	 * @param event MouseEvent containing the Point to be tested
	 * 
	 * @return true if the event position intersects the Collapsing zone of this Model Header Cell
	 */
	public boolean hasMouseOverItsCollapsingZone(MouseEvent event) {
		// Uses the exception thrown by getCollapseZoneBounds to report false while the zone is
		// unset.
		try {
			return getCollapseZoneBounds().intersects(new Rectangle(event.x, event.y, 1, 1));
		} catch (InvalidHeaderCellBoundsError e) {
			return false;
		}
	}
	
	/**
	 * Checks whether the given point is above the graphical bounds containing this Model Header Cell
	 * 
	 * @param point
	 * @return true if <code>point</code> is located within the bounds of the zone containing this Model Header Cell
	 * 
	 * @throws InvalidHeaderCellBoundsError if the bounds of this Model Header Cell have not been set yet
	 */	
	public boolean intersects(Point point) throws InvalidHeaderCellBoundsError {
		if (bounds == null){
			throw new InvalidHeaderCellBoundsError();
		}
		
		// Widens the cell by 7 pixels on the right to cover the part of the selection zone outside
		// the cell. For bounds (100,0,50,20), a point at x=156 still counts as inside.
		Rectangle bounds_ = new Rectangle(bounds.x, bounds.y, bounds.width + 7, bounds.height);
		return bounds_.intersects(point.x, point.y, 1 ,1);
	}	
	
	public boolean isCollapsed() {
		return collapsed;
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
	}
	
	public boolean isCollapsable() {
		return collapsable;
	}

	public void setCollapsable(boolean collapsable) {
		this.collapsable = collapsable;
	}

	public Rectangle getCollapseZoneBounds() throws InvalidHeaderCellBoundsError {
		if (collapseZoneBounds == null){
			throw new InvalidHeaderCellBoundsError();
		}

		return collapseZoneBounds;
	}

	public void setCollapseZoneBounds(Rectangle collapseZoneBounds) {
		this.collapseZoneBounds = collapseZoneBounds;
	}

	public Rectangle getTextZoneBounds() {
		return textZoneBounds;
	}

	public void setTextZoneBounds(Rectangle textZoneBounds) {
		this.textZoneBounds = textZoneBounds;
	}

	/**
	 * True only when both column numbers are set and equal: 3..3 gives true, 3..5 gives false, and
	 * a -1 on either end gives false.
	 */
	public boolean isLeaf() {
		return (firstColNum != -1 && lastColNum != -1 && lastColNum == firstColNum);
	}

	public int getPreviousWidth() {
		return previousWidth;
	}

	public void setPreviousWidth(int previousWidth) {
		this.previousWidth = previousWidth;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Rectangle getBottomLeftIconBounds() {
		return bottomLeftIconBounds;
	}

	public void setBottomLeftIconBounds(Rectangle bottomLeftIconBounds) {
		this.bottomLeftIconBounds = bottomLeftIconBounds;
	}
	
	public Rectangle getBottomRightIconBounds() {
		return bottomRightIconBounds;
	}
	
	public void setBottomRightIconBounds(Rectangle bottomRightIconBounds) {
		this.bottomRightIconBounds = bottomRightIconBounds;
	}
	
	public Rectangle getLeftIconBounds() {
		return leftIconBounds;
	}

	public void setLeftIconBounds(Rectangle leftIconBounds) {
		this.leftIconBounds = leftIconBounds;
	}
	
	public Rectangle getRightIconBounds() {
		return rightIconBounds;
	}

	public void setRightIconBounds(Rectangle rightIconBounds) {
		this.rightIconBounds = rightIconBounds;
	}
	
	public String getTooltipText() {
		return tooltipText;
	}

	public void setTooltipText(String tooltipText) {
		this.tooltipText = tooltipText;
	}
}
