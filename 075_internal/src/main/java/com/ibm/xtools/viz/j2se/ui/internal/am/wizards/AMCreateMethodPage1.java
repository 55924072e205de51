/*
 * Builds a wizard page where the user defines a new Java method or constructor for a selected
 * type: its name, visibility, modifiers, return type and array dimensions, thrown exceptions and
 * parameters. createControl lays the widgets out in rows of label, content and button columns.
 * initializeControls then fills them from the AMMethodGenerator given at construction, and
 * attachEventHandling wires the listeners. Each listener validates its part, copies accepted
 * values into the generator and usually ends in updatePreviewArea, which has the generator
 * validate and render preview text and sets the page message and completion flag. Parameter and
 * exception rows keep their data on each TableItem and are collected into the generator only when
 * a preview is generated.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.wizards;

import com.ibm.xtools.viz.j2se.ui.internal.am.codegen.AMMethodGenerator;
import com.ibm.xtools.viz.j2se.ui.internal.am.preferences.AMPreferenceAdapter;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;
import com.ibm.xtools.viz.j2se.ui.internal.util.ParamData;
import com.ibm.xtools.viz.j2se.ui.internal.util.ParamList;
import com.ibm.xtools.viz.j2se.ui.internal.util.Spinner;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Radio buttons, static and final checkboxes, the type combo, browse button, name and context
 * text, the dimensions spinner and helpers such as isInInterface, getNameValue and getTypeValue
 * are inherited from AMMainWizardPage; this subclass adds the method-specific controls and rules.
 */
public class AMCreateMethodPage1 extends AMMainWizardPage {

	/**
	 * Inclusive lower bound used only by validateParameterDimension for the parameter table's
	 * dimension column; the return-type spinner gets its own range in initializeControls.
	 */
	protected final int MIN_DIM = 0;

	/**
	 * Inclusive upper bound for a parameter's dimension: "3" is accepted and "4" is rejected by
	 * validateParameterDimension.
	 */
	protected final int MAX_DIM = 3;

	/**
	 * Holds the three column composites of one row built by createParentLayout; each create*Group
	 * method puts its label, main control and side buttons into the matching column so all rows
	 * line up.
	 */
	private static class ParentLayout {

		Composite labelColumn;

		Composite contentColumn;

		Composite buttonColumn;

		ParentLayout() {
		}
	}

	/**
	 * When selected, isConstructor returns true, validateMethodName and validateReturnTypeInfo
	 * take their constructor shortcuts, and toggleConstructorOptions disables the name, return
	 * type and modifier controls.
	 */
	private Button constructorCheckButton = null;

	private Button strictFPButton = null;

	private Button abstractButton = null;

	private Button nativeButton = null;

	private Button synchronizedButton = null;

	/**
	 * Delete, up and down start disabled in initializeControls and are re-enabled from the table's
	 * selection by setDeleteButtonState and setUpDownParamsButtonState.
	 */
	private Button parameterAddButton = null;

	private Button parameterDeleteButton = null;

	private Button parameterUpButton = null;

	private Button parameterDownButton = null;

	/**
	 * Adds rows through a workspace type browser rather than by typing into the table.
	 */
	private Button throwAddButton = null;

	private Button throwDeleteButton = null;

	/**
	 * Columns 0, 1 and 2 hold type, name and dimensions; each row's data object is a ParamData
	 * whose fields mirror those texts.
	 */
	private Table parametersTable = null;

	private TableColumn typeColumn = null;

	private TableColumn nameColumn = null;

	private TableColumn dimColumn = null;

	/**
	 * Created in attachEventHandling, not in createParameterGroup, together with the cell editors
	 * and modifier that make the cells editable.
	 */
	private TableViewer parametersTableViewer = null;

	/**
	 * Single-column table; each row's text and data are the same exception type name string.
	 */
	private Table throwTable = null;

	private TableViewer throwTableViewer = null;

	/**
	 * Constructor for AMCreateMethodPage1.
	 * 
	 * @param codeGenerator
	 */
	public AMCreateMethodPage1(AMMethodGenerator codeGenerator) {
		// The generator passed here is handed to the superclass and read back through
		// getMethodGenerator, which casts it to AMMethodGenerator.
		super(IAMUIConstants.METHOD_PAGE_TITLE,
				IAMUIConstants.METHOD_PAGE_DESCRIPTION, codeGenerator);

	}

	public void createControl(Composite parent) {

		// Must run before any createButton call, which converts dialog units to pixels using the
		// font metrics set up here.
		initializeDialogUnits(parent);

		// Creates the page's top composite returned by getControl; every row below is added to it
		// in call order, which is the top-to-bottom order on screen.
		super.createControl(parent);
		createContextGroup((Composite) getControl());
		// Each createParentLayout call adds a fresh three-column row, so each group gets its own
		// label, content and button columns.
		createNameGroup(createParentLayout(getControl()));
		createVisibilityGroup(createParentLayout(getControl()));
		createModifierGroup(createParentLayout(getControl()));
		createTypeGroup(createParentLayout(getControl()));
		createMulitplicityGroup(createParentLayout(getControl()));
		createThrowGroup(createParentLayout(getControl()));
		createParameterGroup(createParentLayout(getControl()));

		setControl(getControl());
		// Runs after every widget exists and before listeners are attached, so the initial setText
		// and setSelection calls do not trigger validation or preview handlers.
		initializeControls();
		attachEventHandling();

		// Links the page to a help context id so the workbench help system can show help for it.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(),
				"com.ibm.xtools.viz.ui.vz_u_java_method_db"); //$NON-NLS-1$
	}

	/**
	 * Builds the parameter row: a three-column editable table in the content column and add,
	 * delete, up and down buttons stacked in the button column.
	 */
	private void createParameterGroup(ParentLayout parent) {
		Label label = new Label(parent.labelColumn, SWT.LEFT);
		label.setText(IAMUIConstants.PARAMETERS);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		label.setLayoutData(gd);

		// MULTI lets the delete button remove several rows at once, while up and down are enabled
		// only when exactly one row is selected.
		parametersTable = new Table(parent.contentColumn, SWT.MULTI | SWT.BORDER
				| SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION);

		// These column indexes are the ones used by every setText(0..2) call and must match the
		// order of cell editors and column properties set in attachEventHandling.
		typeColumn = new TableColumn(parametersTable, SWT.LEFT , 0);
	
		nameColumn = new TableColumn(parametersTable, SWT.LEFT , 1);

		dimColumn = new TableColumn(parametersTable, SWT.LEFT , 2);

		typeColumn.setText(IAMUIConstants.PARAM_TYPE);
		nameColumn.setText(IAMUIConstants.PARAM_NAME);
		dimColumn.setText(IAMUIConstants.PARAM_DIMENSIONS);

		parametersTable.setVisible(true);

		parametersTable.setHeaderVisible(true);

		parametersTable.setLinesVisible(true);

		gd = new GridData(GridData.FILL_BOTH);
		parametersTable.setLayoutData(gd);

		// Column widths are shared in the ratio 90:90:40 (type, name, dimensions), each with a
		// minimum equal to its weight and resizable by the user.
		TableLayout tableLayout = new TableLayout();
		tableLayout.addColumnData(new ColumnWeightData(90, 90, true));
		tableLayout.addColumnData(new ColumnWeightData(90, 90, true));
		tableLayout.addColumnData(new ColumnWeightData(40, 40, true));
		parametersTable.setLayout(tableLayout);

		// The FILL_HORIZONTAL data set next replaces the GridData that createButton assigned, so
		// each button stretches to the button column's width.
		parameterAddButton = createButton(parent.buttonColumn);
		parameterAddButton.setText(IAMUIConstants.ADD_LABEL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		parameterAddButton.setLayoutData(gd);

		parameterDeleteButton = createButton(parent.buttonColumn);
		parameterDeleteButton.setText(IAMUIConstants.DELETE_LABEL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		parameterDeleteButton.setLayoutData(gd);

		parameterUpButton = createButton(parent.buttonColumn);
		parameterUpButton.setText(IAMUIConstants.UP_LABEL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		parameterUpButton.setLayoutData(gd);

		parameterDownButton = createButton(parent.buttonColumn);
		parameterDownButton.setText(IAMUIConstants.DOWN_LABEL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		parameterDownButton.setLayoutData(gd);
	}

	/**
	 * Creates the throws group.
	 * 
	 * @param parent
	 *            parent widget
	 */
	private void createThrowGroup(ParentLayout parent) {
		// Builds the thrown-exceptions row: a headerless one-column table plus add and delete
		// buttons.
		Label label = new Label(parent.labelColumn, SWT.LEFT);
		label.setText(IAMUIConstants.THROWS_LABEL);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		label.setLayoutData(gd);

		// Same style as the parameter table; MULTI allows several exceptions to be removed in one
		// delete.
		throwTable = new Table(parent.contentColumn, SWT.MULTI | SWT.BORDER
				| SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION);
		throwTable.setVisible(true);
		throwTable.setLinesVisible(true);
		gd = new GridData(GridData.FILL_BOTH);

		throwTable.setLayoutData(gd);

		throwAddButton = createButton(parent.buttonColumn);
		throwAddButton.setText(IAMUIConstants.ADD_LABEL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		throwAddButton.setLayoutData(gd);

		throwDeleteButton = createButton(parent.buttonColumn);
		throwDeleteButton.setText(IAMUIConstants.DELETE_LABEL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		throwDeleteButton.setLayoutData(gd);

	}

	/**
	 * Creates the visibility radio button group.
	 * 
	 * @param parent
	 *            parent widget
	 */
	private void createVisibilityGroup(ParentLayout parent) {
		// Create label to line up with other controls
		Label label = new Label(parent.labelColumn, SWT.LEFT);
		label.setText(""); //$NON-NLS-1$

		// Three equal columns with four radio buttons wrap into two rows: public, protected and
		// private, then package.
		GridLayout layout = createGridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = true;
		parent.contentColumn.setLayout(layout);
		// The four radio buttons share one parent composite, so SWT keeps at most one of them
		// selected.
		publicButton = new Button(parent.contentColumn, SWT.RADIO);
		publicButton.setText("public"); //$NON-NLS-1$

		protectedButton = new Button(parent.contentColumn, SWT.RADIO);
		protectedButton.setText("protected"); //$NON-NLS-1$

		privateButton = new Button(parent.contentColumn, SWT.RADIO);
		privateButton.setText("private"); //$NON-NLS-1$

		packageButton = new Button(parent.contentColumn, SWT.RADIO);
		packageButton.setText("package"); //$NON-NLS-1$

		// Create label to line up with other controls
		label = new Label(parent.buttonColumn, SWT.LEFT);
		label.setText(""); //$NON-NLS-1$

	}

	/**
	 * Creates the modifier checkbox group.
	 * 
	 * @param parent
	 *            parent widget
	 */
	private void createModifierGroup(ParentLayout parent) {

		// Create label to line up with other controls
		Label label = new Label(parent.labelColumn, SWT.LEFT);
		label.setText(""); //$NON-NLS-1$

		// Three equal columns with six checkboxes give two rows: static, final and strictFP, then
		// abstract, native and synchronized.
		GridLayout layout = createGridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = true;
		parent.contentColumn.setLayout(layout);

		// Each checkbox is enabled or disabled later by initModifiersEnablement and the modifier
		// change handlers, not here.
		staticButton = createCheckbox(parent.contentColumn, "static"); //$NON-NLS-1$
		finalButton = createCheckbox(parent.contentColumn, "final"); //$NON-NLS-1$
		strictFPButton = createCheckbox(parent.contentColumn, "strictFP"); //$NON-NLS-1$
		abstractButton = createCheckbox(parent.contentColumn, "abstract"); //$NON-NLS-1$
		nativeButton = createCheckbox(parent.contentColumn, "native"); //$NON-NLS-1$
		synchronizedButton = createCheckbox(parent.contentColumn, "synchronized"); //$NON-NLS-1$

		// Create label to line up with other controls
		label = new Label(parent.buttonColumn, SWT.LEFT);
		label.setText(""); //$NON-NLS-1$

	}

	/**
	 * Creates the return type group.
	 * 
	 * @param parent
	 *            parent form
	 */
	private void createTypeGroup(ParentLayout parent) {
		Label typeLabel = new Label(parent.labelColumn, SWT.LEFT);
		typeLabel.setText(IAMUIConstants.TYPE_LABEL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		typeLabel.setLayoutData(gd);
		// DROP_DOWN lets the user type any type name as well as pick one; both typing and picking
		// end in handleReturnTypeModifiedEvent.
		typeCombo = new Combo(parent.contentColumn, SWT.DROP_DOWN);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		typeCombo.setLayoutData(gd);
		// Types button
		browseTypesButton = createButton(parent.buttonColumn);
		browseTypesButton.setText(IAMUIConstants.BROWSE_LABEL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		browseTypesButton.setLayoutData(gd);
	}

	/**
	 * Creates the return type dimensions group.
	 * 
	 * @param parent
	 *            parent form
	 */
	private void createMulitplicityGroup(ParentLayout parent) {
		// Create label to line up with other controls
		Label label = new Label(parent.labelColumn, SWT.LEFT);
		label.setText(""); //$NON-NLS-1$

		// Two columns with no margin or vertical spacing put the dimensions label and spinner side
		// by side within the row.
		GridLayout layout = createGridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.verticalSpacing = 0;
		parent.contentColumn.setLayout(layout);
		Label dimLabel = new Label(parent.contentColumn, SWT.LEFT);
		dimLabel.setText(IAMUIConstants.DIMENSIONS_LABEL);
		// Its minimum, maximum and initial value are set in initializeControls;
		// validateReturnTypeInfo disables it and resets it to 0 for a void return type.
		dimensionsSpin = new Spinner(parent.contentColumn, SWT.NONE);

		// Create label to line up with other controls
		label = new Label(parent.buttonColumn, SWT.LEFT);
		label.setText(""); //$NON-NLS-1$
	}

	/**
	 * Creates the method name group.
	 * 
	 * @param parent
	 *            parent form
	 */
	private void createNameGroup(ParentLayout parent) {
		// The constructor checkbox sits in the button column beside the name field, because
		// choosing it replaces the name with the type's name.
		Label label = new Label(parent.labelColumn, SWT.NONE);
		label.setText(IAMUIConstants.NAME_LABEL);

		nameText = new Text(parent.contentColumn, SWT.SINGLE | SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		constructorCheckButton = createCheckbox(parent.buttonColumn,
				IAMUIConstants.CONSTRUCTOR);
	}

	/**
	 * Creates a push button with the dialog font whose width hint is the larger of the standard
	 * dialog button width and the button's own preferred width, both in pixels.
	 */
	private Button createButton(Composite parent) {
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(JFaceResources.getDialogFont());
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.heightHint = convertVerticalDLUsToPixels(IDialogConstants.BUTTON_HEIGHT);
		int widthHint = convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH);
		data.widthHint = Math.max(widthHint, button.computeSize(
				SWT.DEFAULT, SWT.DEFAULT, true).x);
		button.setLayoutData(data);
		return button;
	}

	/**
	 * Creates the grid layout
	 * 
	 */
	private GridLayout createGridLayout() {
		// Shared by every row and column composite so that margins and spacing stay at 2 pixels
		// throughout the page.
		GridLayout layout = new GridLayout();
		layout.marginHeight = 2;
		layout.verticalSpacing = 2;
		return layout;
	}

	/**
	 * Adds one row composite to the page with three child columns: labels (width hint 100),
	 * content (width hint 400, FILL_BOTH so it takes extra space) and buttons (width hint 100).
	 */
	private ParentLayout createParentLayout(Control parent) {
		// The cast relies on the page control created by super.createControl being a Composite.
		Composite row = new Composite((Composite) parent, SWT.NONE);
		GridLayout layout = createGridLayout();
		layout.numColumns = 3;
		row.setLayout(layout);

		ParentLayout parentLayout = new ParentLayout();

		parentLayout.labelColumn = new Composite(row, SWT.NONE);
		layout = createGridLayout();
		layout.numColumns = 1;
		parentLayout.labelColumn.setLayout(layout);
		// Aligning to the top keeps labels level with the first line of tall content such as the
		// tables.
		GridData gd = new GridData(
				GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		gd.widthHint = 100;
		parentLayout.labelColumn.setLayoutData(gd);

		parentLayout.contentColumn = new Composite(row, SWT.NONE);
		layout = createGridLayout();
		layout.numColumns = 1;
		parentLayout.contentColumn.setLayout(layout);
		gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 400;
		parentLayout.contentColumn.setLayoutData(gd);

		parentLayout.buttonColumn = new Composite(row, SWT.NONE);
		layout = createGridLayout();
		layout.numColumns = 1;
		parentLayout.buttonColumn.setLayout(layout);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		gd.widthHint = 100;
		parentLayout.buttonColumn.setLayoutData(gd);
		return parentLayout;

	}

	/**
	 * Every read and write of the method settings on this page goes through this cast of the
	 * inherited code generator.
	 */
	protected AMMethodGenerator getMethodGenerator() {
		return (AMMethodGenerator) getCodeGenerator();
	}

	protected void initializeControls() {
		// Superclass initialization runs first, then the method-specific controls are filled from
		// the generator.
		super.initializeControls();

		// The constructor option is turned off inside an interface, so isConstructor stays false
		// there.
		if (isInInterface())
			constructorCheckButton.setEnabled(false);

		contextText.setText(getMethodGenerator().getSelectedType()
				.getFullyQualifiedName());

		nameText.setText(getMethodGenerator().getGeneratedElementName());

		// Inside an interface public is selected whatever the generator says, and
		// initVisibilityEnablement then disables protected, private and package.
		publicButton
				.setSelection(getMethodGenerator().isPublic() || isInInterface());
		protectedButton.setSelection(getMethodGenerator().isProtected());
		privateButton.setSelection(getMethodGenerator().isPrivate());
		packageButton.setSelection(getMethodGenerator().isPackage());
		typeCombo.setText(getMethodGenerator().getMethodReturnType());
		// The spinner allows 0 to 999999 for the return type, while parameter dimensions in the
		// table are limited to MIN_DIM..MAX_DIM.
		dimensionsSpin.setMinimum(0);

		dimensionsSpin.setMaximum(999999);

		dimensionsSpin.setSelection(getMethodGenerator()
				.getReturnTypeDimensions());

		staticButton.setSelection(getMethodGenerator().isStatic());
		finalButton.setSelection(getMethodGenerator().isFinal());
		abstractButton.setSelection(getMethodGenerator().isAbstract());
		strictFPButton.setSelection(getMethodGenerator().isStrictFP());
		nativeButton.setSelection(getMethodGenerator().isNative());
		synchronizedButton
				.setSelection(getMethodGenerator().isSynchronized());

		// Enablement is computed only after the selections are set, so it reflects the generator's
		// initial modifiers.
		initVisibilityEnablement();
		initModifiersEnablement();

		// No parameter or exception row is selected yet, so the selection-dependent buttons start
		// disabled.
		parameterUpButton.setEnabled(false);
		parameterDownButton.setEnabled(false);
		parameterDeleteButton.setEnabled(false);

		throwDeleteButton.setEnabled(false);
	}

	/**
	 * Inside an interface only public stays enabled; in a class with abstract enabled and checked,
	 * private and package are disabled, leaving public and protected.
	 */
	protected void initVisibilityEnablement() {

		protectedButton.setEnabled(!isInInterface());
		privateButton.setEnabled(!isInInterface() && !isAbstract());
		packageButton.setEnabled(!isInInterface() && !isAbstract());

	}

	protected void setInitialFocus() {
		// Fails if called before createNameGroup has created nameText.
		Assert.isNotNull(nameText);
		nameText.setFocus();
		nameText.selectAll();
	}

	/**
	 * Runs on every show of the page, so returning to it focuses the name field and selects its
	 * text again.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// set focus after the dialog has opened
		setInitialFocus();
	}

	/**
	 * @return true if the abstract modifier is enabled and selected
	 */
	protected boolean isAbstract() {
		// A checked but disabled abstract box counts as not abstract, and that is the value
		// updateGeneratorVisibilityAndModifiers passes to the generator.
		if (abstractButton.isEnabled() && abstractButton.getSelection())
			return true;
		else
			return false;
	}

	protected void initModifiersEnablement() {

		// abstract only when the method's parent is abstract
		abstractButton.setEnabled(AMPreferenceAdapter.isMethodAbstractEnabled() && isInAbstract());
		// Each of these modifiers needs its preference switched on and the enclosing type not to
		// be an interface; abstract above depends instead on its preference and isInAbstract.
		staticButton.setEnabled(AMPreferenceAdapter.isMethodStaticEnabled() && !isInInterface());
		finalButton.setEnabled(AMPreferenceAdapter.isMethodFinalEnabled() && !isInInterface());
		strictFPButton.setEnabled(AMPreferenceAdapter.isMethodStrictFPEnabled() && !isInInterface());
		nativeButton.setEnabled(AMPreferenceAdapter.isMethodNativeEnabled() && !isInInterface());
		synchronizedButton.setEnabled(AMPreferenceAdapter.isMethodSynchronizedEnabled() && !isInInterface());

	}

	/**
	 * Wires each widget to one handle* method and sets up in-place editing for both tables; the
	 * combo and spinner have both modify and selection listeners calling the same handler, so a
	 * single change may validate more than once.
	 */
	protected void attachEventHandling() {

		nameText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				handleMethodNameModifiedEvent();
			}
		});

		constructorCheckButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleConstructorButtonCheckedEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		typeCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				handleReturnTypeModifiedEvent();
			}
		});

		typeCombo.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleReturnTypeModifiedEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				handleReturnTypeModifiedEvent();
			}
		});

		dimensionsSpin.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				handleReturnDimensionModifiedEvent();
			}
		});

		dimensionsSpin.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleReturnDimensionModifiedEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				handleReturnDimensionModifiedEvent();
			}
		});

		browseTypesButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleBrowseReturnTypeEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		publicButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleVisibilityChangedEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		protectedButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleVisibilityChangedEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		privateButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleVisibilityChangedEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		packageButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleVisibilityChangedEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		staticButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleModifiersStaticChangeEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		finalButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleModifiersFinalChangeEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		strictFPButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleModifiersStrictFPChangeEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		abstractButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleModifiersAbstractChangeEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		nativeButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleModifiersNativeChangeEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		synchronizedButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				handleModifiersSynchronizedChangeEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		throwTable.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleThrowTableSelectedEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		parametersTable.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleParameterTableSelectedEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		// One TextCellEditor instance serves all three parameter columns.
		TextCellEditor cellEditor = new TextCellEditor(parametersTable);

		parametersTableViewer = new TableViewer(parametersTable);
		// The editor array and the column properties below are in column order, and
		// ParamCellModifier matches the property strings to decide which ParamData field an edit
		// changes.
		parametersTableViewer.setCellEditors(new CellEditor[] { cellEditor,
				cellEditor, cellEditor });
		// The cell modifier fields are assigned by field initializers when the page is
		// constructed, so they already exist when this runs.
		parametersTableViewer.setCellModifier(ParamCellModifier);
		parametersTableViewer.setColumnProperties(new String[] {
				IAMUIConstants.PARAM_TYPE, IAMUIConstants.PARAM_NAME,
				IAMUIConstants.PARAM_DIMENSIONS });

		TextCellEditor throwCellEditor = new TextCellEditor(throwTable);

		throwTableViewer = new TableViewer(throwTable);
		throwTableViewer.setCellEditors(new CellEditor[] { throwCellEditor });
		throwTableViewer.setCellModifier(ThrowCellModifier);
		// This property string must equal the one ThrowCellModifier compares against, or edits to
		// the exceptions table are ignored.
		throwTableViewer.setColumnProperties(new String[] { "THROW_TYPE" }); //$NON-NLS-1$

		parameterDownButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleButtonDownSelectedEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		parameterUpButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleButtonUpSelectedEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		parameterAddButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleButtonAddSelectedEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});
		parameterDeleteButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleButtonDeleteSelectedEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		throwAddButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleBrowseExceptionsEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});

		throwDeleteButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleDeleteExceptionsEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Ignore default selection
			}
		});
	}

	/**
	 * Handles the modify event in the method name text field.
	 */
	protected void handleMethodNameModifiedEvent() {
		// The name is checked first and the return type second; the preview refreshes only when
		// both pass.
		if (validateMethodName())
			if (validateReturnTypeInfo())
				updatePreviewArea();
	}

	/**
	 * The checkbox's new state decides whether constructor mode is switched on or off.
	 */
	protected void handleConstructorButtonCheckedEvent() {
		toggleConstructorOptions(isConstructor());
	}

	protected void handleReturnTypeModifiedEvent() {
		if (validateReturnTypeInfo())
			updatePreviewArea();
	}

	/**
	 * validateDimension is inherited; whether the preview refreshes depends only on
	 * validateReturnTypeInfo.
	 */
	protected void handleReturnDimensionModifiedEvent() {
		validateDimension();
		if (validateReturnTypeInfo())
			updatePreviewArea();
	}

	protected void handleBrowseReturnTypeEvent() {
		Object[] types = AMMainWizardPage.openJTDBrowseDialog(
				getShell(),
				SearchEngine.createWorkspaceScope(),
				6,
				false, IAMUIConstants.BROWSE_TYPES_LABEL,
				IAMUIConstants.BROWSE_RETURN_TYPE);

		// Anything other than exactly one chosen type, including a cancelled dialog returning
		// none, leaves the combo unchanged.
		if (types.length != 1)
			// Operation canceled or no return type selected
			return;

		// Setting the combo text fires its modify listener, which validates the return type and
		// refreshes the preview.
		typeCombo.setText(((IType) types[0]).getFullyQualifiedName()
				.toString());
	}

	protected void handleVisibilityChangedEvent() {
		if (validateVisibility()) {

			updatePreviewArea();

		}
	}

	/**
	 * After static changes, abstract is enabled only if none of static, final, strictFP, native or
	 * synchronized is checked and the enclosing type is abstract or an interface; for example
	 * unchecking the last of those in an abstract class re-enables abstract.
	 */
	protected void handleModifiersStaticChangeEvent() {
		abstractButton.setEnabled(canEnableAbstractModifier()
				&& (isInAbstract() || isInInterface()));

		// validateVisibility also pushes the current modifiers into the generator when it
		// succeeds, so the preview reflects the change.
		if (validateVisibility()) {

			updatePreviewArea();

		}
	}

	protected void handleModifiersFinalChangeEvent() {
		abstractButton.setEnabled(canEnableAbstractModifier()
				&& (isInAbstract() || isInInterface()));

		if (validateVisibility()) {

			updatePreviewArea();

		}
	}

	/**
	 * strictFP and native exclude each other here: checking strictFP disables native, and because
	 * isNative requires the box to be enabled, a checked native box then counts as false.
	 */
	protected void handleModifiersStrictFPChangeEvent() {
		nativeButton
				.setEnabled(!strictFPButton.getSelection() && !isInInterface());
		abstractButton.setEnabled(canEnableAbstractModifier()
				&& (isInAbstract() || isInInterface()));

		if (validateVisibility()) {

			updatePreviewArea();

		}
	}

	protected void handleModifiersAbstractChangeEvent() {

		// Checking abstract disables the five other modifiers; isNative, isStrictFP and
		// isSynchronized then report false even for boxes that are still checked.
		boolean enable = !abstractButton.getSelection() && !isInInterface();
		staticButton.setEnabled(enable);
		synchronizedButton.setEnabled(enable);
		nativeButton.setEnabled(enable);
		finalButton.setEnabled(enable);
		strictFPButton.setEnabled(enable);

		if (validateVisibility()) {

			updatePreviewArea();

		}
	}

	protected void handleModifiersNativeChangeEvent() {
		// Mirror of the strictFP handler: checking native disables strictFP.
		strictFPButton.setEnabled(!nativeButton.getSelection()
				&& !isInInterface());
		abstractButton.setEnabled(canEnableAbstractModifier()
				&& (isInAbstract() || isInInterface()));

		if (validateVisibility()) {

			updatePreviewArea();

		}
	}

	protected void handleModifiersSynchronizedChangeEvent() {
		abstractButton.setEnabled(canEnableAbstractModifier()
				&& (isInAbstract() || isInInterface()));

		if (validateVisibility()) {

			updatePreviewArea();

		}
	}

	/**
	 * Delete for exceptions is enabled whenever at least one row is selected.
	 */
	protected void handleThrowTableSelectedEvent() {
		setDeleteExceptionButtonState();
	}

	protected void handleParameterTableSelectedEvent() {
		setDeleteButtonState();
		setUpDownParamsButtonState();
	}

	/**
	 * Swaps the selected row's ParamData and column texts with the row above and moves the
	 * selection with it; for example rows [a, b, c] with c selected become [a, c, b] with index 1
	 * selected, while a selection already at index 0 is left in place.
	 */
	protected void handleButtonUpSelectedEvent() {
		int index = parametersTable.getSelectionIndex();

		TableItem[] item = parametersTable.getSelection();
		// The up button is enabled only for a single selection, so item[0] is the row at index.
		if (item != null && item.length > 0) {
			int new_position = index;

			ParamData data = (ParamData) item[0].getData();
			if (index > 0) {
				new_position = index - 1;
				TableItem old_position = parametersTable.getItem(index);
				TableItem new_tableItem = parametersTable.getItem(new_position);

				ParamData temp = (ParamData) new_tableItem.getData();
				new_tableItem.setData(data);
				new_tableItem.setText(0, data.Type);
				new_tableItem.setText(1, data.Name);
				new_tableItem.setText(2, data.Dim);

				old_position.setData(temp);
				old_position.setText(0, temp.Type);
				old_position.setText(1, temp.Name);
				old_position.setText(2, temp.Dim);
			}
			parametersTable.setSelection(new_position);
		}
		updatePreviewArea();

	}

	/**
	 * Mirror of the up handler: the selected row swaps with the one below, and a selection on the
	 * last row stays where it is.
	 */
	protected void handleButtonDownSelectedEvent() {
		int index = parametersTable.getSelectionIndex();
		int totalItems = parametersTable.getItemCount();
		TableItem[] item = parametersTable.getSelection();
		if (item != null && item.length > 0) {
			int new_position = index;

			ParamData data = (ParamData) item[0].getData();
			if (index < totalItems - 1) {
				new_position = index + 1;
				TableItem old_position = parametersTable.getItem(index);
				TableItem new_tableItem = parametersTable.getItem(new_position);

				ParamData temp = (ParamData) new_tableItem.getData();
				new_tableItem.setData(data);
				new_tableItem.setText(0, data.Type);
				new_tableItem.setText(1, data.Name);
				new_tableItem.setText(2, data.Dim);

				old_position.setData(temp);
				old_position.setText(0, temp.Type);
				old_position.setText(1, temp.Name);
				old_position.setText(2, temp.Dim);
			}
			parametersTable.setSelection(new_position);
		}
		updatePreviewArea();

	}

	/**
	 * Opens the parameter dialog and, on OK, appends one row at the end of the table with a new
	 * ParamData built from the dialog's type, dimension and name.
	 */
	protected void handleButtonAddSelectedEvent() {

		AMCreateParameterDialog dialog = new AMCreateParameterDialog(
				getShell(),
				parametersTable);
		if (dialog.open() != Window.OK)
			return;

		int i = parametersTable.getItemCount();
		TableItem elem = new TableItem(parametersTable, SWT.NONE, i);

		// ParamData's constructor takes type, dimension, name in that order, matching its use in
		// buildParamList, while the table columns are type, name, dimension.
		ParamData paramData = new ParamData(dialog.getParameterType(), String
				.valueOf(dialog.getParameterDimension()), dialog
				.getParameterName());

		elem.setData(paramData);
		elem.setText(0, paramData.Type);
		elem.setText(1, paramData.Name);
		elem.setText(2, paramData.Dim);

		// The new row changes the item count, so button states are recomputed before the preview
		// refresh.
		setDeleteButtonState();
		setUpDownParamsButtonState();
		updatePreviewArea();
	}

	protected void handleButtonDeleteSelectedEvent() {
		// Removes from the end of the returned index array backwards so that, with ascending
		// indices, earlier removals do not shift rows still to be removed; selected rows [1, 3]
		// are removed as 3 then 1.
		int[] selection = parametersTable.getSelectionIndices();
		for (int i = selection.length - 1; i >= 0; i--) {
			parametersTable.remove(selection[i]);
		}
		updatePreviewArea();
		setDeleteButtonState();
		setUpDownParamsButtonState();
		parametersTable.setFocus();
		updatePreviewArea();
	}

	/**
	 * Validates the method name.
	 * 
	 * @return true if the method name is valid using the IJavaConventions
	 *         validation, false otherwise
	 */
	private boolean validateMethodName() {
		// Method name not required for constructors
		if (isConstructor()) {
			// In constructor mode the name is not checked; the generator receives whatever the
			// name field holds, which toggleConstructorOptions sets to the type's name.
			setMessage(IAMUIConstants.METHOD_PAGE_DESCRIPTION,
					IMessageProvider.NONE);
			setPageComplete(true);

			getMethodGenerator().setGeneratedElementName(getNameValue());
			return true;
		}

		String methodName = getNameValue();
		// An empty name falls through to the "name required" error at the end of the method.
		if (methodName.length() > 0) {
			// the type's name without a return type means a constructor
			if (getTypeName().equals(methodName)
					&& getTypeValue().equals("")) { //$NON-NLS-1$
				// For example in type Foo, typing "Foo" with an empty return type switches to
				// constructor mode; this path returns true without setting a message itself.
				constructorCheckButton.setSelection(true);
				toggleConstructorOptions(true);
				return true;
			}

			// Only an OK status passes, so a warning-level status from JavaConventions is handled
			// the same as an error.
			if (JavaConventions.validateMethodName(nameText.getText())
					.getCode() == IStatus.OK) {
				setMessage(IAMUIConstants.METHOD_PAGE_DESCRIPTION,
						IMessageProvider.NONE);
				setPageComplete(true);

				getMethodGenerator().setGeneratedElementName(getNameValue());
				return true;
			}

			setMessage(IAMUIConstants.ERROR_INVALID_METHOD_NAME,
					IMessageProvider.ERROR);
			setPageComplete(false);
			return false;

		}
		// Reached only for an empty name; the page stays incomplete until a name is entered.
		setMessage(IAMUIConstants.ERROR_METHOD_NAME_REQUIRED,
				IMessageProvider.ERROR);
		setPageComplete(false);
		return false;
	}

	/**
	 * Checks that a parameter dimension is a number within the allowed range.
	 */
	private boolean validateParameterDimension(String Num) {
		// Returns true only for an integer string within MIN_DIM..MAX_DIM: "2" passes, "-1" and
		// "4" fail the range, and "x" or null fail in parseInt and are caught below.
		boolean bRet = false;
		try {
			int ans = 0;
			ans = Integer.parseInt(Num);

			if (ans >= MIN_DIM && ans <= MAX_DIM)
				bRet = true;

		} catch (Exception e) {

			bRet = false;

		}
		return bRet;
	}

	/**
	 * Validates the return type.
	 * 
	 * @return true if the return type is valid, false otherwise
	 */
	private boolean validateReturnTypeInfo() {

		// A constructor has no return type, so the generator's return type is cleared and its
		// dimensions set to 0, whatever the combo and spinner show.
		if (isConstructor()) {
			setMessage(IAMUIConstants.METHOD_PAGE_DESCRIPTION,
					IMessageProvider.NONE);
			setPageComplete(true);
			getMethodGenerator().setMethodReturnType(""); //$NON-NLS-1$
			getMethodGenerator().setReturnTypeDimensions(0);
			return true;
		}

		boolean isArrayDimension = dimensionsSpin.getSelection() > 0;
		boolean isType = getTypeValue().length() > 0;
		boolean isVoidAndArray = isType && getTypeValue().equals("void") //$NON-NLS-1$
				&& isArrayDimension;
		boolean isConstructor = isConstructor();

		if (isType && isConstructor) {
			setMessage(IAMUIConstants.ERROR_CTOR_CANT_RETURN_TYPE,
					IMessageProvider.ERROR);
			setPageComplete(false);
			return false;
		}

		if (isArrayDimension && isConstructor) {
			setMessage(IAMUIConstants.ERROR_CTOR_CANT_RETURN_ARRAY, IMessageProvider.ERROR);
			setPageComplete(false);
			return false;
		}

		// An empty return type combo for an ordinary method is an error and keeps the page
		// incomplete.
		if (!isType && !isConstructor) {
			setMessage(IAMUIConstants.ERROR_RETURN_TYPE_REQUIRED,
					IMessageProvider.ERROR);
			setPageComplete(false);
			return false;
		}

		// A void return type cannot be an array: a spinner showing 2 is reset to 0 and disabled
		// before its value goes to the generator; any other type re-enables the spinner.
		if (getTypeValue().equals("void")) { //$NON-NLS-1$
			if (dimensionsSpin.getSelection() != 0)
				dimensionsSpin.setSelection(0);
			dimensionsSpin.setEnabled(false);
		} else
			dimensionsSpin.setEnabled(true);

		// The type text and spinner value reach the generator only when every check above has
		// passed.
		setMessage(IAMUIConstants.METHOD_PAGE_DESCRIPTION, IMessageProvider.NONE);
		setPageComplete(true);
		getMethodGenerator().setMethodReturnType(getTypeValue());
		getMethodGenerator().setReturnTypeDimensions(
				dimensionsSpin.getSelection());
		return true;
	}

	/**
	 * Validate visibility
	 * 
	 * @return true if visibility is valid, false otherwise
	 */
	private boolean validateVisibility() {
		// Private and package enablement is recomputed on every call because the abstract state
		// may have changed.
		privateButton.setEnabled(!isAbstract() && !isInInterface());
		packageButton.setEnabled(!isAbstract() && !isInInterface());
		// An abstract method must be public or protected; for example abstract with package still
		// selected gives an error and the page stays incomplete.
		if (isAbstract() && !isPublic() && !isProtected()) {
			setMessage(IAMUIConstants.ERROR_VIS_CANTBE_PRIVATE_ON_AB,
					IMessageProvider.ERROR);
			setPageComplete(false);
			return false;
		}

		setMessage(IAMUIConstants.METHOD_PAGE_DESCRIPTION, IMessageProvider.NONE);
		setPageComplete(true);
		// The generator gets the visibility and modifier flags only when this check passes.
		updateGeneratorVisibilityAndModifiers();

		return true;
	}

	/**
	 * Returns true when no other row has this name in the name column; the row being edited is
	 * skipped, and an empty name counts as not unique.
	 */
	private boolean isParamNameUnique(String name, TableItem item) {
		int count = 0;
		if (name.length() > 0) {
			int size = parametersTable.getItemCount();

			for (int i = 0; i < size; i++) {
				TableItem curItem = parametersTable.getItem(i);
				// For rows named x and y, renaming y to "x" finds row x and fails, while renaming
				// x to "x" skips its own row and passes.
				if (curItem != item && name.equals(curItem.getText(1))) {
					count++;
				}
			}
		} else {
			count = 1;

		}

		if (count > 0)
			return false;

		return true;
	}

	/**
	 * Builds a new ParamData for each row, in table order, from the row's data; an empty table
	 * gives an empty list.
	 */
	protected ParamList buildParamList() {
		ParamList PL = new ParamList();

		if (parametersTable.getItemCount() > 0) {
			for (int i = 0; i < parametersTable.getItemCount(); i++) {
				ParamData PD = (ParamData) parametersTable.getItem(i).getData();
				PL.addParam(new ParamData(PD.Type, PD.Dim, PD.Name));
			}
			return PL;
		} else {
			return PL;
		}
	}

	/**
	 * Collects each row's visible text, which is the browsed type name or the last accepted edit,
	 * in table order.
	 */
	protected Collection buildThrowList() {
		Collection list = new ArrayList(4);
		TableItem[] items = throwTable.getItems();
		for (int i = 0; i < items.length; i++) {
			list.add(items[i].getText());
		}

		return list;

	}

	/**
	 * Build the contents of the preview area.
	 * 
	 * @return the text to show in the preview area
	 */
	protected String generatePreviewText() {

		// The throw list and parameter list must be pushed into the generator before it renders,
		// since neither is sent to it anywhere else.
		getMethodGenerator().setThrowList(buildThrowList());
		getMethodGenerator().setParametersList(buildParamList().getArrayList());
		return getMethodGenerator().generatePreviewText();

	}

	/**
	 * The abstract, strictFP, native and synchronized flags count a box only when it is both
	 * enabled and checked, so disabled boxes are sent as false.
	 */
	protected void updateGeneratorVisibilityAndModifiers() {
		getMethodGenerator().setIsAbstract(isAbstract());
		getMethodGenerator().setIsFinal(isFinal());
		getMethodGenerator().setIsNative(isNative());
		getMethodGenerator().setIsPackage(isPackage());
		getMethodGenerator().setIsPrivate(isPrivate());
		getMethodGenerator().setIsProtected(isProtected());
		getMethodGenerator().setIsPublic(isPublic());
		getMethodGenerator().setIsStatic(isStatic());
		getMethodGenerator().setIsStrictFP(isStrictFP());
		getMethodGenerator().setIsSynchronized(isSynchronized());
		getMethodGenerator().setIsConstructor(isConstructor());

	}

	/**
	 * Sets the relevant state on the UI components depending on whether the
	 * constructor checkbox is checked or not.
	 * 
	 * @param on
	 *            true if the constructor checkbox is checked, false otherwise
	 */
	private void toggleConstructorOptions(boolean on) {
		// Switching on disables name, return type and all modifiers and sends the flags to the
		// generator; setting the name text afterwards fires the name listener, whose constructor
		// shortcuts store the type name in the generator and refresh the preview.
		if (on) {
			nameText.setEnabled(false);

			typeCombo.setEnabled(false);
			dimensionsSpin.setEnabled(false);
			browseTypesButton.setEnabled(false);
			staticButton.setEnabled(false);
			synchronizedButton.setEnabled(false);
			nativeButton.setEnabled(false);
			finalButton.setEnabled(false);
			abstractButton.setEnabled(false);
			strictFPButton.setEnabled(false);

			updateGeneratorVisibilityAndModifiers();

			nameText.setText(getTypeName());
		} else {
			// Switching off re-enables the fields with the interface and abstract-type rules of
			// initialization, then revalidates the return type before sending the flags and
			// refreshing the preview.
			nameText.setEnabled(true);

			typeCombo.setEnabled(true);
			dimensionsSpin.setEnabled(true);
			browseTypesButton.setEnabled(true);
			abstractButton.setEnabled(isInAbstract() || isInInterface());
			staticButton.setEnabled(!isInInterface());
			finalButton.setEnabled(!isInInterface());
			strictFPButton.setEnabled(!isInInterface());
			nativeButton.setEnabled(!isInInterface());
			synchronizedButton.setEnabled(!isInInterface());

			if (validateReturnTypeInfo()) {
				updateGeneratorVisibilityAndModifiers();
				updatePreviewArea();
			}
		}
	}

	/**
	 * @return true if this method is to be a constructor, false otherwise
	 */
	protected boolean isConstructor() {
		return constructorCheckButton.getSelection();
	}

	/**
	 * @return if abstract is allowed as a modifier, given the constraint that
	 *         "The modifier abstract cannot be used with the modifiers
	 *         static,final, strictfp , native or synchronized"
	 */
	private boolean canEnableAbstractModifier() {
		// Reads only the checkboxes' selection, not their enablement, so a checked box that is
		// disabled still blocks abstract.
		return !staticButton.getSelection() && !finalButton.getSelection()
				&& !strictFPButton.getSelection()
				&& !nativeButton.getSelection()
				&& !synchronizedButton.getSelection();
	}

	private void setDeleteExceptionButtonState() {
		throwDeleteButton.setEnabled(throwTable.getSelectionCount() > 0);
	}

	private void setDeleteButtonState() {
		parameterDeleteButton.setEnabled(parametersTable.getSelectionCount() > 0);
	}

	/**
	 * With three rows and exactly one selected, index 0 enables only down, index 2 enables only
	 * up, and index 1 enables both; no selection or a multi-selection disables both.
	 */
	private void setUpDownParamsButtonState() {

		int itemCount = parametersTable.getItemCount();
		if (itemCount != 0 && parametersTable.getSelectionCount() == 1) {
			int selection = parametersTable.getSelectionIndex();
			parameterUpButton.setEnabled(selection != 0);
			parameterDownButton
					.setEnabled((selection + 1) < itemCount);
		} else {
			parameterUpButton.setEnabled(false);
			parameterDownButton.setEnabled(false);
		}
	}

	/**
	 * @return true if strictFP is enabled and selected
	 */
	protected boolean isStrictFP() {
		if (strictFPButton.isEnabled() && strictFPButton.getSelection())
			return true;
		else
			return false;
	}

	/**
	 * @return true if native is enabled and selected
	 */
	protected boolean isNative() {
		if (nativeButton.isEnabled() && nativeButton.getSelection())
			return true;
		else
			return false;
	}

	/**
	 * @return true if synchronized is enabled and selected
	 */
	protected boolean isSynchronized() {
		if (synchronizedButton.isEnabled() && synchronizedButton.getSelection())
			return true;
		else
			return false;
	}

	/**
	 * Opens a workspace type browser for exceptions and appends one row for each returned type,
	 * with its fully qualified name as both the row text and the row data.
	 */
	protected void handleBrowseExceptionsEvent() {

		Object[] types = AMMainWizardPage.openJTDBrowseDialog(
				getShell(),
				SearchEngine.createWorkspaceScope(),
				2,
				true,
				IAMUIConstants.BROWSE_TYPES_LABEL,
				IAMUIConstants.BROWSE_EXCEPTIONS,
				"*Exception*"); //$NON-NLS-1$

		// A cancelled dialog or an empty result adds nothing and skips the preview refresh.
		if (types.length == 0)
			// Operation canceled or no exception type selected
			return;

		for (int i = 0; i < types.length; i++) {
			String exceptionType = ((IType) types[i]).getFullyQualifiedName();
			TableItem elem = new TableItem(throwTable, SWT.NONE);
			elem.setText(exceptionType);
			elem.setData(exceptionType);
		}
		updatePreviewArea();
	}

	protected void handleDeleteExceptionsEvent() {
		// Same backwards removal as the parameter delete, so remaining indices stay valid while
		// rows are removed.
		int[] selection = throwTable.getSelectionIndices();
		for (int i = selection.length - 1; i >= 0; i--) {
			throwTable.remove(selection[i]);
		}
		updatePreviewArea();

	}

	/**
	 * Updates the preview area. If the input is invalid this is reflected in
	 * the page's error message instead.
	 */
	public void updatePreviewArea() {
		// The generator checks the current name and parameter list; on failure its own error
		// message is shown, otherwise the page is marked complete and freshly generated preview
		// text is sent out with firePreviewUpdateEvent.
		boolean valid = getMethodGenerator().validateUIInput(getNameValue(),
				buildParamList());

		if (!valid) {
			setMessage(getCodeGenerator().getErrorMessage(),
					IMessageProvider.ERROR);
			setPageComplete(false);
		} else {
			setMessage(IAMUIConstants.METHOD_PAGE_DESCRIPTION,
					IMessageProvider.NONE);
			setPageComplete(true);
			firePreviewUpdateEvent(generatePreviewText());
		}
	}

	/**
	 * Every parameter cell can be edited; getValue receives the row's data object (a ParamData),
	 * while modify receives the TableItem itself and reads the ParamData from it.
	 */
	private ICellModifier ParamCellModifier = new ICellModifier() {

		public boolean canModify(Object elem, String property) {
			return true;
		}

		public Object getValue(Object element, String property) {
			Assert.isTrue(element instanceof ParamData);
			// A property other than type or name falls through to the dimensions field.
			if (property.equals(IAMUIConstants.PARAM_TYPE))
				return ((ParamData) element).Type;
			else if (property.equals(IAMUIConstants.PARAM_NAME))
				return ((ParamData) element).Name;
			else
				return ((ParamData) element).Dim;
		}

		public void modify(Object element, String property, Object value) {
			TableItem item = (TableItem) element;
			String NewValue = null;

			NewValue = (String) value;

			// A rejected edit leaves both the cell text and the ParamData unchanged and shows an
			// error message; for example a type of "void", a duplicate or empty name, or a
			// dimension of "4".
			if (property.equals(IAMUIConstants.PARAM_TYPE)) {

				if (!NewValue.equals("void")) { //$NON-NLS-1$
					item.setText(0, NewValue);

					ParamData paramData = (ParamData) item.getData();
					paramData.Type = NewValue;

				} else
					setErrorMessage(IAMUIConstants.ERROR_INPARAM_CANNOT_BE_VOID);
			} else if (property.equals(IAMUIConstants.PARAM_NAME)) {

				if (isParamNameUnique(NewValue, item)) {
					item.setText(1, NewValue);

					ParamData paramData = (ParamData) item.getData();
					paramData.Name = NewValue;
				} else
					setErrorMessage(IAMUIConstants.ERROR_PARAM_NAME_MUST_BE_UNIQUE);

			} else if (property.equals(IAMUIConstants.PARAM_DIMENSIONS)) {
				if (validateParameterDimension(NewValue)) {
					item.setText(2, NewValue);

					ParamData paramData = (ParamData) item.getData();
					paramData.Dim = NewValue;
				} else
					setErrorMessage(IAMUIConstants.MF_ERROR_DIM_INVALID);
			}

			// Runs after every edit, accepted or not, so the preview and page completion are
			// recomputed.
			updatePreviewArea();
		}

	};

	private ICellModifier ThrowCellModifier = new ICellModifier() {

		public boolean canModify(Object elem, String property) {
			return true;
		}

		// The element here is the row's data, the exception type name string, which is returned as
		// the value to edit.
		public Object getValue(Object element, String property) {
			Assert.isTrue(element instanceof String);
			if (property.equals("THROW_TYPE")) //$NON-NLS-1$
				return element;

			return null;

		}

		public void modify(Object element, String property, Object value) {
			TableItem item = (TableItem) element;
			String newValue = (String) value;
			// A cleared cell is ignored without any message or preview refresh, so the row keeps
			// its previous exception name.
			if (newValue == null || newValue.length() == 0)
				return;
			if (property.equals("THROW_TYPE")) {//$NON-NLS-1$
				// "void" is rejected with the same message used for void parameters; any other
				// text replaces both the row's text and its data.
				if (!newValue.equals("void")) { //$NON-NLS-1$
					item.setText(newValue);
					item.setData(newValue);

				} else
					setErrorMessage(IAMUIConstants.ERROR_INPARAM_CANNOT_BE_VOID);
			}

			updatePreviewArea();
		}

	};

}
