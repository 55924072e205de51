/*
 * Shows trace relationships in a five-column, sortable table inside an Eclipse view, and offers
 * export, show-in-explorer and properties actions through the view's pull-down menu, toolbar and
 * context menu. createPartControl builds the table, columns, providers and sorter, then creates
 * the actions before the menus and toolbar are filled, because those steps add the action fields
 * directly. setInput replaces the table contents and re-enables actions depending on whether the
 * input is a non-empty collection, while a row selection re-evaluates only the
 * requirement-explorer action. The static header and tag arrays are shared with
 * TraceRelationshipProperty, which uses the tags as property ids.
 */
package com.ibm.xtools.traceability.internal.views;

import com.ibm.xtools.common.ui.internal.dnd.drag.DelegatingDragSourceAdapter;
import com.ibm.xtools.traceability.TraceRelationship;
import com.ibm.xtools.traceability.internal.TraceabilityHelper;
import com.ibm.xtools.traceability.internal.actions.ExportAction;
import com.ibm.xtools.traceability.internal.actions.PropertiesAction;
import com.ibm.xtools.traceability.internal.commands.TraceToReqProRequirementCommand;
import com.ibm.xtools.traceability.internal.l10n.TraceResourceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.uml2.Relationship;

public class ModelReportView extends ViewPart {
	TableViewer viewer;
	Table table;
	/**
	 * Created with column -1 and then set to the client column in createPartControl; compare reads
	 * labelProvider through the view, so sorting must not run before createPartControl assigns it.
	 */
	StringSorter sorter = new StringSorter(this);
	public final static String id = "com.ibm.xtools.traceability.internal.views.modelreport"; //$NON-NLS-1$
    private static final String helpContextId = "com.ibm.xtools.traceability.ModelReportView"; //$NON-NLS-1$
	
	/**
	 * Each index matches the same position in columnHeaders, columnHeaderTags and columnLayouts,
	 * so the three arrays must keep the same order and length.
	 */
	static final int COL_CLIENT = 0;
	static final int COL_SUPPLIER = 1;
	static final int COL_TYPE = 2;
	static final int COL_PROBLEM = 3;
	static final int COL_COMMENT = 4;

	/**
	 * Localized header text is looked up once, when the class is initialized.
	 */
	private static final String[] columnHeaders = { 
		TraceResourceManager.getI18NString("ModelReport.Clients"), //$NON-NLS-1$ 
		TraceResourceManager.getI18NString("ModelReport.Suppliers"), //$NON-NLS-1$ 
		TraceResourceManager.getI18NString("ModelReport.Type"), //$NON-NLS-1$ 
		TraceResourceManager.getI18NString("ModelReport.Problem"), //$NON-NLS-1$ 
		TraceResourceManager.getI18NString("ModelReport.Comment") //$NON-NLS-1$ 
	};

	/**
	 * Fixed, non-localized ids in column order; TraceRelationshipProperty uses them as property
	 * ids and matches them back to a column index.
	 */
	private static final String[] columnHeaderTags = {
		"Clients", //$NON-NLS-1$ 
		"Suppliers", //$NON-NLS-1$ 
		"Relationship_Type", //$NON-NLS-1$ 
		"Problem_Description", //$NON-NLS-1$ 
		"Comment" //$NON-NLS-1$ 
	};
	
	/**
	 * Each weight is ten per header character, with a floor of 60: a 9-character header gives 90
	 * and a 4-character header gives 60. TableLayout treats weights as relative shares of the
	 * table width.
	 */
	private ColumnLayoutData[] columnLayouts = {
		new ColumnWeightData(Math.max(60, columnHeaders[0].length()*10)),
		new ColumnWeightData(Math.max(60, columnHeaders[1].length()*10)),
		new ColumnWeightData(Math.max(60, columnHeaders[2].length()*10)),
		new ColumnWeightData(Math.max(60, columnHeaders[3].length()*10)),
		new ColumnWeightData(Math.max(60, columnHeaders[4].length()*10))
	};

	private ModelReportLabelProvider labelProvider;
	private ModelReportContentProvider contentProvider;
	
	private Action exportAction;
	private Action showInModelExplorerAction;
	private Action showPropertiesViewAction;
	private Action showInRequirementExplorerAction;
	/**
	 * Read once in createPartControl; when false, showInRequirementExplorerAction is never created
	 * and stays null, so every use of that action is guarded by this flag.
	 */
	private boolean reqProExists;
	
	/**
	 * Dragging offers copy only, and the dragged data comes from ModelReportDragSourceContext;
	 * this needs the viewer control, so it runs after the viewer is built.
	 */
	protected void initDragAndDrop() {
		int ops = DND.DROP_COPY;
		DragSource dragSource = new DragSource(viewer.getControl(), ops);
		dragSource.addDragListener(new DelegatingDragSourceAdapter(
				new ModelReportDragSourceContext(this)));
	}
	
	public void createPartControl(Composite parent) {
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, helpContextId);
        
		// Must be set before makeActions and the menu and toolbar fill methods, which all branch
		// on it.
		reqProExists = TraceToReqProRequirementCommand.isReqProExists();
        
		table = new Table(parent, SWT.MULTI | SWT.H_SCROLL |SWT.V_SCROLL | SWT.FULL_SELECTION);
		// Collects the data of every selected row and re-checks only the requirement-explorer
		// action; an empty selection yields an empty list, which leaves the action disabled.
		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				TableItem[] i = table.getSelection();
				ArrayList selecttionList = new ArrayList();
				for(int index=0;index<i.length;index++){
					selecttionList.add(i[index].getData());
				}
					
				enableShowInRequirementExplorerAction(true,selecttionList);
			}
		});
		table.setLinesVisible(true);
		viewer = new TableViewer(table);

		// Hash lookup speeds up element-to-item mapping in JFace, which relies on consistent
		// equals and hashCode of the row elements.
		viewer.setUseHashlookup(true);
		createColumns();

		contentProvider = new ModelReportContentProvider();
		viewer.setContentProvider(contentProvider);
		
		labelProvider = ModelReportLabelProvider.getInstance();
		viewer.setLabelProvider(labelProvider);

		// The sorter starts at column -1, so this picks the client column in ascending order;
		// calling it again with the same index would flip to descending.
		setSortColumnIndex(COL_CLIENT);
		viewer.setSorter(sorter);

		// Calls the viewer directly rather than this.setInput, because the actions do not exist
		// yet and enableActions would dereference them; the actions therefore start in the
		// disabled state set by makeActions.
		viewer.setInput(ResourcesPlugin.getWorkspace());
		getSite().setSelectionProvider(viewer);
		// Must come before contributeToActionBars, which adds the action fields to the menu and
		// toolbar immediately.
		makeActions();
		hookContextMenu();
		hookDoubleClickAction();
		initDragAndDrop();
		contributeToActionBars();
	    getSite().setSelectionProvider(viewer);
	}

	/**
	 * Only updates the sorter; callers must refresh the viewer to re-sort the rows.
	 */
	public void setSortColumnIndex(int sortColumnIndex) {
		sorter.setColumnIndex(sortColumnIndex);
	}
	
	/**
	 * Actions are updated before the new input is shown. This relies on createPartControl having
	 * already created the actions.
	 */
	public void setInput(Object input) {
		enableActions(input);
		viewer.setInput(input);
	}
	
	private void enableActions(Object input) {
		// Enabled only for a non-empty Collection; the workspace, null or an empty list all
		// disable export and show-in-explorer.
		boolean enable = input instanceof java.util.Collection && 
			!((java.util.Collection)input).isEmpty();
		// The properties action is not touched here and stays enabled throughout.
		exportAction.setEnabled(enable);
		showInModelExplorerAction.setEnabled(enable);	
		// The cast is made only when enable is true; otherwise null is passed, which the callee
		// never iterates since it only iterates when enable is true.
		enableShowInRequirementExplorerAction(enable,enable ? (java.util.Collection)input : null);
	}
	
	/**
	 * When enable is true, it scans the items until the first TraceRelationship whose source or
	 * target is a ReqPro requirement; items of any other type are skipped, and an empty collection
	 * ends with the action disabled. For example, a list holding a UML Relationship and then a
	 * TraceRelationship with a requirement target ends enabled. When enable is false, the input is
	 * never read. The result is applied only when ReqPro exists, since the action is null
	 * otherwise.
	 */
	final void enableShowInRequirementExplorerAction(boolean enable,java.util.Collection input){
		if(enable == true){
			enable = false;
			for(Iterator i = input.iterator();i.hasNext();){
				Object obj = i.next();
				if(obj instanceof TraceRelationship){
					TraceRelationship relationship = (TraceRelationship)obj;
					
					EObject eObj = relationship.getSource();
					if (TraceToReqProRequirementCommand.isElementReqProRequirement(eObj) == true){
						enable = true;
						break;
					}
					
					eObj = relationship.getTarget();
					if (TraceToReqProRequirementCommand.isElementReqProRequirement(eObj) == true){
						enable = true;
						break;
					}
				}
			}	
		}
		if(reqProExists){
			showInRequirementExplorerAction.setEnabled(enable);
		}
	}
	
	static class StringSorter extends ViewerSorter {
		int column;
		boolean accending;
		final ModelReportView view;
		
		StringSorter(ModelReportView view) {
			this.view = view;
			// -1 means no column has been chosen, so the first setColumnIndex call always lands on
			// a new column in ascending order.
			column = -1;
			accending = true;
		}

		/**
		 * Orders rows by the label text of the active column, using case-sensitive
		 * String.compareTo; the label provider must return non-null text, since compareTo is
		 * called on it.
		 */
		public int compare(Viewer v, Object e1, Object e2) {
			String child1 = view.labelProvider.getColumnText(e1, column);
			String child2 = view.labelProvider.getColumnText(e2, column);
			return accending ? child1.compareTo(child2) : child2.compareTo(child1);
		}

		/**
		 * Choosing the current column again flips the direction, while a new column starts
		 * ascending. Starting from client ascending, choosing client gives descending, and
		 * choosing type then gives type ascending.
		 */
		public void setColumnIndex(int column) {
			if (this.column == column) {
				accending = !accending;
			} else {
				this.column = column;
				accending = true;
			}
		}
	}

	private void hookContextMenu() {
		MenuManager menuMgr = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		// With remove-all-when-shown, the menu is emptied before each display and fillContextMenu
		// rebuilds it from the current action fields.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				ModelReportView.this.fillContextMenu(manager);
			}
		});
		Menu menu = menuMgr.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		// Registering lets other contributions appear in the menu, at the "additions" separator
		// placed by fillContextMenu.
		getSite().registerContextMenu(menuMgr, viewer);
	}

	private void contributeToActionBars() {
		IActionBars bars = getViewSite().getActionBars();
		fillLocalPullDown(bars.getMenuManager());
		fillLocalToolBar(bars.getToolBarManager());
	}
	
	/**
	 * Populates the view's pull-down menu: export, then the show-in actions, then properties. The
	 * requirement-explorer entry is added only when ReqPro exists, because that action is null
	 * otherwise.
	 */
	private void fillLocalPullDown(IMenuManager manager) {
		manager.add(exportAction);
		manager.add(new Separator());	
		manager.add(showInModelExplorerAction);

		if(reqProExists){
			manager.add(showInRequirementExplorerAction);	
		}
		
		manager.add(new Separator("additions")); //$NON-NLS-1$
		
		manager.add(showPropertiesViewAction);	
		manager.add(new Separator("additions")); //$NON-NLS-1$
	}

	/**
	 * Holds the same items in the same order as the pull-down menu, rebuilt each time the menu
	 * opens.
	 */
	protected void fillContextMenu(IMenuManager manager) {
		manager.add(exportAction);
		manager.add(new Separator());
		manager.add(showInModelExplorerAction);
		if(reqProExists){
			manager.add(showInRequirementExplorerAction);	
		}

		manager.add(new Separator("additions")); //$NON-NLS-1$
		
		manager.add(showPropertiesViewAction);	
		manager.add(new Separator("additions")); //$NON-NLS-1$
	}

	/**
	 * Toolbar holds the same actions without separators.
	 */
	private void fillLocalToolBar(IToolBarManager manager) {
		manager.add(exportAction);
		manager.add(showInModelExplorerAction);
		if(reqProExists){
			manager.add(showInRequirementExplorerAction);	
		}
		manager.add(showPropertiesViewAction);	
	}
	
	/**
	 * Performs the same navigation as showInModelExplorerAction, but enableActions never disables
	 * it, so a double-click works whatever the input.
	 */
	private Action doubleClickAction;
	
	private void makeActions() {
		exportAction = new ExportAction();
		// Export and model-explorer navigation start disabled until setInput receives a non-empty
		// collection.
		exportAction.setEnabled(false);
		exportAction.setText(TraceResourceManager.getI18NString("ModelReport.ExportAction")); //$NON-NLS-1$
		exportAction.setToolTipText(TraceResourceManager.getI18NString("ModelReport.ExportActionTip")); //$NON-NLS-1$
		exportAction.setImageDescriptor(TraceabilityHelper.getImageDescriptor("ExportModelReport.gif")); //$NON-NLS-1$
		exportAction.setDisabledImageDescriptor(TraceabilityHelper.getImageDescriptor("ExportModelReport_d.gif")); //$NON-NLS-1$
	
		showInModelExplorerAction = new Action() {
			public void run() {
				ModelReportView.this.showSelectionInModelExplorer("com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer"); //$NON-NLS-1$
			}
		};
		showInModelExplorerAction.setEnabled(false);
		showInModelExplorerAction.setText(TraceResourceManager.getI18NString("ModelReport.ShowInModelExplorer1Action")); //$NON-NLS-1$
		showInModelExplorerAction.setToolTipText(TraceResourceManager.getI18NString("ModelReport.ShowInModelExplorer1ActionTip")); //$NON-NLS-1$
		showInModelExplorerAction.setImageDescriptor(TraceabilityHelper.getImageDescriptor("modelexplorer1.gif")); //$NON-NLS-1$
		showInModelExplorerAction.setDisabledImageDescriptor(TraceabilityHelper.getImageDescriptor("modelexplorer1_d.gif")); //$NON-NLS-1$
		
        if(reqProExists){
            showInRequirementExplorerAction = new Action() {
    			public void run() {
    				ModelReportView.this.showSelectionInRequirementExplorer();
    			}
    		};
    		showInRequirementExplorerAction.setEnabled(false);
    		showInRequirementExplorerAction.setText(TraceResourceManager.getI18NString("ModelReport.showInRequirementExplorerAction")); //$NON-NLS-1$
    		showInRequirementExplorerAction.setToolTipText(TraceResourceManager.getI18NString("ModelReport.showInRequirementExplorerActionTip")); //$NON-NLS-1$
    		showInRequirementExplorerAction.setImageDescriptor(TraceabilityHelper.getImageDescriptor("RequirementExplorer.gif")); //$NON-NLS-1$
    		showInRequirementExplorerAction.setDisabledImageDescriptor(TraceabilityHelper.getImageDescriptor("RequirementExplorer_d.gif")); //$NON-NLS-1$	        
        }
        
        showPropertiesViewAction = new PropertiesAction();
        // Always enabled, independent of the input or selection.
        showPropertiesViewAction.setEnabled(true);
        showPropertiesViewAction.setText(TraceResourceManager.getI18NString("ModelReport.showPropertiesViewAction")); //$NON-NLS-1$
        showPropertiesViewAction.setToolTipText(TraceResourceManager.getI18NString("ModelReport.showPropertiesViewActionTip")); //$NON-NLS-1$
        showPropertiesViewAction.setImageDescriptor(TraceabilityHelper.getImageDescriptor("properties_view.gif")); //$NON-NLS-1$
        
		doubleClickAction = new Action() {
			public void run() {
				ModelReportView.this.showSelectionInModelExplorer("com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer"); //$NON-NLS-1$
			}
		};
	}
	
	/**
	 * Gathers both ends of every selected row: a TraceRelationship adds its source and target, and
	 * a UML Relationship adds all sources and targets given by TraceabilityHelper. Other objects
	 * are ignored. Duplicates are kept, so two rows sharing a source add it twice.
	 */
	final void showSelectionInModelExplorer(String explorerId) {
		List elements = new ArrayList();
		ISelection selection = viewer.getSelection();
		for (Iterator i = ((IStructuredSelection)selection).iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof TraceRelationship) {
				TraceRelationship relationship = (TraceRelationship)o;
				elements.add(relationship.getSource());
				elements.add(relationship.getTarget());
			} else if (o instanceof Relationship) {
				Relationship relationship = (Relationship)o;
				elements.addAll(TraceabilityHelper.getSources(relationship));
				elements.addAll(TraceabilityHelper.getTargets(relationship));
			}
		}
		
		TraceabilityHelper.showInModelExplorer(explorerId, elements);
	}
	
	/**
	 * Adds only the ends of selected TraceRelationships that are ReqPro requirements; UML
	 * Relationships are ignored. If nothing qualifies, an empty list is passed on.
	 */
	final void showSelectionInRequirementExplorer() {
		List elements = new ArrayList();
		ISelection selection = viewer.getSelection();
		for (Iterator i = ((IStructuredSelection)selection).iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof TraceRelationship) {
				TraceRelationship relationship = (TraceRelationship)o;
				
				EObject eObj = relationship.getSource();
				if (TraceToReqProRequirementCommand.isElementReqProRequirement(eObj) == true){
					elements.add(eObj);
				}

				eObj = relationship.getTarget();
				if (TraceToReqProRequirementCommand.isElementReqProRequirement(eObj) == true){
					elements.add(eObj);
				}			
			} 
		}
		
		TraceToReqProRequirementCommand.showInRequirementExplorer(elements);
	}
	
    private void hookDoubleClickAction() {
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				doubleClickAction.run();
			}
		});
	}
	
    public void setFocus() {
        viewer.getControl().setFocus();
    }
	
	/**
	 * Clicking a header passes that column's table index to the sorter and refreshes the viewer to
	 * re-sort. Columns are inserted at index i, so the table index equals the array index.
	 */
	void createColumns() {
		
		SelectionListener headerListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				TableColumn selectedColumn = (TableColumn)e.widget;
				int columnIndex = table.indexOf(selectedColumn);
				sorter.setColumnIndex(columnIndex);
				viewer.refresh();
			}
		};
		
		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		table.setHeaderVisible(true);
		for (int i = 0; i < columnHeaders.length; i++) {
			TableColumn tc = new TableColumn(table, SWT.NONE, i);
			tc.setText(columnHeaders[i]);
			tc.setResizable(columnLayouts[i].resizable);
			layout.addColumnData(columnLayouts[i]);
			tc.addSelectionListener(headerListener);
		}
	}
	
	public StructuredViewer getViewer(){
		return viewer;
	}
	
	/**
	 * 
	 * @return
	 * return the number of column in Model Report View.
	 */
	public static int getNumberOfColumn(){
		
		return columnHeaders.length;
	}
	
	/**
	 * 
	 * @param i index of the column
	 * @return
	 * return the Column Header.
	 */
	public static String getColumnHeaders(int i){
		// Indices outside 0 to 4 return null instead of throwing; for example, i = 5 gives null.
		if(i >= 0 && i<=getNumberOfColumn()-1){
			return columnHeaders[i];
		}
		return null;
	}
	
	/**
	 * 
	 * @param i index of the column
	 * @return
	 * return the Column Header Tags. Column Header Tags is the ID of the Column. It is not being show in the UI
	 */
	public static String getColumnHeaderTags(int i){
		// Same bounds check as getColumnHeaders, so an out-of-range index returns null.
		if(i >= 0 && i<=getNumberOfColumn()-1){
			return columnHeaderTags[i];
		}
		return null;
	}  

}
