package com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets;

import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellEditorArea;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellManager;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.providers.ICellActionProvider;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.providers.ICellEditorProvider;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.providers.ICellMenuProvider;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.utils.CellEditorUtils;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.managers.CellSelectionManager;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.managers.CellStyleManager;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.managers.IBreakPointManager;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IBreakpointMenuProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.ICellStyleProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderCellDoubleClickProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderCellIconSelectionProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderCellSelectionProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderMenuProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ICellSelectionListener;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.util.CSTUtil;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.util.DataViewerStyleContext;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.util.IStyleObject;
import com.ibm.rational.test.ct.infrastructure.ui.util.ToolTip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.tabletree.TableTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.tabletree.TableTree;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

/**
 * A data widget containing a table which can display values in columns, cells can be edited by cell editors.
 * It uses TableTree and TableTreeItem to build a table-tree structure, or only a table 
 * if there's no hierarchy in the model. 
 * 
 * Several features can be used on demand : double click headers, popup menu support for headers, breakpoint columns, tooltips, and so on...
 * To activate them, set an associated provider in DataViewer.
 */
public class DataViewer extends TableTreeViewer {
	
	Header header;
	DataViewer editor;
	StatusBar statusBar;
	InfoBar infoBar;
	ToolTip toolTip;
	Table table;
	
	Color headerBGColor;
	Color headerFontColor;
	Color headerFGColor;
	Font headerFont;
	Font editorFont;
	
	boolean statusbarVisible;
	boolean infobarVisible;
	boolean disabled;
	
	Control tabNextControl;
	Control tabPrecControl;
	
	IBreakPointManager rowBreakpointManager;
	IBreakPointManager colBreakpointManager;
	IBreakpointMenuProvider breakpointMenuProvider;
	IHeaderMenuProvider headerMenuProvider;
	IHeaderCellSelectionProvider headerCellSelectionProvider;
	IHeaderCellIconSelectionProvider headerCellIconSelectionProvider;
	IHeaderCellDoubleClickProvider headerCellDoubleClickProvider;
	ICellStyleProvider cellStyleProvider;
	ICellSelectionListener cellSelectionListener;
	
	CellManager cellManager;
	CellStyleManager styleManager;
	CellSelectionManager cellSelectionManager;
	
	String helpId = ""; //$NON-NLS-1$
	DataViewerStyleContext uiContext;
	IPropertyChangeListener preferenceListener;
	
	/**
	 * This custom Layout places the table, header, status bar and info bar.
	 *
	 */
	public class CSTEditorLayout extends Layout {

		Composite current;
		
		/**
		 * {@inheritDoc}
		 */
		protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
			if (composite == null) {
				return new Point(0, 0);
			}
			// The last composite is kept so updateLayout() can lay it out again without being
			// given one; before the first computeSize or layout call it is null and layout()
			// returns at once.
			current = composite;
			Rectangle pRect = composite.getParent().getClientArea();
			// The preferred size fills the parent's client area minus the header height; the plus
			// 1 matches the one-pixel overlap used in layout().
			return new Point (pRect.width, pRect.height - getHeaderHeight()+1);
		}

		/**
		 * {@inheritDoc}
		 */
		protected void layout(Composite composite, boolean flushCache) {
			if (composite == null) {
				return;
			}
			current = composite;
			Rectangle pRect = composite.getParent().getClientArea();
			// Content sits below the header (header height plus 1 pixel) and, when the info bar
			// shows, to its right; the minus 1 and plus 1 overlap adjacent borders by one pixel so
			// no double line is drawn.
			composite.setBounds(new Rectangle(infobarVisible ? infoBar.getWidth()-1 : 0, getHeaderHeight()+1, pRect.width-(infobarVisible ? infoBar.getWidth() : 0)+1, pRect.height-getHeaderHeight()-getStatusBarHeight()-1));

			header.setBounds(new Rectangle(infobarVisible ? infoBar.getWidth()-1 : 0, 0, pRect.width-(infobarVisible ? infoBar.getWidth() : 0)+1, getHeaderHeight()+1));
			// A hidden status bar gets zero width and height, so it takes no space; the content
			// height already subtracts getStatusBarHeight(), which is 0 when hidden.
			statusBar.setBounds(new Rectangle(0, statusbarVisible ? pRect.height - getStatusBarHeight() : 0, statusbarVisible ? pRect.width : 0, statusbarVisible ? getStatusBarHeight() : 0));
			// The info bar spans from just under the header to the bottom of the client area;
			// hidden, its bounds collapse to an empty rectangle at the origin.
			infoBar.setBounds(new Rectangle(0, infobarVisible ? getHeaderHeight()+1 : 0, infobarVisible ? infoBar.getWidth() : 0, infobarVisible ? pRect.height - getHeaderHeight()-1 : 0));
		}
		
		/**
		 * Updates the editor layout, force repaint on boundaries
		 */
		public void updateLayout() {
			// Relies on current having been set by an earlier layout pass; if it is still null,
			// layout() simply does nothing.
			layout(current, false);
		}
		
	}
	
	/**
	 * Updates the editor layout, force repaint on boundaries and widgets
	 */
	public void updateEditorLayout() {
		if(isDisposed()) return;
		// The cast holds because the constructor installs a CSTEditorLayout on the TableTree.
		CSTEditorLayout layout = (CSTEditorLayout)getTableTree().getLayout();
		if (layout != null) {
			layout.updateLayout();
			// Styles are refreshed after each relayout, since moved boundaries need the cell
			// styles painted again.
			refreshStyles();
		}
	}
	
	public boolean isDisposed(){
		boolean disposed = false;
		// Any one of the viewer control, the TableTree or its inner Table being disposed counts as
		// disposed, so callers can check once before touching any of them.
		if(this.editor.getControl().isDisposed()) {
			disposed = true;
		}
		if(this.editor.getTableTree().isDisposed()){
			disposed = true;
		}
		if(this.editor.getTableTree().getTable().isDisposed()){
			disposed = true;
		}
		return disposed;
	}
	
	/**
	 * Creates a new DataViewer inside the composite.
	 * @param parent Composite to put the DataViewer inside
	 */
	public DataViewer(Composite parent) {
		// HIDE_SELECTION keeps the native row highlight hidden; the cell editor area acts as the
		// table's cursor.
		this(new TableTree(parent, SWT.HIDE_SELECTION));
	}
	
	/**
	 * This method triggers a layout command on the editor. 
	 * @param layout trigger
	 */
	public void layout(boolean layout) {
		editor.layout(layout);
	}
	
	/**
	 * This listener handles tooltip, repaint and tab traversal events on the table
	 */
	private Listener eventListener  = new Listener() {
		public void handleEvent(Event event) {
			// The native table tooltip is cleared on every event so it never competes with the
			// custom ToolTip.
			table.setToolTipText(""); //$NON-NLS-1$
			
			// The tooltip is created on first use because it needs the cell editor area, which
			// exists only once the CellManager has been built.
			if(toolTip==null)
				toolTip = new ToolTip(cellManager.getCellEditorArea());
			
			switch (event.type) {
				case SWT.FocusOut:
					// Only a focus loss caused by Tab or Shift+Tab is handled; focus lost any
					// other way leaves the cell cursor as it was.
					if(event.character == '\t') {
						if(tabNextControl == null) {
							// With no next control set, a Shift+Tab does nothing here, and a plain
							// Tab hides the cursor and hands focus to the shell.
							if (event.stateMask != SWT.SHIFT) {
								// Table Traverse, focus manager changes to inner part of editor (header, infobar, statusbar, ...)
								getCellManager().getCellEditorArea().setVisible(false);
								editor.getControl().getShell().setFocus();
							}
						}else {
							/**
							 * Table traverse to custom control : hide the table's cursor and set focus onto custom control
							 **/
							getCellManager().getCellEditorArea().setVisible(false);
							if(event.stateMask == SWT.SHIFT) {
								// Shift+Tab with no previous control set only hides the cursor,
								// and focus does not move on.
								if(tabPrecControl != null)
										tabPrecControl.setFocus();
							}else{
								tabNextControl.setFocus();
							}
						}
					}
					break;
					
				case SWT.MouseHover:
					mouseHover(event, toolTip);
					// The event is cleared after handling so no later listener or default
					// processing acts on this hover a second time.
					event.type = -1;
					event.widget = null;
					break;
				case SWT.MouseMove :
					toolTip.hideToolTip();
					break;
				case SWT.Paint:
					// Every table paint also redraws the header, status bar and info bar, so they
					// stay in step with scrolling and resizing.
					redrawEditorWidgets();
					break;
			}
		}
	};

	/**
	 * Shows a tooltip with the full text of the hovered cell when its displayed text is truncated.
	 * @param e the hover event
	 * @param tip the tooltip to show
	 */
	private void mouseHover(Event e, ToolTip tip) {
		TableTree tree = getTableTree();
		if(tree == null || tree.isDisposed()) return;
		if(tree.getTable().getColumnCount() <= 0) return;
		// Row indexes count only the visible (expanded) tree items, in display order, so a
		// rowIndex here lines up with the flat Table item at the same position.
		ArrayList<TableTreeItem> items = (ArrayList<TableTreeItem>)CellEditorUtils.getVisibleTableTreeItems(getTableTree().getItems());
		
		if(items!=null){
			Iterator<TableTreeItem> ite = items.iterator();
			
			int rowIndex = 0;
			// The GC is created once for the whole scan and disposed after it, so text measurement
			// allocates no graphics context per cell.
			GC tempGC = new GC(getControl());
			while(ite.hasNext()) {
				TableTreeItem item = (TableTreeItem)ite.next();
				int ncols = tree.getTable().getColumnCount();				
				for(int colIndex=0; colIndex < ncols; colIndex++) {
					// Only the one cell under the pointer is looked at; the other columns are
					// skipped.
					if(!item.getBounds(colIndex).contains(e.x,e.y))continue;
					String text2 = CellEditorArea.drawCellEditorAreaTxt(tempGC, 0, table.getItem(rowIndex), colIndex, true);
					// The tooltip shows only when the drawn text was shortened with an ellipsis;
					// if the cell fits, the search stops with no tooltip.
					if(!(text2 !=  item.getText(colIndex) && text2.length() > 1 && text2.endsWith("..."))) break; //$NON-NLS-1$
					tip.showToolTip(item.getText(colIndex));
					tip.setFont(table.getItem(rowIndex).getFont(colIndex));
					// Table coordinates are turned into display coordinates because the tooltip is
					// placed on screen.
					tip.setLocation(table.toDisplay(item.getBounds(colIndex).x, item.getBounds(colIndex).y));
					break;
				}
				rowIndex++;
			}
			tempGC.dispose();
		}
	}
	
	/**
	 * Updates the font of the Editor, used for the widgets inside (Header, tableTree).
	 * The font height is raised to the largest font height among the font styles of the registered DataViewerStyleContext.
	 */
	protected void updateEditorFont() {
		// The base height comes from the current editor font; only the first FontData entry is
		// used.
		FontData fontData = editor.getEditorFont().getFontData()[0];
		int defaultFontHeight = fontData.getHeight();
		int fontHeight = 0;
		// This scans every font style in the context. Example: defaults of 9 and style fonts of 10
		// and 12 give a final height of 12.
		for(Map.Entry e : (Set<Map.Entry>) uiContext.getStyleObjects().entrySet()) {
			IStyleObject styleObject = (IStyleObject) e.getValue();
			if(styleObject.isFontStyle()) {
				IPreferenceStore store = InfrastructureUiPlugin.getDefault().getPreferenceStore();
				// A Font is built just to read back normalized FontData; it is not disposed here.
				FontData tmp = new Font(Display.getDefault(),PreferenceConverter.getFontData(store, styleObject.getStyleID())).getFontData()[0];
				fontHeight = tmp.getHeight() > fontHeight ? tmp.getHeight() : fontHeight;
			}
		}
		// The height is never smaller than the current editor font's height.
		fontHeight = fontHeight > defaultFontHeight ? fontHeight : defaultFontHeight;
		fontData.setHeight( fontHeight);
	
		Font newFont = new Font(Display.getDefault(),fontData);
		setEditorFont(newFont);
		
		// The header and the table share the same font so that header row heights and table row
		// heights match.
		setHeaderFont(newFont);
		// The table font is applied only while both the TableTree and its Table are still alive.
		if(getTableTree() != null  && !getTableTree().isDisposed() && getTableTree().getTable() != null && !getTableTree().getTable().isDisposed()) {
			getTableTree().getTable().setFont(newFont);
			getTableTree().setFont(newFont);
		}
	}
	
	/**
	 * This method redraws the DataViewer widgets which can be displayed (statusbar, header, infobar).
	 * Useful for updating graphical items after hiding/showing one of these widgets.
	 */
	public void redrawEditorWidgets() {
		getHeader().drawHeader();
		getStatusBar().drawStatusBar();
		getInfoBar().drawInfoBar();
	}
	
	/**
	 * Associates HelpComponent to editor
	 * 
	 * @param contextId ID for the help component
	 */
	public void setHelpContextualId(String contextId) {
		// A null or empty id leaves the help id and the help binding unchanged.
		if ((contextId == null) || contextId.equals("")) { //$NON-NLS-1$
			return;
		}
		
			setHelpId(contextId);
			String pluginId = InfrastructureUiPlugin.getDefault().getBundle().getSymbolicName();
			// The help context id is the plugin's symbolic name, a dot, then contextId.
			PlatformUI.getWorkbench().getHelpSystem().setHelp(
					getControl(),
					new StringBuffer().append(pluginId)
							.append(".").append(contextId).toString()); //$NON-NLS-1$
		
	}
	
	/**
	 * Forces a style refresh of the table items.
	 * It is launched whenever an editor widget refreshes (expand/collapse, input or label provider change).
	 */
	private void refreshStyles() {
		// forcing style update by notifying the table's paint listeners with a marker detail value.
		Event evRefresh = new Event();
		// Paint listeners on the table receive this marker detail value, which tells a forced
		// style refresh apart from a real paint.
		evRefresh.detail = -666;
		table.notifyListeners(SWT.Paint, evRefresh);

	}
	
	/**
	 * Opens the cell editor for the currently selected cell, if possible.
	 */
	public void openCellEditor() {
		if (getCellManager() == null) {
			return;
		}
		getCellManager().displayCellEditor();
	}
	
	/**
	 * Opens the cell editor for the currently selected cell, if possible.
	 * @param initialText the initial text to put in the editor
	 */
	public void openCellEditor(String initialText) {
		if (getCellManager() == null) {
			return;
		}
		getCellManager().displayCellEditor(initialText);
	}	
	
	/**
	 * Closes the cell editor for the currently selected cell, if an editor is opened
	 * @param cancel
	 */
	public void closeCellEditor(boolean cancel) {
		if (getCellManager() == null) {
			return;
		}
		getCellManager().disposeCellEditor(cancel);
	}
	
	/**
	 * Queries the cell editor state (opened or not)
	 * @return true if an editable cell inside the cell editor is opened, false if not
	 */
	public boolean cellEditorIsOpened() {
		if (getCellManager() == null) {
			return false;
		}
		return getCellManager().cellEditorIsOpened();
	}
	
	/**
	 * This method opens the context menu of the currently edited cell, if possible.
	 * 
	 */
	public void openContextualMenu() {
		if (getCellManager() == null) {
			return;
		}
		getCellManager().updateCellMenu(true, true);
	}
	
	/**
	 * Gets the ICellEditorProvider associated to the DataViewer
	 * @return the CellEditorProvider in DataViewer.
	 */
	public ICellEditorProvider getCellEditorProvider() {
		return cellManager.getCellEditorProvider();
	}
	
	/**
	 * Sets the ICellEditorProvider associated to the DataViewer
	 * @param cellEditorProvider the ICellEditorProvider implementor that you want to use
	 */
	public void setCellEditorProvider(ICellEditorProvider cellEditorProvider) {
		cellManager.setCellEditorProvider(cellEditorProvider);
	}
	
	/**
	 * Gets the ICellActionProvider associated to the DataViewer
	 * @return the cell's action provider.
	 */
	public ICellActionProvider getCellActionProvider() {
		return cellManager.getCellActionProvider();
	}
	
	/**
	 * Sets the ICellActionProvider associated to the DataViewer
	 * @param cellActionProvider the ICellActionProvider implementor that you want to use
	 */
	public void setCellActionProvider(ICellActionProvider cellActionProvider) {
		cellManager.setCellActionProvider(cellActionProvider);
	}
	
	/**
	 * Gets the ICellMenuProvider associated to the DataViewer
	 * @return the cell's menu provider.
	 */
	public ICellMenuProvider getCellMenuProvider() {
		return cellManager.getCellMenuProvider();
	}
	
	/**
	 * Sets the ICellMenuProvider associated to the DataViewer
	 * @param cellMenuProvider the ICellMenuProvider implementor that you want to use
	 */
	public void setCellMenuProvider(ICellMenuProvider cellMenuProvider) {
		cellManager.setCellMenuProvider(cellMenuProvider);
	}
	
	/**
	 * Gets the CellManager associated to the Editor (trigger cell editor changes)
	 */
	public CellManager getCellManager() {
		return cellManager;
	}

	/**
	 * Sets the CellManager associated to the Editor (trigger cell editor changes)
	 * @param cellManager
	 */
	public void setCellManager(CellManager cellManager) {
		this.cellManager = cellManager;
	}

	/**
	 * Gets the cell selection manager of the editor
	 */
	public CellSelectionManager getCellSelectionManager() {
		return cellSelectionManager;
	}

	/**
	 * Sets the cell selection manager of the editor
	 * @param cellSelectionManager
	 */
	public void setCellSelectionManager(CellSelectionManager cellSelectionManager) {
		this.cellSelectionManager = cellSelectionManager;
	}

	
	/**
	 * Gets The Header (columns names) of the editor
	 */
	public Header getHeader() {
		return header;
	}
	/**
	 * Sets The Header (columns names) of the editor
	 * @param header
	 */
	public void setHeader(Header header) {
		this.header = header;
	}
	
	/**
	 * Gets the row Breakpoint Manager of the editor, null when the editor is disabled
	 */
	public IBreakPointManager getRowBreakpointManager() {
		// While the editor is disabled, no breakpoint manager is handed out, so breakpoint actions
		// are switched off without losing the manager that was set.
		return isDisabled() ? null : rowBreakpointManager;
	}
	
	/**
	 * Sets the row Breakpoint Manager of the editor
	 * @param rowBreakpointManager
	 */
	public void setRowBreakpointManager(IBreakPointManager rowBreakpointManager) {
		this.rowBreakpointManager = rowBreakpointManager;
	}
	
	public IBreakPointManager getColBreakpointManager() {
		return isDisabled() ? null : colBreakpointManager;
	}

	public IBreakpointMenuProvider getBreakpointMenuProvider() {
		return breakpointMenuProvider;
	}

	/**
	 * Sets a breakpoint menu provider for the editor
	 * @param breakpointMenuProvider
	 */
	public void setBreakpointMenuProvider(IBreakpointMenuProvider breakpointMenuProvider) {
		this.breakpointMenuProvider = breakpointMenuProvider;
	}

	/**
	 * Sets a breakpoint manager for columns
	 * @param colBreakpointManager
	 */
	public void setColBreakpointManager(IBreakPointManager colBreakpointManager) {
		this.colBreakpointManager = colBreakpointManager;
	}

	/**
	 * Gets the ICellStyleProvider associated to the DataViewer
	 * @return the ICellStyleProvider in DataViewer. 
	 */
	public ICellStyleProvider getCellStyleProvider() {
		return cellStyleProvider;
	}

	/**
	 * Sets the ICellStyleProvider associated to the DataViewer
	 * @param cellStyleProvider the ICellStyleProvider implementor that you want to use
	 */
	public void setCellStyleProvider(ICellStyleProvider cellStyleProvider) {
		this.cellStyleProvider = cellStyleProvider;
	}	

	/**
	 * Returns the header menu provider used by the editor
	 * @return IHeaderMenuProvider
	 */
	public IHeaderMenuProvider getHeaderMenuProvider() {
		// Header menus are switched off while disabled in the same way; the stored provider is
		// kept for when editing is enabled again.
		return isDisabled() ? null : headerMenuProvider;
	}

	/**
	 * Sets a menu provider on the headers of the editor 
	 * @param headerMenu
	 */
	public void setHeaderMenuProvider(IHeaderMenuProvider headerMenu) {
		this.headerMenuProvider = headerMenu;
	}

	/**
	 * Gets the HeaderCellSelection provider of the editor
	 */
	public IHeaderCellSelectionProvider getHeaderCellSelectionProvider() {
		return headerCellSelectionProvider;
	}

	/**
	 * Sets a HeaderCellSelection provider for the editor
	 * @param cellSelectionProvider
	 */
	public void setHeaderCellSelectionProvider(IHeaderCellSelectionProvider cellSelectionProvider) {
		this.headerCellSelectionProvider = cellSelectionProvider;
	}

	/**
	 * Gets the only HeaderCellDoubleClick provider possible for the editor
	 */
	public IHeaderCellDoubleClickProvider getHeaderCellDoubleClickProvider() {
		return headerCellDoubleClickProvider;
	}

	/**
	 * Sets a HeaderCellDoubleClick provider to the editor (only one supported)
	 * @param doubleClickListener
	 */
	public void setHeaderCellDoubleClickProvider(IHeaderCellDoubleClickProvider doubleClickListener) {
		this.headerCellDoubleClickProvider = doubleClickListener;
	}

	public IHeaderCellIconSelectionProvider getHeaderCellIconSelectionProvider() {
		return headerCellIconSelectionProvider;
	}

	public void setHeaderCellIconSelectionProvider(IHeaderCellIconSelectionProvider cellIconSelectionProvider) {
		this.headerCellIconSelectionProvider = cellIconSelectionProvider;
	}	
	
	/**
	 * Gets the Header background color
	 */
	public Color getHeaderBGColor() {
		Color color = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
		// Disabled state is shown by graying the system color rather than by a separate color.
		return isDisabled() ? CSTUtil.getGrayedColor(color) : color;
	}
	
	/**
	 * Gets the Header foreground color
	 */
	public Color getHeaderFGColor() {
		Color color = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
		return isDisabled() ? CSTUtil.getGrayedColor(color) : color;
	}
	
	/**
	 * Gets the Header font color
	 */
	public Color getHeaderFontColor() {
		return isDisabled() ? CSTUtil.getGrayedColor(headerFontColor) : headerFontColor;
	}
	
	/**
	 * Gets the height of the Header in pixels
	 */
	public int getHeaderHeight() {
		 // Header height is twice the font height per header level. Example: a 9-point font and a
		 // depth of 2 give 9*2*2 = 36.
		 return (getHeaderFont().getFontData()[0].getHeight()*2*getHeader().getDepth(getHeader().getHeaderColRoot()));
	}
	
	/**
	 * Gets the height of the StatusBar in pixels
	 */
	public int getStatusBarHeight() {
		// Returns 0 when hidden; otherwise (height+1)*2, so a 9-point font gives 20.
		return !statusbarVisible ? 0 : (getHeaderFont().getFontData()[0].getHeight() + 1 ) *2 ;
	}

	/**
	 * Gets the StatusBar of the editor
	 */
	public StatusBar getStatusBar() {
		return statusBar;
	}

	/**
	 * Sets the StatusBar of the editor
	 */
	public void setStatusBar(StatusBar statusBar) {
		this.statusBar = statusBar;
	}

	/**
	 * Sets the text of a StatusBar Column
	 */
	public void setStatusBarText(int col, String text) {
		statusBar.setText(col, text);
	}
	
	public String getStatusBarText() {
		return statusBar.getText();
	}
	
	/**
	 * Gets the InfoBar of the editor
	 */
	public InfoBar getInfoBar() {
		return infoBar;
	}

	/**
	 * Sets the InfoBar of the editor
	 */
	public void setInfoBar(InfoBar infoBar) {
		this.infoBar = infoBar;
	}
	
	/**
	 * Sets the StatusBar of editor visible
	 *@param visible
	 */
	public void setStatusBarVisible(boolean visible) {
		this.statusbarVisible = visible;
	}
	
	/**
	 * Sets the InfoBar of editor visible
	 *@param visible
	 */
	public void setInfoBarVisible(boolean visible) {
		this.infobarVisible = visible;
	}
	
	/**
	 * Gets the height of one Header row in pixels
	 */
	public int getHeaderRowHeight() {
		// Uses the same per-level height as getHeaderHeight(): font height times 2.
		return (getHeaderFont().getFontData()[0].getHeight()*2);
	}
	
	/**
	 * Gets the Header's Font
	 */
	public Font getHeaderFont() {
		return headerFont;
	}

	/**
	 * Sets the Header's Font
	 */
	public void setHeaderFont(Font headerFont) {
		this.headerFont = headerFont;
	}
	
	/**
	 * Gets the DataViewer Font
	 */
	public Font getEditorFont() {
		return editorFont;
	}
	
	/**
	 * Sets the DataViewer Font
	 */
	public void setEditorFont(Font editorFont) {
		this.editorFont = editorFont;
	}
	
	/**
	 * Gets the Editor help ID
	 *
	 */
	public String getHelpId() {
		return helpId;
	}
	
	/**
	 * Sets the Editor help ID
	 * @param helpId
	 */
	public void setHelpId(String helpId) {
		this.helpId = helpId;
	}

	public boolean isDisabled() {
		return disabled;
	}

	/**
	 * Enables/disables user edition (cell, rows, headers) of the data
	 * @param disabled
	 */
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
		if(cellManager != null) {
			// Editing is locked in the cell manager too, so an open cell cannot be edited while
			// the viewer is disabled.
			cellManager.setEditionDisabled(disabled);
		}
		// The redraw lets painting pick up the grayed colors at once.
		getTableTree().redraw();
	}
	
	class EditorPreferencesListener implements IPropertyChangeListener {
		public void propertyChange(PropertyChangeEvent event) {
			// Only preference keys that belong to this viewer's style context start a font and
			// layout update.
			if (uiContext == null || !uiContext.getStyleObjects().containsKey(event.getProperty())) {
				return;
			}
			// The font comes first: the layout reads header and status bar heights from the header
			// font.
			updateEditorFont();
			updateEditorLayout();
			redrawEditorWidgets();
		}
	}
	
	/**
	 * The context used for UI, can define a Bold Font (and/or other attributes) for data, etc... 
	 * @param uiContext
	 */
	public void setUiContext(DataViewerStyleContext uiContext) {
		this.uiContext = uiContext;
		if(uiContext != null){
			IStyleObject obj = uiContext.getDefaultStyleObject();
			if(obj != null && obj.isFontStyle() ){
				IPreferenceStore store = InfrastructureUiPlugin.getDefault().getPreferenceStore();
				// The default style's font becomes the base that updateEditorFont() may then raise
				// to the largest style height.
				Font newFont = new Font(Display.getDefault(),PreferenceConverter.getFontData(store, obj.getStyleID()));
				setHeaderFont(newFont);
				setEditorFont(newFont);
				updateEditorFont();
				updateEditorLayout();
			}
			
			// A listener is added on each call with a non-null context; it is removed when the
			// TableTree is disposed, so it does not outlive the widget.
			preferenceListener = new EditorPreferencesListener();
			InfrastructureUiPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(preferenceListener);
			getTableTree().addDisposeListener(
					new DisposeListener() {
						public void widgetDisposed(DisposeEvent event) {
							InfrastructureUiPlugin.getDefault().getPreferenceStore().removePropertyChangeListener(
						preferenceListener);
						}
					});
		}
	}
	
	/**
	 * Returns the index of the selected column
	 */
	public int getCurrentlySelectedColumn(){
		// Returns -1 when there is no cell manager.
		return cellManager == null ? -1 : cellManager.getColIndex();
	}
	
	/**
	 * Returns the text of the selected cell
	 */
	public String getCurrentlySelectedCellText(){
		CellManager cellMgr = getCellManager();
		if(cellMgr == null || cellMgr.getCellEditorArea() == null) return ""; //$NON-NLS-1$
		TableItem row = cellMgr.getCellEditorArea().getRow();
		if(row == null) return ""; //$NON-NLS-1$
		return row.getText(cellMgr.getCellEditorArea().getColumn());
	}
	
	/**
	 * Returns the bounds of the selected cell
	 */
	public Rectangle getCurrentlySelectedCellBounds(){
		CellManager cellMgr = getCellManager();
		if(cellMgr == null || cellMgr.getCellEditorArea() == null) return null;
		// With no rows there is no selected cell, so the result is null even when the editor area
		// still holds a row.
		if(table.getItemCount()> 0){
			TableItem row = cellMgr.getCellEditorArea().getRow();
			if(row == null) return null;
			return row.getBounds(cellMgr.getCellEditorArea().getColumn());
		}
		return null;	
	}
	
	
	/**
	 * Shows the table cursor on the first cell.
	 */
	public void showTableCursor(){
		CellManager cellMgr = getCellManager();
		if(cellMgr == null || cellMgr.getCellEditorArea() == null) return; 
		CellEditorArea area = cellMgr.getCellEditorArea();
		// The cursor is placed on row 0, column 0; the cell editor area decides how that is
		// handled when the table is empty.
		area.setRowColumn(0,0,true);
		area.setVisible(true);		
	}
	
	/**
	 * Set the control which will be focused when user tabs out of the table.
	 * @param control
	 */
	public void setTabNextControl(Control control){
		tabNextControl = control;
	}
	
	/**
	 * Set the control which will be focused when user shift-tabs out of the table.
	 * @param control
	 */
	public void setTabPrecControl(Control control){
		tabPrecControl = control;
	}
	
	/**
	 * Returns the selection of the datatable. 
	 * The selection refers to the cell currently selected, which may be in different states (edited, browsed, dropdown menu, and so on).
	 */
	public ModelDataSelection getCurrentModelDataSelection() {
		CellManager cellMgr = getCellManager();
		if(cellMgr == null)
			return null;
		CellEditorArea cellEditor2 = cellMgr.getCellEditorArea();
		if(cellEditor2 == null || cellEditor2.isDisposed())
			return null;
		// The selection holds the model object of the current row and the column index, not the
		// table position, so it stays valid after rows move.
		return new ModelDataSelection(cellMgr.getModelData(), cellEditor2.getColumn());
	}

	/**
	 * Sets the selection of the datatable. 
	 * The selection refers to the cell currently selected, which may be in different states (edited, browsed, dropdown menu, and so on).
	 * Any opened cell editor is closed before moving the selection.
	 * @param selection the new selection
	 */
	public void setCurrentModelDataSelection(ModelDataSelection selection) {
		TableTree tree = getTableTree();
		if(tree == null || tree.isDisposed()) return;
		ArrayList<TableTreeItem> items = (ArrayList<TableTreeItem>)CellEditorUtils.getVisibleTableTreeItems(getTableTree().getItems());
		if(items == null) return; 
		Iterator<TableTreeItem> ite = items.iterator();
		
		int rowIndex = 0;
		while(ite.hasNext()) {
			TableTreeItem item = (TableTreeItem)ite.next();
			// The model object is matched with equals(), and the first visible match wins;
			// collapsed or unmatched rows leave the selection unchanged.
			if(item.getData().equals(selection.getModelData())){
				CellManager cellMgr = getCellManager();
				if(cellMgr == null)
					return;
				CellEditorArea cellEditor2 = cellMgr.getCellEditorArea();
				if(cellEditor2 == null || cellEditor2.isDisposed())
					return;
				// Any open editor is cancelled before the cursor moves, so a pending edit is never
				// written to the new cell.
				closeCellEditor(true);
				cellEditor2.setRowColumn(rowIndex, selection.getColumn(), true);
				
				return;
			}
			rowIndex++;
		}
	}
		
	/**
	 * ICellSelectionListener of the datatable, handlers for changes in cell selection
	 */
	public ICellSelectionListener getCellSelectionListener() {
		return cellSelectionListener;
	}
	
	/**
	 * ICellSelectionListener of the datatable, handlers for changes in cell selection
	 * @param listener the listener you want to use
	 */
	public void addCellSelectionListener(ICellSelectionListener listener) {
		// Only one listener is kept: adding a new one replaces the previous one.
		this.cellSelectionListener = listener;
	}
	
	public void internalRefresh(Object element) { 
	    super.internalRefresh(element); 
	  } 
	
	/** 
	   * Refreshes this viewer starting at the given element. 
	   * 
	   * @param element the element 
	   */ 
	  public void refresh(Object element) { 
	    super.refresh(element); 
	    refreshStyles(); 
	  } 
	
	  
	/**
	 * The standard SWT constructor.
	 * @param widget a TableTree object
	 */
	public DataViewer(TableTree widget) {
		super(widget);
		// The editor field points at this viewer; isDisposed() and layout() go through it.
		editor = this;
		table = widget.getTable();
		setEditorFont(Display.getDefault().getSystemFont());
		setHeaderFont(Display.getDefault().getSystemFont());
		// The native table header is hidden because the custom Header draws the column names.
		widget.getTable().setHeaderVisible(false);
		widget.getTable().setLinesVisible(true);
		
		//Creating the header
        setHeader(new Header(this));
        
        //Creating the Status bar
        setStatusBar(new StatusBar(this));
        
        //Creating the Information bar
        setInfoBar(new InfoBar(this));
        
		widget.setFont(getEditorFont());
		getHeader().setFont(getHeaderFont());
		
        // The managers are made after the header and bars exist and before the layout is
        // installed, because the listeners and layout use them.
        cellManager = new CellManager(widget);
        styleManager = new CellStyleManager(editor);
        cellSelectionManager = new CellSelectionManager(editor);
		widget.setLayout(new CSTEditorLayout());
		
		//Setting Listener on the Table
		table.addListener(SWT.MouseHover, eventListener);
		table.addListener(SWT.Paint, eventListener);
		table.addListener(SWT.FocusOut, eventListener); 
		table.addListener(SWT.MouseMove, eventListener); 
		
		//Hide Statusbar and infobar
		setStatusBarVisible(false);
		setInfoBarVisible(false);
		// The bars are drawn once even though hidden, so they start out in a known state.
		redrawEditorWidgets();
	}
		
	/**
	 * Refreshes the expanded element so that the table rows and styles are updated
	 * @param event
	 */
	protected void handleTreeExpand(TreeEvent event) {
	    super.handleTreeExpand(event);
	    // Expanding changes which rows are visible, so the item is refreshed and its styles
	    // painted again.
	    refresh(event.item.getData());
	}

	/**
	 * Refreshes the collapsed element so that the table rows and styles are updated
	 * @param event
	 */
	protected void handleTreeCollapse(TreeEvent event) {
	    super.handleTreeCollapse(event);
	    // Collapsing changes the visible rows too, so the same refresh is needed.
	    refresh(event.item.getData());
	}

	/**
	 * Updates the editor layout after an input change.
	 * @param input the new input
	 * @param oldInput the previous input
	 */
	protected void inputChanged(Object input, Object oldInput) {
		super.inputChanged(input, oldInput);
		// A new input can change the header depth and row count, so the layout is computed again.
		updateEditorLayout();
	}
	
	/**
	 * Updates the editor layout after a label provider change.
	 */
	protected void labelProviderChanged() {
	    super.labelProviderChanged();
	    updateEditorLayout();
	}
}
