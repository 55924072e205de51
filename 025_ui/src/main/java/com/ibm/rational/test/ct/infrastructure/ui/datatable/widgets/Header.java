package com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellManager;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.utils.CellEditorUtils;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.cursors.Cursors;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.exceptions.InvalidHeaderCellBoundsError;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.managers.IColumnBreakPointManager;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderCellDoubleClickProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderCellIconSelectionProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderCellSelectionProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderMenuProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.breakpoints.ColumnBreakPoint;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.HeaderColumnSelection;
import com.ibm.rational.test.ct.infrastructure.ui.util.ToolTip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.tabletree.TableTree;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Widget that represents the header of a data viewer. It contains multiple
 * types of elements that permit to specify a comprehensive header structure
 * including advanced functionalities such as column collapse, iconifiable
 * columns/labels, recursively drawable headers, ...
 * <p>
 * You can use it to change the header of a data viewer.
 * 
 */
public class Header extends Composite {

    // connection to the TableTree
    protected DataViewer editor;

    protected ToolTip headerToolTip;
    
    // header column currently selected
    protected HeaderColumn curHeaderCol;

    // last header column selected
    protected HeaderColumn lastHeaderCol;

    // resize (double arrow) cursor
    protected Cursor resizeCursor;

    // arrow cursor
    protected Cursor arrowCursor;

    // hand cursor
    protected Cursor handCursor;

    // current cursor among the 3 above mentioned cursors
    protected Cursor currentCursor;

    // breakpoint icon displayed when a break point is applied on a column
    protected Image breakpointIcon;

    // modifier key state checked when a header cell is clicked
    protected int keyPressed;

    // tmp max
    protected int max;

    // number of leaf headers in the current tree structure (by convention a
    // leaf header is a header placed right over a table column)
    protected int leafsNumber;
    

    // helper stating whether the left mouse button has been used to drag a header
    // column object or not
    protected boolean leftClick;

    // used to draw header content
    protected GC gcBuffer;

    // used to compute the x position of the last header object
    protected int lastX;

    // true when the cursor is above a resize zone
    protected boolean cursorAboveAResizeZone = false;

    // minimum width of a header cell
    private int HEADER_COL_MIN_WIDTH; // px

    // height of one header row
    private int HEADER_ROW_HEIGHT; // px

    // used to recursively draw sub levels headers
    private int HEADER_DEPTH;

    /**
     * Suffix used to make a visual difference when a cell title gets too
     * large to be displayed in the associated header object ...
     */
    private static final String COLLAPSED_TEXT_SUFFIX = "...";

    // text color
    protected final static Color listForeground = Display.getDefault().getSystemColor( SWT.COLOR_LIST_FOREGROUND );
    
    // background color
    protected final static Color listBackground = Display.getDefault().getSystemColor( SWT.COLOR_LIST_BACKGROUND );

    // GRAY color
    protected final static Color lightShadow = Display.getDefault().getSystemColor( SWT.COLOR_WIDGET_LIGHT_SHADOW );

    // gray color
    protected final static Color darkGray = Display.getDefault().getSystemColor( SWT.COLOR_DARK_GRAY );

    // white color
    protected final static Color widgetHilightShadow = Display.getDefault().getSystemColor( SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW );

    // black color
    protected final static Color widgetNormalShadow = Display.getDefault().getSystemColor( SWT.COLOR_WIDGET_NORMAL_SHADOW );

    // icon directory
    final static String iconPath = "icons/obj16"; //$NON-NLS-1$

    // break point icon file
    final static String infIconFile = "breakpoint_obj.gif"; //$NON-NLS-1$

    // root of the header cells tree
    private HeaderColumn headerColRoot;

    // table columns covered by the selected header cell
    private TableColumn[] selection;

    // indexes of the table columns covered by the selected header cell
    private int[] selectionIndexList;

    /**
     * Returns the table data widget of tyhis data viewer.
     * 
     * @return Table
     */
    protected Table getTable() {
        if (getTableTree() == null)
            return null;
        if (getTableTree().isDisposed())
            return null;
        return getTableTree().getTable();
    }

    /**
     * Returns the tree widget of this data viewer.
     * 
     * @return TableTree
     */
    private TableTree getTableTree() {
        if (editor == null)
            return null;

        if (editor.isDisposed())
            return null;

        if (editor.getTableTree() == null)
            return null;

        if (editor.getTableTree().isDisposed())
            return null;

        return editor.getTableTree();
    }
    
    /**
     * Removes a column from this header
     *
     * @param column
     *           The table column to remove
     */
    public void removeColumn(TableColumn column){
      // The finally block redraws the header and resets the cursor even when removal fails.
      try{
        searchAndDestroyHeaderCellsBelongingToTheGivenTableColumn(column);
      } catch (Throwable e){
      	Log.error(InfrastructureUiPlugin.getDefault(), 5604, "Cannot remove Data Table column", e); //$NON-NLS-1$
      } finally {
        drawHeader();
        setCurrentCursor(arrowCursor);
      }
    }

    private void searchAndDestroyHeaderCellsBelongingToTheGivenTableColumn(TableColumn column) {
      _searchAndDestroyHeaderCellsBelongingToTheGivenTableColumn(getHeaderColRoot(),column);
    }

    private void _searchAndDestroyHeaderCellsBelongingToTheGivenTableColumn(HeaderColumn node,TableColumn column) {
      
      // Cells that point at the column go first, and then parents left without any column below
      // them are removed.
      destroyCellHeadersWithGivenTableColumnRef(node,column);
      
      removeHeaderCellsWithNoRefToTableColumn(node);
    }
    
    /**
     * Once removed a given table column, removes all the remaining header objects that 
     * are not pointing to any other tabel column except for the given one
     */
    private void removeHeaderCellsWithNoRefToTableColumn(HeaderColumn node){
      
      Vector        v1 = new Vector();
      Vector        v2 = new Vector();
      Vector        v3 = new Vector();
      Iterator      iterator;
      HeaderColumn  headerCol;
      int           i;
      
      // Removals are collected first and applied after the loop, so the child list is never
      // changed while it is being iterated.
      if(node != null && node.getChildren() != null){
        iterator = node.getChildren().iterator();
        // A childless cell without a column is taken out of its parent's list, but the root itself
        // is never removed.
        if(node.getChildren().isEmpty() && headerCellHasNoRefToTableColumn(node) && node.getParent() != null){
          // special case where we have a leaf with no TableColumn object reference ...
          v2.add(node);
        } else {          
          while(iterator.hasNext()){
            headerCol = (HeaderColumn) iterator.next();
            
            // Each child is tested in turn. A child with nothing below it pointing at a table
            // column is removed. Otherwise it is checked recursively.
            if(headerCellHasNoRefToTableColumn(headerCol)){
              v1.add(headerCol);
            } else {
              v3.add(headerCol);
            }
          }
        }

        for(i=0; i<v1.size(); i++){
          headerCol = (HeaderColumn) v1.elementAt(i);
          node.getChildren().remove(headerCol);
        }

        for(i=0; i<v2.size(); i++){
          headerCol = (HeaderColumn) v2.elementAt(i);
          node.getParent().getChildren().remove(headerCol);
        }
        
        for(i=0; i<v3.size(); i++){
          removeHeaderCellsWithNoRefToTableColumn(((HeaderColumn)v3.elementAt(i)));
        }
      }
    }

    /**
     * Recursively parses the children and removes the header cells that refer
     * to the given table column.
     */
    private void destroyCellHeadersWithGivenTableColumnRef(HeaderColumn node,TableColumn column) {
      Vector        v1 = new Vector();
      Vector        v2 = new Vector();
      Vector        v3 = new Vector();
      Iterator      iterator;
      HeaderColumn  headerCol;
      int           i;
      
      if(node != null && node.getChildren() != null){
        iterator = node.getChildren().iterator();
        if(iterator.hasNext()){
          while(iterator.hasNext()){
            headerCol = (HeaderColumn) iterator.next();
            // Only the first matching child of a node is removed. Its later siblings are not
            // searched.
            if(headerCol.getCol() != null && headerCol.getCol() == column){
              v1.add(headerCol);
              break;
            } else {
              v3.add(headerCol);
            }          
          }
        } else { 
          // special case where we have a leaf referring to the given TableColumn object ...
          if(node.getCol() != null && node.getCol() == column && node.getParent() != null){
            v2.add(node);
          } // else do nothing
        }

        for(i=0; i<v1.size(); i++){
          headerCol = (HeaderColumn) v1.elementAt(i);
          node.getChildren().remove(headerCol);
        }

        for(i=0; i<v2.size(); i++){
          headerCol = (HeaderColumn) v2.elementAt(i);
          node.getParent().getChildren().remove(headerCol);
        }
        
        for(i=0; i<v3.size(); i++){
          destroyCellHeadersWithGivenTableColumnRef(((HeaderColumn)v3.elementAt(i)),column);
        }
        
      }
    }
    
    /**
     * Recursively parse whether childrens have no link with a table column
     *
     * @return
     *     True if there is no such link, else flase.
     */
    private boolean headerCellHasNoRefToTableColumn(HeaderColumn node){
      // This returns true when neither the node, if it is a leaf, nor any cell below it points at
      // a table column. It also returns true for null.
      boolean bln = true;
      
      if(node == null) return bln;

      Iterator iterator = node.getChildren().iterator();
      HeaderColumn  headerCol;
      
      if(iterator.hasNext()){
        while(iterator.hasNext()){
          headerCol = (HeaderColumn) iterator.next();
          // The check stops at the first child that points at a column.
          if(headerCol.getCol() != null) return false;
          bln = headerCellHasNoRefToTableColumn(headerCol);
          
          if(!bln) {
          	return false;
          }
        }
      } else {

        // special case where we have a leaf with no TableColumn object reference ...
        if(node.getCol() != null) return false;
      }
      
      return bln;
    }


    /**
     * Definitly attaches a new Header object to a table data column
     *
     * @param name
     *              the name associated to the header object/table column
     * @param column
     *              The TableColumn to add
     * @return the HeaderColumn that was added.
     */
    public HeaderColumn addColumn( String name, TableColumn column ) {
        return addColumn( name, column, null, null, null, null );
    }

    /**
     * 
     * @param name
     *            The text to add to the Table Column
     * @param column
     *            The TableColumn to add
     * @param leftIcon
     *            An image to attach the left side of the HeaderColumn
     * @return HeaderColumn that was added.
     */
    public HeaderColumn addColumn( String name, TableColumn column, Image leftIcon ) {
      return addColumn( name, column, leftIcon, null, null, null );
    }

    /**
     * 
     * @param name
     *            The text to add to the Table Column
     * @param column
     *            The TableColumn to add
     * @param leftIcon
     *            An image to attach the left side of the HeaderColumn
     * @param rightIcon
     *            An image to attach the right side of the HeaderColumn
     * @return HeaderColumn that was added.
     */
    public HeaderColumn addColumn( String name, TableColumn column, Image leftIcon, Image rightIcon ) {
      return addColumn( name, column, leftIcon, rightIcon, null, null );
    }

    /**
     * 
     * @param name
     *            The text to add to the Table Column
     * @param column
     *            The TableColumn to add
     * @param leftIcon
     *            An image to attach the left side of the HeaderColumn
     * @param rightIcon
     *            An image to attach the right side of the HeaderColumn
     * @param bottomLeftIcon
     *            An image to attach the bottom left of the HeaderColumn
     * @return HeaderColumn that was added.
     */
    public HeaderColumn addColumn( String name, TableColumn column, Image leftIcon, Image rightIcon, Image bottomLeftIcon ) {
      return addColumn( name, column, leftIcon, rightIcon, bottomLeftIcon, null );
    }

    /**
     * 
     * @param name
     *            The text to add to the Table Column
     * @param column
     *            The TableColumn to add
     * @param leftIcon
     *            An image to attach the left side of the HeaderColumn
     * @param rightIcon
     *            An image to attach the right side of the HeaderColumn
     * @param bottomLeftIcon
     *            An image to attach the bottom left of the HeaderColumn
     * @param bottomRightIcon
     *            An image to attach the bottom right of the HeaderColumn
     * @return HeaderColumn that was added.
     */
    public HeaderColumn addColumn( String name, TableColumn column, Image leftIcon, Image rightIcon, Image bottomLeftIcon, Image bottomRightIcon ) {
        // Top level cells are level 1 and are appended after the existing ones.
        HeaderColumn newCol = new HeaderColumn( name, column, 1, headerColRoot , leftIcon, rightIcon, bottomLeftIcon, bottomRightIcon );
        headerColRoot.getChildren().add( newCol ); 
        drawHeader();
        if(column!=null){
          // When the table column is disposed, its header cells are removed and the header is
          // redrawn.
          column.addDisposeListener(new DisposeListener(){           
            public void widgetDisposed( DisposeEvent e ){
              try{
            	  removeColumn((TableColumn)e.getSource());
              }catch (Throwable t){
            	  Log.error(InfrastructureUiPlugin.getDefault(), 5605, "Cannot add Data Table column", t); //$NON-NLS-1$
              }
            }
            
          });  
        }
        return newCol;
    }
    
    /**
     * Attaches a newly created HeaderColumn object to a given parent HeaderColumn (recursive)
     *
     * @param parent
     *             The parent HeaderColumn
     * @param name
     *             The text to add to the Table Column
     * @param column
     *             The TableColumn to add
     * @return HeaderColumn that was added.
     */
    public HeaderColumn addColumn( HeaderColumn parent, String name, TableColumn column ) {
        return addColumn( parent, name, column, null, null);
    }

    /**
     * Attaches a newly created HeaderColumn object to a given parent HeaderColumn (recursive)
     *
     * @param parent
     *            The parent HeaderColumn
     * @param name
     *            The text to add to the Table Column
     * @param column
     *            The TableColumn to add
     * @param leftIcon
     *            An image to attach the left side of the HeaderColumn
     * @return HeaderColumn that was added.
     */
    public HeaderColumn addColumn( HeaderColumn parent, String name, TableColumn column, Image leftIcon ) {
      return addColumn( parent, name, column, leftIcon, null, null, null );
    }

    /**
     * Attaches a newly created HeaderColumn object to a given parent HeaderColumn (recursive)
     *
     * @param parent
     *            The parent HeaderColumn
     * @param name
     *            The text to add to the Table Column
     * @param column
     *            The TableColumn to add
     * @param leftIcon
     *            An image to attach the left side of the HeaderColumn
     * @param rightIcon
     *            An image to attach the right side of the HeaderColumn
     * @return HeaderColumn that was added.
     */
    public HeaderColumn addColumn( HeaderColumn parent, String name, TableColumn column, Image leftIcon, Image rightIcon ) {
      return addColumn( parent, name, column, leftIcon, rightIcon, null, null );
    }

    /**
     * Attaches a newly created HeaderColumn object to a given parent HeaderColumn (recursive)
     *
     * @param parent
     *            The parent HeaderColumn
     * @param name
     *            The text to add to the Table Column
     * @param column
     *            The TableColumn to add
     * @param leftIcon
     *            An image to attach the left side of the HeaderColumn
     * @param rightIcon
     *            An image to attach the right side of the HeaderColumn
     * @param bottomLeftIcon
     *            An image to attach the bottom left of the HeaderColumn
     * @return HeaderColumn that was added.
     */
    public HeaderColumn addColumn( HeaderColumn parent, String name, TableColumn column, Image leftIcon, Image rightIcon, Image bottomLeftIcon ) {
      return addColumn( parent, name, column, leftIcon, rightIcon, bottomLeftIcon, null );
    }

    /**
     * Attaches a newly created HeaderColumn object to a given parent HeaderColumn (recursive)
     *
     * @param parent
     *            The parent HeaderColumn
     * @param name
     *            The text to add to the Table Column
     * @param column
     *            The TableColumn to add
     * @param leftIcon
     *            An image to attach the left side of the HeaderColumn
     * @param rightIcon
     *            An image to attach the right side of the HeaderColumn
     * @param bottomLeftIcon
     *            An image to attach the bottom left of the HeaderColumn
     * @param bottomRightIcon
     *            An image to attach the bottom right of the HeaderColumn
     * @return HeaderColumn that was added.
     */
    public HeaderColumn addColumn( HeaderColumn parent, String name, TableColumn column, Image leftIcon, Image rightIcon, Image bottomLeftIcon, Image bottomRightIcon ) {
        HeaderColumn newCol = new HeaderColumn( name, column, parent, leftIcon, rightIcon, bottomLeftIcon, bottomRightIcon );      
        // A child cell is always one level below its parent.
        newCol.setLevel( parent.getLevel() + 1 );
        parent.getChildren().add( newCol );
        
        drawHeader();
        if(column!=null){
          column.addDisposeListener(new DisposeListener(){
            
            public void widgetDisposed( DisposeEvent e ){
              try{              
            	removeColumn((TableColumn) e.getSource());
              }catch (Throwable t){
            	Log.error(InfrastructureUiPlugin.getDefault(), 5606, "Cannot add Data Table column", t); //$NON-NLS-1$
              }
            }
            
          });  
        }
        return newCol;
    }

    /**
     * Like {@link Header#addColumn} but puts the column at the specified index.
     * 
     * @param index
     *            the index at which to create the column
     * @param name
     *            The text to add to the Table Column
     * @param column
     *            The TableColumn to add
     * @return the HeaderColumn that has been added
     */
    public HeaderColumn addColumn( int index, String name, TableColumn column ) {
      return addColumn(index, name, column, null, null, null, null);
    }

    /**
     * Like {@link Header#addColumn} but puts the column at the specified index.
     * 
     * @param index
     *            the index at which to create the column
     * @param name
     *            The text to add to the Table Column
     * @param column
     *            The TableColumn to add
     * @param leftIcon
     *            An image to attach the left side of the HeaderColumn
     * @return the HeaderColumn that has been added
     */
    public HeaderColumn addColumn( int index, String name, TableColumn column, Image leftIcon ) {
      return addColumn(index, name, column, leftIcon, null, null, null);
    }

    /**
     * Like {@link Header#addColumn} but puts the column at the specified index.
     * 
     * @param index
     *            the index at which to create the column
     * @param name
     *            The text to add to the Table Column
     * @param column
     *            The TableColumn to add
     * @param leftIcon
     *            An image to attach the left side of the HeaderColumn
     * @param rightIcon
     *            An image to attach the right side of the HeaderColumn
     * @return the HeaderColumn that has been added
     */
    public HeaderColumn addColumn( int index, String name, TableColumn column, Image leftIcon, Image rightIcon ) {
      return addColumn(index, name, column, leftIcon, rightIcon, null, null);
    }

    /**
     * Like {@link Header#addColumn} but puts the column at the specified index.
     * 
     * @param index
     *            the index at which to create the column
     * @param name
     *            The text to add to the Table Column
     * @param column
     *            The TableColumn to add
     * @param leftIcon
     *            An image to attach the left side of the HeaderColumn
     * @param rightIcon
     *            An image to attach the right side of the HeaderColumn
     * @param bottomLeftIcon
     *            An image to attach the bottom left of the HeaderColumn
     * @return the HeaderColumn that has been added
     */
    public HeaderColumn addColumn( int index, String name, TableColumn column, Image leftIcon, Image rightIcon, Image bottomLeftIcon ) {
      return addColumn(index, name, column, leftIcon, rightIcon, bottomLeftIcon, null);
    }

    /**
     * Like {@link Header#addColumn} but puts the column at the specified index.
     * 
     * @param index
     *            the index at which to create the column
     * @param name
     *            The text to add to the Table Column
     * @param column
     *            The TableColumn to add
     * @param leftIcon
     *            An image to attach the left side of the HeaderColumn
     * @param rightIcon
     *            An image to attach the right side of the HeaderColumn
     * @param bottomLeftIcon
     *            An image to attach the bottom left of the HeaderColumn
     * @param bottomRightIcon
     *            An image to attach the bottom right of the HeaderColumn
     * @return the HeaderColumn that has been added
     */
    public HeaderColumn addColumn( int index, String name, TableColumn column, Image leftIcon, Image rightIcon, Image bottomLeftIcon, Image bottomRightIcon ) {
        HeaderColumn newCol = new HeaderColumn( name, column, 1, headerColRoot ,leftIcon, rightIcon, bottomLeftIcon, bottomRightIcon);
        // The new top level cell is inserted at the given position among the root's children.
        headerColRoot.getChildren().add( index, newCol );
        drawHeader();
        if(column!=null){
          column.addDisposeListener(new DisposeListener(){
            public void widgetDisposed( DisposeEvent e ){
              try{
            	removeColumn((TableColumn) e.getSource());
              }catch (Throwable t){
            	Log.error(InfrastructureUiPlugin.getDefault(), 5607, "Cannot add Data Table column", t); //$NON-NLS-1$
              }
            }
          });  
        }
        return newCol;
    }

    /**
     * The two counters are reset here because _getDepth builds on their current values. Call this
     * before anything that reads first or last column numbers, since those numbers are only
     * refreshed by this walk.
     */
    public int getDepth(HeaderColumn node){
      max = 0;
      leafsNumber = 0;
      return _getDepth(node);
    }
    
    /**
     * Depth-first walk that numbers the leaves from left to right and gives every cell the span of
     * leaf indexes under it. For root children A (a leaf) and B (with children C and D), A gets
     * 0..0, C gets 1..1, D gets 2..2 and B gets 1..2. The return value is the largest level found
     * on any leaf, so here it is 2.
     */
    private int _getDepth(HeaderColumn node){
      Iterator iterator = null;
      HeaderColumn headerCol = null;

      // DFS - recursively parse from the beginning to the leaves
      
      iterator = node.getChildren().iterator();
      while(iterator.hasNext()){
        headerCol = (HeaderColumn) iterator.next();
        if(!headerCol.getChildren().isEmpty()){
          headerCol.setFirstColNum(leafsNumber);
          _getDepth(headerCol);
          headerCol.setLastColNum( leafsNumber - 1 );
        } else {
          headerCol.setFirstColNum(leafsNumber);
          headerCol.setLastColNum(leafsNumber);        
          leafsNumber++;
          if(max < headerCol.getLevel()){
            max = headerCol.getLevel();
          }
        }
      }
      
      return max;
    }
    
    /**
     * Draws (display) the data table header into an off-screen buffer, then
     * copies it onto this widget.
     */
    public void drawHeader() {    		
        try {
            // Depth must be computed first. The same call renumbers every cell's first and last
            // column, and drawHeaderCells, _getWidth and getColExtent all read those numbers.
            HEADER_DEPTH = getDepth(getHeaderColRoot());
            // With no levels the row height is 0, so no header rows are drawn. Otherwise the
            // editor's row height replaces the value set in the constructor.
            HEADER_ROW_HEIGHT = HEADER_DEPTH < 1? 0 : editor.getHeaderRowHeight();
            HEADER_COL_MIN_WIDTH = HEADER_ROW_HEIGHT; 
 
            Rectangle ca = getParent().getClientArea();
            
            // When the info bar is shown, the header starts one pixel before the bar's right edge
            // and is narrowed by the bar's width.
            Rectangle bounds = new Rectangle(editor.infobarVisible?editor.getInfoBar().getWidth()-1:0,
                                             0,
                                             ca.width - (editor.infobarVisible?editor.getInfoBar().getWidth():0),
                                             (editor.getHeaderHeight() + 1));
                                             
            setBounds( bounds );
            // The return comes before the buffer Image is created, so no image or GC is allocated
            // for an empty area.
            if ( bounds.width <= 1 || bounds.height <= 1 ) // nothing to
            // draw
            {
                return;
            }

            Image buffer = new Image( Display.getDefault(), bounds.width, bounds.height );
            gcBuffer = new GC( buffer );
            gcBuffer.setFont( getEditor().getHeaderFont() );
            gcBuffer.setForeground( getEditor().getHeaderFGColor() );
            gcBuffer.setBackground( getEditor().getHeaderBGColor() );
            gcBuffer.fillRectangle( bounds );

            // Each cell drawn sets lastX to its own right edge. After this call, lastX is the
            // right edge of the last cell drawn.
            drawHeaderCells(getHeaderColRoot());
            
            // Any space to the right of the last cell is filled with gray, so stale pixels from an
            // earlier, wider layout do not remain.
            if ( lastX < bounds.x + bounds.width ) {
                gcBuffer.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
                gcBuffer.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
                gcBuffer.fillRectangle( lastX, 0, bounds.width, bounds.height );
            }
            
            gcBuffer.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
            gcBuffer.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
            gcBuffer.drawLine(0, editor.getHeaderHeight(), bounds.width, editor.getHeaderHeight());
            // All drawing happens off screen and is copied in one step. The widget GC, the buffer
            // GC and the buffer image are all released here on every successful draw.
            GC gc = new GC( this );
            gc.drawImage( buffer, 0, 0 );
            gc.dispose();
            gcBuffer.dispose();
            buffer.dispose();

        }catch (Throwable t){
        	Log.error(InfrastructureUiPlugin.getDefault(), 5608, "Data Table Header drawing error", t); //$NON-NLS-1$
        }
    }
    
    /**
     * Draws all header cells. If the header under drawing has some children, this
     * method recursively invokes itself on each child.
     * @param node
     *          The root node. Can be a node from any level tree (also leaf)
     */
    private void drawHeaderCells(HeaderColumn node){
      Iterator        iterator = null;
      HeaderColumn    headerCol = null;

      iterator = node.getChildren().iterator();
      while(iterator.hasNext()){
        headerCol = (HeaderColumn) iterator.next();
        // A cell is skipped, together with its whole subtree, when its last leaf index is not yet
        // an existing table column. This covers header cells that have no matching table column
        // yet.
        if(headerCol.getLastColNum()<getTable().getColumnCount()){
          drawCell(headerCol );        
          if(!headerCol.getChildren().isEmpty()){
            drawHeaderCells(headerCol);
          }
        }
      }
    }

    /**
     * The method that draws a unique cell of the data table header. Draws the
     * cell as well as the potential icons, title and collapsible zone that
     * fits the given HeaderColumn object definition.
     * @param headerCol
     *          The HeaderColumn to draw
     */
    private void drawCell(HeaderColumn headerCol) {
        Image   leftIcon, rightIcon,bottomRightIcon,bottomLeftIcon;
        
        leftIcon = headerCol.getLeftIcon();
        rightIcon = headerCol.getRightIcon();
        bottomLeftIcon = headerCol.getBottomLeftIcon();
        bottomRightIcon = headerCol.getBottomRightIcon();
        
        Rectangle leftIconBounds;
        Rectangle rightIconBounds;
        Rectangle bottomLeftIconBounds;
        Rectangle bottomRightIconBounds;
        Rectangle textZone = new Rectangle(0,0,0,0);

        Rectangle bounds = null;
        Rectangle columnBounds = null;
        String  headName = null;// good default value is null since display
                                // may not be drawn
        ScrollBar hBar = getTable().getHorizontalBar();
        // Row numbers are zero based, while levels start at 1 for the root's direct children.
        int headerRowNumber = headerCol.getLevel()-1;
        
        int colWidth = _getWidth(headerCol);
        int textwidth = getGcTxtWidth( gcBuffer, headerCol.getName() );
        int extent = getColExtent(headerCol.getFirstColNum());
        int horizontalBarSelection = hBar != null ? hBar.getSelection() : 0;
        // This is the x position that centers the title in the cell. With extent 100, cell width
        // 80 and text width 40, it gives 100 - 20 + 40 = 120.
        int middle = extent - ( textwidth / 2 ) + colWidth / 2;
        // The table's horizontal scroll offset is subtracted, so the header scrolls in step with
        // the table columns.
        int x1 = extent - horizontalBarSelection;
        int x2 = x1;
        int y1 = ( headerCol.getLevel() - 1 ) * ( editor.getHeaderRowHeight() );
        // A selected cell draws its content and borders one pixel lower and to the right, which
        // gives it a pressed look. Unselected cells use an offset of 0.
        int iterator = (headerCol.isSelected())?1:0;
        int suffix = (headerCol.isSelected())?1:0;
        boolean isLeaf = headerCol.isLeaf();
        IColumnBreakPointManager bpManager = (IColumnBreakPointManager)editor.getColBreakpointManager();
        
        // A break point with status 0 puts the break point icon on the right. No break point
        // clears the right icon. Any other status leaves the current right icon unchanged.
        if(bpManager!=null){
          ColumnBreakPoint cbp =((ColumnBreakPoint)bpManager.getBreakPoint(headerCol));
          if(cbp!=null){
          	if(cbp.getStatus()==0) {
            	headerCol.setRightIcon(breakpointIcon);
            }
          }else{
            headerCol.setRightIcon(null);
          }
        }
        
        // The icon or text start is kept at least 2 px inside the cell's left edge when the title
        // is wider than the cell.
        int iconX = (middle < extent + 2 ? extent + 2 : middle) - horizontalBarSelection;
        // A leaf cell stretches from its row down to the bottom of the header. A parent cell is
        // exactly one row high.
        bounds = new Rectangle( extent - horizontalBarSelection, y1, colWidth, (headerCol.isLeaf()?editor.getHeaderHeight()-y1:editor.getHeaderRowHeight()) );
        // The stored bounds are what hit testing (getHeaderColumn) and the collapse checks use
        // afterwards.
        headerCol.setBounds(bounds);

        gcBuffer.setBackground( editor.getHeaderBGColor() );
        gcBuffer.setForeground( editor.getHeaderFGColor() );
        lastX = bounds.x + bounds.width; // used to fill the remaining header area

        // erase area
        columnBounds = new Rectangle( bounds.x + 2 + suffix, bounds.y + 2 + suffix, bounds.width - 4, bounds.height - 4 );
        gcBuffer.fillRectangle( columnBounds.x, columnBounds.y, columnBounds.width, columnBounds.height );

        gcBuffer.setBackground( editor.getHeaderBGColor() );
        gcBuffer.setForeground( editor.getHeaderFGColor() );
        headName = headerCol.getName();
        int height = editor.getHeaderFont().getFontData()[0].getHeight();
        // A leaf's title is centered vertically over the rows from its own row down to the bottom,
        // then raised by the font height. A parent's title sits near the top of its single row.
        // For example, with depth 2, row height 20, font height 9 and a leaf on row 0: 2*20/2 + 0
        // - 9 + 2 = 13.
        int y = headerCol.getChildren().isEmpty()?(HEADER_DEPTH - headerRowNumber) * HEADER_ROW_HEIGHT /2 + headerRowNumber*HEADER_ROW_HEIGHT   -(height)+2:(headerRowNumber)*HEADER_ROW_HEIGHT  + (height)/2 - 2;
    
        // draw decoration
        leftIconBounds = leftIcon!=null?leftIcon.getBounds():new Rectangle(0, 0, 0, 0);
        rightIconBounds = rightIcon!=null?rightIcon.getBounds():new Rectangle(0, 0, 0, 0);
        bottomLeftIconBounds = bottomLeftIcon!=null?bottomLeftIcon.getBounds():new Rectangle(0, 0, 0, 0);
        bottomRightIconBounds = bottomRightIcon!=null?bottomRightIcon.getBounds():new Rectangle(0, 0, 0, 0);

        /* 
         * Draw collapsing/expanding zone
         */
        if(headerCol.isCollapsable()){
          gcBuffer.setBackground(widgetNormalShadow);
          gcBuffer.setForeground(widgetNormalShadow);
          
          // The collapse box is an 11x11 square placed 5 px in from the cell's left edge. The text
          // and icons that follow are pushed right by the box width plus 6.
          textZone = new Rectangle( columnBounds.x+5, columnBounds.y+2, 11, 11);
          
          iconX = iconX + textZone.width + 6;
          gcBuffer.fillRectangle(textZone.x, textZone.y, textZone.width, textZone.height);
          gcBuffer.setBackground(listBackground);
          gcBuffer.setForeground(listBackground);
          
          // filling
          gcBuffer.fillRectangle(textZone.x+1, textZone.y+1, textZone.width-2, textZone.height-2);
          gcBuffer.setBackground(listForeground);
          gcBuffer.setForeground(listForeground);
          
          // horizontal zone
          gcBuffer.fillRectangle(textZone.x+2, textZone.y + textZone.height/2, textZone.width - 4, 1 );

          // vertical zone
          if(headerCol.isCollapsed() && headerCol.getBounds().width <= HEADER_COL_MIN_WIDTH*headerCol.getChildren().size()){
            gcBuffer.fillRectangle(textZone.x + textZone.width/2, textZone.y+2, 1,textZone.height - 4 );
          }
          
          // Hit testing on mouse clicks uses these bounds. Clearing them for cells that cannot
          // collapse keeps a stale zone from still reacting.
          headerCol.setCollapseZoneBounds(textZone);
        } else {
          headerCol.setCollapseZoneBounds(null);
        }

        // icons
        if(leftIcon!=null){
          // The left icon is vertically centered the same way as the title. A parent cell's icon
          // is raised by a further 4 px.
          int iconY = (headerCol.getChildren().isEmpty()?(HEADER_DEPTH - headerRowNumber) * HEADER_ROW_HEIGHT /2 + headerRowNumber*HEADER_ROW_HEIGHT  - leftIconBounds.height + leftIconBounds.height/2:(headerRowNumber)*HEADER_ROW_HEIGHT    + (leftIconBounds.height) - leftIconBounds.height/2 - 2) - (!headerCol.isLeaf()?4:0);
          gcBuffer.drawImage(leftIcon, iconX + iterator, iconY+iterator);
          leftIconBounds = leftIcon!=null?leftIcon.getBounds():new Rectangle(0, 0, 0, 0);
          headerCol.setLeftIconBounds(new Rectangle(iconX + iterator, iconY+iterator, leftIconBounds.width, leftIconBounds.height));
          // The title starts 2 px after the left icon.
          iconX = iconX + leftIconBounds.width + 2;
        }
        
        // text
        int maxX = extent + colWidth - horizontalBarSelection - (bottomRightIcon!=null?bottomRightIconBounds.width:0) - 10;
        drawHeaderTitle(headerCol, gcBuffer, iconX + iterator, y + iterator, headName, maxX, editor.getHeaderFGColor(), editor.getHeaderBGColor(), editor.getHeaderFont() );
        
        if(rightIcon!=null){
          // The right icon follows the full title width, not the width of the shortened title that
          // is actually drawn, and sits against the bottom of the cell.
          gcBuffer.drawImage(rightIcon, iconX + iterator + gcBuffer.textExtent(headName).x + 2, bounds.y + 2 + (bounds.height - 4) - rightIconBounds.height + iterator);
          rightIconBounds = rightIcon!=null?rightIcon.getBounds():new Rectangle(0, 0, 0, 0);
          headerCol.setRightIconBounds(new Rectangle(iconX + iterator + gcBuffer.textExtent(headName).x + 2, bounds.y + 2 + (bounds.height - 4) - rightIconBounds.height + iterator, rightIconBounds.width, rightIconBounds.height));
        }

        if(bottomRightIcon!=null){
          // The bottom right icon is placed after the width of "X...", the narrowest shortened
          // title, plus the right icon. It is then pushed to at least maxX + 2, past the text
          // area.
          int rightX = iconX + iterator + gcBuffer.textExtent("X"+COLLAPSED_TEXT_SUFFIX).x +2 + (rightIcon!=null?rightIcon.getBounds().width:0);
          int rightY = (headerCol.getChildren().isEmpty()?(HEADER_DEPTH - headerRowNumber) * HEADER_ROW_HEIGHT /2 + headerRowNumber*HEADER_ROW_HEIGHT  - bottomRightIconBounds.height + bottomRightIconBounds.height/2:(headerRowNumber)*HEADER_ROW_HEIGHT + (bottomRightIconBounds.height) - bottomRightIconBounds.height/2 - 2) - (!headerCol.isLeaf()?4:0);
          gcBuffer.drawImage(bottomRightIcon,Math.max(maxX+2,rightX),rightY-2+iterator);
          bottomRightIconBounds = bottomRightIcon!=null?bottomRightIcon.getBounds():new Rectangle(0, 0, 0, 0);
          headerCol.setBottomRightIconBounds(new Rectangle(Math.max(maxX+2,rightX),rightY-2+iterator,bottomRightIconBounds.width, bottomRightIconBounds.height));
        }

        if(bottomLeftIcon!=null){
          int bottomY = (headerCol.getChildren().isEmpty()?(HEADER_DEPTH - headerRowNumber) * HEADER_ROW_HEIGHT /2 + headerRowNumber*HEADER_ROW_HEIGHT  - bottomLeftIconBounds.height + bottomLeftIconBounds.height/2:(headerRowNumber)*HEADER_ROW_HEIGHT + (bottomLeftIconBounds.height) - bottomLeftIconBounds.height/2 - 2) - (!headerCol.isLeaf()?4:0);
          // This icon is anchored to the cell's left edge, not to the title.
          gcBuffer.drawImage(bottomLeftIcon, columnBounds.x + 2, bottomY+iterator);
          bottomLeftIconBounds = bottomLeftIcon.getBounds();
          headerCol.setBottomLeftIconBounds(new Rectangle(columnBounds.x + 2, bottomY+iterator, bottomLeftIconBounds.width, bottomLeftIconBounds.height));
        }
        
        // draw decoration 2
        gcBuffer.setForeground( widgetHilightShadow );
        gcBuffer.setBackground( widgetHilightShadow );
        gcBuffer.drawLine( bounds.x + 1+suffix, bounds.y + 1+suffix, bounds.x + bounds.width - 2+suffix, bounds.y + 1+suffix );
        gcBuffer.drawLine( bounds.x + 1+suffix, bounds.y + 2+suffix, bounds.x + 1+suffix, bounds.y + bounds.height - 2+suffix );
        gcBuffer.setForeground( widgetNormalShadow );
        gcBuffer.setBackground( widgetNormalShadow );
        gcBuffer.drawLine( bounds.x + 2+suffix, bounds.y + bounds.height - 1+suffix, bounds.x + bounds.width - 1+suffix, bounds.y + bounds.height - 1+suffix );
        gcBuffer.drawLine( bounds.x + bounds.width - 1+suffix, bounds.y + 1+suffix, bounds.x + bounds.width - 1+suffix, bounds.y + bounds.height - 1+suffix );
        gcBuffer.setForeground( darkGray );
        gcBuffer.setBackground( darkGray );
        // The dark gray lines trace the left edge, the top edge and the right edge of the cell,
        // from the cell's row down to the bottom of the header.
        gcBuffer.drawLine(x1+suffix, (headerCol.getLevel()-1)*HEADER_ROW_HEIGHT+suffix, x1+suffix,editor.getHeaderHeight()+suffix);
        gcBuffer.drawLine(x2+suffix+colWidth+suffix, (headerCol.getLevel()-1)*HEADER_ROW_HEIGHT+suffix, x1+suffix,(headerCol.getLevel()-1)*HEADER_ROW_HEIGHT+suffix);
        gcBuffer.drawLine(x2+suffix+colWidth+suffix, (headerCol.getLevel()-1)*HEADER_ROW_HEIGHT+suffix,  x2+colWidth+suffix, editor.getHeaderHeight()+suffix);
        gcBuffer.setForeground( getEditor().getHeaderFGColor() );
        gcBuffer.setBackground( getEditor().getHeaderBGColor() );
    }

  /**
   * Draw the column title text and displays eventually the dot sequence "..." 
   * if does not fit the given width
   */
    private static String drawHeaderTitle(HeaderColumn hdCol, GC gc, int x, int y, String text, int maxX, Color textColor, Color backgroundColor, Font font) {

        // The second text argument is the copy that gets shortened; the first keeps the full title
        // for width checks.
        return _drawHeaderTitle(hdCol, gc, x, y, text, new String(text), maxX, textColor, backgroundColor, font);

    }
    
    /**
     * A failed measurement is logged and counted as width 0, so the layout can continue.
     */
    private static int getGcTxtWidth(GC gc,String text){
      int width = 0;
      try{
        width = gc.textExtent(text).x;
      }catch(Throwable t){
    	Log.error(InfrastructureUiPlugin.getDefault(), 5609, "Cannot compute text length from GC", t); //$NON-NLS-1$
      }
      return width;
    }
    
    private static String _drawHeaderTitle(HeaderColumn hdCol, GC gc, int x, int y, String text, String shortText, int maxX, Color textColor, Color backgroundColor, Font font) {

        String tmp = ""; //$NON-NLS-1$

        // The recorded text zone is where tooltips are anchored. Its width field holds maxX, not a
        // width.
        hdCol.setTextZoneBounds(new Rectangle(x, y, maxX, font.getFontData()[0].getHeight()));

        try {

            gc.setBackground( backgroundColor );
            gc.setForeground( textColor );
            gc.setFont( font );
            
            // Once only one character remains, the first character is drawn, followed by "..."
            // when the full title does not fit. An empty title makes charAt throw. The catch below
            // logs it, and the result is then "".
            if ( shortText.length() <= 1 ) {
                String shown = text.charAt( 0 ) + ( getGcTxtWidth( gc, text ) > (maxX - x) ? COLLAPSED_TEXT_SUFFIX : "" ); //$NON-NLS-1$
                gc.drawText( shown, x, y, true );
                hdCol.setDisplayedName(shown);
                tmp = shown;
            } else if ( getGcTxtWidth( gc, text ) < (maxX - x)) {
                gc.drawText( text, x, y, true );
                hdCol.setDisplayedName(text);
                tmp = text;
            } else {
                // One character is dropped per recursive call until the shortened text plus "..."
                // fits. The number of calls is at most the title length.
                String shorter = shortText.substring( 0, shortText.length() - 1 );
                if ( getGcTxtWidth( gc, shorter ) + getGcTxtWidth( gc, COLLAPSED_TEXT_SUFFIX ) > (maxX - x) ) {
                    tmp = _drawHeaderTitle( hdCol, gc, x, y, text, shorter, maxX, textColor, backgroundColor, font );
                } else {
                    String shown = shorter + COLLAPSED_TEXT_SUFFIX;
                    gc.drawText( shown, x, y, true );
                    // The displayed name is what the hover code checks for the "..." suffix to
                    // decide whether to show the full name.
                    hdCol.setDisplayedName(shown);
                    tmp = shown;
                }
            }
        }catch ( Throwable tt ){
        	Log.error(InfrastructureUiPlugin.getDefault(), 5610, "Cannot draw text in Data Table header column", tt); //$NON-NLS-1$
        }
        
        return tmp;
    }

    /**
     * Given an (x,y) position, returns the HeaderColumn which is drawn at that
     * position. Returns null otherwise.
     * 
     * @param position
     * @return HeaderColumn
     */
    protected HeaderColumn getHeaderColumn( Point position ){
        // The search covers the whole tree, starting with the root's children.
        return _getHeaderColumn(headerColRoot, position);
    }
    
    /**
     * Recursive search of the first level header cell whose range starts or
     * ends at the given index.
     * @param index
     *            The index of the column (ex : 0, 1, ..., n)
     * @return The matching sub-cell of headerColRoot. Null otherwise.
     */
    public HeaderColumn getEQHeaderColumnFromIndex(int index){
      return _getEQHeaderColumnFromIndex(getHeaderColRoot(), index,true);
    }
    
    /**
     * Recursive search of the second level header cell whose range is exactly
     * the given index.
     * @param index
     *            The index of the column (ex : 0, 1, ..., n)
     * @return The matching sub-cell of headerColRoot. Null otherwise.
     */
    public HeaderColumn getHeaderColumnFromIndex(int index){
      return _getEQHeaderColumnFromIndex(getHeaderColRoot(), index,false);
    }
    
    /**
     * find the N level header column.
     */
    private HeaderColumn _getEQHeaderColumnFromIndex(HeaderColumn node, int index, boolean fake){
      
      HeaderColumn      headerCol = null;
      HeaderColumn      subHeaderCol = null;
      Iterator          iterator = null;

      if(node != null && node.getChildren() != null){
        iterator = node.getChildren().iterator();
        while(iterator.hasNext()){
          headerCol = (HeaderColumn) iterator.next();
          try{
            
            // When the flag is set, a level 1 cell whose span starts or ends at the index matches.
            // When it is not set, only a level 2 cell spanning exactly that one index matches.
            if(fake){
              if(headerCol.getLevel() == 1 && (headerCol.getFirstColNum()==index || headerCol.getLastColNum()==index)){
                return headerCol;
              }
            } else {
              if(headerCol.getLevel() == 2 && headerCol.getFirstColNum()==index && headerCol.getLastColNum()==index){
                return headerCol;
              }
            }
            // A node is checked before its children, so a match higher in the tree wins over a
            // deeper one.
            if(!headerCol.getChildren().isEmpty()){
              subHeaderCol = _getEQHeaderColumnFromIndex(headerCol, index,fake);
              
              if(subHeaderCol != null){
                return subHeaderCol;
              }
            }
          } catch (Throwable t){
          } 
        }
      } else {
        return null;
      }

      return subHeaderCol;
    }

    /**
     * Recursive method that returns the given Nrst HeaderColumn which is
     * supposed to contain the given screen position
     * 
     * @return
     *      The HeaderColumn instance. Else returns null.
     */
    private HeaderColumn _getHeaderColumn(HeaderColumn node, Point position){
      
      HeaderColumn      headerCol = null;
      HeaderColumn      subHeaderCol = null;
      Iterator          iterator = null;

      if(node != null && node.getChildren() != null){
        iterator = node.getChildren().iterator();
        while(iterator.hasNext()){
          headerCol = (HeaderColumn) iterator.next();
          try{
            // Parents are tested before their children. A position inside both returns the parent
            // whenever its bounds contain the point.
            if(headerCol.intersects(position)){
              return headerCol;
            }
            if(!headerCol.getChildren().isEmpty()){
              subHeaderCol = _getHeaderColumn(headerCol, position);
              if(subHeaderCol != null){
                return subHeaderCol;
              }
            }
          } catch (InvalidHeaderCellBoundsError ihcb){
        	Log.error(InfrastructureUiPlugin.getDefault(), 5611, "Cannot retrieve header column from the given x,y position", ihcb); //$NON-NLS-1$
          }
        }
      } else {
        return null;
      }

      return subHeaderCol;
    }

    /**
     * Get the width of a node : either is leaf and request the table to obtain the
     * width value, otherwise recursively request for the whole width.
     * @param column
     * @return
     */
    private int _getWidth(HeaderColumn column){     
      int value = 0;
      
      if(editor.isDisposed()){
        return 0;
      }
      
      try{
        
        Iterator iterator = column.getChildren().iterator();
        
        // A leaf takes the width of the table column at its first column number. A disposed column
        // counts as width 0.
        if(column.getChildren().isEmpty()){
          TableColumn columns[] = getTable().getColumns();
          // A leaf with a null name falls through and is measured as 0.
          if(columns!=null && columns.length > 0 && column.getName()!=null && column.getFirstColNum() >= 0){
          	return columns[(column.getFirstColNum())].isDisposed()?0:columns[(column.getFirstColNum())].getWidth();
          }
        } 
        
        // A parent's width is the sum of its leaves' table column widths, found through nested
        // parents.
        while(iterator.hasNext()){
          HeaderColumn  headerCol = (HeaderColumn) iterator.next();
          if(!headerCol.getChildren().isEmpty()){
            value = value + _getWidth(headerCol);
          } else {
            TableColumn columns[] = getTable().getColumns();
            if(columns!=null && columns.length > 0 && column.getFirstColNum() >= 0){
              value = value + (columns[(headerCol.getFirstColNum())].isDisposed()?0:columns[headerCol.getFirstColNum()].getWidth());
            }
          }
        }
      }catch (Throwable t){
    	  Log.error(InfrastructureUiPlugin.getDefault(), 5612, "Cannot get width from the given Data Table header column", t); //$NON-NLS-1$
      }
      return value;
    }

    /**
     * 
     * @param column
     *             The table column index
     * @return the width of all preceding columns of arg column index
     */
    protected int getColExtent( int column ) {
        TableColumn[] columns;
        int width = 0;
        
        
        if ( editor.isDisposed() ){
          return 0;
        }
        
        try{
          columns = getTable().getColumns();
          // The extent is the sum of the widths of all columns before the given index. Disposed
          // columns count as 0. For widths 50, 60 and 70 and index 2, it is 110. The loop also
          // stops at the column count.
          for ( int i = 0; i < columns.length && i < column; i++ ) {
              width += columns[i].isDisposed()?0:columns[i].getWidth();
          }
        }catch (Throwable t){
        	Log.error(InfrastructureUiPlugin.getDefault(), 5613, "Cannot get extent from the given Data Table header column index", t); //$NON-NLS-1$
        }
        return width;
    }

    /**
     * Destructive resize of all the column objects included into a given
     * HeaderColumn (recursive). And adjusts automatically columns width. Once
     * done, call drawHeader() to adjust the visible part of the headder.
     * @param node
     * @param adjustWidth
     */
    private void resizeCells(HeaderColumn node, int adjustWidth){
      
      if(editor.isDisposed()){
        return;
      }
      
      if(node == null){
        return;
      }

      // The resizing here is relative: each child grows by an equal share of the difference
      // between the target and the current width.
      Iterator iterator = node.getChildren().iterator();
      
      if(!iterator.hasNext()){
        // special case of a leaf
        TableColumn columns[] = getTable().getColumns();
        int columnNumber = node.getFirstColNum();
        if(columns[columnNumber].isDisposed()){
          return;
        }
        // A leaf never goes below the minimum cell width.
        columns[columnNumber].setWidth(adjustWidth>HEADER_COL_MIN_WIDTH?adjustWidth:HEADER_COL_MIN_WIDTH);
      } else {
        
        int adjustColumnWidth     = 0;
        int currentColumnWidth    = 0;
        int _getW =  _getWidth(node);
        // The share is computed with integer division, so any remainder is not distributed.
        // Example: current width 200, target 230, 3 children gives +10 each. With target 231 the
        // extra pixel is not added.
        adjustColumnWidth = (adjustWidth - _getW)/node.getChildren().size();
        
        while(iterator.hasNext()) {
          HeaderColumn headerCol = (HeaderColumn) iterator.next();
          
          // here we already have translated columnWidth to pixels (since recursive 
          // call asks for TableColumns widths which are expressed in pixels
          currentColumnWidth = _getWidth(headerCol);
          // A negative result becomes 0 and is then raised to the minimum width.
          currentColumnWidth = Math.max(currentColumnWidth+adjustColumnWidth,0);
          currentColumnWidth =  currentColumnWidth < HEADER_COL_MIN_WIDTH?HEADER_COL_MIN_WIDTH:currentColumnWidth;
          resizeCells(headerCol, currentColumnWidth);
        }
      }
    }
    
    public void setHeaderCellWidth(HeaderColumn node, int width){
      _resizeCells(node,width);
      drawHeader();
    }
    
    public void minimizeHeaderCellSize(HeaderColumn node){
    	
        // Minimizing gives the node the minimum width for each direct child, split evenly by
        // _resizeCells.
        _resizeCells(node, HEADER_COL_MIN_WIDTH*node.getChildren().size());
        drawHeader();
    }

    /**
     * Unlike resizeCells, this split ignores current widths. The target is divided equally among
     * the children at every level. For example, 300 over 3 children is 100 each, and 100 over 2
     * grandchildren is 50 each.
     */
    private void _resizeCells(HeaderColumn node, int adjustWidth){
      
      if(editor.isDisposed()){
        return;
      }
      
      if(node == null){
        return;
      }

      // A leaf is a node with a table column reference, and it gets the width directly, never less
      // than the minimum.
      if(node.isLeaf() && !node.getCol().isDisposed()){
      	node.getCol().setWidth(adjustWidth>HEADER_COL_MIN_WIDTH?adjustWidth:HEADER_COL_MIN_WIDTH);
      }else {
        
        Iterator iterator = node.getChildren().iterator();
        
        while(iterator.hasNext()) {
          HeaderColumn headerCol = (HeaderColumn) iterator.next();
          _resizeCells(headerCol, (adjustWidth/node.getChildren().size()));
        }
      }
    }
    
    /**
     * Sets (or resets) the selection value of a given HeaderColumn.
     * @param node
     *            The HeaderColumn which needs to be selected / unselect
     * @param selectionStatus
     *            True to select, false to unselect
     */
    public void setColumnHeaderSelection(HeaderColumn node, boolean selectionStatus){
      
      if(editor.isDisposed()){
        return;
      }
      
      if(selectionStatus){ 
        // The arrays hold lastColNum - firstColNum entries, covering indexes from the first up to
        // but not including the last.
        selectionIndexList = new int[node.lastColNum - node.firstColNum];
        selection = new TableColumn[node.lastColNum - node.firstColNum];
        int incr = 0;
        for(int i=node.firstColNum; i < node.lastColNum; i++){
          selectionIndexList[incr] = i;
          selection[incr++] = getTable().getColumn(i);
        }
        lastHeaderCol = node;
      } else {
        selection = null;
        selectionIndexList = null;
      }
      
      // The selected flag is then set on the node and every cell below it.
      _setColumnHeaderSelection(node, selectionStatus);
    }
    
    private void _setColumnHeaderSelection(HeaderColumn node, boolean selectionStatus){
      
      if(node == null){
        return;
      }

      Iterator iterator = node.getChildren().iterator();
  
      node.setSelected(selectionStatus);
      
      while(iterator.hasNext()) {
        HeaderColumn headerCol = (HeaderColumn) iterator.next();
        // Each child's flag is set here and again inside the recursive call on that child.
        headerCol.setSelected(selectionStatus);
        _setColumnHeaderSelection(headerCol, selectionStatus);
      }
    }
    /**
     * Sets the width of a node (header cell), to fit with its children content.
     * @param node
     */
    public void fitHeaderColumnWidth(HeaderColumn node){
      
      if(node == null){
        return;
      }
      
      if(editor.isDisposed()){
        return;
      }
      
      Iterator iterator = node.getChildren().iterator();
      
      // A leaf's table column is resized to fit its content. A parent passes the fit on to every
      // leaf below it.
      if(!iterator.hasNext()){
        
        // special case of a leaf header cell
        
        TableColumn columns[] = getTable().getColumns();
        int columnIndex = node.getFirstColNum();
        if(columns[columnIndex].isDisposed()){
          return;
        }
        columns[columnIndex].setWidth(getFitColWidth(columnIndex));
      } else {
        
        while(iterator.hasNext()) {
          HeaderColumn headerCol = (HeaderColumn) iterator.next();
          fitHeaderColumnWidth(headerCol);
        }
      }
    }

    private int getDepth(TableTreeItem item){
    	return (item!=null?getDepth(item.getParentItem(),0):0);
    }
    
    /**
     * Each ancestor adds 7 to the indent. An item with two parent items gives 14.
     */
    private int getDepth(TableTreeItem item, int level){
        return (item!=null?getDepth(item.getParentItem(),level+7):level);
    }
    
    private int getTreeDepth(){
      int depth = 0;
      if(getTableTree()!=null){
        // Only visible tree items count toward the indent used for the first column.
        ArrayList<TableTreeItem> visibleTableTreeItems = (ArrayList<TableTreeItem>) CellEditorUtils.getVisibleTableTreeItems(getTableTree().getItems());
        if(visibleTableTreeItems != null && !visibleTableTreeItems.isEmpty() ){
          for(TableTreeItem item:visibleTableTreeItems){
            int depth2 = getDepth(item);
            depth = depth2>depth?depth2:depth; 
          }
        }
      }

      return depth;
    }

    /**
     * Calculates and requires a new ajusted width according to the column 
     * content ...
     * @param columnIndex
     * @return
     */
    private int getFitColWidth(int columnIndex){

      if ( editor.isDisposed() ){
        return 0;
      }
      
      int value = HEADER_COL_MIN_WIDTH;
      if(getTableTree()==null){
        // When there is no tree or table, -1 is returned instead of a width.
        return -1;
      }
      
      if( getTable() == null ){
        return -1;
      }

      int increment, style, treeDepth;
      
      GC gc = new GC(this);
      style = getTableTree().getStyle();
      
      TableItem[] tableItems = getTable().getItems();
      int items = tableItems.length;
      
      for(int i = 0; i < items; i++){
        int caseValue;
        int multiplier;
        increment = 0;

        // For tables with check boxes, the check box takes extra room that grows with the square
        // of the font height, divided by 10. Height 9 gives 81/10 + 1 = 9. A zero height gives 20.
        if((style&SWT.CHECK) == SWT.CHECK){

          FontData data = tableItems[i].getFont(columnIndex).getFontData()[0];
          int toCheck =  ((data!=null)?data.getHeight():0);
          increment = increment + ((toCheck!=0?(toCheck*toCheck/10) + 1:20 ));
        }
        
        
        gc.setFont(tableItems[i].getFont(columnIndex));
        Image image = tableItems[i].getImage(columnIndex); 
        String text = tableItems[i].getText(columnIndex);
        
        // The row image width is counted, or 16 when there is no image. The first row adds 4 more.
        multiplier =  (image!=null?image.getBounds().width:16);

        increment = increment+  multiplier +(i==0?4:0);
        
        // Each row needs its text width plus a further 20 px of padding. The widest row, and never
        // less than the minimum width, becomes the fitted width.
        caseValue = increment + 20;
        caseValue += getGcTxtWidth( gc, text );
        value = caseValue>value?caseValue:value;
      }

      if(columnIndex==0) {
      	treeDepth = getTreeDepth();
        // The first column also carries the tree indent, about 2.5 times the deepest indent. An
        // indent of 14 adds 28 + 7 = 35.
        int decim = treeDepth * 2 + (treeDepth / 2);
        
        value = value+decim;
      }
      
      gc.dispose();
      
      return value;
    }
    
    /**
     * @param currentCursor
     *            The currentCursor to set. The cursors can be :
     *            arrowCursor, resizeCursor and handCursor.
     */
    protected void setCurrentCursor( Cursor currentCursor ) {
        this.currentCursor = currentCursor;
        setCursor( this.currentCursor );
    }
    
    /**
     * Shows the header context menu on a right click.
     */
    protected void checkForHeaderMenuActions( MouseEvent event, HeaderColumn fHeaderCol ) {
        CellManager cm;
        ICellMenu menu = null;

        Table table = getTable();
        // Only the third mouse button opens the menu.
        if(event.button != 3) {
        	return;
        }
        if(editor != null && !editor.isDisposed()) {
        	cm = editor.getCellManager();
        	if(cm!=null){
        		// Any open cell editor is closed before the menu appears, even when the viewer is
        		// disabled or has no menu provider.
        		cm.disposeCellEditor(false);
        	}
        }
        
        
        setCurrentCursor(arrowCursor);
        if(editor.isDisabled()) {
        	return;
        }
        
        IHeaderMenuProvider headerMenuProvider = editor.getHeaderMenuProvider();
        if(headerMenuProvider == null) {
        	return;
        }
        
        menu = headerMenuProvider.getMenu( fHeaderCol );
        // The menu is attached to the table, not to this header, and shown at once.
        table.setMenu(menu.getMenu( table ) );
        table.getMenu().setVisible(true);

    }

    /**
     * Sets the collapsed status of every header cell enclosing the given one.
     */
    private void updateCollapsedStatus(HeaderColumn fHeaderCol, boolean isCollapsed){
      _updateCollapsedStatus(headerColRoot, fHeaderCol, isCollapsed);
    }
    
    private void _updateCollapsedStatus(HeaderColumn node,HeaderColumn fHeaderCol, boolean isCollapsed){
      
      HeaderColumn headerCol = null;
      
      Iterator iterator = node.getChildren().iterator();

      while(iterator.hasNext()){
        headerCol = (HeaderColumn) iterator.next();
        
        // Every cell whose span contains the given cell's span gets the same collapsed state,
        // including the cell itself.
        if(headerCol.getFirstColNum() <= fHeaderCol.getFirstColNum() &&
           headerCol.getLastColNum() >= fHeaderCol.getLastColNum()){
          // found an enclosing element ...
          headerCol.setCollapsed(isCollapsed);
        }
        if(!headerCol.getChildren().isEmpty()){
          _updateCollapsedStatus(headerCol, fHeaderCol,isCollapsed);
        }
      }
    }
     
    /**
     * Resizes the header cell being dragged to the mouse position.
     */
    protected void recursivelyUpdateCurrentlySelectedCellWidth(MouseEvent e){
      
      if(curHeaderCol != null ){
        TableColumn columns[] = getTable().getColumns();
        // This stops when the dragged cell's span reaches past the existing columns.
        if(columns==null || curHeaderCol.getLastColNum()>columns.length){
          return;
        }
        int min = 0;
        for(int i = 0; i < curHeaderCol.getFirstColNum(); i++){
          min += columns[i].getWidth();
        }
        
        ScrollBar hBar = getTable().getHorizontalBar();
        int horizontalBarSelection = hBar != null ? hBar.getSelection() : 0;
        // The new width is the mouse x in table coordinates, with the scroll added, minus the left
        // edge of the dragged cell's first column.
        resizeCells(curHeaderCol, e.x+horizontalBarSelection-min);
        if(currentCursor == resizeCursor){
          // Widening a cell by dragging clears the collapsed state on it and on every cell that
          // encloses it.
          updateCollapsedStatus(curHeaderCol, false);
        }
        drawHeader();
      }
    }

    /**
     * Initializes the headers mouse interactive features (eg. icon processing,
     * selection, ...)
     */
    private void initMouseListeners() {

        addMouseTrackListener( new MouseTrackListener() {

            public void mouseEnter( MouseEvent e ) {
                // nop
            }

            public void mouseExit( MouseEvent e ) {
                // nop
            }

            public void mouseHover( MouseEvent e ) {
                HeaderColumn node = getHeaderColumn(new Point( e.x, e.y ));
                // The bottom right icon's tooltip comes first. Next comes the cell's own tooltip
                // text, and last the full name when the title is shown shortened with "...".
                if(node != null && node.hasMouseOverItsBottomRightIcon(e)){
                  IHeaderCellIconSelectionProvider provider = editor.getHeaderCellIconSelectionProvider();
                  String toolTip = "";
                  if(provider != null){
                    // 3: bottom right icon
                    toolTip = provider.handleHeaderCellIconMouseHover( new HeaderColumnSelection(node, 3));
                    getHeaderToolTip().showToolTip( toolTip );
                    getHeaderToolTip().setFont(getEditor().getHeaderFont() );
                    getHeaderToolTip().setLocation( toDisplay( node.getBottomRightIconBounds().x - 2, node.getBottomRightIconBounds().y - 2 ) );
                  }
                }else if(node != null && !"".equals(node.getTooltipText())) {
                    getHeaderToolTip().showToolTip( node.getTooltipText() );
                    getHeaderToolTip().setFont(getEditor().getHeaderFont() );
                    getHeaderToolTip().setLocation( toDisplay( node.getTextZoneBounds().x - 2, node.getTextZoneBounds().y - 2 ) );
                }else if(node != null && node.getDisplayedName().endsWith(COLLAPSED_TEXT_SUFFIX)){
                  getHeaderToolTip().showToolTip( node.getName());
                  getHeaderToolTip().setFont(getEditor().getHeaderFont() );
                  getHeaderToolTip().setLocation( toDisplay( node.getTextZoneBounds().x - 2, node.getTextZoneBounds().y - 2 ) );
                }
            }
        } );
        
        addMouseListener( new MouseListener() {

            public void mouseDoubleClick( MouseEvent event ) {
                HeaderColumn fHeaderCol = getHeaderColumn(new Point(event.x, event.y) );
                // A double click on a resize zone fits the widths to the content and marks the
                // cell expanded. With the arrow cursor it goes to the double click provider, which
                // may receive null when no cell is under the pointer.
                if(fHeaderCol!=null && currentCursor == resizeCursor){
                  fitHeaderColumnWidth(fHeaderCol);
                  fHeaderCol.setCollapsed(false);
                }else if(currentCursor == arrowCursor){
                  IHeaderCellDoubleClickProvider dcProvider = editor.getHeaderCellDoubleClickProvider();
                  if(dcProvider != null){
                    lastHeaderCol = fHeaderCol;
                    dcProvider.handleHeaderCellDoubleClick(fHeaderCol);
                  }
                }
                
                leftClick = false;
            }

            public void mouseDown( MouseEvent event ){
                HeaderColumn fHeaderCol = getHeaderColumn(new Point(event.x, event.y) );
                leftClick = true;
                if(fHeaderCol == null){
                  return;
                }
                // Ctrl or Alt keeps the current selection and adds to it. Any other key state
                // clears the whole tree first.
                if(keyPressed!=SWT.CTRL && keyPressed!=SWT.ALT){
                  setColumnHeaderSelection(getHeaderColRoot(), false);
                }
                
                if(currentCursor == arrowCursor){
                  IHeaderCellSelectionProvider selProvider = editor.getHeaderCellSelectionProvider();
                  if(selProvider != null){
                    selProvider.setHeaderCellSelection(fHeaderCol);
                  }
                  setColumnHeaderSelection(fHeaderCol, true);
                }
                
                curHeaderCol = null;
                // A drag resize starts only when the press lands in the cell's selection zone.
                // mouseMove keeps resizing while this stays set.
                curHeaderCol = fHeaderCol.hasMouseOverItsSelectionZone(event)?fHeaderCol:null;

                lastHeaderCol = fHeaderCol;
                
                if(currentCursor == handCursor && event.button == 1){
                  if(fHeaderCol.hasMouseOverItsCollapsingZone(event)){
                    if(!fHeaderCol.isCollapsed()){
                      fHeaderCol.setCollapsed(true);
                      
                      // The width before collapsing is stored, so that expanding can give it back.
                      fHeaderCol.setPreviousWidth(fHeaderCol.getBounds().width);
                      _resizeCells(fHeaderCol, HEADER_COL_MIN_WIDTH*fHeaderCol.getChildren().size());
                    } else {
                      fHeaderCol.setCollapsed(false);
                      _resizeCells(fHeaderCol, fHeaderCol.getPreviousWidth());
                    }
                  } else if(fHeaderCol.hasMouseOverItsBottomRightIcon(event)){
                    IHeaderCellIconSelectionProvider provider = editor.getHeaderCellIconSelectionProvider();
                    if(provider != null){
                      // 3: bottom right icon
                      provider.handleHeaderCellIconSelection(new HeaderColumnSelection( fHeaderCol, 3 ));
                    }
                  }

                }
                
                // The header is redrawn before focus goes back to the table and before the menu
                // check, so the menu opens over the updated header.
                drawHeader();

                editor.table.setFocus();
                
                checkForHeaderMenuActions(event,fHeaderCol);

            }
            
            public void mouseUp( MouseEvent e ){
                leftClick = false;
                // prevents header mouse move events from processing secondary
                // methods
                curHeaderCol = null;
                HeaderColumn selected = getHeaderColumn(new Point(e.x, e.y) );

                if(selected != null && selected.isCollapsable() && selected.hasMouseOverItsCollapsingZone(e)){
                  setCurrentCursor(handCursor);
                }else if(selected != null && selected.hasMouseOverItsSelectionZone(e)){
                  setCurrentCursor(resizeCursor);
                }else if(selected != null && selected.hasMouseOverItsBottomRightIcon(e)){
                  setCurrentCursor(handCursor);
                }else{
                	setCurrentCursor(arrowCursor);
                }
                
                // The selection drawn on press is cleared on release. The cursor choice above uses
                // the same hit tests as mouseMove.
                setColumnHeaderSelection(selected, false);
                drawHeader();
            }
        } );

        // when we move the mouse, updates the cursor and resizes the header
        // cell being dragged
        addMouseMoveListener( new MouseMoveListener() {

            public void mouseMove( MouseEvent event ){

                HeaderColumn node = null;
                // Any tooltip is hidden as soon as the mouse moves.
                getHeaderToolTip().hideToolTip();
                node = getHeaderColumn(new Point(event.x, event.y) );
                
                // With no cell under the pointer and no drag in progress, there is nothing to
                // update beyond the cursor.
                if(node == null && curHeaderCol == null){
                    setCurrentCursor(arrowCursor);
                    return;
                }
                if(node == null){
                        // a resize drag may continue outside of any header cell
                }else if(node != null && node.isCollapsable() &&
                                        node.hasMouseOverItsCollapsingZone(event)){
                        setCurrentCursor(handCursor);
                } else if(node != null && node.hasMouseOverItsSelectionZone(event)){
                  setCurrentCursor(resizeCursor);
                }else if(node != null && node.hasMouseOverItsBottomRightIcon(event)){
                  setCurrentCursor(handCursor);
                } else {
                  setCurrentCursor(arrowCursor);
                }
                
                // This only resizes while a drag started in mouseDown is in progress.
                recursivelyUpdateCurrentlySelectedCellWidth(event);
                
            }
        } );

        addPaintListener( new PaintListener() {

            public void paintControl( PaintEvent e ) {
                // Every paint rebuilds the whole header from the tree.
                drawHeader();
            }
        } );

        Listener shell_Listener = new Listener() {

            public void handleEvent( Event e ) {
                switch ( e.type ) {
                case SWT.MouseDown:
                    // A mouse press on the header clears all header selection. The mouseDown
                    // handler above then selects the clicked cell.
                    setColumnHeaderSelection(getHeaderColRoot(), false);
                    break;
                case SWT.Selection:
                	CellManager cm = editor.getCellManager();
                	if(cm!=null && cm.getCellEditorArea()!=null){                
                		// Selection in the table makes the outermost header cell starting at the
                		// edited column the current one.
                		lastHeaderCol = getFirstEnclosingHeaderColumnFromIndex(cm.getCellEditorArea().column);
                	}
                    break;
                default:
                    break;
                }
            }
        };

        addListener( SWT.MouseDown, shell_Listener );

        getTable().addListener( SWT.Selection, shell_Listener );

    }    
    
    /**
     * Expands the way the selection is drawed on the data table header. NEEDS
     * THIS TO WORK CORRECTLY.
     * 
     * @param forCol
     *            The column index
     * @return the first enclosing HeaderColumn from index.
     */
    private HeaderColumn getFirstEnclosingHeaderColumnFromIndex(int forCol) {
      HeaderColumn fHeaderCol = null;
      if(editor.isDisposed()){
        return fHeaderCol;
      }
      
      fHeaderCol = _getFirstEnclosingHeaderColumnFromIndex(headerColRoot, forCol);
      
      return fHeaderCol;
    }

    /**
     * Recursively search the deepes match of a header cell which supposed to
     * mirror the given column index. Optmized recursive search by "DFS" cutting.
     * 
     * @param forCol
     *            The column index
     * @return the first enclosing HeaderColumn from index.
     */
    private HeaderColumn _getFirstEnclosingHeaderColumnFromIndex(
        HeaderColumn node, int forCol) {

        HeaderColumn fHeaderCol = null;
        HeaderColumn subTMP = null;
        Iterator iterator = null;

        // The root is tested first, and then each child in order. The first node whose span starts
        // at the index is returned, so an enclosing cell wins over its children.
        if(node != null && node.getFirstColNum() == forCol ) {
      	  return node;
        }

        iterator = node.getChildren().iterator();
        while (iterator.hasNext()) {
            subTMP = _getFirstEnclosingHeaderColumnFromIndex(
                    (HeaderColumn) iterator.next(), forCol);
            if (subTMP != null && subTMP.getFirstColNum() == forCol) {
                fHeaderCol = subTMP;
                break; // cuting
            }
        }
        return fHeaderCol;
    }

    public Header( DataViewer viewer ) {
        super( viewer.getTableTree().getParent(), SWT.NONE );
        
        this.editor = viewer;
        // The root carries no name and no column, and sits at level 0. Cells added directly under
        // it are level 1.
        headerColRoot = new HeaderColumn("", null, 0, null, null, null, null, null); //$NON-NLS-1$
        
        headerToolTip = new ToolTip(this);
        arrowCursor = new Cursor( Display.getDefault(), SWT.CURSOR_ARROW );

        handCursor = new Cursor( Display.getDefault(), SWT.CURSOR_HAND );
        
        resizeCursor = Cursors.cursorFromString(Cursors.ew_resize_cursor, 8, 8);
        
        breakpointIcon = CommonPluginImages.createImage(InfrastructureUiPlugin.getDefault(), iconPath + "/" + infIconFile); //$NON-NLS-1$
        
        initMouseListeners();

        // These starting sizes come from the font height in points. drawHeader replaces both on
        // every draw.
        HEADER_COL_MIN_WIDTH = this.editor.getHeaderFont().getFontData()[0].getHeight();
        HEADER_ROW_HEIGHT = this.editor.getHeaderFont().getFontData()[0].getHeight() * 2;
        
    }

    /**
     * Returns the editor associated with this header.
     * 
     * @return DataViewer
     */
    public DataViewer getEditor(){
        return editor;
    }

    /**
     * Gets the root HeaderColumn <i>(first level node)</i> of this 
     * header widget.
     * 
     * @return HeaderColumn
     */
    public HeaderColumn getHeaderColRoot() {
        return headerColRoot;
    }

    /**
     * @param headerColRoot
     *            The headerColRoot to set.
     */
    public void setHeaderColRoot( HeaderColumn headerColRoot ) {
        this.headerColRoot = headerColRoot;
    }
    
    /**
     * Gets an array of selected TableColumn.
     * @return TableColumn[]
     */
    public TableColumn[] getSelection(){
      return selection;
    }
    
    
    /**
     * Set the selection of Table column on the head.
     * @param selection
     *            an array of Table Column corresponding to the selected columns.
     */
    public void setSelection(TableColumn[] selection){
      this.selection = selection;
    }

    /**
     * Gets the array of indexes for the selected columns on the head
     * @return int[]
     */
    public int[] getSelectionIndexes(){
      return selectionIndexList;
    }

    /**
     * Set the array of indexes for the selected columns on the head.
     * @param selectionIndexList
     *            Ths indexes of the columns
     */
    public void setSelectionIndexes(int[] selectionIndexList){
      this.selectionIndexList = selectionIndexList;
    }
    
    /**
     * Gets the index of a currently selected column.
     * @return int
     */
    public int getSelectedHeaderColumn(){

        // This returns -1 when no cell has been selected yet. Otherwise it returns the first
        // column index of the last selected cell.
        return (lastHeaderCol==null) ? -1 : lastHeaderCol.getFirstColNum();
     
    }

	public ToolTip getHeaderToolTip() {
		return headerToolTip;
	}

	public void setHeaderToolTip(ToolTip headerToolTip) {
		this.headerToolTip = headerToolTip;
	}

}
