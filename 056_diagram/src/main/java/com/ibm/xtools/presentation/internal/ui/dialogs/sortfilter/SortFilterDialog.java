package com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

import com.ibm.xtools.notation.FilteringStyle;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.SortFilterContentEditPolicy;

/**
 * The sort and filter dialog of a shape: a table for each of its list
 * compartments (the content policies of the root page), with the columns,
 * labels and sorters that the compartment's policy gives; a click on a column
 * sorts by it, and an unchecked item is hidden from the compartment.
 */
public class SortFilterDialog
	extends Dialog {

	/** The page of the shape. */
	private final SortFilterPage rootPage;

	/** The table of each content policy. */
	private final Map viewers = new HashMap();

	/** The elements hidden in each content policy's compartment, on OK. */
	private final Map hiddenElements = new HashMap();

	/**
	 * @param shell the parent shell
	 * @param rootPage the page of the shape
	 */
	public SortFilterDialog(Shell shell, SortFilterPage rootPage) {
		super(shell);
		this.rootPage = rootPage;
	}

	/**
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Sort and Filter"); //$NON-NLS-1$
	}

	/**
	 * A table for each compartment that has items.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		for (Iterator i = rootPage.getContentPolicies().iterator(); i.hasNext();) {
			SortFilterContentEditPolicy policy = (SortFilterContentEditPolicy) i
				.next();
			List contents = policy.getContents();
			// A compartment with no items gets no table, and so no entry in the hidden elements
			// map on OK.
			if (contents.isEmpty()) {
				continue;
			}
			Table table = new Table(area, SWT.CHECK | SWT.BORDER
				| SWT.FULL_SELECTION);
			table.setHeaderVisible(true);
			GridData data = new GridData(GridData.FILL_BOTH);
			data.heightHint = 120;
			table.setLayoutData(data);
			final CheckboxTableViewer viewer = new CheckboxTableViewer(table);
			List columns = policy.getCollectionColumns();
			for (int c = 0; c < columns.size(); c++) {
				final SortFilterCollectionColumn column = (SortFilterCollectionColumn) columns
					.get(c);
				TableColumn tableColumn = new TableColumn(table, SWT.LEFT);
				tableColumn.setText(column.getName());
				// The first column is 40 pixels wide, every other one 120.
				tableColumn.setWidth(c == 0 ? 40 : 120);
				tableColumn.addSelectionListener(new SelectionAdapter() {

					public void widgetSelected(SelectionEvent e) {
						// Replaces the previous sorter; the direction is the sorter's own, so a
						// second click on the same header does not reverse it.
						viewer.setSorter(column.getSorter());
					}
				});
			}
			viewer.setContentProvider(new ArrayContentProvider());
			viewer.setLabelProvider(policy.getLabelProvider());
			viewer.setInput(contents);
			// Matched by equals against each row's data.
			List filtered = getFilteredObjects(policy);
			for (Iterator e = contents.iterator(); e.hasNext();) {
				SortFilterElement element = (SortFilterElement) e.next();
				// The check state starts from the compartment's filtering style, overwriting the
				// row's own visible flag: an item the style hides starts unchecked.
				element.setVisible(!filtered.contains(element.getData()));
				viewer.setChecked(element, element.isVisible());
			}
			viewers.put(policy, viewer);
		}
		return area;
	}

	/**
	 * Keeps the unchecked items of each compartment.
	 */
	protected void okPressed() {
		// Only compartments that got a table are visited.
		for (Iterator i = viewers.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			CheckboxTableViewer viewer = (CheckboxTableViewer) entry.getValue();
			List hidden = new ArrayList();
			for (Iterator e = ((List) viewer.getInput()).iterator(); e.hasNext();) {
				SortFilterElement element = (SortFilterElement) e.next();
				// Rows follow the check boxes only on OK; Cancel leaves them as set when the
				// dialog opened.
				element.setVisible(viewer.getChecked(element));
				if (!element.isVisible()) {
					hidden.add(element.getData());
				}
			}
			// Holds every unchecked item, including ones hidden before, so it replaces rather than
			// adds to the earlier filter.
			hiddenElements.put(entry.getKey(), hidden);
		}
		super.okPressed();
	}

	/**
	 * @return the elements to hide (a list) for each content policy
	 */
	public Map getHiddenElements() {
		return hiddenElements;
	}

	/**
	 * @param policy a content policy
	 * @return the objects that its compartment's filtering style hides
	 */
	public static List getFilteredObjects(SortFilterContentEditPolicy policy) {
		// The policy's host must be this package's GraphicalEditPart, or the cast fails.
		FilteringStyle style = (FilteringStyle) ((GraphicalEditPart) policy
			.getHost()).getView().getStyle(
			NotationPackage.eINSTANCE.getFilteringStyle());
		// Without a filtering style nothing is hidden; an empty list is returned, never null.
		return style == null ? new ArrayList() : style.getFilteredObjects();
	}
}
