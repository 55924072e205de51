/*
 * Runs a wizard page that lists the chosen top-level EJBSDOCreationDataModel roots in an editable
 * table, with a toggled advanced area holding a relationship (CMR) table and a checkbox tree of
 * the selected root's fields. Selecting a root feeds it as input to the CMR table and the tree
 * through handleRootTableSelectionChanged. The page registers itself as listener on every model it
 * syncs, and propertyChanged turns IS_SELECTED and SDO_NAME events into check, gray, colour and
 * name updates. The CMR table and the tree mirror each other's selection under the
 * bSettingFocusForSelection guard. AdvancedSizeController is created on the first enter() and must
 * exist before toggleAdvanced(true) runs, which the advanced button triggers.
 */
package com.ibm.etools.ejb.sbf.ui.wizard;

import com.ibm.etools.ejb.sbf.annotations.gen.SBFCreationDataModel;
import com.ibm.etools.ejb.sbf.ui.util.SBFUIMessage;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.annotations.gen.CommonSelectableDataModel;
import com.ibm.etools.ejb.sdo.annotations.gen.EJBSDOCreationDataModel;
import com.ibm.etools.ejb.sdo.annotations.gen.SdoCmrCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModelEvent;
import com.ibm.wtp.common.operation.WTPOperationDataModelListener;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

public class CreateSBFWizardDataGraphCreationPage extends WTPWizardPage implements WTPOperationDataModelListener {
	/**
	 * Style for the plain composites built in createTopLevelComposite and createAdvancedComposite;
	 * SWT.NONE gives them no border.
	 */
	private static final int COMP_BORDER_STYLE = SWT.NONE;
	
	
	/**
	 * Checkbox tree of the selected root's attributes and relationships; each item's checked state
	 * is kept equal to its model's isSelected().
	 */
	private CheckboxTreeViewer allFieldsTreeViewer;
	
	/**
	 * Kept as a field so the recursive walks (graying, listener registration, reveal) can ask for
	 * children directly instead of going through the viewer.
	 */
	private ITreeContentProvider allFieldsTreeContentProvider;


	protected Composite advancedComposite;
	protected Button advancedButton;
	/**
	 * Flipped by every toggleAdvanced call, so code that wants a given end state must set the
	 * opposite value first, as restoreDefaultSettings does.
	 */
	protected boolean showAdvanced = false;
	protected AdvancedSizeController advancedController;
	/**
	 * Set at the start of createAdvancedComposite; the advanced-related methods check it and do
	 * nothing before the controls exist.
	 */
	protected boolean advancedControlsBuilt = false;
	
	/**
	 * Re-entry guard: the CMR table listener selects in the tree and the tree listener selects in
	 * the CMR table, so without it each could keep firing the other.
	 */
	private boolean bSettingFocusForSelection = false;
	
	/**
	 * True only while the advanced area is shown; syncAllFieldTreeViewerElements then also
	 * registers the page on every descendant of the root.
	 */
	private boolean bsyncAllFieldTreeViewerToFullDepth = false;
	
	private TableViewer allRootsTableViewer;
	private TableViewer allCMRsTableViewer;
	

	private IStructuredContentProvider allRootsContentProvider;
	
	private IStructuredContentProvider allCMRsContentProvider;

	/**
	 * Listens to shell resizes, remembers the last size the shell had while visible, and sets the
	 * shell height so the page's preferred size fits with or without the advanced area.
	 */
	private class AdvancedSizeController implements ControlListener {

		/**
		 * Shell height computed once from the page's preferred size and cached; -1 means not
		 * computed yet.
		 */
		private int advancedHeight = -1;
		/**
		 * Last shell size seen while the shell was visible; exit() restores it.
		 */
		private Point originalSize;		
		/**
		 * True only while setShellSize runs, so the controller does not record its own resize as a
		 * new original size.
		 */
		private boolean ignoreShellResize = false;

		/**
		 * Constructor.
		 */
		private AdvancedSizeController(Shell shell) {
			// Captures the size before listening, so originalSize is set even if no resize event
			// ever arrives.
			originalSize = shell.getSize();
			shell.addControlListener(this);
		}

		public void controlMoved(ControlEvent e) {
		}

		public void controlResized(ControlEvent e) {
			// Self-triggered resizes are skipped, and so are resizes while hidden; the first
			// recorded resize with no cached height applies the advanced sizing.
			if (!ignoreShellResize) {
				Control shellOrComposite = (Control) e.getSource();
				if (shellOrComposite.isVisible()) {
					originalSize = shellOrComposite.getSize();
					if (advancedHeight == -1) {
						setShellSizeForAdvanced();
					}
				}
			}
		}

		/**
		 * Resets the shell to its last recorded size.
		 */
		protected void resetOriginalShellSize() {
			setShellSize(originalSize.x, originalSize.y);
		}

		/**
		 * Sets the shell size to be width and height.
		 */
		private void setShellSize(int width, int height) {
			// The finally block clears the flag even if setSize throws, so later user resizes are
			// still recorded.
			ignoreShellResize = true;
			try {
				getShell().setSize(width, height);
			} finally {
				ignoreShellResize = false;
			}
		}

		/**
		 * Sets the shell height to the calculated advanced height, unless that height is -1.
		 */
		protected void setShellSizeForAdvanced() {
			int newHeight = calculateAdvancedShellHeight();
			// -1 means the page has no layout yet, so the shell is left alone.
			if (newHeight!= -1) {
				setShellSize(getShell().getSize().x, newHeight); 
			}
		}

		/**
		 * Calculates a new shell height from the computed advanced height, subtracting the advanced composite's height
		 * when the advanced area is hidden.
		 * 
		 * @return the computed height for the current advanced state, or -1 if not laid out yet.
		 */
		private int calculateAdvancedShellHeight() {
			//We haven't been laid out yet
			if (advancedComposite.getSize().x == 0)
				return -1;
			// When the area is hidden, its composite's height is taken off the full height; e.g.
			// 600 computed minus a 200 high composite gives 400.
			int newAdvancedHeight = computeAdvancedHeight();
			if (!showAdvanced && newAdvancedHeight != -1)
				newAdvancedHeight -= advancedComposite.getSize().y;
			return newAdvancedHeight;
		}

		/**
		 * Computes and returns the shell height to use for the advanced area. The computed height is the preferred
		 * height of the page content plus the difference between the shell height and the content height.
		 * 
		 * @return the computed height for the advanced area or -1 if the advanced area has not been laid out.
		 */
		private int computeAdvancedHeight() {
			// The cached value is reused on every call, so later content changes do not alter the
			// height.
			if (advancedHeight == -1) {
				Control control = getControl();
				Point contentSize = control.getSize();
				if (contentSize.x == 0)
					return -1;
				// buffer is the shell's trim around the content; e.g. shell 500 and content 380
				// give 120, and a preferred content height of 450 then gives 570.
				int buffer = originalSize.y - contentSize.y;
				advancedHeight = control.computeSize(SWT.DEFAULT, SWT.DEFAULT).y + buffer;
			}
			return advancedHeight;
		}
	}
	/**
	 * Roots already registered to full depth; removeFromViewerInput drops a root so that adding it
	 * again registers its descendants again.
	 */
	private Set allFieldTreeFullDepthExpandedObjects = new HashSet();
	/**
	 * Set when the roots change while this page is not showing; enter() then replays
	 * handleRootTableSelectionChanged.
	 */
	private boolean bDelayedRootTableSelectionChange = false;
	

	/**
	 * Column indexes that also index the cell editor array; the dummy column 3 has no editor and
	 * no property name.
	 */
	public static final int ROOT_DEFAULT_NAME_COLUMN_INDEX = 0;
	public static final int ROOT_GIVEN_NAME_COLUMN_INDEX = 1;
	public static final int ROOT_READ_ONLY_COLUMN_INDEX = 2;
	public static final int ROOT_DUMMY_COLUMN_INDEX = 3;


	public static final int CMR_DEFAULT_NAME_COLUMN_INDEX = 0;
	public static final int CMR_GIVEN_NAME_COLUMN_INDEX = 1;
	public static final int CMR_CONTAINED_COLUMN_INDEX = 2;
	public static final int CMR__DUMMY_COLUMN_INDEX = 3;
	
	/**
	 * Property names in column order; the cell modifiers compare against these strings, which are
	 * also the model property names passed to getProperty and setProperty.
	 */
	private static final String[] ALL_ROOTS_TABLE_COLUMN_PROPERTIES = new String[] {
		"EJBSDOCreationDataModel.CMP_BEAN",
		"EJBSDOCreationDataModel.SDO_NAME",
		"CommonSelectableDataModel.SDO_READ_ONLY"
	};

	private static final String[] ALL_CMR_TABLE_COLUMN_PROPERTIES = new String[] {
		"EJBSDOCreationDataModel.CMP_BEAN",
		"EJBSDOCreationDataModel.SDO_NAME",
		"EJBSDOCmrCreationDataModel.IS_CONTAINED"
	};

	/**
	 * Cell modifier for the roots table: the given-name column is a combo edited by index, and the
	 * read-only column is a checkbox value.
	 */
	private ICellModifier allRootsCellModifier = new ICellModifier() {

		public Object getValue(Object element, String property) {
			// Returns an Integer because the combo cell editor works with item indexes, not
			// strings.
			if (property.equals("EJBSDOCreationDataModel.SDO_NAME"))
				return new Integer(getAllRootsComboIndexFromName(element));
			else if (property.equals("EJBSDOCreationDataModel.CMP_BEAN"))
				return ((EJBSDOCreationDataModel) element).getContainerManagedEntity().getName();
			else if (property.equals("CommonSelectableDataModel.SDO_READ_ONLY")) {
				// Passes the model's stored read-only value straight to the checkbox editor.
				return ((EJBSDOCreationDataModel) element).getProperty("CommonSelectableDataModel.SDO_READ_ONLY"); 
			}
				return null;
		}

		public boolean canModify(Object element, String property) {
			// The given name is always editable; the default-name column never is, since it falls
			// through to false.
			if (property.equals("EJBSDOCreationDataModel.SDO_NAME"))
				return true;
			else if (property.equals("CommonSelectableDataModel.SDO_READ_ONLY")) {
				// Read-only may only be changed for a root that has no matching existing SDO
				// model.
				return !((SBFCreationDataModel)model).isExistingSDOModel((EJBSDOCreationDataModel) element); 
			}
			return false;
		}

		public void modify(Object element, String property, Object value) {
			// JFace hands modify the TableItem rather than the model, so the model is read from
			// the item's data.
			if (!(element instanceof TableItem))
				return;
			TableItem item = (TableItem) element;
			Object data = item.getData();

			if (property.equals("EJBSDOCreationDataModel.SDO_NAME")) {
				// Index against index: an unchanged combo pick stores nothing, while a typed-in
				// name arrives as -1 and so always differs from the stored index.
				Object oldValue = getValue(data, property);
				if (oldValue != null && !oldValue.equals(value)) {
					String newValueString = getAllRootsComboSDONameFromIndex(data, value);
					// A blank result is ignored, so an empty name is never stored on the root.
					if (newValueString.length()>0) {
						((EJBSDOCreationDataModel) data).setProperty("EJBSDOCreationDataModel.SDO_NAME", newValueString);
						// A null property list makes the viewer refresh the whole row.
						allRootsTableViewer.update(data, null);
					}
				}
			} else if (property.equals("CommonSelectableDataModel.SDO_READ_ONLY")) {
				Object oldValue = getValue(data, property);
				if (oldValue != null && !oldValue.equals(value)) {
					((EJBSDOCreationDataModel) data).setProperty("CommonSelectableDataModel.SDO_READ_ONLY", value);
					allRootsTableViewer.update(data, null);
				}
			}

				
		}

	};
	
	/**
	 * Cell modifier for the CMR table: the given name is plain text and the contained column is a
	 * checkbox.
	 */
	private ICellModifier allCMRsCellModifier = new ICellModifier() {

		public Object getValue(Object element, String property) {
			if (property.equals("EJBSDOCreationDataModel.SDO_NAME"))
				return ((EJBSDOCreationDataModel) element).getSDOName();
			else if (property.equals("EJBSDOCreationDataModel.CMP_BEAN"))
				return ((EJBSDOCreationDataModel) element).getContainerManagedEntity().getName();
			else if (property.equals("EJBSDOCmrCreationDataModel.IS_CONTAINED")){
				return ((SdoCmrCreationDataModel) element).getProperty("EJBSDOCmrCreationDataModel.IS_CONTAINED");
			}
				return null;
		}

		public boolean canModify(Object element, String property) {
	    	// Nothing in the CMR table can be edited while the selected root matches an existing
	    	// SDO model.
	    	if (isExistingSDOModel())
	    		return false;
			if (property.equals("EJBSDOCreationDataModel.SDO_NAME"))
				return ((CommonSelectableDataModel) element).isSelected();
			else if (property.equals("EJBSDOCmrCreationDataModel.IS_CONTAINED")){
				// Containment can be set only on selected relationships that are not many-to-many.
				return (((CommonSelectableDataModel) element).isSelected() && !((SdoCmrCreationDataModel) element).isManyToManyRole());
			}
				return false;
		}

		public void modify(Object element, String property, Object value) {
			if (!(element instanceof TableItem))
				return;
			TableItem item = (TableItem) element;
			Object data = item.getData();

			if (property.equals("EJBSDOCreationDataModel.SDO_NAME")) {
				Object oldValue = getValue(data, property);
				if (oldValue != null && !oldValue.equals(value)) {
					((EJBSDOCreationDataModel) data).setProperty("EJBSDOCreationDataModel.SDO_NAME", value);
					allCMRsTableViewer.update(data, null);
					// After a rename, the other rows for the same entity take the new name too.
					updateSDONameForSameTypeEntity(data);
				}
			} else if (property.equals("EJBSDOCmrCreationDataModel.IS_CONTAINED")) {
				Object oldValue = getValue(data, property);
				if (oldValue != null && !oldValue.equals(value)) {
					((SdoCmrCreationDataModel) data).setProperty("EJBSDOCmrCreationDataModel.IS_CONTAINED", value);
					allCMRsTableViewer.update(data, null);
				}
			}

				
		}

	};
	
	/**
	 * If the root matches an existing SDO model, copies its read-only flag, synchronizes the data
	 * model from it and grays the whole tree; otherwise it only refreshes and grays selected
	 * required items.
	 */
	private void synchAllViewerContentForRootName(EJBSDOCreationDataModel sdoCreateDataModel) {
    	
		SDOModel existingSDOModel = ((SBFCreationDataModel) model).getSDOModel(sdoCreateDataModel);
		if (existingSDOModel != null) {
			sdoCreateDataModel.setReadOnly(existingSDOModel.isReadOnly());
			// Only the read-only column is relabelled here; the other columns are left as they
			// are.
			allRootsTableViewer.update(sdoCreateDataModel, new String[]{"CommonSelectableDataModel.SDO_READ_ONLY"});
			((SBFCreationDataModel) model).synchronizeExistingDataModel(sdoCreateDataModel);
			allCMRsTableViewer.refresh();
			allFieldsTreeViewer.refresh();
			setAllFieldTreeViewerGrayed(sdoCreateDataModel);
		}
		else {
			allCMRsTableViewer.refresh();
			allFieldsTreeViewer.refresh();
			setAllFieldTreeViewerRequiredGrayed(sdoCreateDataModel);
		
		}
    }

	/**
	 * Grays the element, and descends only when it is an EJBSDOCreationDataModel, using
	 * getElements for its children.
	 */
	private void setAllFieldTreeViewerGrayed(Object object) {
		allFieldsTreeViewer.setGrayed(object, true);
    	if (object instanceof EJBSDOCreationDataModel) {
		Object[] treeElements = allFieldsTreeContentProvider.getElements(object);
		for (int i = 0; i < treeElements.length; i++) {
			setAllFieldTreeViewerGrayed(treeElements[i]);
		}
    	}
	}
	
	private void setAllFieldTreeViewerRequiredGrayed(CommonSelectableDataModel ejbSDOCreationDataModel) {
		// Gray means not changeable: either the root is an existing SDO model, or the item is
		// selected and marked unselectable. setAllFieldsTreeCheckState uses the same rule.
		allFieldsTreeViewer.setGrayed(ejbSDOCreationDataModel, isExistingSDOModel() || (ejbSDOCreationDataModel.isSelected() && ejbSDOCreationDataModel.isUnSelectable()));
    	if (ejbSDOCreationDataModel instanceof EJBSDOCreationDataModel) {
		Object[] treeElements = allFieldsTreeContentProvider.getElements(ejbSDOCreationDataModel);
		for (int i = 0; i < treeElements.length; i++) {
			setAllFieldTreeViewerRequiredGrayed((CommonSelectableDataModel)treeElements[i]);
		}
    	}
	}

	
	
	
	/**
	 * Copies the given name of data to every other visible CMR row that points at the same
	 * container-managed entity, compared by identity, and relabels those rows.
	 */
	private void updateSDONameForSameTypeEntity(Object data) {
		
		// Works on the flattened visible CMRs of the current CMR table input, so rows at any depth
		// are reached.
		Object [] vos = ((EJBSDOCreationDataModel)allCMRsTableViewer.getInput()).getVisibleCMRsDataModelsFlattened().toArray();
	    for (int j = 0; j < vos.length; j++) {
			SdoCmrCreationDataModel sdoCMRCreationDataModel = (SdoCmrCreationDataModel) vos[j];
			if (sdoCMRCreationDataModel != data && ((EJBSDOCreationDataModel) data).getContainerManagedEntity() == sdoCMRCreationDataModel.getContainerManagedEntity()) {
				sdoCMRCreationDataModel.setProperty("EJBSDOCreationDataModel.SDO_NAME", ((SdoCmrCreationDataModel) data).getProperty("EJBSDOCreationDataModel.SDO_NAME"));
				allCMRsTableViewer.update(sdoCMRCreationDataModel, null);
			}
			
		}
	  }	


	/**
	 * Searches from the end for the root's current name; with no match the loop stops at index 0,
	 * so the first name is used. For [A, B, C], B gives 1 and Z gives 0. It assumes the array has
	 * at least one entry.
	 */
	private int getAllRootsComboIndexFromName(Object rootObject) {
		String rootSDOName = ((EJBSDOCreationDataModel) rootObject).getSDOName();
		String[] sdoNameArray = ((EJBSDOCreationDataModel) rootObject).getSDONameArray();
		int i = sdoNameArray.length-1;
		while(!rootSDOName.equals(sdoNameArray[i]) && i > 0) {
			i--;
		}
		return i;
	}
	
	private String getAllRootsComboSDONameFromIndex(Object element, Object value) {
		int index = ((Integer) value).intValue();
		// -1 is what the combo editor reports for typed text that matches no item; the text is
		// trimmed, added to the root's name array and returned.
		if (index == -1) {  //need to add a new array element
		ComboBoxCellEditor comboBoxCellEditor = (ComboBoxCellEditor)allRootsTableViewer.getCellEditors()[ROOT_GIVEN_NAME_COLUMN_INDEX];
		String newSDOName = ((CCombo)comboBoxCellEditor.getControl()).getText().trim();
				((EJBSDOCreationDataModel) element).updateSDONameArray(newSDOName);
		return newSDOName;
	}
		// Any other index picks an existing name; it relies on the combo items being this root's
		// array, which updateAllRootsTableComboCellEditor sets up.
		return ((EJBSDOCreationDataModel) element).getSDONameArray()[index];
	}
	
	
	/**
	 * Constructor.
	 */
	public CreateSBFWizardDataGraphCreationPage(WTPOperationDataModel model, String pageName) {
		// Title and description come from message resource keys 9 and 10.
		super(model, pageName, SBFUIMessage.getResourceString("9"), null);
		setDescription(SBFUIMessage.getResourceString("10"));
	}

	/**
	 * Model property names this page reports for validation: selection, given name and
	 * containment.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] {"CommonSelectableDataModel.IS_SELECTED",
							"EJBSDOCreationDataModel.SDO_NAME",
							"EJBSDOCmrCreationDataModel.IS_CONTAINED"};
	}


	/**
	 * Returns the table object for the allRootsTableViewer.
	 * 
	 * @return Table
	 */
	protected Table getAllRootsTable() {
		// Null until createAllRootValueObjectTable has built the viewer.
		if (allRootsTableViewer != null)
			return allRootsTableViewer.getTable();
		return null;
	}

	/**
	 * Returns the table object for the allCMRsTableViewer.
	 * 
	 * @return Table
	 */
	protected Table getAllCMRsTable() {
		if (allCMRsTableViewer != null)
			return allCMRsTableViewer.getTable();
		return null;
	}

	private void createAllRootValueObjectTable(Composite composite) {
		allRootsTableViewer = new TableViewer(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL);
		data.heightHint = 100;
		data.widthHint = 400;
		getAllRootsTable().setLayoutData(data);
		getAllRootsTable().setLinesVisible(true);
		
		// Columns must exist before the editors, because the editor array is sized from the column
		// count.
		createAllRootsTableColumns(getAllRootsTable());
		createAllRootsTableCellEditors();
		
		allRootsContentProvider = new ValueObjectRootContentProvider();
		
		allRootsTableViewer.setContentProvider(allRootsContentProvider);

		allRootsTableViewer.setLabelProvider(new ValueObjectRootLabelProvider());
		// The input is the whole creation model; the content provider takes the rows from it.
		allRootsTableViewer.setInput(model);
		((SBFCreationDataModel)model).setAllRootsSDOModelNameArray();
		allRootsTableViewer.addSelectionChangedListener(createAllRootSelectionChangedListener());
	}

	/**
	 * Four columns weighted 35/50/30/20; the blank fourth column is the dummy column.
	 */
	private void createAllRootsTableColumns(Table parent) {
		TableLayout layout = new TableLayout();
		parent.setLayout(layout);
		parent.setHeaderVisible(true);
		parent.setLinesVisible(true);
		layout.addColumnData(new ColumnWeightData(35));
		new TableColumn(parent, SWT.NONE).setText(SBFUIMessage.getResourceString("15"));
		layout.addColumnData(new ColumnWeightData(50));
		new TableColumn(parent, SWT.NONE).setText(SBFUIMessage.getResourceString("16"));
		layout.addColumnData(new ColumnWeightData(30));
		new TableColumn(parent, SWT.NONE).setText(SBFUIMessage.getResourceString("18"));
		layout.addColumnData(new ColumnWeightData(20));
		
		new TableColumn(parent, SWT.NONE).setText("");//Blank used by Dummy column
		
	}

	private void createAllRootsTableCellEditors() {
		// CellEditors - Create, initialize, and assign the cell editors
		CellEditor[] editors = new CellEditor[getAllRootsTable().getColumnCount()];
		editors[ROOT_DEFAULT_NAME_COLUMN_INDEX] = new TextCellEditor(getAllRootsTable(), SWT.READ_ONLY);
		//The combo items are filled in from the selected root element
		editors[ROOT_GIVEN_NAME_COLUMN_INDEX] = new ComboBoxCellEditor(getAllRootsTable(), new String[]{}, SWT.H_SCROLL | SWT.V_SCROLL);

		editors[ROOT_READ_ONLY_COLUMN_INDEX] = new CheckboxCellEditor(getAllRootsTable());
		allRootsTableViewer.setCellEditors(editors);
		allRootsTableViewer.setCellModifier(allRootsCellModifier);
		allRootsTableViewer.setColumnProperties(ALL_ROOTS_TABLE_COLUMN_PROPERTIES);
	}
	
	/**
	 * Loads the selected root's name array into the given-name combo, so combo indexes match the
	 * root being edited.
	 */
	private void updateAllRootsTableComboCellEditor(EJBSDOCreationDataModel valueObjectRootDataModel) {
		String[] sdoNameArray = valueObjectRootDataModel.getSDONameArray();
		ComboBoxCellEditor comboBoxCellEditor = (ComboBoxCellEditor)allRootsTableViewer.getCellEditors()[ROOT_GIVEN_NAME_COLUMN_INDEX];
		comboBoxCellEditor.setItems(sdoNameArray);
	}

	/**
	 * Do the layout
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		
		Composite allRootComposite = new Composite(parent,COMP_BORDER_STYLE);
		allRootComposite.setLayout(new GridLayout());
		allRootComposite.setData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL
		| GridData.GRAB_HORIZONTAL));

		createAllRootValueObjectTable(allRootComposite);
		
		// Parent for the advanced button and the sash, placed below the roots table.
		Composite advancedCompositeParent = new Composite(allRootComposite,COMP_BORDER_STYLE);
		advancedCompositeParent.setLayout(new GridLayout());
		advancedCompositeParent.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL));
		
		createAdvancedComposite(advancedCompositeParent);
		
		// Attaches the page's help context ID to the top composite.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(allRootComposite, "com.ibm.etools.ejb.sbf.ui.SBF_WIZARD_P2");
		
		return allRootComposite;
	}

	/**
	 * Sets the text on the advanced button.
	 */
	private void setAdvancedLabelText() {
		// Key 11 labels the shown state and key 12 the hidden state.
		if (advancedControlsBuilt) {
			if (showAdvanced)
				advancedButton.setText(SBFUIMessage.getResourceString("11"));
			else
				advancedButton.setText(SBFUIMessage.getResourceString("12"));
		}
	}

	/**
	 * Toggles the advanced area of the wizard.
	 */
	protected void toggleAdvanced(boolean computeSize) {
		// Flips visibility and label, resizes the shell only when asked, and on showing turns on
		// full-depth sync and resyncs the tree and the existing-model state for the selected root.
		if (advancedControlsBuilt) {
			showAdvanced = !showAdvanced;
			advancedComposite.setVisible(showAdvanced);
			setAdvancedLabelText();
			// Must stay false before enter() has created advancedController, as in the call from
			// createAdvancedComposite.
			if (computeSize)
				advancedController.setShellSizeForAdvanced();
			if (showAdvanced) {
				bsyncAllFieldTreeViewerToFullDepth = true;
				EJBSDOCreationDataModel sdoCreateDataModel = getSelectedRootValueObject();
				syncAllFieldTreeViewerElements(sdoCreateDataModel);
				synchAllViewerContentForRootName(sdoCreateDataModel);
			}
			else {
				bsyncAllFieldTreeViewerToFullDepth = false;
			}
		}
	}

	/**
	 * Create the advanced portion of this wizard page.
	 */
	protected Composite createAdvancedComposite(Composite dialogComposite) {
		// Set first so that setAdvancedLabelText and toggleAdvanced below take effect during
		// construction.
		advancedControlsBuilt = true;

		advancedButton = new Button(dialogComposite, SWT.TOGGLE);
		setAdvancedLabelText();
		// SWT cursors hold OS resources and need an explicit dispose, done here when the button
		// goes away.
		final Cursor hand = new Cursor(advancedButton.getDisplay(), SWT.CURSOR_HAND);
		advancedButton.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				hand.dispose();
			}
		});

		// Horizontal sash: the CMR table and the field tree are added side by side in creation
		// order.
		advancedComposite = new SashForm(dialogComposite,SWT.HORIZONTAL);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL
		| GridData.GRAB_HORIZONTAL);
		data.heightHint = 180;
		GridLayout layout = new GridLayout(2,true);
		advancedComposite.setLayout(layout);
		advancedComposite.setLayoutData(data);
		
		advancedButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent evt) {
				toggleAdvanced(true);
			}

			public void widgetDefaultSelected(SelectionEvent evt) {
			}
		});

		// The hand cursor is set on the first hover and stays on the button.
		advancedButton.addListener(SWT.MouseHover, new Listener() {
			public void handleEvent(Event event) {
				if (event.type == SWT.MouseHover) {
					advancedButton.setCursor(hand);
				}
			}
		});

		addToAdvancedComposite(advancedComposite);
		// Children are added before the toggle so it can sync them; starting from false, this
		// first toggle shows the area.
		toggleAdvanced(false);
		return advancedComposite;
	}
	
	/**
	 * Add the CMR table and the field detail tree.
	 * 
	 * @param dialogComposite
	 */
	protected void addToAdvancedComposite(Composite dialogComposite) {
		// The CMR table is created before the tree, so the table is on the left of the sash.
		createCMRValueObjectTable(dialogComposite);
		createValueObjectRootDetailTree(dialogComposite);
	}
	
	private void createCMRValueObjectTable(Composite composite) {
		allCMRsTableViewer = new TableViewer(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL);
		data.widthHint = 350;
		getAllCMRsTable().setLayoutData(data);
		getAllCMRsTable().setLinesVisible(true);
		
		createCMRTableColumns(getAllCMRsTable());
		createCMRTableCellEditors();

		allCMRsContentProvider = new ValueObjectCMRContentProvider();
		allCMRsTableViewer.setContentProvider(allCMRsContentProvider);

		allCMRsTableViewer.setLabelProvider(new ValueObjectCMRLabelProvider());
		
		// May select the first root row as a side effect; the input is null when there are no
		// roots.
		EJBSDOCreationDataModel selectedRoot = getSelectedRootValueObject();
		allCMRsTableViewer.setInput(selectedRoot);
		allCMRsTableViewer.addSelectionChangedListener(createCMRTableSelectionChangedListener());
		allCMRsTableViewer.addDoubleClickListener(createCMRTableDoubleClickListener());
	}
	
	
	private void createCMRTableColumns(Table parent) {
		TableLayout layout = new TableLayout();
		parent.setLayout(layout);
		parent.setHeaderVisible(true);
		parent.setLinesVisible(true);
		//set columns
		layout.addColumnData(new ColumnWeightData(35));
		// Four columns weighted 35/45/35/20, ending with the blank dummy column.
		new TableColumn(parent, SWT.NONE).setText(SBFUIMessage.getResourceString("19"));
		layout.addColumnData(new ColumnWeightData(45));
		new TableColumn(parent, SWT.NONE).setText(SBFUIMessage.getResourceString("16"));
		layout.addColumnData(new ColumnWeightData(35));
		new TableColumn(parent, SWT.NONE).setText(SBFUIMessage.getResourceString("17"));
		layout.addColumnData(new ColumnWeightData(20));
		
		new TableColumn(parent, SWT.NONE).setText("");//Blank used by Dummy column
	}
	
	private void createCMRTableCellEditors() {
		// CellEditors - Create, initialize, and assign the cell editors
		CellEditor[] editors = new CellEditor[getAllCMRsTable().getColumnCount()];
		// The default name is shown read-only, the given name is free text and containment is a
		// checkbox; slot 3 stays null.
		editors[CMR_DEFAULT_NAME_COLUMN_INDEX] = new TextCellEditor(getAllCMRsTable(), SWT.READ_ONLY);
		editors[CMR_GIVEN_NAME_COLUMN_INDEX] = new TextCellEditor(getAllCMRsTable());
		editors[CMR_CONTAINED_COLUMN_INDEX] = new CheckboxCellEditor(getAllCMRsTable());
		allCMRsTableViewer.setCellEditors(editors);
		allCMRsTableViewer.setCellModifier(allCMRsCellModifier);
		allCMRsTableViewer.setColumnProperties(ALL_CMR_TABLE_COLUMN_PROPERTIES);
	}
	
	private void createValueObjectRootDetailTree(Composite composite) {
		// Sets the input, attaches the listeners, then syncs check state and listeners for the
		// root's first level.
		allFieldsTreeViewer = new CheckboxTreeViewer(composite);
		allFieldsTreeContentProvider = new ValueObjectRootDetailContentProvider();
		allFieldsTreeViewer.setContentProvider(allFieldsTreeContentProvider);

		allFieldsTreeViewer.setLabelProvider(new ValueObjectRootDetailLabelProvider());
			
		
		EJBSDOCreationDataModel root = getSelectedRootValueObject();
		allFieldsTreeViewer.setInput(root);	
		allFieldsTreeViewer.addCheckStateListener(createAllFieldsCheckStateListener());
		allFieldsTreeViewer.addTreeListener(createAllFieldsTreeViewerListener());
		allFieldsTreeViewer.addSelectionChangedListener(createAllFieldsTreeViewerSelectionChangedListener());		
		
		syncAlFieldTreeViewerWithSelectedRoot(root);

		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL);
		allFieldsTreeViewer.getTree().setLayoutData(data);

	}

	
	/**
	 * Returns the selected root; if none is selected, selects row 0 and returns element 0 of the
	 * value object list, assuming the two line up; null when there are none.
	 */
	private EJBSDOCreationDataModel getSelectedRootValueObject() {
		if (getAllRootsTable().getSelectionCount()>0)
			return (EJBSDOCreationDataModel) getAllRootsTable().getItem(getAllRootsTable().getSelectionIndex()).getData();
		else if (getValueObjects().size()>0) {
			getAllRootsTable().setSelection(0);
			getAllRootsTable().showSelection();
			return (EJBSDOCreationDataModel) getValueObjects().get(0);
		}
		return null;
	}



	/**
	 * Syncs only the root, its CMP attributes and its CMRs; deeper levels are synced on expansion,
	 * on selection of relationships, or by full-depth registration.
	 */
	private void syncAlFieldTreeViewerWithSelectedRoot(EJBSDOCreationDataModel root) {
		if (root != null) {
	        syncWithElement(root);
	        syncWithElements(root.getCMPAttributeDataModels().toArray());
	        syncWithElements(root.getCMRDataModels().toArray());
		}
	}

	/**
	 * Full-depth listener registration runs at most once per root, tracked in
	 * allFieldTreeFullDepthExpandedObjects.
	 */
	private void syncAllFieldTreeViewerElements(Object object) {
		syncAlFieldTreeViewerWithSelectedRoot((EJBSDOCreationDataModel)object);
		if (bsyncAllFieldTreeViewerToFullDepth) {
			if (!allFieldTreeFullDepthExpandedObjects.contains(object)) {
				addAllFieldTreeViewerListenerElementsToFullDepth(object); 
				allFieldTreeFullDepthExpandedObjects.add(object);
			}
		}
	}
	

		
	/**
	 * Registers the page on every descendant, depth first, without touching check state, so events
	 * from items not yet shown still reach propertyChanged.
	 */
	private void addAllFieldTreeViewerListenerElementsToFullDepth(Object element) {
		if (element == null)
			return;
		Object[] children = allFieldsTreeContentProvider.getChildren(element);
		for (int i = 0; children != null && i < children.length; i++) {
			((CommonSelectableDataModel) children[i]).addListener(this);
			addAllFieldTreeViewerListenerElementsToFullDepth(children[i]);
		}

	}
	
	
	/**
	 * On each expansion the children of the expanded element are synced, so tree items created
	 * lazily get current check state; the set records the parents already expanded.
	 */
	private ITreeViewerListener createAllFieldsTreeViewerListener() {
		return new ITreeViewerListener() {
			private Set expandedObjects = new HashSet();
			public void treeCollapsed(TreeExpansionEvent event) {
			}

			public void treeExpanded(TreeExpansionEvent event) {
				Object parent = event.getElement();
				if (expandedObjects.contains(parent)) {
					Object[] children = allFieldsTreeContentProvider.getChildren(parent);
					syncWithElements(children);
				} else {
					expandedObjects.add(parent);
					syncWithElements(allFieldsTreeContentProvider.getChildren(parent));
				}
			}
		};
	}

	private void syncWithElements(Object[] children) {
		if(children == null)
			return;
		for (int i = 0; i < children.length; i++)
			syncWithElement(children[i]);
	}
	/**
	 * Registers the page on the model and copies its selection into the tree.
	 */
	private void syncWithElement(Object element) {
		if(element != null) {
			CommonSelectableDataModel childModel = (CommonSelectableDataModel) element;
			childModel.addListener(this);
			setAllFieldsTreeCheckState(childModel);
		}
	}
	
	/**
	 * Finds the CMR row whose data is this model by identity and colours it blue when selected or
	 * black when not, stopping at the first match.
	 */
	private void updateViewStatusForCMRTableViewer(CommonSelectableDataModel model, boolean isSelected) {		
		// check for it in the table
		TableItem[] items = getAllCMRsTable().getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getData() != model)
				continue;
			if (isSelected) {
				Display display = items[i].getDisplay();
				items[i].setForeground(display.getSystemColor(SWT.COLOR_BLUE));
				
				// For a selected relationship that is not the opposite side, the name is shared
				// with the other rows for the same entity.
				if(!((SdoCmrCreationDataModel) model).isOpposite())
				{
					updateSDONameForSameTypeEntity(model);
				}

			} else {
				Display display = items[i].getDisplay();
				items[i].setForeground(display.getSystemColor(SWT.COLOR_BLACK));
			}

			break;
		}
	}

	/**
	 * Sets check and gray state from the model and updates the CMR row colour; a selected
	 * relationship is expanded one level and its children are synced, which recurses into selected
	 * relationships.
	 */
	private void setAllFieldsTreeCheckState(Object element) {
		CommonSelectableDataModel valueObjectRootPropertyModel = (CommonSelectableDataModel) element;
		allFieldsTreeViewer.setChecked(valueObjectRootPropertyModel, valueObjectRootPropertyModel.isSelected());
		allFieldsTreeViewer.setGrayed(valueObjectRootPropertyModel, isExistingSDOModel() || (valueObjectRootPropertyModel.isSelected() && valueObjectRootPropertyModel.isUnSelectable()));
		//set expanded for selected ref elements
		if (valueObjectRootPropertyModel instanceof SdoCmrCreationDataModel && valueObjectRootPropertyModel.isSelected()) {
			allFieldsTreeViewer.expandToLevel(valueObjectRootPropertyModel, 1);
			syncWithElements(((ITreeContentProvider) allFieldsTreeViewer.getContentProvider()).getChildren(valueObjectRootPropertyModel));
		}
			
		updateViewStatusForCMRTableViewer(valueObjectRootPropertyModel, valueObjectRootPropertyModel.isSelected());
	}
	
	/**
	 * Carries a change up one level: a selected child selects its parent, and a deselected child
	 * deselects the parent only when no selected visible children remain.
	 */
	private void setAllFieldsParentTreeCheckState(CommonSelectableDataModel valueObjectRootPropertyModel) {
		CommonSelectableDataModel parentValueObjectRootPropertyModel = (CommonSelectableDataModel) valueObjectRootPropertyModel.getParentDataModel();
		if (parentValueObjectRootPropertyModel == null)
			return;
		// Brackets the parent's change so the parent model knows the change comes from a child;
		// the flag is cleared afterwards.
		parentValueObjectRootPropertyModel.setUpdatingFromChild(true);
		if (valueObjectRootPropertyModel.isSelected())
			parentValueObjectRootPropertyModel.setSelected(true);
		else if (!parentValueObjectRootPropertyModel.hasSelectedVisibleChildren())
			parentValueObjectRootPropertyModel.setSelected(false);
		//grayed status will be handled by the propertyChanged event
		parentValueObjectRootPropertyModel.setUpdatingFromChild(false);
	}

	/**
	 * Applies setAllFieldsTreeCheckState to each element; a null array does nothing.
	 */
	private void setTreeCheckState(Object[] allInputElements) {
		if(allInputElements == null)
			return;
		for (int i = 0; i < allInputElements.length; i++)
			setAllFieldsTreeCheckState(allInputElements[i]);
	}

	private ICheckStateListener createAllFieldsCheckStateListener() {
		return new ICheckStateListener() {

			public void checkStateChanged(CheckStateChangedEvent event) {
				// The click is written to the model, which raises the event that updates the tree;
				// redraw is off while the reveal expands and collapses items.
				if (!isExistingSDOModel()) {
					allFieldsTreeViewer.getTree().setRedraw(false);
					((CommonSelectableDataModel) event.getElement()).setSelected(event.getChecked());
					setSelectAndRevealInAllFieldTreeViewer(event.getElement());
					allFieldsTreeViewer.getTree().setRedraw(true);
				} else {
					// For an existing SDO model the tree check is reset from the model, which
					// undoes the click.
					setAllFieldsTreeCheckState((CommonSelectableDataModel) event.getElement());
				}
			}
		};
	}

	/**
	 * On the first visit the size controller is created, since the shell has its real size then;
	 * later visits resize for the current advanced state.
	 */
	protected void enter() {
		if (advancedControlsBuilt) {
			if (isFirstTimeToPage)
				initializeAdvancedController();
			else
				advancedController.setShellSizeForAdvanced();

			setAllRootsTableDefaultSelection();

		}
		// Applies a root change that happened while another page was showing.
		if(bDelayedRootTableSelectionChange)
			handleRootTableSelectionChanged(getSelectedRootValueObject());
		super.enter();
	}

	protected void exit() {
		// Puts the shell back to its recorded size so other pages do not keep the advanced height.
		if (advancedControlsBuilt)
			advancedController.resetOriginalShellSize();
		super.exit();
	}

	/**
	 * Ensures that an item is selected in the allRootsTable.
	 */
	private void setAllRootsTableDefaultSelection() {
		// Selects row 0 only when nothing is selected and roots exist; focus always goes to the
		// roots table.
		if (getAllRootsTable().getSelectionCount() == 0 && getValueObjects().size() > 0)
			getAllRootsTable().setSelection(0);
		getAllRootsTable().setFocus();		
	}

	/**
	 * Initializes the advanced composite controller that dynamically adjusts the size of the shell.
	 */
	private void initializeAdvancedController() {
		advancedController = new AdvancedSizeController(getShell());
	}

	/**
	 * Store this pages settings to the defaults settings. This is done in order to save user settings.
	 */
	public void storeDefaultSettings() {
		// Saves showAdvanced under this page's key when the advanced controls exist.
		super.storeDefaultSettings();
		if (advancedControlsBuilt) {
			IDialogSettings settings = getDialogSettings();
			if (settings != null)
				settings.put(getShowAdvancedKey(), showAdvanced);
		}
	}

	/**
	 * Returns the key that will be used to store the showAdvanced setting of the dialog.
	 */
	protected String getShowAdvancedKey() {
		// Uses the runtime class name, so each subclass stores its own value.
		return getClass().getName() + "_" + "SHOW_ADVANCED"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Restore the defaults of this page to the last default settings that were saved. Remember that IDialogSettings are saved to the
	 * users metadata. (meaning the last user settings on this computer) Not the default settings actually provided by the wizards
	 * creators.
	 */
	protected void restoreDefaultSettings() {
		super.restoreDefaultSettings();
		if (advancedControlsBuilt) {
			IDialogSettings settings = getDialogSettings();
			if (settings != null)
				showAdvanced = !settings.getBoolean(getShowAdvancedKey());
			// The toggle button's pressed state ends up equal to the saved value.
			advancedButton.setSelection(!showAdvanced);
			toggleAdvanced(false);
		}
	}

	/**
	 * The model's selected value objects; these are the rows of the roots table.
	 */
	private List getValueObjects() {
		return ((SBFCreationDataModel) model).getSelectedValueObjects();
	}
	
	/**
	 * Returns a listener to be invoked when selection in the allRootsTableViewer changes.
	 */
	private ISelectionChangedListener createAllRootSelectionChangedListener() {
		return new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection sel = (IStructuredSelection) event.getSelection();
				// An empty selection gives null, which handleRootTableSelectionChanged ignores.
				handleRootTableSelectionChanged(sel.getFirstElement());
			}
		};
	}
	
	/**
	 * Returns a listener to be invoked when selection in the cmrTable changes.
	 */
	private ISelectionChangedListener createCMRTableSelectionChangedListener() {
		return new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Reveals the chosen relationship in the field tree; the flag stops the tree
				// listener from pushing the selection back.
				if (!bSettingFocusForSelection) {
					bSettingFocusForSelection = true;
					IStructuredSelection sel = (IStructuredSelection) event.getSelection();
					setSelectAndRevealInAllFieldTreeViewer(sel.getFirstElement());
					bSettingFocusForSelection = false;
				}
			}
		};
	}
	
	private void setSelectAndRevealInAllFieldTreeViewer(Object object) {
		// Redraw is off because the search expands and collapses items while it looks.
		allFieldsTreeViewer.getTree().setRedraw(false);
		TreeItem item = getTreeItem(allFieldsTreeViewer.getTree().getItems(), object);
		allFieldsTreeViewer.getTree().setRedraw(true);
		if (item != null) {
			allFieldsTreeViewer.getTree().setSelection(new TreeItem[]{item});
			allFieldsTreeViewer.getTree().showItem(item);
		}
	}
	
	/**
	 * Depth-first search by identity; collapsed items are expanded one level so their child
	 * TreeItems exist, then collapsed again if the target was not below them.
	 */
	private TreeItem getTreeItem(TreeItem[] items, Object object) {
		if (items == null)
			return null;
		for (int i = 0; i < items.length; i++) {
			TreeItem item = items[i];
			boolean rootWasExpanded = false;
			if (item.getData() == object) {
				return item;
			} else { 
				if (!item.getExpanded()) {
					allFieldsTreeViewer.expandToLevel(item.getData(), 1);
					rootWasExpanded = true;
				}
				// For a target under the second top item, the first is expanded, searched and
				// collapsed, and the second stays expanded so showItem can reveal the match.
				TreeItem result = getTreeItem(item.getItems(), object);
				if (result!=null)
					return result;
				if (rootWasExpanded) {
					allFieldsTreeViewer.collapseToLevel(item.getData(), 1);
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Returns a listener to be invoked when anything in the cmrTable is double clicked.
	 */
	private IDoubleClickListener createCMRTableDoubleClickListener() {
		return new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				// A double-click selects the relationship in the model and reveals it in the tree;
				// it is ignored for an existing SDO model.
				if (!isExistingSDOModel()) {
					IStructuredSelection sel = (IStructuredSelection) event.getSelection();
					CommonSelectableDataModel selectedElement = (CommonSelectableDataModel) sel.getFirstElement();
					allFieldsTreeViewer.getTree().setRedraw(false);
					selectedElement.setSelected(true);
					setSelectAndRevealInAllFieldTreeViewer(selectedElement);
					allFieldsTreeViewer.getTree().setRedraw(true);
				}

			}
		};
	}

	
	private ISelectionChangedListener createAllFieldsTreeViewerSelectionChangedListener() {
		return new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				if (!bSettingFocusForSelection) {
					bSettingFocusForSelection = true;				
					IStructuredSelection sel = (IStructuredSelection) event.getSelection();
					// Mirrors the tree selection into the CMR table and scrolls it into view.
					allCMRsTableViewer.setSelection(sel, true);

					bSettingFocusForSelection = false;				
				}	
			}
		};
	}
	
	
	/**
	 * This method setups up the widgets values when the selection in the root table viewer changed.
	 */
	private void handleRootTableSelectionChanged(Object selectedElement) {
		// Cleared first, so a delayed change is applied only once.
		bDelayedRootTableSelectionChange  = false;
		// Acts only on a top-level root (no parent model); other selections are ignored.
		if (selectedElement instanceof EJBSDOCreationDataModel && ((CommonSelectableDataModel) selectedElement).getParentDataModel() == null) {
			if (allCMRsTableViewer.getInput() != selectedElement) {
				// Rows are removed before the input changes; inputs are replaced only when the
				// root differs.
				getAllCMRsTable().removeAll();
				allCMRsTableViewer.setInput(selectedElement);
			}
			if (allFieldsTreeViewer.getInput() != selectedElement) {
				allFieldsTreeViewer.setInput(selectedElement);
				allFieldsTreeViewer.refresh();
				syncAllFieldTreeViewerElements(selectedElement);
			}
			// The combo items and the existing-model state are refreshed even when the root is
			// unchanged.
			updateAllRootsTableComboCellEditor((EJBSDOCreationDataModel) selectedElement);
			synchAllViewerContentForRootName((EJBSDOCreationDataModel) selectedElement);
		}

	}
	
	/**
	 * Tracks IS_SELECTED and SDO_NAME events from the registered models and always passes the
	 * event on to the base page.
	 */
	public void propertyChanged(WTPOperationDataModelEvent event) {
		if (event.getPropertyName().equals("CommonSelectableDataModel.IS_SELECTED")) {
			// While showing, updates the tree, the parent and the CMR colour; when not showing,
			// the change is handled as a root being added or removed.
			if (isCurrentPage()) {
				CommonSelectableDataModel model = (CommonSelectableDataModel) event.getDataModel();
				setAllFieldsTreeCheckState(model);
				setAllFieldsParentTreeCheckState(model);
				// When both the item and its parent are deselected, the CMR table is refreshed,
				// since its visible rows may have changed.
				if (!model.isSelected()) {
					CommonSelectableDataModel parentModel = (CommonSelectableDataModel) model.getParentDataModel();
					if (parentModel != null && !parentModel.isSelected())
						allCMRsTableViewer.refresh();
				}
			} else
				updateViewerInput((CommonSelectableDataModel) event.getDataModel());
		} else if (event.getPropertyName().equals("EJBSDOCreationDataModel.SDO_NAME")) {
			if (isCurrentPage()) {
				EJBSDOCreationDataModel evDataModel = (EJBSDOCreationDataModel)event.getDataModel();
				// A renamed top-level root with no matching existing SDO model is reinitialized;
				// any other rename is copied to the rows for the same entity.
				if (evDataModel.getParentDataModel() == null && !((SBFCreationDataModel) model).isExistingSDOModel(evDataModel)) {
					evDataModel.initializeDataModel();
				}
				else {
					updateSDONameForSameTypeEntity(evDataModel);
				}
			} 
		}
		super.propertyChanged(event);
	}

	/**
	 * Only top-level roots change the table: selected ones are added and deselected ones removed,
	 * then the selection is updated now or on the next enter().
	 */
	private void updateViewerInput(CommonSelectableDataModel model) {
		if (model instanceof EJBSDOCreationDataModel &&  model.getParentDataModel() == null) { 
			if (model.isSelected()) 
				addToViewerInput(model);
			else 
				removeFromViewerInput(model);
			if (isCurrentPage())
				handleRootTableSelectionChanged(getSelectedRootValueObject());
			else
				bDelayedRootTableSelectionChange = true;
		}
	}
	
	private void removeFromViewerInput(Object evDataModel) {
		// Also drops the root from the full-depth set, so its descendants are registered again if
		// it comes back.
		allRootsTableViewer.remove(evDataModel);
		allFieldTreeFullDepthExpandedObjects.remove(evDataModel);
	}
	
	private void addToViewerInput(Object evDataModel) {
		// Removing first keeps the root from appearing twice; it is then appended at the end.
		allRootsTableViewer.remove(evDataModel);
		allRootsTableViewer.add(evDataModel);
	}
	
	
	
	/**
	 * Asks the model about the current root; getSelectedRootValueObject may select row 0, and with
	 * no roots null is passed.
	 */
	private boolean isExistingSDOModel() {
		return ((SBFCreationDataModel) model).isExistingSDOModel(getSelectedRootValueObject());
	}	

}
