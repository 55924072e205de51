package com.ibm.xtools.modeler.ui.editors.internal.forms;

import com.ibm.xtools.modeler.ui.editors.internal.ModelEditor;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;

/**
 * Contains a table of things with a button under the table. This button may control reloading the
 * contents of the table or some other action that applies to all of the items, not just the
 * selected ones.
 */
public abstract class TableButtonSection
		extends DescriptionSection {

	/**
	 * Package-visible, so other classes in this package can reach the table directly; subclasses
	 * use getTable().
	 */
	Table table;

	private Button button;

	public TableButtonSection(ModelEditor modelEditor, IManagedForm managedForm, Composite parent) {
		super(modelEditor, managedForm, parent);

	}

	protected void createSectionControls() {
		super.createSectionControls();
		getSection().setActiveToggleColor(getToolkit().getHyperlinkGroup().getActiveForeground());

		// Create a Composite to hold the table and button
		Composite composite = getToolkit().createComposite(getSection(), Section.EXPANDED);
		GridLayout layout = new GridLayout();
		// Two columns: the table on the left, the button beside it on the right.
		layout.numColumns = 2;
		composite.setLayout(layout);

		// Create a table to list the imports
		table = getToolkit().createTable(composite, SWT.NULL);
		// The grid data is necessary to make the table the appropriate size
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// Without size hints the table would size to its contents.
		gridData.heightHint = 100;
		gridData.widthHint = 20;
		table.setLayoutData(gridData);
		getToolkit().paintBordersFor(composite);

		// Create a button for updating the list
		button = getToolkit().createButton(composite, getButtonLabel(), SWT.PUSH);
		// Starts disabled and is enabled by the first table selection; subclasses may enable it
		// earlier. Nothing disables it again.
		button.setEnabled(false);
		button.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				// Passes the current selection, which may be empty.
				handleButtonClick(table.getSelection());
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		button.setLayoutData(gridData);

		// now paint it up!
		getSection().setClient(composite);
		getSection().setExpanded(true);
		gridData = new GridData(GridData.FILL_BOTH);
		// This layout data is replaced by the TableWrapData set at the end of this method.
		getSection().setLayoutData(gridData);

		// Now let's add some listeners to the table so when a model
		// is selected, the button is enabled
		table.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				button.setEnabled(true);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// This MouseListener ensures that when a model is double clicked in
		// the list,
		// the selection of that element is sent to the active workbench
		// page.This way,
		// whichever editors are listening will open up that model.
		table.addMouseListener(new MouseListener() {

			public void mouseDoubleClick(MouseEvent e) {
				// Guards against a double click on an empty table; the selection sent may still be
				// empty.
				if (getTable().getItemCount() > 0) {
					IStructuredSelection element = new StructuredSelection(getTable().getSelection());
					getModelEditor().getSite().getSelectionProvider().setSelection(element);

				}
			}

			public void mouseDown(MouseEvent e) {
				// do nothing on mouse down
			}

			public void mouseUp(MouseEvent e) {
				// do nothing on mouse up
			}
		});

		// Overrides the GridData set above; the last layout data set is the one kept.
		TableWrapData td = new TableWrapData(TableWrapData.FILL_GRAB);
		getSection().setLayoutData(td);
	}

	/**
	 * Called by the button whenever its button has been clicked.
	 */
	protected abstract void handleButtonClick(TableItem[] items);

	/**
	 * This should deliver the label for the button that manipulates this section.
	 */
	protected abstract String getButtonLabel();

	/**
	 * Returns the table in this section.
	 */
	protected Table getTable() {
		return table;
	}

	/**
	 * Returns the button in this section.
	 */
	protected Button getTableButton() {
		return button;
	}

}
