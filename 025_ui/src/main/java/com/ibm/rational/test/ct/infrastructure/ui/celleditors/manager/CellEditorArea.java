/*
 * Draws a focus-framed canvas over one cell of a Table, or of the table inside a TableTree, and
 * moves it with keys, mouse clicks and traversal. The public row and column fields hold the
 * current cell, and every move ends in setRowColumn, which checks the range, repositions through
 * resize() and fires Selection events. Keys and clicks in column 0 are passed on to the TableTree
 * so it can expand, collapse or check items; the tree listener's collapsed and expanded flags tell
 * keyDown afterwards whether the tree consumed the key. Painting goes through an off-screen image
 * sized to the cell and limited by the current cell editor. An accessibility listener reports the
 * current row and its text.
 */
package com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellSetEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.utils.CellEditorUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleControlListener;
import org.eclipse.swt.custom.tabletree.TableTree;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TypedListener;

/**
 * This class is a custom cell editor area implementation using structure of SWT Table Cursor.
 *
 * <p>It uses
 * <code>AbstractCellEditor</code> component to display and edit Model.</p>
 */
public class CellEditorArea extends Canvas {

  /**
   * Index of the current row.
   */
  public int row;
  /**
   * Index of the current column.
   */
  public int column;
  /**
   * Null when the area was built over a plain Table; the tree forwarding paths check it and do
   * nothing in that case.
   */
  TableTree tableTree;
  /**
   * Always set; the canvas is a child of this table, so its bounds use the table's coordinates.
   */
  Table table;
  /**
   * Kept in a field so the deferred dispose cleanup can remove the same instance from the table.
   */
  Listener tableListener;
  /**
   * One instance serves both column Resize and scroll bar Selection events; each only calls
   * resize() to follow the current cell's new bounds.
   */
  Listener resizeListener;
  /**
   * The active editor; its min and max width and height limit the area's size in
   * getClientAreaSize. setRowColumn clears it unless resizeColumns is set.
   */
  AbstractCellEditor cellEditor;
  /**
   * Set only by the tree listener; keyDown resets it before forwarding a key and reads it
   * afterwards to see whether that key collapsed a node.
   */
  boolean collapsed;
  /**
   * Same pattern as collapsed, for expansion after Tab or right-arrow keys.
   */
  boolean expanded;
  /**
   * While true, moving the area and clicking the table keep the current cellEditor instead of
   * committing and dropping it.
   */
  boolean resizeColumns;
  /**
   * Filled by the accessibility getChild handler and returned by getValue for a cell child.
   */
  String cellAccessibleTxt = "";
  /**
   * Static, so every instance shares it: the last text produced by drawCellEditorAreaTxt.
   */
  static String displayedText;
  /**
   * Static and shared; a single Point updated in place with the last text position (indent, 1).
   */
  static Point displayedTextPosition;

  /**
   * Creates a new <code>CellEditorArea</code> for the
   * specified <code>Table</code> control and using the
   * specified style. The new <code>CellEditorArea</code> will appear
   * over top of the specified <code>Table</code> control.
   */
  public CellEditorArea(Table parent, int style) {
    // The canvas is created as a child of the table, so it paints on top of the cell it covers.
    super(parent, style);
    this.table = parent;
    initCSTCellEditorArea();
  }

  /**
   * Creates a new <code>CellEditorArea</code> for the
   * specified <code>TableTree</code> control and using the
   * specified style. The new <code>CellEditorArea</code> will appear
   * over top of the table of the specified <code>TableTree</code> control.
   */
  public CellEditorArea(TableTree tableTree, int style) {
    // The parent is the TableTree's inner table, not the TableTree, so cell bounds and canvas
    // bounds share one coordinate space.
    super(tableTree.getTable(), style);
    this.tableTree = tableTree;
    this.table = tableTree.getTable();
    initCSTCellEditorArea();
  }

  /**
   * This methods initialize CellEditorArea listeners.
   */
  private void initCSTCellEditorArea() {

    // Dispatches events on the area itself; the table gets its own listener below.
    Listener listener = new Listener() {

      public void handleEvent(Event event) {
        switch (event.type) {

          case SWT.Dispose:
            dispose(event);
            break;

          case SWT.KeyDown:
            keyDown(event);
            break;

          case SWT.MouseDown:
          case SWT.MouseUp:
            notifyClickToTable(event);
            break;

          case SWT.MouseDoubleClick:
            notifyDoubleClickToTable(event);
            break;

          case SWT.Paint:
            paint(event);
            break;

          case SWT.Traverse:
            traverse(event);
            break;

        }
      }
    };
    // Only MouseUp is registered here, not MouseDown, so notifyClickToTable runs when the button
    // is released over the area.
    addListener(SWT.Dispose, listener);
    addListener(SWT.KeyDown, listener);
    addListener(SWT.Paint, listener);
    addListener(SWT.Traverse, listener);
    addListener(SWT.MouseDoubleClick, listener);
    addListener(SWT.MouseUp, listener);

    // Listens on the table: focus and clicks there commit the editor or move the area, and a table
    // Paint repaints the overlay so it stays visible.
    tableListener = new Listener() {

      public void handleEvent(Event event) {
        switch (event.type) {

          case SWT.FocusIn:
            tableFocusIn(event);
            break;

          case SWT.MouseDown:
            tableMouseDown(event);
            break;

          case SWT.MouseDoubleClick:
            tableMouseDoubleClick(event);
            break;

          case SWT.Paint:
            paint(event);
            break;
        }
      }
    };
    table.addListener(SWT.FocusIn, tableListener);
    table.addListener(SWT.MouseDown, tableListener);
    table.addListener(SWT.MouseDoubleClick, tableListener);
    table.addListener(SWT.Paint, tableListener);

    // Runs on column resize and on scrolling, so the area follows its cell.
    resizeListener = new Listener() {
      public void handleEvent(Event e) {
        {
          resize();
        }
      }
    };

    // Only the columns that exist now get the listener.
    int columnCount = table.getColumnCount();
    for (int i = 0; i < columnCount; i++) {
      table.getColumn(i).addListener(SWT.Resize, resizeListener);
    }

    ScrollBar hBar = table.getHorizontalBar();
    if (hBar != null) {
      hBar.addListener(SWT.Selection, resizeListener);
    }
    ScrollBar vBar = table.getVerticalBar();
    if (vBar != null) {
      vBar.addListener(SWT.Selection, resizeListener);
    }

    if (tableTree != null) {
      // The tree listener only records that an expand or collapse happened; keyDown decides what
      // to do with that.
      tableTree.addTreeListener(new TreeListener() {
        public void treeCollapsed(TreeEvent event) {
          collapsed = true;
        }

        public void treeExpanded(TreeEvent event) {
          expanded = true;
        }
      });
    }

    /******************************************
     * Accessibility implementation
     ******************************************/
    this.accessible = getAccessible();
    // Every new area sets the shared static position back to (0, 0).
    this.accessible.addAccessibleControlListener(this.accessibleControlListener);
    displayedTextPosition = new Point(0, 0);
  }

  /**
   * Returns the current cell's text, or "" when the table is gone, there is no row, or the column
   * is negative. Any error is logged with code 5004 and "" is returned.
   */
  protected String getCurrentCellTxt() {
    String txt = "";
    if (table == null || table.isDisposed()) {
      return txt;
    }
    try {
      TableItem rowItem = getRow();
      if (rowItem != null) {
        txt += (column >= 0) ? rowItem.getText(column) : "";
      }
    } catch (Throwable t) {
      Log.error(InfrastructureUiPlugin.getDefault(), 5004,
              "Cannot get current cell text", t); //$NON-NLS-1$
    }
    return txt;
  }

  /**
   * Both Selection (fired by setRowColumn with notify) and DefaultSelection (fired by Enter in
   * keyDown) reach the listener through the same TypedListener.
   */
  public void addSelectionListener(SelectionListener listener) {
    checkWidget();
    if (listener == null) {
      SWT.error(SWT.ERROR_NULL_ARGUMENT);
    }
    TypedListener typedListener = new TypedListener(listener);
    addListener(SWT.Selection, typedListener);
    addListener(SWT.DefaultSelection, typedListener);
  }

  /**
   * Cleanup is deferred with asyncExec so it runs after the dispose event returns. As in
   * controlAreDisposed, a null tableTree is allowed. The MouseDoubleClick and Paint
   * table listeners are left on the table.
   */
  protected void dispose(Event event) {
    getDisplay().asyncExec(new Runnable() {
      public void run() {
        if (tableTree != null && tableTree.isDisposed()) {
          return;
        }
        if (table.isDisposed()) {
          return;
        }

        table.removeListener(SWT.FocusIn, tableListener);
        table.removeListener(SWT.MouseDown, tableListener);

        int columnCount = table.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
          table.getColumn(i).removeListener(SWT.Resize, resizeListener);
        }
        ScrollBar hBar = table.getHorizontalBar();
        if (hBar != null) {
          hBar.removeListener(SWT.Selection, resizeListener);
        }

        ScrollBar vBar = table.getVerticalBar();
        if (vBar != null) {
          vBar.removeListener(SWT.Selection, resizeListener);
        }

        // The editor is disposed only while its control still exists, so a second dispose does not
        // touch a disposed control.
        if (cellEditor != null && cellEditor.getControl() != null &&
                !cellEditor.getControl().isDisposed()) {
          cellEditor.dispose();
        }
      }
    });
  }

  protected void notifyKeyDownToTableTree(Event event) {
    if (tableTree != null) {
      // A button value of -1 marks an event this method has already handled, so an event that
      // reaches it through both keyDown and traverse is forwarded only once.
      if (event.type != SWT.KeyDown || event.button == -1) {
        return;
      }
      // Space becomes a CHECK Selection event on the first selected tree item, which toggles that
      // item's check state in the tree's listeners.
      if (event.character == ' ') {
        event.detail = SWT.CHECK;
        event.data = " ";
        if (tableTree.getSelection() != null && tableTree.getSelection().length > 0) {
          event.item = tableTree.getSelection()[0];
          tableTree.notifyListeners(SWT.Selection, event);
        }
      }
      else if (column == 0) { //TableTree will only handle key events in column 0
        table.notifyListeners(SWT.KeyDown, event);
      }
      event.button = -1; //Mark event as processed
    }
  }

  /**
   * Passes a left-button double click in column 0 to the table, so the tree can expand or collapse
   * the row under the area.
   */
  protected void notifyDoubleClickToTable(Event event) {
    if (column == 0 && tableTree != null &&
            event.type == SWT.MouseDoubleClick && event.button == 1) {
      // The event's x and y are relative to the area, so they are replaced with the cursor
      // position in tableTree coordinates before the table sees the event.
      Point point = tableTree.toControl(Display.getDefault().getCursorLocation());
      event.x = point.x;
      event.y = point.y;
      table.notifyListeners(event.type, event);
    }
  }

  /**
   * Same as the double-click forwarding, for left-button press and release in column 0.
   */
  protected void notifyClickToTable(Event event) {
    if (column == 0 && tableTree != null &&
            (event.type == SWT.MouseDown || event.type == SWT.MouseUp) && event.button == 1) {
      Point point = tableTree.toControl(Display.getDefault().getCursorLocation());
      event.x = point.x;
      event.y = point.y;
      table.notifyListeners(event.type, event);
    }
  }

  /**
   * Works on local copies of row and column and commits them through setRowColumn, which ignores
   * targets out of range. So arrow-up on row 0 (target -1) or arrow-down on the last row leaves
   * the position unchanged.
   */
  protected void keyDown(Event event) {
    int row = this.row;
    int column = this.column;

    /* Process the navigation */
    int colTmp = 1;
    // Character keys are checked first. Enter commits to the same cell, drops the editor and fires
    // DefaultSelection, then goes on to the keyCode switch. Space, '*', '+' and '-' go only to the
    // tree.
    switch (event.character) {
      case '\r':
        // Cleared here even when resizeColumns is set, so Enter always drops the editor reference.
        cellEditor = null;
        setRowColumn(row, column, true);
        Event e = new Event();
        notifyListeners(SWT.DefaultSelection, e);
        break;
      case ' ':
      case '*':
      case '+':
      case '-':
        notifyKeyDownToTableTree(event);
        return;
    }

    switch (event.keyCode) {
      case SWT.TRAVERSE_TAB_PREVIOUS:
      case SWT.TRAVERSE_ARROW_PREVIOUS:
      case SWT.ARROW_LEFT:
        // Reset before forwarding so that only a collapse caused by this key counts. If the tree
        // collapsed a node, the area stays on its cell. Otherwise, in column 0 it moves up one row
        // (row 3 col 0 to row 2 col 0), and elsewhere it moves one column left (row 3 col 2 to row
        // 3 col 1).
        collapsed = false;
        notifyKeyDownToTableTree(event);
        setVisible(true);
        if (collapsed) {
          setRowColumn(row, column, true);
          return;
        }
        if (column == 0) {
          row = row - 1;
        }
        column = Math.max(0, column - 1);
        setRowColumn(row, column, true);
        return;

      case SWT.TAB:
      case SWT.TRAVERSE_TAB_NEXT:
      case SWT.TRAVERSE_ARROW_NEXT:
        // Only Shift alone matches, because stateMask is compared exactly. Shift+Tab disposes the
        // open editor and sets colTmp to 0, so the column is kept at the end of keyDown. A
        // negative column sends FocusOut to the table instead.
        if (event.stateMask == SWT.SHIFT) {
          AbstractCellEditor editor = getEditor();
          if (editor != null && !editor.getControl().isDisposed()) {
            editor.dispose();
          }
          colTmp = 0;
          if (column < 0) {
            table.notifyListeners(SWT.FocusOut, event);
            return;
          }
          break;
        }
        // A plain Tab moves one column right; ARROW_RIGHT reaches the same code with colTmp still
        // 1 from its declaration.
        colTmp = 1;
        break;

      case SWT.ARROW_UP:
        row = row - 1;
        setRowColumn(row, column, true);
        return;

      case SWT.ARROW_DOWN:
        row = row + 1;
        setRowColumn(row, column, true);
        return;

      case SWT.ARROW_RIGHT:
        break;

      case SWT.PAGE_UP: {
        // Goes to the top visible row, and when already there, about a page up. Example: top index
        // 20 and row 20, client height 200 less the top item's y of 0, item height 20 gives page
        // 10, so the target is 20 - 10 + 1 = 11.
        int pageSize = table.getTopIndex();
        if (pageSize == this.row) {
          Rectangle clientArea = table.getClientArea();
          TableItem topItem = table.getItem(pageSize);
          Rectangle rect = topItem.getBounds(0);
          clientArea.height -= rect.y;
          int height = table.getItemHeight();
          int page = Math.max(1, clientArea.height / height);
          pageSize = Math.max(0, pageSize - page + 1);
        }
        setRowColumn(pageSize, this.column, true);
      }
      return;

      case SWT.PAGE_DOWN: {
        // Goes to the bottom visible row, and when already there, a further page down, both capped
        // at the last item. Example: top 0, page 10, 50 items gives bottom 9; if the row is
        // already 9, the target is min(49, 9 + 9) = 18.
        int pageSize = table.getTopIndex();
        Rectangle clientArea = table.getClientArea();
        TableItem topItem = table.getItem(pageSize);
        Rectangle rect = topItem.getBounds(0);
        clientArea.height -= rect.y;
        int height = table.getItemHeight();
        int page = Math.max(1, clientArea.height / height);
        int bottom = Math.min(table.getItemCount() - 1, pageSize + page - 1);
        if (bottom == this.row) {
          bottom = Math.min(table.getItemCount() - 1, bottom + page - 1);
        }
        setRowColumn(bottom, this.column, true);
      }
      return;

      // Row 0, keeping the current column.
      case SWT.HOME:
        setRowColumn(0, column, true);
        return;

      case SWT.END:
        setRowColumn(row, column, true);
        return;

      // Any other key goes to the tree unchanged and does not move the area.
      default:
        notifyKeyDownToTableTree(event);
        return;
    }

    // Reached by Tab, Shift+Tab and ARROW_RIGHT. If the forwarded key expanded a tree node, the
    // area stays on its cell. Otherwise it moves by colTmp; a column past the last is rejected by
    // setRowColumn, so Tab on the last column does not move.
    expanded = false;
    notifyKeyDownToTableTree(event);
    setVisible(true);
    if (expanded) {
      setRowColumn(row, column, true);
    }
    else {
      // Example: column 1 with colTmp 1 gives 2; in a three-column table that is accepted, but
      // from column 2 the target 3 is ignored.
      column = column + colTmp;
      if (column > 0) {
        setRowColumn(row, column, true);
      }
      else {
        setRowColumn(row, 0, true);
      }
    }
  }

  /**
   * Any exception from checkWidget, such as a disposed widget or the wrong thread, counts as
   * disposed. A null tableTree, as on an area built over a plain Table, is not treated as
   * disposed.
   */
  private boolean controlAreDisposed() {
    try {
      checkWidget();
    } catch (Throwable t) {
      return true;
    }

    if (table == null) {
      return true;
    }
    if (getDisplay() == null) {
      return true;
    }
    if (getDisplay().isDisposed()) {
      return true;
    }
    if (this.isDisposed()) {
      return true;
    }
    if (tableTree != null && tableTree.isDisposed()) {
      return true;
    }
    if (table.isDisposed()) {
      return true;
    }
    return false;
  }

  /**
   * Computes the horizontal text indent of a cell according to the alignment of its column.
   */
  public int getTextIndent(GC gc, int rowIndex, int colIndex) {
    // Returns 0 for an area over a plain Table or for a column out of range. Otherwise it computes
    // left, centre and right indents from the cell width, the image width and the text width, and
    // picks one by the column style.
    int indentValue = 0;
    if (tableTree == null || tableTree.isDisposed()) {
      return indentValue;
    }
    if (tableTree.getItemCount() <= 0) {
      return indentValue;
    }
    if (table.isDisposed()) {
      return indentValue;
    }
    if (colIndex >= table.getColumnCount()) {
      return indentValue;
    }
    if (table.getColumn(colIndex).isDisposed()) {
      return indentValue;
    }
    ArrayList items = (ArrayList) CellEditorUtils.getVisibleTableTreeItems(tableTree.getItems());
    if (rowIndex <= items.size()) {
      TableTreeItem item = (TableTreeItem) items.get(rowIndex);
      TableItem tableItem = table.getItem(rowIndex);

      int imageWidth = tableItem.getImageBounds(colIndex).width;
      int itemWidth = gc.textExtent(tableItem.getText(colIndex)).x;

      int paddingLeft = 5;
      int paddingImages = 2;

      int widthLeftAlign = imageWidth;
      // In column 0, rows below the first get 2 extra pixels of left indent.
      if (colIndex == 0 && rowIndex > 0) {
        widthLeftAlign += paddingImages;
      }
      // Example: cell width 100, image 16, text 40 gives diff 100 - 16 - 40 - 16 = 28, centre 16 +
      // 14 = 30 and right 100 - 40 - 5 - 2 = 53; none of the clamps below applies, so a centred
      // column uses 30.
      int diffWidth = tableItem.getBounds(colIndex).width - imageWidth - itemWidth - imageWidth;
      float widthCenterAlign = imageWidth + (diffWidth / 2.0F);
      int widthRightAlign = tableItem.getBounds(colIndex).width - itemWidth - paddingLeft - 2;

      /** fix the imbricated string */
      if (widthCenterAlign <= paddingLeft - 1) {
        widthCenterAlign = paddingLeft - 1;
      }
      if (widthRightAlign <= imageWidth + paddingLeft) {
        widthRightAlign = imageWidth + paddingLeft;
      }
      if (widthCenterAlign <= imageWidth + paddingLeft) {
        widthCenterAlign = imageWidth + paddingLeft;
      }

      // The whole style word is compared against CENTER and RIGHT, so a column with any other
      // style bit set uses the left indent.
      switch (table.getColumn(colIndex).getStyle()) {
        case SWT.CENTER:
          indentValue = (int) widthCenterAlign;
          break;
        case SWT.RIGHT:
          indentValue = widthRightAlign;
          break;
        case SWT.LEFT:
        default:
          indentValue = widthLeftAlign;
          break;
      }
    }
    return indentValue;
  }

  /**
   * Draws the cell into an image one pixel larger than the client area, then copies it onto the
   * canvas in the finally block. It does nothing when the area is disposed or its client area is 1
   * pixel or smaller.
   */
  protected void paint(Event event) {
    Object drawReferences1 = null;
    Object drawReferences2 = null;

    if (controlAreDisposed()) {
      return;
    }

    Rectangle tempoRect = getClientArea();
    if (tempoRect.width > 1 && tempoRect.height > 1) {

      final Image tempoImage = new Image(Display.getDefault(),
              tempoRect.width + 1, tempoRect.height + 1);
      GC gcTempoImage = new GC(tempoImage);
      try {
        if (tableTree != null && table != null) {
          // With no items or no columns the area is hidden; the finally block still copies the
          // blank image and frees the resources.
          if (table.getItemCount() <= 0 || table.getColumnCount() <= 0) {
            setVisible(false);
            return;
          }
          // For tree-backed areas, a position left outside the table by removed rows or columns is
          // reset to the first cell.
          if (row >= table.getItemCount() || column >= table.getColumnCount()
                  || column < 0 || row < 0) {
            row = 0;
            column = 0;
            setRowColumn(0, 0, true);
          }
        }

        TableItem tableItem = null;
        tableItem = table.getItem(row);
        // The area is resized before its size is read, so the fill and focus frame match the
        // cell's current bounds.
        resize();
        Point tempoPoint = getSize();

        gcTempoImage.setBackground(tableItem.getBackground(column));
        gcTempoImage.setForeground(tableItem.getForeground(column));
        gcTempoImage.setFont(tableItem.getFont(column));
        gcTempoImage.fillRectangle(0, 0, tempoPoint.x, tempoPoint.y);
        drawCellEditorAreaImage(gcTempoImage, tableItem, column);
        // The indent is recomputed on every paint because column width and alignment can change
        // between paints.
        int textIdent = getTextIndent(gcTempoImage, row, column);
        drawCellEditorAreaTxt(gcTempoImage,
                textIdent,
                tableItem, column, true);

        Display display = Display.getDefault();
        Color frameColor = display.getSystemColor(SWT.COLOR_BLACK);
        gcTempoImage.setForeground(frameColor);
        // Black focus rectangle just inside the area's edges, marking the current cell.
        gcTempoImage.drawFocus(0, 0, tempoPoint.x - 1, tempoPoint.y - 1);

        if (table.getColumnCount() > 0 && table.getItemCount() > 0) {
          setVisible(true);
        }
      } catch (Throwable t) {
        // Drawing errors are ignored; whatever was drawn is still shown
      } finally {
        // Runs on every path, including the early return for an empty table. The GC and images
        // hold system resources, so all of them are disposed here.
        GC gc = new GC(this);
        gc.drawImage(tempoImage, 0, 0);
        gc.dispose();
        gcTempoImage.dispose();
        tempoImage.dispose();
      }
    }
  }

  /**
   * Draws the cell's image, if it has one, one pixel down, matching the text's y of 1.
   */
  private static void drawCellEditorAreaImage(GC gc, TableItem tableItem, int colIndex) {
    Rectangle imageBound = new Rectangle(0, 0, 0, 0);
    Image cellEditorAreaImage = tableItem.getImage(colIndex);

    if (cellEditorAreaImage != null) {
      imageBound = cellEditorAreaImage.getBounds();
      gc.drawImage(cellEditorAreaImage, 0, 1);
    }
  }

  /**
   * Draws only the first line of the cell text, within the cell width minus a 5-pixel margin, and
   * stores the result as the shared displayed text. With draw false it only measures and returns
   * what would be shown.
   */
  public static String drawCellEditorAreaTxt(GC gc, int textIndent, TableItem tableItem,
                                             int colIndex, boolean draw) {
    String tableItemTxtTmp = tableItem.getText(colIndex);
    Color cellEditorAreaTxtColorForeground = tableItem.getForeground(colIndex);
    Color cellEditorAreaTxtColorBackground = tableItem.getBackground(colIndex);
    Font cellEditorAreaTxtFont = tableItem.getFont(colIndex);
    // Example: "ab\ncd" is cut to "ab".
    if (tableItemTxtTmp.indexOf("\n") != -1) {
      tableItemTxtTmp = tableItemTxtTmp.substring(0, tableItemTxtTmp.indexOf("\n"));
    }
    int clientAreaWidth = tableItem.getBounds(colIndex).width;

    clientAreaWidth -= 5;

    final String retourTmp = _drawCellText(gc, textIndent, tableItemTxtTmp, new String(tableItemTxtTmp),
            clientAreaWidth, cellEditorAreaTxtColorForeground,
            cellEditorAreaTxtColorBackground, cellEditorAreaTxtFont, draw);
    setDisplayedText(retourTmp);
    return retourTmp;
  }


  /**
   * Returns the text that was drawn, or would be drawn with draw false, and records (textIndent,
   * 1) as the displayed position. Empty text and one-character text are shown as they are; text
   * narrower than the space left after the indent is shown whole; anything else is cut and
   * followed by "...".
   */
  private static String _drawCellText(GC gc, int textIndent, String originalTxt, String txt,
                                      int clientAreaWidth, Color cellEditorAreaTxtColorForeground,
                                      Color cellEditorAreaTxtColorBackground,
                                      Font cellEditorAreaTxtFont, boolean draw) {
    String retour = "";
    int txtWidth = 0;
    String threePoint = "...";
    int zozoTmp;
    try {
      gc.setBackground(cellEditorAreaTxtColorBackground);
      gc.setForeground(cellEditorAreaTxtColorForeground);
      gc.setFont(cellEditorAreaTxtFont);
      zozoTmp = 1;
      setDisplayedTextPosition(textIndent, zozoTmp);

      if (txt.isEmpty()) {
        if (draw) {
          gc.drawText(txt, textIndent, zozoTmp);
        }
        retour = txt;
        return retour;
      }

      // A single character is always shown whole, whatever the cell width.
      if (txt.length() == 1) {
        String tmp;
        if (originalTxt == "") {
          tmp = "";
        }
        else {
          tmp = originalTxt.charAt(0) + "";
        }
        if (draw) {
          gc.drawText(tmp, textIndent, zozoTmp);
        }
        retour = tmp;
        return retour;
      }
      // Strictly narrower is required; text exactly as wide as the space goes on to truncation.
      if (gc.textExtent(originalTxt).x < (clientAreaWidth - textIndent)) {
        if (draw) {
          gc.drawText(originalTxt, textIndent, zozoTmp);
        }
        retour = originalTxt;
        return retour;
      }

      // Truncate the text until it fits with the trailing "..."
      txtWidth = gc.textExtent(txt).x;
      // Removes one trailing character per pass and measures what is left plus the width of "...".
      // Example: 50 pixels free, "abcdefgh" at 8 px per character and "..." at 9 px: 56+9, 48+9,
      // then 40+9 = 49 fits, giving "abcde...".
      if (txtWidth > (clientAreaWidth - textIndent)) {
        while (txtWidth > (clientAreaWidth - textIndent) && txt != "" && txt.length() > 0) {
          if (originalTxt == "") {
            break;
          }
          txt = txt.substring(0, txt.length() - 1);
          txtWidth = gc.textExtent(txt).x;
          txtWidth += gc.textExtent("...").x;
        }
      }
      // "..." is added whenever the whole text did not fit, so text cut to nothing is shown as
      // "...".
      txt += threePoint;
      if (draw) {
        gc.drawText(txt, textIndent, zozoTmp);
      }
      retour = txt;
    } catch (Throwable t) {
      // On any drawing error the error is logged with code 5006 and "" is returned.
      Log.error(InfrastructureUiPlugin.getDefault(), 5006,
              "Cannot draw current table cursor text", t); //$NON-NLS-1$
    }
    return retour;
  }


  /**************************************************************************
   * Updates the data model from the cell editor, then disposes the cell editor.
   **************************************************************************/
  private void updateModelAndDisposeCellEditor() {
    // The model is updated before dispose so the editor's control still holds the edited value
    // when it is read.
    if (cellEditor != null) {
      cellEditor.updateDataModel();
      // After the update the cell editor is no more necessary.
      cellEditor.dispose();
      cellEditor = null;
    }
  }

  /**
   * When the table gets focus, a visible area takes the focus and any pending edit is committed.
   */
  protected void tableFocusIn(Event event) {
    if (isDisposed()) {
      return;
    }
    if (isVisible()) {
      setFocus();
    }
    updateModelAndDisposeCellEditor();
  }


  /**
   * Handles a double click on the table in column 0. It finds the visible tree item whose column-0
   * bounds overlap the area and contain the click, then sends the area a synthetic '-' or '+'
   * KeyDown; keyDown forwards that to the tree, which collapses or expands the item.
   */
  protected void tableMouseDoubleClick(org.eclipse.swt.widgets.Event e) {
    if (column != 0 || tableTree == null) {
      return;
    }
    ArrayList items = (ArrayList) CellEditorUtils.getVisibleTableTreeItems(tableTree.getItems());
    Iterator iterator = items.iterator();
    while (iterator.hasNext()) {
      TableTreeItem item = (TableTreeItem) iterator.next();
      Rectangle rect = item.getBounds(0);
      if (!rect.intersects(getBounds())) {
        continue;
      }
      if (rect.contains(e.x, e.y)) {
        Event event = new Event();
        event.character = item.getExpanded() ? '-' : '+';
        event.type = SWT.KeyDown;
        notifyListeners(event.type, event);
        break;
      }
    }
  }

  /**
   * Ignored while the area is hidden. Commits the editor unless resizeColumns is set, then scans
   * cells from the top visible row and moves the area to the cell that was clicked.
   */
  protected void tableMouseDown(org.eclipse.swt.widgets.Event e) {
    if (isDisposed()) {
      return;
    }
    if (!isVisible()) {
      return;
    }
    setVisible(true);

    if (!resizeColumns) {
      updateModelAndDisposeCellEditor();
    }

    /* Check to see if the mouse is clicking on a new item */
    Point pt = new Point(e.x, e.y);
    Rectangle clientRect = table.getClientArea();
    int columnCount = table.getColumnCount();
    int topIndex = table.getTopIndex();
    int bottomIndex = table.getItemCount();
    for (int i = topIndex; i < bottomIndex; i++) {
      TableItem item = table.getItem(i);
      for (int j = 0; j < columnCount; j++) {
        Rectangle rect = item.getBounds(j);
        // Stops once a cell starts below the client area, so rows scrolled out of view are not
        // scanned.
        if (rect.y > clientRect.y + clientRect.height) {
          return;
        }
        if (rect.contains(pt)) {
          setRowColumn(i, j, true);
          return;
        }
      }
    }
  }

  /**
   * Escape is passed to the table, the traversal is allowed and the area is repositioned without
   * Selection events. Return and arrow traversals reposition with events and cancel the traversal
   * so focus stays on the area. A Tab on the last column or beyond sends FocusOut to the table.
   */
  protected void traverse(Event event) {
    switch (event.detail) {
      case SWT.TRAVERSE_ESCAPE:
        table.notifyListeners(SWT.Traverse, event);
        event.doit = true;
        setRowColumn(row, column, false);
        break;
      case SWT.TRAVERSE_TAB_NEXT:
        column++;
      case SWT.TRAVERSE_TAB_PREVIOUS:
        column--;
      case SWT.TRAVERSE_RETURN:
      case SWT.TRAVERSE_ARROW_PREVIOUS:
      case SWT.TRAVERSE_ARROW_NEXT:
      case SWT.KEYPAD_CR:
        setRowColumn(row, column, true);
        event.doit = false;
        if (event.character == SWT.TAB) {
          if (column >= table.getColumnCount() - 1) {
            table.notifyListeners(SWT.FocusOut, event);
          }
        }
        return;
    }

    // Other traversals go to the tree as key events.
    notifyKeyDownToTableTree(event);
  }

  /**
   * Every move goes through here. Targets outside the table are ignored without notice. The order
   * is: store the position, drop the editor unless resizeColumns, redraw, resize, scroll the cell
   * into view, show the area, and with notify fire the events.
   */
  public void setRowColumn(int row, int column, boolean notify) {
    if (controlAreDisposed()) {
      return;
    }
    if (row < 0 || row >= table.getItemCount()) {
      return;
    }

    if (column < 0 || column >= table.getColumnCount()) {
      return;
    }

    /* Remember the new position */
    setCellPosition(row, column);
    if (!this.resizeColumns) {
      this.cellEditor = null;
    }
    TableItem item = null;
    try {
      item = table.getItem(row);
    } catch (Throwable t) {
      return;
    }
    redraw();
    try {
      if (item != null) {
        /* Resize cursor to new location. */
        resize();
        /* Ensure row & column being shown */
        table.showItem(item);
        table.showColumn(table.getColumn(column));
      }
    } catch (Throwable t) {
      // If scrolling to the cell fails, the area falls back to the first cell.
      setRowColumn(0, 0, true);
    }
    /* Cursor should be visible when changing item or column */
    setVisible(true);
    if (notify) {
      // Area listeners get Selection with detail 0, then the table gets the same event with detail
      // 1. The table Paint reaches tableListener, which repaints the area with its own GC, so the
      // event needs none.
      Event e = new Event();
      notifyListeners(SWT.Selection, e);
      e.detail = 1;
      table.notifyListeners(SWT.Selection, e);
      table.notifyListeners(SWT.Paint, e);
    }
  }

  /**
   * The area is resized before being shown, so it appears over its current cell. super.setVisible
   * runs in finally even when checkWidget fails, which is logged with code 5007.
   */
  public void setVisible(boolean visible) {
    try {
      checkWidget();
      if (visible) {
        resize();		
      }
    } catch (Throwable t) {
      Log.error(InfrastructureUiPlugin.getDefault(), 5007,
              "Cannot set table cursor visible", t); //$NON-NLS-1$
      return;
    } finally {
      super.setVisible(visible);
    }
  }

  /**
   * Places the area on the current cell with the size from getClientAreaSize; any failure, such as
   * a row or column that does not exist, leaves the bounds unchanged.
   */
  protected void resize() {
    // Errors are ignored when the current row or column does not exist
    try {
      Rectangle timeBound = table.getItem(row).getBounds(column);
      Point clientAreaSize = getClientAreaSize(timeBound);
      int x = timeBound.x;
      int y = timeBound.y;
      int width = clientAreaSize.x;
      int height = clientAreaSize.y;
      // A CellSetEditor is shifted left and up to stay inside the table bounds, with a 15-pixel
      // margin. Example: x 300, width 200, table x 0 and width 400 overflow by 100, giving x = 300
      // - 100 - 15 = 185.
      if (cellEditor instanceof CellSetEditor) {
        Rectangle tableBounds = table.getBounds();
        x = x + width > tableBounds.x + tableBounds.width ? x - (x + width - (tableBounds.x + tableBounds.width)) - 15
                : x;
        y = y + height > tableBounds.y + tableBounds.height ? y - (y + height - (tableBounds.y + tableBounds.height))
                - 15 : y;
      }
      setBounds(x, y, width, height);
    } catch (Throwable t) {
      return;
    }
  }

  /**
   * Returns the column over which the <code>CellEditorArea</code> is
   * positioned.
   *
   * <ul>
   * <li>ERROR_WIDGET_DISPOSED - if the receiver has been
   * disposed</li>
   * <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
   * thread that created the receiver</li>
   * </ul>
   */
  public int getColumn() {
    checkWidget();
    return column;
  }

  /**
   * Returns the row over which the <code>CellEditorArea</code> is
   * positioned.
   *
   * <ul>
   * <li>ERROR_WIDGET_DISPOSED - if the receiver has been
   * disposed</li>
   * <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
   * thread that created the receiver</li>
   * </ul>
   */


  public TableItem getRow() {
    // Returns null when the table is gone or has no items or columns; otherwise it returns the
    // item at the stored row.
    if (table == null || table.isDisposed()) {
      return null;
    }
    TableItem row = null;
    if (table.getItemCount() <= 0 || table.getColumnCount() <= 0) {
      return null;
    }
    checkWidget();
    row = table.getItem(this.row);
    return row;
  }

  /**
   * Positions the <code>CellEditorArea</code> over the cell at
   * the (row, column) location indicated by the two arguments,
   * in the Table's coordinates.
   *
   * <ul>
   * <li>ERROR_WIDGET_DISPOSED - if the receiver has been
   * disposed</li>
   * <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
   * thread that created the receiver</li>
   * </ul>
   *
   * @param row the row for the new position
   * @param column the column for the new position
   */
  public void setSelection(int row, int column) {
    // Moves the area without firing any Selection events.
    checkWidget();
    // check range
    if (row < 0 || row >= table.getItemCount()) {
      return;
    }
    if (column < 0 || column >= table.getColumnCount()) {
      return;
    }
    setRowColumn(row, column, false);
  }

  /**
   * Positions the <code>CellEditorArea</code> over the cell located at
   * the intersection of the given row and column, in the Table's coordinates.
   *
   * <ul>
   * <li>ERROR_WIDGET_DISPOSED - if the receiver has been
   * disposed</li>
   * <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
   * thread that created the receiver</li>
   * </ul>
   *
   * @param row the table row to navigate this CellEditorArea to
   * @param column the column for the new position
   */
  public void setSelection(TableItem row, int column) {
    checkWidget();
    // check range
    if (row == null || row.isDisposed()) {
      return;
    }
    if (column < 0 || column >= table.getColumnCount()) {
      return;
    }
    // indexOf gives -1 for an item not in this table, which setRowColumn rejects.
    setRowColumn(table.indexOf(row), column, false);
  }


  public AbstractCellEditor getEditor() {
    return this.cellEditor;
  }

  /**
   * Takes effect on the next resize; the next setRowColumn drops it unless resizeColumns is set.
   */
  public void setEditor(AbstractCellEditor editor) {
    this.cellEditor = editor;
  }

  /**
   * Returns 0x0 when the editor's control is disposed. Each side is the cell's size capped by the
   * editor's max and then raised to its min, with -1 meaning no limit. Example: cell 80x18,
   * minWidth 120 and maxHeight 100 give 120x18.
   */
  private Point getClientAreaSize(Rectangle timeBound) {
    if (this.cellEditor != null && this.cellEditor.getControl() != null &&
            this.cellEditor.getControl().isDisposed()) {
      return new Point(0, 0);
    }
    int maxx = this.cellEditor != null && this.cellEditor.maxWidth != -1 ?
            Math.min(this.cellEditor.maxWidth, timeBound.width) : timeBound.width;
    int clientAreawidth = this.cellEditor != null && this.cellEditor.minWidth != -1 ?
            Math.max(this.cellEditor.minWidth, maxx) : maxx;
    maxx = this.cellEditor != null && this.cellEditor.maxHeight != -1 ?
            Math.min(this.cellEditor.maxHeight, timeBound.height) : timeBound.height;
    int clientAreaHeight = this.cellEditor != null && this.cellEditor.minHeight != -1 ?
            Math.max(this.cellEditor.minHeight, maxx) : maxx;
    return new Point(clientAreawidth, clientAreaHeight);
  }

  /**
   * While true, moves and table clicks keep the current editor.
   */
  void resizeColumns(boolean b) {
    this.resizeColumns = b;
  }

  /**
   * @return the x, y position of the cell editor area. (x = column, y = row)
   */
  public Point getCellPosition() {
    // x holds the column and y the row, the reverse of the argument order of setCellPosition.
    return new Point(this.column, this.row);
  }

  /**
   * set the x, y position of the cell editor area.
   */
  public void setCellPosition(int rowPos, int columnPos) {
    // Only stores the fields; it does not redraw, resize or notify, which setRowColumn does after
    // calling it.
    this.row = rowPos;
    this.column = columnPos;
  }

  /** ********************** ACCESSIBILITY IMPLEMENTATION ************************* */

  /**
   * Anonymous class which gives dynamic accessibility properties to a <code>CellEditorArea</code>
   */
  AccessibleControlListener accessibleControlListener = new AccessibleControlListener() {

    public void getChildAtPoint(AccessibleControlEvent e) {
    }

    // Bounds are relative to the table, so they are converted with table.toDisplay to give screen
    // coordinates.
    public void getLocation(AccessibleControlEvent e) {
      Rectangle rect = CellEditorArea.this.getBounds();
      Point pt = table.toDisplay(rect.x, rect.y);
      e.x = pt.x;
      e.y = pt.y;
    }

    // Only while the area has focus. The child ID is the current TableItem's hashCode, and the
    // cell text is cached for getValue.
    public void getChild(AccessibleControlEvent e) {
      cellAccessibleTxt = "";
      if (!isFocusControl()) {
        e.childID = ACC.CHILDID_NONE;
        return;
      }
      if (getRow() != null) {
        e.childID = getRow().hashCode();
        // Guards against a hashCode equal to CHILDID_SELF, which would read as the area itself
        // rather than a cell.
        if (e.childID != ACC.CHILDID_SELF) {
          cellAccessibleTxt = getCurrentCellTxt();
        }
      }
      else {
        e.childID = ACC.CHILDID_NONE;
      }
    }

    // One child per table row.
    public void getChildCount(AccessibleControlEvent e) {
      e.detail = table.getItemCount();
    }

    public void getDefaultAction(AccessibleControlEvent e) {
      // No default action available
    }

    // Reports the current row as the focused child while the area has focus; a hidden or empty
    // area leaves the event unchanged.
    public void getFocus(AccessibleControlEvent e) {
      if (!isFocusControl()) {
        e.childID = ACC.CHILDID_NONE;
        return;
      }
      if (isDisposed() || !isVisible() || table == null) {
        return;
      }
      int count = table.getItemCount();
      if (count <= 0) {
        return;
      }
      // If no row, no child focused
      if (getRow() != null) {
        // The row that has the focus is the child that has the focus
        e.childID = getRow().hashCode();
      }
      else {
        // No child has the focus
        e.childID = ACC.CHILDID_NONE;
      }
    }

    // Reports the area's table-relative bounds and the current row's ID, or CHILDID_SELF when
    // there is no row.
    public void getSelection(AccessibleControlEvent e) {
      Rectangle bounds = getBounds();
      e.x = bounds.x;
      e.y = bounds.y;
      e.width = bounds.width;
      e.height = bounds.height;
      e.childID = (getRow() != null) ? getRow().hashCode() : ACC.CHILDID_SELF;
    }

    // Uses the same hashCode IDs as getChild and getFocus, so a row has one ID in every answer.
    public void getChildren(AccessibleControlEvent e) {
      if (table == null || table.getItemCount() <= 0) {
        return;
      }
      TableItem[] items = table.getItems();
      Object[] children = new Object[items.length];
      for (int i = 0, length = items.length; i < length; i++) {
        children[i] = new Integer(items[i].hashCode());
      }
      e.children = children;
    }

    // Rows report the table cell role; the area itself, or no child, reports a client area.
    public void getRole(AccessibleControlEvent e) {
      switch (e.childID) {
        case ACC.CHILDID_SELF:
        case ACC.CHILDID_NONE:
          e.detail = ACC.ROLE_CLIENT_AREA;
          break;
        default:
          e.detail = ACC.ROLE_TABLECELL;
          break;
      }
    }

    // Returns the text cached by the last getChild call, and "" for the area itself or no child.
    public void getValue(AccessibleControlEvent e) {
      if (isDisposed() || !isVisible()) {
        return;
      }
      switch (e.childID) {
        case ACC.CHILDID_SELF:
          e.result = "";
          break;
        case ACC.CHILDID_NONE:
          e.result = "";
          break;
        default:
          e.result = cellAccessibleTxt;
          break;
      }
    }

    // Rows report focused; the area itself, or no child, reports focusable.
    public void getState(AccessibleControlEvent e) {
      switch (e.childID) {
        case ACC.CHILDID_SELF:
        case ACC.CHILDID_NONE:
          e.detail = ACC.STATE_FOCUSABLE;
          break;
        default:
          e.detail = ACC.STATE_FOCUSED;
          break;
      }
    }
  };

  /**
   * Set from getAccessible() during initialisation, where the control listener is attached.
   */
  Accessible accessible;

  /**
   * The last text drawn or measured by any instance.
   */
  public static String getDisplayedText() {
    return displayedText;
  }

  public static void setDisplayedText(String displayedText) {
    CellEditorArea.displayedText = displayedText;
  }

  /**
   * Returns the shared static Point itself, so a caller holding it sees later updates.
   */
  public Point getDisplayedTextPosition() {
    return displayedTextPosition;
  }

  /**
   * Updates in place the Point created when an area is initialised.
   */
  private static void setDisplayedTextPosition(int x, int y) {
    CellEditorArea.displayedTextPosition.x = x;
    CellEditorArea.displayedTextPosition.y = y;
  }
}
