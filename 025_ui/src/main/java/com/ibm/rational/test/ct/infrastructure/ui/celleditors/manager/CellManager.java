package com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.CellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.providers.ICellActionProvider;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.providers.ICellEditorProvider;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.providers.ICellMenuProvider;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.utils.CellEditorUtils;
import com.ibm.rational.test.ct.infrastructure.ui.util.ToolTip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.custom.ControlEditor;
import org.eclipse.swt.custom.tabletree.TableTree;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * This class provides support of a cell editor for any kind of table and tree widgets. It manages actions, menus, cell editors, mouse and keyboard
 * inputs. Use it in combination with a table or a tree widget and providers to activate cell managment.<br>
 * ex:<br>
 * <tt> table = new Table(composite, style);<br>
 * CellManager cellEditionManager = new CellManager(table);<br>
 * cellEditionManager.setCellEditorProvider(cellEditorProvider);<br>
 * cellEditionManager.setCellMenuProvider(cellMenuProvider);<br>
 * cellEditionManager.setCellActionProvider(cellActionProvider);<br>
 * </tt><br>
 * NOTE: All modications to the table SHALL BE done through the table or tree item.
 */
public class CellManager {

	/**
	 * The table associated with the cell manager.
	 */
	Table table;

	/**
	 * The table tree associated with the cell manager.
	 */
	TableTree tableTree;

	/**
	 * Provider for cell editors. To update widget switch the instance of the provider.
	 */
	ICellEditorProvider cellEditorProvider;

	/**
	 * Provider for menus. To update widget switch the instance of the provider.
	 */
	ICellMenuProvider cellMenuProvider;  

	/**
	 * Provider for cell actions. To update widget switch the instance of the provider.
	 */
	ICellActionProvider cellActionProvider;

	/**
	 * Control editor.
	 */
	ControlEditor controlEditor;

	/**
	 * Cell edition and selection control
	 */
	CellEditorArea cellEditorArea; 

	/**
	 * Current cell editor. Null if not defined.
	 */
	AbstractCellEditor cellEditor;

	/**
	 * Tool tip used to display truncated cell values.
	 */
	ToolTip toolTip;  

	/**
	 * Curent context menu. Null if not defined.
	 */
	CellMenu 	cellMenu;

	/**
	 * Listener for column resizing.
	 */
	org.eclipse.swt.events.ControlListener columnResizeListener;

	/**
	 * System cursor
	 */
	Cursor arrowCursor= Display.getDefault().getSystemCursor(SWT.CURSOR_ARROW);

	/**
	 * Column index for current cell editor.
	 */
	int lastCol;

	/**
	 * Column width before starting cell editor. (Restored on cell editor disposal)
	 */
	int lastColWidth;

	/**
	 * Column row for current cell editor.
	 */
	TableItem lastRow;
	

	/**
	 * Flag used to disabled cell edition
	 */
	boolean editionDisabled;

	/**
	 * Creates a cell manager associated with a table parameter.
	 * 
	 * @param table
	 *            The table associated with the cell manager.
	 */
	public CellManager(Table table) {
		this.table = table;
		initCellManager();
	}

	/**
	 * Creates a cell manager associated with a tabletreee parameter.
	 * 
	 * @param tableTree
	 *            The tabletree associated with the cell manager.
	 */
	public CellManager(TableTree tableTree) {
		this.tableTree = tableTree;
		// The table of the table tree is the widget that receives listeners, menus and column
		// changes, so it is kept as the table for the rest of the manager.
		this.table = tableTree.getTable();
		initCellManager();
	}
	
	/**
	 * Invoke action of current cell, if not null
	 */
	private void invokeActionOnCurrentCellIfExists() {
		ICellActionProvider actionProvider= getCellActionProvider();
		if ( actionProvider != null )  {
			CellAction action = actionProvider.getCellAction( getModelData(), cellEditorArea.getColumn());
			if ( action != null )  {
				Action actionObj= action.getAction();
				if ( actionObj != null )  {
					actionObj.run();
				}
			}
		}
	}

	/**
	 * Adds listeners and initialize class attributes.
	 */
	private void initCellManager() {
		initCellEditorArea();
		// The resize listener is built before the columns get it, so every later call to
		// initColulmnsResizeListener reattaches the same instance.
		columnResizeListener = new ControlAdapter() {
			public void controlMoved(ControlEvent e) {
			}
			
			public void controlResized(ControlEvent e) {
				// Resizing can arrive after the editor area is gone, so the area is resized only
				// while it still exists.
				if (!cellEditorArea.isDisposed())
					cellEditorArea.resizeColumns(true);
			}
		};
		initColulmnsResizeListener(columnResizeListener);

		/*
		 * A right click first selects the cell under the cursor, then builds and shows the cell menu.
		 */
		Listener menuListener = new Listener() {
			public void handleEvent(Event event) {
				switch (event.type) {
				case SWT.MouseDown:
					switch (event.button) {
						case 3: {
							if (isEditionDisabled())
								return;
							// Forwarded as a left click to select the cell
							event.button = 1;
							// The current menu is cleared before the forwarded click so a stale
							// menu of the previously selected cell is not shown for the new one.
							table.setMenu(null);
							// The same event object is re-sent as a left click; the button is set
							// back to 3 afterwards because listeners later in the chain still see
							// this event.
							table.notifyListeners(SWT.MouseDown, event);
			
							// Restores the right button
							event.button = 3;
							// The menu is built after the selection moved, so it belongs to the
							// cell that was right-clicked.
							updateCellMenu(true, false);
							break;
						}
						default: {
							table.setMenu(null);
							updateCellMenu(false, false);
							break;
						}
					}
					break;
				}
			}
		};
		table.addListener(SWT.MouseDown, menuListener);

	}

	/**
	 * Simulates a mouse down event on current table and notifies listeners.
	 * 
	 * @param event
	 *            Mouse down java event.
	 */
	protected void onMouseDown(Event event) {
		// The cursor location is used instead of the event coordinates, which for events from the
		// editor area are relative to that area and not to the table.
		Point point = table.toControl(Display.getDefault().getCursorLocation());
		event.x = point.x;
		event.y = point.y;
		table.notifyListeners(SWT.MouseDown, event);
	}

	/**
	 * Indicates if mouse is over cell editor area.
	 * 
	 * @return true if mouse cursor is over cell editor area.
	 */
	private boolean mouseOverCellEditorArea() {
		Point location = cellEditorArea.toDisplay(0, 0);
		Rectangle bounds = new Rectangle(location.x, location.y, cellEditorArea.getBounds().width, cellEditorArea.getBounds().height);
		return bounds.contains(Display.getDefault().getCursorLocation());
	}

	/**
	 * Returns the mouse's current position relative to the table while taking horizontal and vertical bar scrolling into account.
	 * 
	 * @return relative position of mouse in table.
	 */
	private Point getRelativeCursorLocation() {
		// This dereferences the table tree, so it applies only to a manager built from a table
		// tree. Scroll offsets are added so the point is in content coordinates and can be
		// compared with summed column widths.
		Point relativeLocation = (table != null && !table.isDisposed()) ? tableTree.toControl(Display.getDefault()
				.getCursorLocation())
				: new Point(0, 0);
		int horizontalScrollValue = (table.getHorizontalBar() != null) ? table.getHorizontalBar().getSelection() : 0;
		int verticalScrollValue = (table.getVerticalBar() != null) ? table.getVerticalBar().getSelection() : 0;
		relativeLocation.x += horizontalScrollValue;
		relativeLocation.y += verticalScrollValue;
		return relativeLocation;
	}

	/**
	 * Returns the current TableTreeItem which is under cursor. Return null if not found.
	 * 
	 * @return Tabletreeitem under cursor or null if not founds.
	 */
	private TableTreeItem getTableTreeItemFromCursorLocation() {
		if ((tableTree != null) && (table != null)) {
			Point realCursorLocation = Display.getDefault().getCursorLocation();

			ArrayList visibleTableTreeItems = (ArrayList) CellEditorUtils
					.getVisibleTableTreeItems(tableTree.getItems());
			int cols = table.getColumnCount();
			for (Iterator iter = visibleTableTreeItems.iterator(); iter.hasNext();) {
				TableTreeItem item = (TableTreeItem) iter.next();
				for (int i = 0, n = cols; i < n; i++) {
					// Item bounds are relative to the table tree, so they are converted to display
					// coordinates to match the cursor location.
					Point location = tableTree.toDisplay(item.getBounds(i).x, item.getBounds(i).y);
					Rectangle bounds = new Rectangle(location.x, location.y, item.getBounds(i).width,
							item.getBounds(i).height);
					// The first visible item whose cell contains the cursor wins; the column it
					// was found in is not returned.
					if (bounds.contains(realCursorLocation))
						return item;
				}
			}
			return null;
		} else
			return null;
	}

	/**
	 * Returns -1 if the table is disposed or no column is under the cursor.
	 * 
	 * @return Current cell column index under cursor 
	 */
	private int getColumnIndexFromCursorLocation() {
		int defaultIndex = -1;
		int currentIndex = 0;
		int loc = getRelativeCursorLocation().x;
		if ((table != null) && !table.isDisposed()) {
			try {
				TableColumn[] cols = table.getColumns();
				for (int i = 0; i < cols.length; i++) {
					// Column widths are summed left to right; with widths 100 and 80, x = 150
					// gives column 1, and x = 180 or more gives -1. Disposed columns count as zero
					// width.
					currentIndex += cols[i].isDisposed() ? 0 : cols[i].getWidth();
					// The comparison is strict, so a point exactly on a column border belongs to
					// the next column.
					if (currentIndex > loc)
						return i;
				}
			}
			catch (Throwable e) {
				// Table most probably disposed meanwhile
			}
		}
		return defaultIndex;
	}

	/**
	 * Cell editor area initialization.
	 * 
	 * @return Initialized cell editor area
	 */
	public CellEditorArea initCellEditorArea() {
		// The editor area is created on the table tree, or on the plain table when the manager
		// was built from one.
		cellEditorArea = tableTree != null ? new CellEditorArea(tableTree, 16) : new CellEditorArea(table, 16); 
		controlEditor = new ControlEditor(cellEditorArea);
		controlEditor.grabHorizontal = true;
		controlEditor.grabVertical = true;
		// The first cell is selected only when there is at least one row and one column, so an
		// empty table starts with no selection.
		if (table != null && table.getItemCount() > 0 && table.getColumnCount() > 0) {
			table.select(0);
			cellEditorArea.setSelection(0, 0);
		}

		/*
		 * Cell Editor manager listeners setup
		 */
		Listener hoverListener = new Listener() {
			public void handleEvent(Event e) {
				Display display = Display.getDefault();
				// The tool tip is created lazily on the first mouse event because its parent, the
				// editor area, only exists once this method has run.
				if (toolTip == null)
					toolTip = new ToolTip(cellEditorArea);
				switch (e.type) {
				case SWT.MouseDown: {
					if (e.button == 1) {
						onMouseDown(e);
						// A left click first reselects the cell under the cursor and then opens
						// its editor, or runs its action when no editor is given, because the
						// event is not null.
						displayCellEditor("", e);
					}
					if (e.button == 3) {
						table.setMenu(null);
						onMouseDown(e);
						updateCellMenu(true, false);
					}
					break;
				}
				case SWT.MouseUp:
				case SWT.MouseMove: {
					if (table != null) {
						table.setToolTipText("");
						toolTip.hideToolTip();
						TableTreeItem cursorItem = getTableTreeItemFromCursorLocation(); 
						if (cursorItem != null) {
							// While an editor is open, or when no action provider is set, the
							// arrow cursor is kept whatever cell is hovered.
							if (cellEditorIsOpened()) { 
								cursorItem= null;
							} else {
								ICellActionProvider actionProvider= getCellActionProvider();
								if ( actionProvider == null ) 
									cursorItem= null;
							}
						} 
						if ( cursorItem != null ) {
							ICellActionProvider tip = getCellActionProvider();
							if (tip != null) {
								CellAction cellAction= tip.getCellAction( cursorItem.getData(), getColumnIndexFromCursorLocation());
								if ( cellAction != null ) {
									int cursorId= cellAction.getCursorKind();
									// The action decides the cursor shape through an SWT system
									// cursor id.
									table.setCursor(display.getSystemCursor(cursorId));
								} else {
									table.setCursor(arrowCursor);
								}
							} else {
								table.setCursor(arrowCursor);
							}
						} else {
							table.setCursor(arrowCursor);
						}
					}
					break;
				}
				case SWT.MouseHover: {
					String txt = CellEditorArea.getDisplayedText();
					// Shows the full text only when the displayed one is truncated
					if (txt.endsWith("...")) {
						toolTip.showToolTip(cellEditorArea.getCurrentCellTxt());
						Point loc = cellEditorArea.toDisplay(cellEditorArea.getDisplayedTextPosition());
						toolTip.setFont(cellEditorArea.getRow().getFont(cellEditorArea.column));
						toolTip.setLocation(loc.x - 2, loc.y - 2);
					}
					break;

				}

				}
			}
		};

		table.addListener(SWT.MouseMove, hoverListener);
		table.addListener(SWT.MouseUp, hoverListener);
		cellEditorArea.addListener(SWT.MouseDown, hoverListener);
		cellEditorArea.addListener(SWT.MouseMove, hoverListener);
		cellEditorArea.addListener(SWT.MouseUp, hoverListener);
		cellEditorArea.addListener(SWT.MouseHover, hoverListener);

		Listener keyListener = new Listener() {
			public void handleEvent(Event e) {
				switch (e.type) {
				case SWT.KeyDown: {
					switch (e.keyCode) {
					case SWT.ARROW_UP:
					case SWT.ARROW_DOWN:
					case SWT.ARROW_LEFT:
					case SWT.ARROW_RIGHT: {
						// Arrow keys close the editor without writing back to the model.
						disposeCellEditor(false);
						break;
					}
					case SWT.CR: {
						// Enter opens an editor only when none is open. When the provider gives no
						// editor for the cell the menu is refreshed without being shown.
						if (cellEditor == null) {
							if(getCellEditorProvider() != null ) {
								if (getCellEditorProvider().getCellEditor(cellEditorArea,
										getModelData(),
										cellEditorArea.getColumn()) == null)
									updateCellMenu(false, false);
							}
							//Invoke action if existing, otherwise open cell editor
							if ( getCellActionProvider() != null )	
								displayCellEditor("", new Event());
							else
								displayCellEditor("");
						}
						break;
					}
					default: {
						// Only printable characters open the editor, and the typed character
						// becomes its initial text.
						if ((cellEditor == null) && alphaNumDetection(e.character)) {
							displayCellEditor("" + e.character, e);
						}
						break;
					}
					}
					break;
				}
				case SWT.KeyUp:
					updateCellMenu(false, false);
				}
			}

		};
		cellEditorArea.addListener(SWT.ARROW_UP, keyListener);
		cellEditorArea.addListener(SWT.ARROW_DOWN, keyListener);
		cellEditorArea.addListener(SWT.ARROW_LEFT, keyListener);
		cellEditorArea.addListener(SWT.ARROW_RIGHT, keyListener);
		cellEditorArea.addListener(SWT.CR, keyListener);
		cellEditorArea.addListener(SWT.KeyDown, keyListener);
		cellEditorArea.addListener(SWT.KeyUp, keyListener);
		cellEditorArea.addListener(SWT.Traverse, keyListener);

		cellEditorArea.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				TableItem[] selection = new TableItem[] { cellEditorArea.getRow() };
				table.setSelection(selection);
				Accessible accessibleObj = cellEditorArea.getAccessible();
				if (accessibleObj != null)
					accessibleObj.setFocus(selection[0] != null ? selection[0].hashCode() : -1);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// A default selection replaces any open editor with a fresh one for the current
				// cell, discarding unsaved input.
				disposeCellEditor(false);
				displayCellEditor("");
			}
		});

		return cellEditorArea;
	}

	/**
	 * Tests if it is a displayable character.
	 * 
	 * @param character
	 * @return True if the character refers to displayable char.
	 */
	protected boolean alphaNumDetection(char character) {
		String regexpattern = "\\p{Graph}";
		char[] letter = { character };
		// The character becomes a one-character string so the \p{Graph} class can test it; space
		// and control characters do not match.
		String theLetterAsString = new StringBuffer().append("").append(letter).toString();
		return Pattern.compile(regexpattern).matcher(theLetterAsString).matches();
	}

	/**
	 * @return True if cell editor is currently opened
	 */
	public boolean cellEditorIsOpened() {
		return cellEditor != null;
	}

	/**
	 * @param openMenu
	 * @param openOnForce
	 */
	public void updateCellMenu(boolean openMenu, boolean openOnForce) {
		if (table == null || table.isDisposed())
			return;
		try {
			if (cellMenu != null) {
				cellMenu.dispose();
				cellMenu = null;
			}
			// Any menu already on the table is disposed so menus are never leaked when the cell
			// changes.
			if (table.getMenu() != null)
				if (!table.getMenu().isDisposed()) {
					table.getMenu().dispose();
					table.setMenu(null);
				}
			if (getCellMenuProvider() != null && !isEditionDisabled()  && !cellEditorArea.isDisposed() ) {
				Object modelData = getModelData();
				int col = cellEditorArea.getColumn();
				// No menu is requested when there is no row data or no selected column.
				cellMenu = modelData != null && col >= 0? (CellMenu) getCellMenuProvider().getMenu(modelData, col) : null;
				if (cellMenu != null )  { 
					// The menu is attached only if the cursor is over the editor area, unless the
					// caller forces it, so keyboard paths can still build a menu.
					if (mouseOverCellEditorArea() || openOnForce) {
						table.setMenu(cellMenu.getMenu(table));
						if (openMenu)
							table.getMenu().setVisible(true);
					} else {
						cellMenu = null;
						table.setMenu(null);
					}
				} 
			}
		}
		catch (Throwable e) {
			Log.error(InfrastructureUiPlugin.getDefault(), 5000, "Cannot build cell menu", e);
		} 
	}

	/**
	 * Displays the cell editor corresponding to the editors factory.
	 */
	public void displayCellEditor() {
		displayCellEditor("");
	}

	/**
	 * Displays the cell editor instance and initializes it with a default value.
	 * 
	 * @param defaultValue
	 */
	public void displayCellEditor(String defaultValue) {
		this.displayCellEditor(defaultValue, null);
	}

	/**
	 * Displays the cell editor instance and initializes it with a default value.
	 * @param defaultValue
	 * @param event  	Event origin
	 */
	public void displayCellEditor(String defaultValue, Event event) {
		if (getCellEditorProvider() != null && !cellEditorArea.isDisposed()) {
			lastCol= cellEditorArea.getColumn();
			lastRow= cellEditorArea.getRow();
			cellEditor = getCellEditorProvider().getCellEditor(cellEditorArea, getModelData(), lastCol);
			/*
			 * Cell editor found for selected cell. Setups cell editor area, selects
			 * editor control and set text.
			 */
			if (cellEditor != null && ! cellEditor.getControl().isDisposed() )  {
					cellEditor.setFont(tableTree != null ? tableTree.getFont() : table.getFont());
					cellEditorArea.setEditor(cellEditor);
					controlEditor.setEditor(cellEditor.getControl());
					cellEditor.getControl().redraw();
					cellEditor.getControl().update();
					cellEditorArea.redraw();
					cellEditorArea.update();
					cellEditor.setFocus();
					Object mainWidget = cellEditor.getMainField();
					// This compares references, so only the literal "" passed by the callers skips
					// the initial text.
					if ((mainWidget != null) && (defaultValue != "")) {
						if (mainWidget instanceof Text) {
							Text text = (Text) mainWidget;
							text.setText(defaultValue);
							// The caret is put after the one typed character, so typing continues
							// from it.
							text.setSelection(new Point(1, 1));
						}
						if (mainWidget instanceof Combo) {
							Combo combo = (Combo) mainWidget;
							combo.setSelection(new Point(1, 1));
						}
					}
	
					/*
					 * Resize current selected table column to displayed cell editor width.
					 */
					lastColWidth = table.getColumn(lastCol).getWidth();
					table.getColumn(lastCol).setWidth(cellEditor.getControl().getBounds().width + 1);
					table.showColumn(table.getColumn(lastCol));
	
					/*
					 * Cell editor listeners initialization
					 */
					Listener disposeListener = new Listener() {
						public void handleEvent(Event controlEvent) {
							switch (controlEvent.type) {
							case SWT.Dispose:
								// The editor may already be cleared by disposeCellEditor, which
								// handles the exit itself, so the exit is not run twice.
								if (cellEditor == null)
									return;
								Point currentPoint = cellEditorArea.getCellPosition();
								Point target = new Point(currentPoint.x, currentPoint.y);
								exitCellEditorAndUpdateStyles(cellEditor.lastKeyPressed, currentPoint, target);
								break;
							}
						}
	
					};
					cellEditor.getControl().addListener(SWT.Dispose, disposeListener);
			} else {  if ( event != null ) invokeActionOnCurrentCellIfExists();
			}
		}
	}

	/**
	 * Disposes the cell editor instance and updates table accordingly (if update mode is true). Else dispose edition only and return to
	 * table.
	 * @param isUpdate 	If true, updates the data model before disposal
	 */
	public void disposeCellEditor(boolean isUpdate) {
		if ((cellEditor != null) && !cellEditor.getControl().isDisposed()) {
			// The key is read before disposal, which fires the dispose listener, so the exit moves
			// by the key pressed in the editor.
			int keyPressed = cellEditor.lastKeyPressed;
			if (isUpdate)
				cellEditor.updateDataModel();
			AbstractCellEditor editor = cellEditor;
			cellEditor = null;
			editor.dispose();
			if (cellEditorArea != null && !cellEditorArea.isDisposed()) {
				Point currentColumnId = cellEditorArea.getCellPosition();
				Point target = new Point(currentColumnId.x, currentColumnId.y); 
				exitCellEditorAndUpdateStyles(keyPressed, currentColumnId, target);
			}
		}
	}

	/**
	 * @param keyPressed		Identifier of key pressed after apply
	 * @param currentColumnId	Current Column Identifier
	 * @param target			Target cell
	 */
	private void exitCellEditorAndUpdateStyles(int keyPressed, Point currentColumnId, Point target) {
		try {
			final int DISPOSE = -666;
			int showColumnMarker = 1;
			switch (keyPressed) {
			case SWT.ARROW_UP:
				// The target cell moves one step by the key pressed and stays put at the first or
				// last row or column. Right and Tab move right; Left and Del move left.
				target.y = currentColumnId.y > 0 ? currentColumnId.y - 1 : currentColumnId.y;
				break;
			case SWT.ARROW_DOWN:
				target.y = currentColumnId.y < table.getItemCount() - 1 ? currentColumnId.y + 1 : currentColumnId.y;
				break;
			case SWT.ARROW_RIGHT:
			case SWT.TAB:
				target.x = currentColumnId.x < table.getColumnCount() - 1 ? currentColumnId.x + 1 : currentColumnId.x;
				break;
			case SWT.ARROW_LEFT:
			case SWT.DEL:
				target.x = currentColumnId.x > 0 ? currentColumnId.x - 1 : currentColumnId.x;
				break;       
			}
			// The editor reference is cleared before the paint and focus work so the dispose
			// listener and key handlers see no open editor.
			cellEditor = null;
			cellEditorArea.setEditor(null);
			if (showColumnMarker != 0) {
				Event event = new Event();
				// The paint event carries the marker -666 with the edited row and column so paint
				// listeners can tell it from a normal repaint.
				event.detail = DISPOSE;
				event.data = table.getItem(currentColumnId.y);
				event.count = currentColumnId.x; 
				table.notifyListeners(SWT.Paint, event);
				cellEditorArea.setRowColumn(target.y, target.x, false);
				cellEditorArea.setFocus();
			}
			table.getColumn(lastCol).setWidth(lastColWidth); 
			cellEditorArea.forceFocus();
		}
		catch (Exception ex) {
			// Table most probably disposed meanwhile
		}
	}

	/**
	 * Attaches the resize listener to every table column.
	 * @param columnResizeListener
	 */
	private void initColulmnsResizeListener(ControlListener columnResizeListener) {
		if (table == null)
			return;
		TableColumn[] columns = table.getColumns();
		for (int i = 0; i < columns.length; i++) {
			try {
				// Removing first keeps each column with one copy of the listener, since this is
				// called repeatedly and new columns may have been added.
				columns[i].removeControlListener(columnResizeListener);
				columns[i].addControlListener(columnResizeListener);
			}
			catch (Throwable e) {
				Log.error(InfrastructureUiPlugin.getDefault(), 5001, "Cannot initialize column control listeners",
						e);
			}
		}
	}

	/**
	 * @return current column
	 */
	public int getColIndex() {
		if (cellEditorArea  != null )
			return cellEditorArea .getColumn();
		else return -1;
	}

	/**
	 * Returns the current model.
	 * 
	 * @return model data if found, null otherwise.
	 */
	public Object getModelData() {
		Object object = null;
		try {
			TableItem item;
			// The resize listener is reattached on every model lookup so columns added after
			// construction are covered.
			initColulmnsResizeListener(columnResizeListener);
            TableTreeItem tableTreeItem;
			if (tableTree != null){
				item = cellEditorArea.getRow();
				if (item == null) return null;
				tableTreeItem = (TableTreeItem) ((ArrayList) CellEditorUtils.getVisibleTableTreeItems(
						tableTree.getItems())).get(table.indexOf(item));
				object = tableTreeItem == null ? null : tableTreeItem.getData();
			} else {
				object = cellEditorArea.getRow().getData();
			}
		}
		catch (Throwable e) {
			Log.error(InfrastructureUiPlugin.getDefault(), 5002, "Cannot retrieve object from model data", e);
		}
		return object;
	}

	/**
	 * @return Returns the cellEditorProvider or null if table is in readonly state.
	 */
	public ICellEditorProvider getCellEditorProvider() {
		// While edition is disabled no editor or menu provider is returned, so editing and menus
		// stop without dropping the providers.
		return this.isEditionDisabled() ? null : cellEditorProvider;
	}

	/**
	 * @return Returns the cellMenuProvider or null if table is in readonly state.
	 */
	public ICellMenuProvider getCellMenuProvider() { 
		return this.isEditionDisabled() ? null : cellMenuProvider;
	}

	/**
	 * @param cellEditorProvider
	 *            The cellEditorProvider to set.
	 */
	public void setCellEditorProvider(ICellEditorProvider cellEditorProvider) {
		this.cellEditorProvider= cellEditorProvider;
	}

	/**
	 * @param cellMenuProvider
	 *            The cellMenuProvider to set.
	 */
	public void setCellMenuProvider(ICellMenuProvider cellMenuProvider) {
		this.cellMenuProvider= cellMenuProvider;
	}

	/**
	 * @return Returns the cellActionProvider.
	 */
	public ICellActionProvider getCellActionProvider() {
		return cellActionProvider;
	}

	/**
	 * @param cellActionProvider The cellActionProvider to set.
	 */
	public void setCellActionProvider(ICellActionProvider cellActionProvider) {
		this.cellActionProvider= cellActionProvider;
	}
	
	/**
	 * @return Returns the editionDisabled.
	 */
	public boolean isEditionDisabled() {
		return editionDisabled;
	}
	
	/**
	 * Set disabled mode, ie disable edition
	 * @param editionDisabled	If true, disable edition
	 */
	public void setEditionDisabled(boolean editionDisabled) {
		this.editionDisabled= editionDisabled;
	} 

	/**
	 * @return 	Cell editor area
	 */
	public CellEditorArea getCellEditorArea() {
		return cellEditorArea;
	}
	
}
