/*
 * Shows the requirements that have broken links in a sortable five-column table.
 * doCreatePartControl builds the table and joins it to BrokenLinksContentProvider, which fills and
 * updates the rows, and to BrokenLinksLabelProvider, which supplies each cell. The view then
 * becomes the site's selection provider and sets up actions, context menu, drag and drop and help.
 * A static list of live views lets refreshInstances refresh every open table on the display
 * thread. The four view-specific actions all act on the same viewer, and setActionState enables
 * them from its current selection.
 */
package com.ibm.xtools.reqpro.ui.internal.views.brokenlinks;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpApplication;
import com.ibm.xtools.reqpro.ui.internal.actions.FixResourceAction;
import com.ibm.xtools.reqpro.ui.internal.actions.SelectInRequirementExplorerAction;
import com.ibm.xtools.reqpro.ui.internal.actions.SelectNearestElementAction;
import com.ibm.xtools.reqpro.ui.internal.actions.ShowReqProTraceAction;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ProjectUtil;
import com.ibm.xtools.reqpro.ui.internal.views.RequirementViewPart;
import com.ibm.xtools.reqpro.ui.internal.views.TableSorter;

import java.util.ArrayList;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;

/**
 * Broken Links view.
 */
public class BrokenLinksView extends RequirementViewPart
{
	/**
	 * Shared by every view: the constructor adds to it, dispose removes from it, and the runnable
	 * in refreshInstances reads it on the display thread.
	 */
	private static ArrayList _instances = new ArrayList();

	/**
	 * Stays null when doCreatePartControl finds no application, so getViewer, getTableViewer and
	 * the actions created from it then see null.
	 */
	TableViewer viewer;
	
	// Actions
	private FixResourceAction fixResourceAction;
	private SelectNearestElementAction selectNearestElementAction;
	private SelectInRequirementExplorerAction selectInRequirementExplorerAction;
	private ShowReqProTraceAction showReqProTraceAction;
	
	// columns
	private String[] columnNames = 
		{
		ResourceManager.getI18NString("BrokenLinksView.Column.Requirement.label"), //$NON-NLS-1$
		ResourceManager.getI18NString("BrokenLinksView.Column.UriResource.label"), //$NON-NLS-1$
		ResourceManager.getI18NString("BrokenLinksView.Column.UriName.label"), //$NON-NLS-1$
		ResourceManager.getI18NString("BrokenLinksView.Column.Project.label"), //$NON-NLS-1$
		ResourceManager.getI18NString("BrokenLinksView.Column.Details.label") //$NON-NLS-1$
		};
	
	/**
	 * Construct the Broken Links View.
	 */
	public BrokenLinksView()
	{
		super();
		// Registers the view before any part control exists, which is why refreshInstances has to
		// check for a null viewer.
		_instances.add(this);
	}
	
	/**
	 * Handle disposal.
	 */
	public void dispose()
	{
		// Unregisters first, so a later refreshInstances never touches a disposed view.
		_instances.remove(this);
		super.dispose();
	}
	
	public static void refreshInstances()
	{
		// asyncExec runs the loop later on the display thread, so any thread may call this, and
		// the refresh happens after this method has returned.
		Display.getDefault().asyncExec(new Runnable()
				{
					public void run()
					{
						for(int i = 0 ; i < _instances.size() ; i ++)
						{
							BrokenLinksView view = (BrokenLinksView)_instances.get(i);
							// A view whose part control returned early has a null viewer, and is
							// skipped here.
							if (view.getTableViewer() != null)
								view.getTableViewer().refresh();
						}
					}
				});
	}
	
	/* ====================================================================== */
	/* ViewPart                                                               */
	/* ====================================================================== */
	
	/* ====================================================================== */
	/* Method : doCreatePartControl                                                */
	/**
	 * Create the part control of this view. 
	 *
	 * @param parent A control which will be the parent of the new composite
	 * @see RequirementViewPart
	 */
	@SuppressWarnings("deprecation")
	public void doCreatePartControl(Composite parent)
	{
		// Without an application there is nothing to list, so no table, viewer or actions are
		// created.
		RpApplication application = ProjectUtil.getApplication();
		if (application == null)
			return;
		
		// create and configure the table
		BrokenLinksLabelProvider labelProvider = new BrokenLinksLabelProvider();
		// The same label provider is given to the column sorters, so sorting compares the text
		// that the cells show.
		Table table = createTable(parent, labelProvider);
		viewer = new TableViewer(table);
		viewer.setColumnProperties(columnNames);
		// The content provider gets the viewer so it can add, remove and refresh single rows when
		// a requirement's link status changes.
		viewer.setContentProvider(new BrokenLinksContentProvider(viewer));
		viewer.setLabelProvider(labelProvider);
		// Set last, after both providers, because setting the input makes the content provider
		// call getElements and fill the rows.
		viewer.setInput(application);

		getViewSite().setSelectionProvider(viewer);
		
		// The actions are created before the menu is built, so fillContextMenu and
		// fillSelectSubMenu find the action fields already set.
		createActions();
		createContextMenu();
		addDragSupport(); 
		addDropSupport();
		
		// add the selection listener.
		viewer.addSelectionChangedListener(this);
		
		setGlobalActionHandlers();
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.xtools.reqpro.ui.reqproBrokenLinks"); //$NON-NLS-1$
	}
	
	/* ====================================================================== */
	/* Helpers                                                                */
	/* ====================================================================== */
	
	private Table createTable(Composite parent, final ITableLabelProvider labelProvider)
	{
		// MULTI lets several requirements be selected at once, and FULL_SELECTION highlights the
		// whole row.
		Table table = new Table(parent, 
								SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | 
								SWT.BORDER | SWT.FULL_SELECTION);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		// Columns are created in columnNames order, so index i must match the label provider's
		// column indices 0 to 4.
		for (int i = 0; i < columnNames.length; i++)
		{
			// create the column and set its default width
			TableColumn column = new TableColumn(table, SWT.LEFT, i);
			column.setText(columnNames[i]);
			column.setWidth(200);
			
			// add selection listener to sort on the column
			final int columnIndex = i;
			column.addSelectionListener(new SelectionAdapter()
				{
					// Each column has its own flag: the first click sorts with reverse false and
					// the second with true. A click on another column starts from that column's
					// own flag.
					private boolean reverse = false;
					
					public void widgetSelected(SelectionEvent e)
					{
						// A new sorter replaces the old one, so only the last clicked column
						// decides the order.
						viewer.setSorter(new TableSorter(labelProvider, columnIndex, reverse));
						reverse = !reverse;
					}
				});
		}

		return table;
	}

	/**
	 * Return the TableViewer associated with this view;
	 * 
	 * @return The TableViewer for this view.
	 */
	public TableViewer getTableViewer()
	{
		// The cast holds because the viewer is always a TableViewer, and it returns null when no
		// table was created.
		return (TableViewer) getViewer();
	}
	
	/* ====================================================================== */
	/* RequirementViewPart                                                    */
	/* ====================================================================== */

	/**
	 * Get the StructuredViewer for the Broken Links view.
	 * 
	 * @return The StructuredViewer.
	 */
	public StructuredViewer getViewer()
	{
		return viewer;
	}

	protected void createActions()
	{
		super.createActions();
		
		fixResourceAction = new FixResourceAction(viewer);
		selectNearestElementAction = new SelectNearestElementAction(viewer);
		selectInRequirementExplorerAction = new SelectInRequirementExplorerAction(viewer);
		showReqProTraceAction = new ShowReqProTraceAction(viewer);
	}

	protected void fillContextMenu(IMenuManager manager)
	{
		// The fix and select-nearest actions come first, then a separator, then the entries
		// inherited from the superclass.
		manager.add(fixResourceAction);
		manager.add(selectNearestElementAction);
		manager.add(new Separator());
		
		super.fillContextMenu(manager);
	}

	protected void fillSelectSubMenu(IMenuManager manager)
	{
		manager.add(selectInRequirementExplorerAction);
		manager.add(showReqProTraceAction);
		manager.add(new Separator());
		
		super.fillSelectSubMenu(manager);
	}

	protected void setActionState()
	{
		super.setActionState();

		// The cast relies on a TableViewer always giving a structured selection.
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		if (selection != null)
		{
			fixResourceAction.updateEnabledState(selection);
			selectNearestElementAction.updateEnabledState(selection);
			selectInRequirementExplorerAction.updateEnabledState(selection);
			showReqProTraceAction.updateEnabledState(selection);
		}
	}

}
