package com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.ui.properties.internal.l10n.UMLPropertiesResourceManager;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;

/**
 * Main page for collection properties views.
 * 
 */
public class StereotypeContributedCollectionPage
		extends PropertyPage {

	private CollectionManager collectionManager;

	private List elementCollection = null;

	private TableViewer tableViewer = null;

	private ICollectionItemLabelProvider labelProvider;

	private Type collectionType;

	private MultiplicityDefinition multiDefinition;

	private Property propertyDefinition;

	private ToolItem insertToolItem;

	private ToolItem deleteToolItem;

	private static final String INDEX_COLUMN_HEADER_LABEL = UMLPropertiesResourceManager
		.getI18NString("CollectionPage.Column.Index"); //$NON-NLS-1$

	private static final String VALUE_COLUMN_HEADER_LABEL = UMLPropertiesResourceManager
		.getI18NString("CollectionPage.Column.Value"); //$NON-NLS-1$

	private static final String INSERT_TOOL_TIP = UMLPropertiesResourceManager
		.getI18NString("CollectionPage.tooltip.insertNew"); //$NON-NLS-1$

	private static final String INSERT_TYPE_TOOL_TIP = UMLPropertiesResourceManager
		.getI18NString("CollectionPage.tooltip.insertNewType"); //$NON-NLS-1$

	private static final String DELETE_TOOL_TIP = UMLPropertiesResourceManager
		.getI18NString("CollectionPage.tooltip.deleteFromModel"); //$NON-NLS-1$

	private static final String IMAGE_DELETE_PATH = "collection/CollectionDelete.gif"; //$NON-NLS-1$

	/**
	 * Constructor
	 * 
	 * @param labelProvider
	 *            A label provider delegate which must provide the text for the
	 *            column labels.
	 * @param sourceFactory
	 *            the factory used by the collection manager
	 * @param displayName
	 *            the title of the page
	 * @param modelId
	 *            the id of the model
	 * @param propertyDefinition
	 *            the property whose values are displayed
	 * @param collectionType
	 *            the type of the elements in the collection
	 * @param multiDefinition
	 *            the multiplicity bounds of the collection
	 */
	public StereotypeContributedCollectionPage(
			ICollectionItemLabelProvider labelProvider,
			ICollectionItemSourceFactory sourceFactory, String displayName,
			String modelId, Property propertyDefinition, Type collectionType,
			MultiplicityDefinition multiDefinition) {
		super();
		this.labelProvider = labelProvider;
		this.collectionType = collectionType;
		this.multiDefinition = multiDefinition;
		this.propertyDefinition = propertyDefinition;
		this.collectionManager = new CollectionManager(sourceFactory,
			displayName, modelId, propertyDefinition, collectionType);
		setTitle(displayName);
	}

	protected Control createContents(Composite parent) {
		// The collection is loaded before the table is created, because createTable and
		// getCellEditors read it.
		elementCollection = this.collectionManager.getEObjectCollection();
		noDefaultAndApplyButton();
		Composite newParent = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;
		newParent.setLayout(layout);
		createTable(createChildComposite(newParent));
		createToolBar(newParent);
		// The first element is selected on open, and handleSelection sets the initial enabled
		// state of both buttons.
		tableViewer.getTable().setFocus();
		if (!elementCollection.isEmpty()) {
			tableViewer.setSelection(new StructuredSelection(elementCollection
				.get(0)));
		}
		handleSelection();
		return newParent;
	}

	/**
	 * Create and initialize the table
	 */
	private void createTable(Composite parent) {
		// SWT.MULTI allows several rows to be selected at once, so a single delete can remove them
		// together.
		tableViewer = new TableViewer(parent, SWT.MULTI
			| SWT.H_SCROLL
			| SWT.V_SCROLL
			| SWT.BORDER
			| SWT.FULL_SELECTION);
		Table table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = convertWidthInCharsToPixels(30);
		table.setLayoutData(data);
		table.addListener(SWT.Selection, new Listener() {

			public void handleEvent(Event e) {
				handleSelection();
			}
		});

		// 1st column with collection indices
		TableColumn column = new TableColumn(table, SWT.RIGHT);
		column.setText(INDEX_COLUMN_HEADER_LABEL);
		column.setResizable(true);

		// 2nd column with collection elements
		column = new TableColumn(table, SWT.RIGHT);
		column.setText(VALUE_COLUMN_HEADER_LABEL);
		column.setResizable(true);

		tableViewer.setContentProvider(new ArrayContentProvider());
		tableViewer
			.setLabelProvider(new StereotypeContributedCollectionLabelProvider(
				this.labelProvider));
		// The column property names must match the labels passed to the cell modifier, which
		// identifies columns by these strings.
		String[] columnNames = new String[] {INDEX_COLUMN_HEADER_LABEL,
			VALUE_COLUMN_HEADER_LABEL};
		StereotypeContributedCollectionCellModifier cellModifier = new StereotypeContributedCollectionCellModifier(
			INDEX_COLUMN_HEADER_LABEL, VALUE_COLUMN_HEADER_LABEL, tableViewer);
		tableViewer.setCellEditors(getCellEditors(table));
		tableViewer.setColumnProperties(columnNames);
		tableViewer.setCellModifier(cellModifier);
		tableViewer.setInput(elementCollection);
		TableColumn[] tableColumns = table.getColumns();
		for (int i = 0; i < tableColumns.length; i++) {
			tableColumns[i].pack();
		}
	}

	private void createToolBar(Composite ancestor) {

		// Do not display for read only properties or if the type is unknown
		if ((!propertyDefinition.isReadOnly()) && (collectionType != null)) {

			// place the buttons on their own composite
			Composite parent = new Composite(ancestor, SWT.NONE);
			parent.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
			GridLayout layout = new GridLayout();
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			layout.verticalSpacing = 0;
			layout.horizontalSpacing = 0;
			parent.setLayout(layout);
			IUMLType umlType = getUmlType();
			ToolBar toolBar = new ToolBar(parent, SWT.FLAT);
			insertToolItem = new ToolItem(toolBar, SWT.PUSH);
			Image image = null;
			if (umlType != null) {
				image = IconService.getInstance().getIcon(umlType);
			}
			if (image != null) {
				// Give the image the tool bar's background color so it has a
				// known background.
				image.setBackground(insertToolItem.getParent().getBackground());
				insertToolItem.setImage(image);
			} else {
				insertToolItem.setText("..."); //$NON-NLS-1$
			}
			String toolTip = null;
			// Primitive types show their own name in the tooltip, so the user sees the specific
			// primitive. Enumerations and classes show the generic display name of the UML kind.
			if (umlType == UMLType.PRIMITIVE_TYPE) {
				toolTip = MessageFormat.format(INSERT_TYPE_TOOL_TIP,
					collectionType.getName());
			} else if (umlType != null) {
				toolTip = MessageFormat.format(INSERT_TYPE_TOOL_TIP, umlType
					.getDisplayName());
			} else {
				toolTip = INSERT_TOOL_TIP;
			}

			insertToolItem.setToolTipText(toolTip);
			insertToolItem.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					insert();
				}
			});
            toolBar = new ToolBar(parent, SWT.FLAT);
            image = UMLPropertiesResourceManager
                    .getInstance().createImage(IMAGE_DELETE_PATH);
            deleteToolItem = new ToolItem(toolBar, SWT.PUSH);
            // Delete starts disabled. handleSelection enables it once a suitable selection exists.
            deleteToolItem.setEnabled(false);
            deleteToolItem.setToolTipText(DELETE_TOOL_TIP);
            deleteToolItem.setImage(image);
            deleteToolItem.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    deleteElements();
                }
            });
		}
	}

	private Composite createChildComposite(Composite ancestor) {
		Composite childComposite = new Composite(ancestor, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		childComposite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = convertWidthInCharsToPixels(30);
		childComposite.setLayoutData(gd);
		return childComposite;
	}

	/**
	 * This maps the element type to the UML kind used for the insert icon and tooltip. Any other
	 * type, or no type at all, gives null.
	 */
	protected IUMLType getUmlType() {
		if (collectionType != null) {
			if (collectionType instanceof Enumeration) {
				return UMLType.ENUMERATION;
			} else if (collectionType instanceof org.eclipse.uml2.Class) {
				return UMLType.CLASS;
			} else if (collectionType instanceof PrimitiveType) {
				return UMLType.PRIMITIVE_TYPE;
			}
		}
		return null;
	}

	/**
	 * Handles pressing the delete button by removing the selected elements from
	 * both the table and its collection source
	 */
	protected void deleteElements() {
		ISelection selection = tableViewer.getSelection();
		if (selection != null && selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			this.collectionManager.delete(structuredSelection.toList());
			rebuildTable();
			// After a delete, the selection moves to the first remaining row so the buttons
			// reflect the new state. An empty collection leaves nothing selected.
			if (!elementCollection.isEmpty()) {
				tableViewer.setSelection(new StructuredSelection(
					elementCollection.get(0)));
			}
			handleSelection();
		}
	}

	/**
	 * Handles pressing the insert button by adding a new element to both the
	 * table and its collection source
	 */
	protected void insert() {
		// The new element is created from the property's default value. The new element is then
		// selected, assuming it is the last item in the rebuilt collection.
		this.collectionManager.insert(
			propertyDefinition.getDefaultValue());
		rebuildTable();
		int size = elementCollection.size();
		if (size > 0) {
			tableViewer.setSelection(new StructuredSelection(elementCollection
				.get(size - 1)));
		}
		handleSelection();
	}

	private void rebuildTable() {
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {

			public void run() {
				// The collection is fetched again from the manager instead of being reused, so the
				// table shows the manager's list after the insert or delete.
				elementCollection = collectionManager.getEObjectCollection();
				Table table = tableViewer.getTable();
				Composite parent = table.getParent();
				// Disposing the old table and building a new one re-reads the cell editors,
				// because the value-column editor depends on the first element of the new
				// collection. Column widths are also packed again for the new contents.
				table.dispose();
				createTable(parent);
				parent.layout();
				tableViewer.getTable().setFocus();
			}
		});
	}

	/**
	 * Called when the selection for the table is changed
	 */
	protected void handleSelection() {
		// The tool items exist only when the property is writable and its type is known, so each
		// one is checked for null before use.
		if (null != insertToolItem) {
			// Insert stays enabled only while the current size is below the upper bound of the
			// multiplicity. For example, with an upper value of 3 and 3 elements, insert is
			// disabled.
			boolean enabled = (collectionManager.getEObjectCollection().size() < multiDefinition
				.getUpperValue());
			insertToolItem.setEnabled(enabled);
		}
		ISelection selection = tableViewer.getSelection();
		if (selection != null && selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = 
					(IStructuredSelection) selection;
			if (null != deleteToolItem) {
				// This is the number of elements that would remain if the selection were deleted.
				// Delete is enabled only if that count stays at or above the lower bound and at
				// least one row is selected. For example, with 4 elements, 2 selected and a lower
				// value of 3, 2 would remain, so delete is disabled.
				int num = collectionManager.getEObjectCollection().size()
					- structuredSelection.size();
				deleteToolItem.setEnabled((num >= multiDefinition
					.getLowerValue())
					&& structuredSelection.size() > 0);
			}
		} else {
			// This branch has no null check, unlike the branch above.
			deleteToolItem.setEnabled(false);
		}
	}

	/**
	 * Gets the default cell editors for the table
	 * 
	 * @param parent
	 *            The widget parent for the cell editors that will be created
	 * @return an array of the cell editors to be used for the cells in the
	 *         table
	 */
	private CellEditor[] getCellEditors(Composite parent) {
		CellEditor[] editors = new CellEditor[2];
		// first column has no cell editor since its values cannot be changed
		editors[0] = null;

		// get second column editor delegating to the type of the first row
		// element if possible
		IPropertyDescriptor defaultDescriptor = null;
		if (elementCollection != null && elementCollection.size() > 0) {
			defaultDescriptor = ((CollectionItemEObject) elementCollection
				.get(0)).getPropertyDescriptor();
		}
		if (defaultDescriptor == null) {
			editors[1] = null;
		} else {
			editors[1] = defaultDescriptor.createPropertyEditor(parent);
		}
		return editors;
	}
}
