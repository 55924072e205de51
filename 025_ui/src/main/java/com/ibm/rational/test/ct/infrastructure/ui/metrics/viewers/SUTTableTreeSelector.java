/*
 * Builds a panel with a caption, a Metrics button and a table tree whose columns are Components,
 * Level and one column per selected metric id. The metric columns are grouped under architecture,
 * complexity and coverage header cells. Column choice, the qualified-name flag and the shared
 * SUTSorter come from the options provider at construction. createColumns passes them to the label
 * provider and viewer, reorders the sorter for the visible columns and restores the sort-direction
 * icon on the matching header. The Metrics button opens FiltersDialog; on OK the columns are torn
 * down and rebuilt from the new settings.
 */
package com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers;

import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCst;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.ICellStyleProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.Header;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.MetricsgraphicsPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.dialogs.FiltersDialog;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.providers.GraphTableLabelProvider;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.providers.HeaderCellSelectionProvider;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.providers.IOptionsProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.tabletree.TableTree;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class SUTTableTreeSelector extends TableTreeSelector 
{
	private static final String COMPONENTS_LABEL = MetricsgraphicsPlugin.getString("SortingTab.Components"); //$NON-NLS-1$
	
	protected List columnsList;
	protected SUTSorter sorter;
	protected boolean showQualifiedNames;
	private Button filterButton;
	private HeaderCellSelectionProvider headerCellSelectionProvider;
	/**
	 * Direction of the primary sort key, captured when columns are built; restoreImage uses it to
	 * pick the ascending or descending icon.
	 */
	private int lastDirection = SUTSorter.ASCENDING;
	private HeaderColumn nameHeader;
	/**
	 * Group header cells are created on first use by addColumn and cleared by removeColumns, so a
	 * rebuild creates fresh ones.
	 */
	private HeaderColumn architectureHeader;
	private HeaderColumn complexityHeader;
	private HeaderColumn coverageHeader;

	public SUTTableTreeSelector(IOptionsProvider optionsProvider,
			Composite parent,
			Object input,
			ITreeContentProvider contentProvider, 
			ITableLabelProvider labelProvider, 
			int style) 
	{
		// The options are read before createContents; headerCellSelectionProvider must exist first
		// because addListeners, run from createContents, installs it on the viewer.
		super(parent, input, contentProvider, labelProvider, style);
		columnsList = optionsProvider.getMetrics();
		sorter = optionsProvider.getSorter();
		showQualifiedNames = optionsProvider.isShowQualifiedNames();
		headerCellSelectionProvider = new HeaderCellSelectionProvider(this);
		createContents(parent, style);
	}

	protected Control createContents(Composite parent, int style) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 500;
		composite.setLayoutData(data);
        Composite labelComposite = new Composite(composite, SWT.NONE);
        layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        labelComposite.setLayout(layout);

		Label label = new Label(labelComposite, SWT.NONE);
		label.setText(MetricsgraphicsPlugin.getString("SUTTableTreeSelector.Label.Components")); //$NON-NLS-1$

        Composite buttonsComposite = new Composite(composite, SWT.NONE);
        layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        buttonsComposite.setLayout(layout);
        buttonsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_END));
		filterButton = new Button(buttonsComposite, SWT.PUSH);
        filterButton.setText(MetricsgraphicsPlugin.getString("SUTTableTreeSelector.Button.Metrics")); //$NON-NLS-1$
        GridData data1 = new GridData(GridData.HORIZONTAL_ALIGN_END);
        filterButton.setLayoutData(data1);
        Control control = super.createContents(composite, style);

        // The children were created as caption, buttons, tree, but the tab order is rebuilt as
        // caption, tree, buttons; all three must be present in the composite's tab list.
        Control[] elems = composite.getTabList();
		int labelIndex=-1, buttonsIndex=-1, treeIndex=-1;
		
		for (int i=0, n=elems.length; i<n; i++) {
			if (elems[i].equals(buttonsComposite))	{ buttonsIndex = i; continue; }
			if (elems[i].equals(control))			{ treeIndex = i;    continue; }
			if (elems[i].equals(labelComposite))	{ labelIndex = i;   continue; }
		}
		composite.setTabList(new Control[] { elems[labelIndex], elems[treeIndex], elems[buttonsIndex] });
		getTableTreeViewer().setTabNextControl(buttonsComposite);
		getTableTreeViewer().setTabPrecControl (filterButton);
        addListeners();
        return composite;
	}

	private void addListeners() {
		if (getTableTreeViewer()!=null) {
		    getTableTreeViewer().setHeaderCellSelectionProvider(headerCellSelectionProvider);
			// The label provider must also implement ICellStyleProvider, or the cast throws
			// ClassCastException.
			ICellStyleProvider cellStyleProvider = (ICellStyleProvider) getTableTreeViewer().getLabelProvider();
		    getTableTreeViewer().setCellStyleProvider(cellStyleProvider);
		}

		filterButton.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent se) {
                openFiltersDialog();
            }
            public void widgetDefaultSelected(SelectionEvent se) {}
		});
	}

	protected void createColumns(Table table) {
		// The viewer's label provider must be a GraphTableLabelProvider for this cast.
		GraphTableLabelProvider graphTableLabelProvider = (GraphTableLabelProvider) getTableTreeViewer().getLabelProvider();
		graphTableLabelProvider.setColumns(columnsList);
        graphTableLabelProvider.setDisplayQualifiedNames(showQualifiedNames);
        setSorter(sorter);
        // Captured before sorter.update, which may move a different key to slot 0.
        lastDirection = sorter.getSorterItems()[0].getDirection();
        sorter.update(columnsList);
        
		// Columns are created in display order: Components left aligned, then Level, then each
		// metric in columnsList order, the same order handed to the label provider.
		TableColumn col = new TableColumn(table, SWT.LEFT);

        nameHeader = getTableTreeViewer().getHeader().addColumn(COMPONENTS_LABEL, col);
        restoreImage(nameHeader, COMPONENTS_LABEL);
		 
		addColumn(MetricsCst.LEVEL_LABEL, MetricsCst.LEVEL_TOOLTIP);
		
		for (Iterator it = columnsList.iterator(); it.hasNext(); ) {
		    Object pos = it.next();
		    addColumn((String)MetricsCst.columnsLabelMap.get(pos),(String)MetricsCst.columnsTooltipMap.get(pos));
		}
	}

	/**
	 * Adds one metric or Level column under its group header. The metric id comes from a reverse
	 * lookup of the label in columnsLabelMap, while Level skips the lookup and goes under the
	 * architecture group. A label outside every group is only logged, and restoreImage then does
	 * nothing with the null column.
	 */
	public void addColumn(String colName, String tooltip)
	{
		Table table = getTableTreeViewer().getTableTree().getTable();
		Header header = getTableTreeViewer().getHeader();
		HeaderColumn headerColumn = null;
		
		// traitement si colName n'est pas Name ou Level
		int pos = -1;
		
		if (!colName.equals(MetricsCst.LEVEL_LABEL)){
		    for (Iterator it = MetricsCst.columnsLabelMap.entrySet().iterator(); it.hasNext();) {
		        Map.Entry entry = (Map.Entry) it.next();
		        String value = (String) entry.getValue();
		        if (value.equals(colName)) {
		            Integer i = (Integer) entry.getKey();		
		            pos = i.intValue();
		            break;
		        }
		    }
		}
		
		// metric ids: 2..4 architecture, 5..9 complexity, 10..11 coverage
		if (colName.equals(MetricsCst.LEVEL_LABEL) || 
			(  2 <= pos 
			 &&pos <= 4))
		{

		    // Each group header is created once and reused by the later columns of that group.
		    if (architectureHeader == null) {
		        architectureHeader = header.addColumn(MetricsCst.ARCHITECTURE_LABEL, null);
		    }
		    headerColumn = addColumn(colName, tooltip, table, header,
                    architectureHeader);
		}
		else if (5 <= pos && pos <= 9) 
		{
		    if (complexityHeader == null) {
		        complexityHeader = header.addColumn(MetricsCst.COMPONENT_COMPLEXITY_LABEL, null);
		    }
		    headerColumn = addColumn(colName, tooltip, table, header,
                    complexityHeader);
        }
		else if (10 <= pos && pos <= 11)
		{
		    if (coverageHeader == null) {
		        coverageHeader = header.addColumn(MetricsCst.COVERAGE_LABEL, null);
		    }
		    headerColumn = addColumn(colName, tooltip, table, header,
                    coverageHeader);
		}
		else 
		{
			Log.info(InfrastructureUiPlugin.getDefault(), 6501, colName+".\n Column not treated."); //$NON-NLS-1$
		}
		
        restoreImage(headerColumn, colName);
	}

    private HeaderColumn addColumn(String colName, String tooltip, Table table,
            Header header, HeaderColumn headerColumn) {
        HeaderColumn newHeaderColumn;
        // The table column itself has no text, since the label and tooltip go on the header cell;
        // each metric column starts 75 pixels wide.
        TableColumn col = new TableColumn(table, SWT.CENTER);
        col.setText(""); //$NON-NLS-1$
        col.setWidth(75);
        newHeaderColumn = header.addColumn(headerColumn, colName, col);
        newHeaderColumn.setTooltipText(tooltip);
        return newHeaderColumn;
    }

    /**
     * Rebuilt columns are new objects, so the sorted column is matched by name and the provider is
     * re-pointed at the new header column. With no sorted column yet, the primary key's label is
     * derived: Components for NAME, or the Level label for id 1 when the map has none. If that
     * label names this column, it becomes the sorted column and the recursive call takes the first
     * branch once.
     */
    private void restoreImage(final HeaderColumn headerColumn, String name) {
        HeaderColumn lastSortedColumn = headerCellSelectionProvider.getLastSortedColumn();
        if (headerColumn != null)
        {
            if (lastSortedColumn != null && lastSortedColumn.getName().equals(name)) {
                headerColumn.setBottomRightIcon(lastDirection==SUTSorter.ASCENDING ? headerCellSelectionProvider.getAscendingImage() : headerCellSelectionProvider.getDescendingImage());
                headerCellSelectionProvider.setLastSortedColumn(headerColumn);
            }
            else if (lastSortedColumn == null) {
                int pos = sorter.getSorterItems()[0].getMetricId();
                String colName = (String) MetricsCst.columnsLabelMap.get(new Integer(pos));
                if (colName == null && pos == SUTSorter.NAME) {
                    colName = COMPONENTS_LABEL;
                } else if (colName == null && pos == 1) {
                    colName = MetricsCst.LEVEL_LABEL;
                }
                if (colName != null && colName.equals(headerColumn.getName())) {
                    headerCellSelectionProvider.setLastSortedColumn(headerColumn);
                    restoreImage(headerColumn, colName); // recursive without any risk of infinite loop
                }
            }
            // Only the Components column gets the class icon on its left.
            if (name.equals(COMPONENTS_LABEL)) { // set the left icon (class_obj)
                headerColumn.setLeftIcon(getSUTImage(headerColumn));
            }
        }
    }

    protected Image getSUTImage(HeaderColumn columnHeader)
    {
        return CommonPluginImages.createImage(InfrastructureUiPlugin.getDefault(), "icons/obj16/class_obj.gif"); //$NON-NLS-1$
    }

	/**
	 * Forgets the group headers so the next addColumn calls create new ones; nameHeader is
	 * reassigned by the next createColumns.
	 */
	public void removeColumns() {

		Table table = getTableTreeViewer().getTableTree().getTable();
		if (!table.isDisposed()) {
            TableColumn[] tableColumns = table.getColumns();
            for (int i = 0; i < tableColumns.length; i++)
            {
                TableColumn column = tableColumns[i];
                column.dispose();
            }
		}
        coverageHeader = null;
        complexityHeader = null;
        architectureHeader = null;
	}

	protected void openFiltersDialog()
	{
		// The dialog gets getters over the current fields; the sorter it sees is this selector's
		// own object, not a copy.
		FiltersDialog filtersDialog = new FiltersDialog(Display.getCurrent().getActiveShell(), 
				new IOptionsProvider() {
					public List getMetrics() {
						return columnsList;
					}
					public boolean isShowQualifiedNames() {
						return showQualifiedNames;
					}
					public SUTSorter getSorter() {
					    return sorter;
					}
	    });
        
		// Cancelling leaves the columns and settings unchanged.
		if (filtersDialog.open() == Window.OK) {
		    columnsList = filtersDialog.getMetrics();
		    showQualifiedNames = filtersDialog.isShowQualifiedNames();
		    dataModified(columnsList); 
            // Cleared before the rebuild so restoreImage derives the sorted column from the
            // sorter's primary key instead of a header column from the old set.
            headerCellSelectionProvider.setLastSortedColumn(null);
		    // Must run before createColumns so the group headers are recreated and old table
		    // columns are gone.
		    removeColumns();
		    createColumns(getTableTreeViewer().getTableTree().getTable()); //calls sorter.update(..) and restoreImage(..).
		    getTableTreeViewer().refresh();
		    getTableTreeViewer().updateEditorLayout();
            adjustFirstColumn();
            getTableTreeViewer().showTableCursor();
		}
	}

	/**
	 * Collects the data of checked top-level items in item order, skipping data already collected
	 * by equals.
	 */
	public Object[] getCheckedElements(){
		
		List checked = new ArrayList();
		TableTree tableTree = getTableTreeViewer().getTableTree();
		TableTreeItem[] items = tableTree.getItems();
		for (int i=0; i<items.length; i++) {
			if (items[i].getChecked()) {
				if (!checked.contains(items[i].getData())) {
					checked.add(items[i].getData());
				}
			}
		}
		return checked.toArray();
	}

    /**
     * Selection and expansion events are ignored by this selector.
     */
    public void widgetSelected(SelectionEvent e) {}
    public void widgetDefaultSelected(SelectionEvent e) {}    
	public void treeCollapsed(TreeExpansionEvent event) {}
	public void treeExpanded(TreeExpansionEvent event) {}
	public SUTSorter getSorter() {
		return sorter;
	}
    public List getColumnsList() {
        return columnsList;
    }
    public boolean isShowQualifiedNames() {
        return showQualifiedNames;
    }
    /**
     * Refits the Components column width, then shows the table cursor.
     */
    public void setFocus(){
        adjustFirstColumn();
        getTableTreeViewer().showTableCursor();
    }
    private void adjustFirstColumn() {
        getTableTreeViewer().getHeader().fitHeaderColumnWidth(nameHeader);
    }
}
