package com.ibm.xtools.modeler.internal.ui.dialogs.collections.editor;

import com.ibm.xtools.modeler.internal.ui.dialogs.collections.PropertyCollection;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns.CollectionColumn;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.modifiers.CollectionModifier;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.util.ColumnFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * The page of one collection of an element: a table with a row per element of the collection and
 * a column per {@link CollectionColumn}, and the buttons that insert, delete, move up and move
 * down through the collection's modifier, each enabled as the modifier allows for the selected
 * rows. Every change is a command of the modifier, so it is done at once; the table then shows
 * the collection again.
 */
public class CollectionPage
	extends PreferencePage {

	private final EObject element;

	private final PropertyCollection collection;

	private CollectionModifier modifier;

	private Table table;

	/**
	 * Parallel to the table items: entry i is the element of row i. getSelection maps selected
	 * indices through this list, so it must be replaced only after the selection has been read.
	 */
	private List rows = new ArrayList();

	private Button insertButton;

	private Button deleteButton;

	private Button upButton;

	private Button downButton;

	/**
	 * @param element
	 *            the element whose collection the page shows
	 * @param collection
	 *            the collection
	 */
	public CollectionPage(EObject element, PropertyCollection collection) {
		this.element = element;
		this.collection = collection;
		setTitle(collection.getDisplayName());
		noDefaultAndApplyButton();
	}

	/**
	 * @return the slot of the collection, or <code>null</code> for a collection that is not a
	 *         slot's
	 */
	public Object getFeature() {
		return collection.getFeature();
	}

	/**
	 * @return the collection
	 */
	public PropertyCollection getCollection() {
		return collection;
	}

	/**
	 * @param rowElements
	 *            the elements of the collection
	 * @return the columns of the table
	 */
	protected List getColumns(List rowElements) {
		return ColumnFactory.getColumns(rowElements, null);
	}

	protected Control createContents(Composite parent) {
		// The modifier is created here, before refresh, because refresh ends in updateButtons,
		// which asks the modifier.
		modifier = collection.createCollectionModifier(element);
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));

		table = new Table(composite, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				updateButtons();
			}
		});

		Composite buttons = new Composite(composite, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		insertButton = createButton(buttons, CollectionModifier.INSERT_LABEL);
		deleteButton = createButton(buttons, CollectionModifier.DELETE_LABEL);
		upButton = createButton(buttons, CollectionModifier.MOVE_UP_LABEL);
		downButton = createButton(buttons, CollectionModifier.MOVE_DOWN_LABEL);

		// This comes last because it fills the table and then enables the four buttons, so all of
		// them must exist.
		refresh();
		return composite;
	}

	private Button createButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(label);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		button.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				modify(e.widget);
			}
		});
		return button;
	}

	private void modify(Object button) {
		List selection = getSelection();
		if (button == insertButton) {
			// With nothing selected the new element goes at the end; otherwise it goes before the
			// first selected element in collection order.
			if (selection.isEmpty()) {
				modifier.insert();
			} else {
				modifier.insertBefore((EObject) selection.get(0));
			}
		} else if (button == deleteButton) {
			modifier.delete(selection);
		} else if (button == upButton) {
			modifier.moveUp(selection);
		} else if (button == downButton) {
			modifier.moveDown(selection);
		}
		// Rebuilt after every command. Selection is kept by element, so moved rows stay selected
		// at their new places.
		refresh();
	}

	/**
	 * @return the selected elements, in the order of the collection
	 */
	private List getSelection() {
		List selection = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			if (table.isSelected(i)) {
				selection.add(rows.get(i));
			}
		}
		return selection;
	}

	/**
	 * Shows the collection again, keeping the selected elements that are still in it selected.
	 */
	private void refresh() {
		// This is read before rows is replaced, while table indices still match the old rows.
		List selection = getSelection();
		rows = new ArrayList(collection.getElements(element));
		// The columns depend on the row elements, so they are rebuilt on every refresh rather than
		// once.
		List columns = getColumns(rows);

		table.removeAll();
		TableColumn[] old = table.getColumns();
		for (int i = 0; i < old.length; i++) {
			old[i].dispose();
		}
		for (Iterator i = columns.iterator(); i.hasNext();) {
			TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(((CollectionColumn) i.next()).getName());
		}
		for (int r = 0; r < rows.size(); r++) {
			EObject row = (EObject) rows.get(r);
			TableItem item = new TableItem(table, SWT.NONE);
			for (int c = 0; c < columns.size(); c++) {
				String text = ((CollectionColumn) columns.get(c)).getCellText(row);
				// A null cell text is shown as empty, because SWT rejects a null item text.
				item.setText(c, text == null ? "" : text); //$NON-NLS-1$
			}
			// contains uses equals, so deleted elements simply drop out of the selection.
			if (selection.contains(row)) {
				table.select(r);
			}
		}
		// Packing after the items are in sizes each column to its header and cell texts.
		TableColumn[] created = table.getColumns();
		for (int i = 0; i < created.length; i++) {
			created[i].pack();
		}
		updateButtons();
	}

	private void updateButtons() {
		List selection = getSelection();
		// This matches what modify runs: insert at the end with no selection, otherwise insert
		// before the first selected element.
		insertButton.setEnabled(selection.isEmpty() ? modifier.allowInsert() : modifier
			.allowInsertBefore((EObject) selection.get(0)));
		deleteButton.setEnabled(modifier.allowDelete(selection));
		upButton.setEnabled(modifier.allowMoveUp(selection));
		downButton.setEnabled(modifier.allowMoveDown(selection));
	}
}
