/*
 * Draws a fixed-width strip beside a DataViewer's table tree that shows a breakpoint icon next to
 * each visible row with a row breakpoint. A left double-click toggles that row's breakpoint, and a
 * right-click opens the breakpoint menu. A row is matched to its model object by taking the row's
 * index in the Table and reading the data of the visible TableTreeItem at the same index. Each
 * paint event and each mouse press or double-click calls drawInfoBar, which renders into an
 * offscreen image and copies it in one draw. getTable and getTableTree return null whenever the
 * editor or its table tree is missing or disposed.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.utils.CellEditorUtils;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.managers.IBreakPointManager;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IBreakpointMenuProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.breakpoints.IBreakPoint;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.breakpoints.RowBreakPoint;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.tabletree.TableTree;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Seen as a visual composite this class displays a cluster of images serving a specified interface.
 */
public class InfoBar extends Composite {
	/**
	 * Viewer supplying the table tree, header height, visibility flag, breakpoint manager and menu
	 * provider; set once by the constructor.
	 */
	protected DataViewer editor = null;
	/**
	 * Loaded in the constructor and drawn at the y position of each row that has a breakpoint.
	 */
	protected Image breakpointIcon = null;	
	/**
	 * Protection of superclass abuse. 
	 */
	protected Table getTable() {
		// Returns null instead of touching a missing or disposed tree.
		if (getTableTree() == null) {
			return null;
		} else if (getTableTree().isDisposed()) {
			return null;
		}
		
		return getTableTree().getTable();
	}
	
	
	/**
	 * protection of superclass abuse. 
	 */
	protected TableTree getTableTree() {		
		// Each check returns null rather than letting a call on a disposed SWT widget raise an
		// error.
		if (editor == null) {
			return null;
		} else if (editor.isDisposed()) {
			return null;
		} else if (editor.getTableTree() == null) {
			return null;
		} else if (editor.getTableTree().isDisposed()) {
			return null;
		}
		
		return editor.getTableTree();
	}
	
	
	//Colors
	protected static final Color black = Display.getDefault().getSystemColor(SWT.COLOR_BLACK);
	protected static final Color darkGray = Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY);
	protected static final Color widgetHilightShadow = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW);
	protected static final Color widgetNormalShadow = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW);	 
	/**
	 * Fixed bar width in pixels, used for the bar's bounds, the offscreen image and the header
	 * fill.
	 */
	public final static int width = 15;
	static final String iconPath = "icons/obj16"; //$NON-NLS-1$
	static final String infIconFile = "breakpoint_obj.gif"; //$NON-NLS-1$
	
	
	
	/**
	 * Constructor.
	 * @param editor
	 */
	public InfoBar(final DataViewer editor) {
		// The bar becomes a sibling of the table tree by sharing its parent, so the editor and its
		// table tree must be non-null here.
		super(editor.getTableTree().getParent(), SWT.NONE);
		this.editor = editor;
		breakpointIcon = CommonPluginImages.createImage(InfrastructureUiPlugin.getDefault(), iconPath + "/" + infIconFile); //$NON-NLS-1$
		this.initListeners();
	}
	
	
	/**
	 * Listeners initialization (SWT).
	 */
	private void initListeners() {
		//Painting
		this.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent event) {				
				drawInfoBar();
			}
		});
		//Mouse 
		this.addMouseListener(new MouseListener() {
			public void mouseUp(MouseEvent event) {
				// no element is needed to be taken in care 
			}
			public void mouseDown(MouseEvent event) {				
				// Acts only on the right button and only below the header.
				// getCurrentModelDataFromMouseEvent subtracts the header height from event.y in
				// place, so the header height is added back to place the menu at the click point.
				if (event.button == 3 && event.y > editor.getHeaderHeight() + 1) {
					Object modelData = getCurrentModelDataFromMouseEvent(event);
					showInfobarMenu(modelData, toDisplay(event.x, event.y + editor.getHeaderHeight()));
				}
				// Every press repaints the bar, whether or not it was handled.
				drawInfoBar();
			}
			public void mouseDoubleClick(MouseEvent event) {
                // Only a left double-click below the header toggles a breakpoint.
                if (event.button == 1) {		
                	if (event.y > editor.getHeaderHeight() + 1) {
                		//get the break point manager
    					IBreakPointManager breakPointMan = editor.getRowBreakpointManager();
    					if (breakPointMan != null && getTableTree() != null && getTable() != null) {        					
    						//previous break point
    						ArrayList breakPoints = getCurrentRowBreakPoints();
    						Object modelData = getCurrentModelDataFromMouseEvent(event);
    						if (modelData != null) {
    							// If a listed breakpoint's row is this same model object (identity
    							// compare), the breakpoint is removed; otherwise a new one is set.
    							// A row with a breakpoint is therefore cleared, and a row without
    							// one gains one.
    							boolean alreadySet = false;
								if (breakPoints.isEmpty()) {
    	    						//new break point for the selected row
    	            				breakPointMan.setBreakPoint(modelData);
    	    					} else {
    	    						for(Iterator it = breakPoints.iterator(); it.hasNext();) {
    	    							NXTBreakPointUIData breakPointData = (NXTBreakPointUIData)it.next();
    	    							if ((breakPointData != null) &&
    	    								(((RowBreakPoint)breakPointData.breakpoint).getRow()
    	    										== modelData)) {
		        						    //remove the existing break point of the selected row
		        		    				breakPointMan.removeBreakPoint(modelData);
		        		    				alreadySet = true;
    	    							}
    	    						}
    		        				if (!alreadySet) {
    		        				    //new break point for the selected row
    		                				breakPointMan.setBreakPoint(modelData);
    		        				}
    	    					}
    						}
    					}
                	}
				}
                drawInfoBar();
			}
		});
	}
	
	/**
	 * Display the breakpoint popup menu.
	 * @param modelData
	 * @param show
	 * @see IBreakpointMenuProvider
	 */
	public void showInfobarMenu(Object modelData, Point show) {
		//break point question
		IBreakPointManager breakPointMan = editor.getRowBreakpointManager();
		// The viewer's current selection is set to this row at column 0 before the null check, so
		// a null modelData still replaces the selection.
		if (breakPointMan != null && getTableTree() != null && getTable() != null) {        					
			getCurrentRowBreakPoints();
			editor.setCurrentModelDataSelection(new ModelDataSelection(modelData, 0));
			if (modelData != null) {
				IBreakpointMenuProvider menuProvider = editor.getBreakpointMenuProvider();
				if (menuProvider != null) {
					// The provider builds the menu for this model object, and the menu is parented
					// on the viewer's info bar.
					Menu menu = menuProvider.getMenu(modelData).getMenu(editor.getInfoBar());
					menu.setLocation(show);
					menu.setVisible(true);
				}
			}
		}
	}

	/**
	 * Get the corresponding modelData from mouse.
	 * @param event
	 * @return the model data of the row under the mouse, or null
	 */
	private Object getCurrentModelDataFromMouseEvent(MouseEvent event) {		
		TableTreeItem fakeItem = null;
		// get items
		ArrayList items = (ArrayList)CellEditorUtils.getVisibleTableTreeItems(getTableTree().getItems());
		TableItem[] itemsInFact = getTable().getItems();
		// Shifts event.y from bar coordinates to table coordinates in place; the caller relies on
		// this change. With a header of 20 and a click at y=45, the y tested is 25.
		event.y -= editor.getHeaderHeight();
		for (int i = 0, size = itemsInFact.length; i < size; i++) {
			if (itemsInFact[i] != null) {
				// Both ends are inclusive, so a y on the border between two rows matches the upper
				// row first. For example, a row at y=18 with height 18 covers 18 to 36.
				if ((event.y >= itemsInFact[i] .getBounds(0).y) &&
					(event.y <= (itemsInFact[i]  .getBounds(0).y + itemsInFact[i].getBounds(0).height))) {
					// can find the current TableTreeItem
					try {
						return getModelData(getTableTree(), items, itemsInFact[i]);
					} catch (Throwable e1) {
						//modelData wasn't found
					}
				}
			}
		}
		
		// Reached when no row contains y or the lookup failed, and returns null.
		return fakeItem;
	}

	/**
	 * Adds some dots (not so elegant!) :
	 *  
	 */
	private void drawBarShadowing(GC gc, Rectangle barRect) {
		gc.setBackground(darkGray);
		gc.setForeground(darkGray);
		for (int i = barRect.x; i < barRect.x+barRect.width; i++){
			for (int j = barRect.y; j < barRect.y+barRect.height; j++){
				// Draws a point only where i and j have the same parity (sum 0 or 2), giving a
				// checkerboard: (0,0) and (1,1) are drawn, (0,1) is not.
				switch((i%2) + (j%2)){
				case 0 : 
				case 2 : gc.drawPoint(i, j);
				}
			}
		}
	}
	
               
	/**
	 * Redraw this.
	 */
	public void drawInfoBar() {
		// Nothing is laid out or drawn while the viewer hides the bar.
		if (!editor.infobarVisible){
			return;
		}
		final Rectangle clientArea = this.getParent().getClientArea();
		// The height leaves out the header and one pixel: a client area 300 high with a header of
		// 20 gives 279.
		final Rectangle infobarRect = new Rectangle(0, 0, this.getWidth(), clientArea.height - editor.getHeaderHeight() - 1);
		this.setBounds(infobarRect);
		// An Image needs a positive size, so drawing is skipped while the bar is too small.
		if (infobarRect.width > 1 && infobarRect.height > 1) {
			Image auxiliary = new Image(Display.getDefault(), infobarRect.width, infobarRect.height);
			GC auxiliaryGC = new GC(auxiliary);		
			//InfoBar background
			drawBarShadowing(auxiliaryGC,
					new Rectangle(0,editor.getHeaderHeight() + 1, this.getWidth(),
							clientArea.height + editor.getHeaderHeight() - 1));  
			
			//Get drawable break points
			ArrayList breakPoints = getCurrentRowBreakPoints();
			//Drawing start
			if (breakPoints != null && !breakPoints.isEmpty()) {
				for(Iterator it = breakPoints.iterator(); it.hasNext();) {
					NXTBreakPointUIData bpuidata = (NXTBreakPointUIData)it.next();
					// Each icon goes at x 0 and the row's y, which already includes the header
					// offset.
					auxiliaryGC.drawImage(breakpointIcon, 0, bpuidata.yPos);
				}
			}
	
			
			auxiliaryGC.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
			auxiliaryGC.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
			// Fills the header-height strip at the top with the shadow colour, painting over any
			// dots drawn there.
			auxiliaryGC.fillRectangle(1, 1, this.getWidth()-1, editor.getHeaderHeight() - 1);
			
			GC gc = new GC(this);
		    // The finished image is copied in one call, shifted two pixels to the left.
		    gc.drawImage(auxiliary, -2, 0);
		    
		    // The GCs and the image are created on every paint and must be disposed each time to
		    // release their native resources.
		    gc.dispose();
			auxiliaryGC.dispose();
			auxiliary.dispose();
		}
	}

	/**
	 * Collects the break points of the visible rows with their vertical position.
	 */
	protected ArrayList getCurrentRowBreakPoints() {
		//get the break point manager
		ArrayList breakPoints = null;
		// Returns null when the manager, tree or table is unavailable; otherwise returns a list
		// that may be empty.
		IBreakPointManager breakPointMan = editor.getRowBreakpointManager();
		if (breakPointMan != null && getTableTree() != null && getTable() != null) {        					
			breakPoints = new ArrayList();
			// get items
			ArrayList items = (ArrayList)CellEditorUtils.getVisibleTableTreeItems(getTableTree().getItems());
			TableItem[] itemsInFact = getTable().getItems();
			
			for (int i = 0, size = itemsInFact.length; i < size; i++){
				Object modelData = null;
				// A row whose model lookup throws is skipped, not reported.
				try {
					modelData = getModelData(getTableTree(), items, itemsInFact[i]);
				} catch (Throwable e1) {
					//modelData wasn't found
					continue;
				}
				IBreakPoint breakPoint = breakPointMan.getBreakPoint(modelData);
				if (breakPoint != null) {					
					Rectangle cellRect = itemsInFact[i] .getBounds(0);
					// The stored y adds the header height to the row's cell y, giving the bar
					// coordinate where its icon is drawn.
					breakPoints.add(new NXTBreakPointUIData(cellRect.y + editor.getHeaderHeight(),breakPoint));
				}
			}
		}
		return breakPoints;
	}


	/**
	 * Returns the model data of the visible tree item matching the given table item, or null.
	 */
	protected Object getModelData(TableTree tableTree, ArrayList items, TableItem item) {
		TableTreeItem fakeItem = null;
		// An index of -1, one past the visible items, or a null tree yields no item and so null
		// data.
		int index = getTable().indexOf(item);
		if (tableTree == null || index < 0 || index >= items.size()){
			// TO DO : should be an explicit exception
		}
		else{
			fakeItem = (TableTreeItem) items.get(index);
		}
		return fakeItem == null ? null : fakeItem.getData();
	}
	
	public int getWidth() {
		return width;
	}
	
	/**
	 * Break point with its vertical position in the info bar.
	 */
	private class NXTBreakPointUIData {
		/**
		 * Bar y coordinate at which this breakpoint's icon is drawn.
		 */
		int yPos;
		/**
		 * The double-click handler casts this to RowBreakPoint to compare its row with the clicked
		 * model object.
		 */
		IBreakPoint breakpoint;
				
		public NXTBreakPointUIData(int yPos, IBreakPoint breakpoint) {
			this.yPos = yPos;
			this.breakpoint = breakpoint;
		}

		public IBreakPoint getBreakpoint() {
			return breakpoint;
		}

		public void setBreakpoint(IBreakPoint breakpoint) {
			this.breakpoint = breakpoint;
		}
	}	
}
