/*
 * Builds the wizard page that collects a new method's signature: the name or constructor flag, the
 * throws clause, the return type and its array dimensions, the visibility, the modifiers and an
 * ordered parameter table, all fed into one AMMethodGenerator. createControl must run first: it
 * builds the widgets, seeds them from the generator, validates, and only then attaches listeners.
 * Each listener calls a handle method that re-validates the affected input, pushes accepted values
 * into the generator and asks updatePreviewArea to re-check the whole page and fire fresh preview
 * text. The page message and page-complete flag are shared by every validator, and each one
 * rewrites both on success as well as on failure. Each parameter row stores a ParamData as its
 * item data, and buildParamList copies those rows, in table order, for the generator.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.wizards;

import com.ibm.xtools.viz.j2se.ui.internal.am.codegen.AMMethodGenerator;
import com.ibm.xtools.viz.j2se.ui.internal.am.preferences.AMPreferenceAdapter;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;
import com.ibm.xtools.viz.j2se.ui.internal.util.ParamData;
import com.ibm.xtools.viz.j2se.ui.internal.util.ParamList;
import com.ibm.xtools.viz.j2se.ui.internal.util.Spinner;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The main page of the New Method Wizard.  Implements
 * New Method wizard UI control and actions.
 */
public class AMCreateMethodMainPage extends AMMainWizardPage
{

	/**
	 * Inclusive bounds checked by validateParameterDimension when a dimension is edited in the
	 * parameter table; the add-row spinner has its own range, set in initializeControls.
	 */
	protected final int MIN_DIM = 0;
	protected final int MAX_DIM = 3;
	
	/**
	 * When checked, toggleConstructorOptions locks the name, return type and modifier controls,
	 * and validateMethodName and validateReturnTypeInfo accept the page without their usual
	 * checks.
	 */
	private Button constructorCheckButton = null;
	/**
	 * Its text is copied verbatim into the generator on every edit; the exceptions browse dialog
	 * replaces it with a comma-joined list.
	 */
	private Text throwsText = null;
	private Button browseExceptionsButton = null;
	
	/**
	 * The getters for these four boxes report true only when a box is both enabled and selected,
	 * so a box that is disabled while still checked counts as off.
	 */
	private Button strictFPButton  = null;
	private Button abstractButton = null;
	private Button nativeButton = null;
	private Button  synchronizedButton = null;

	/**
	 * Entry row for a new parameter; the Add button is enabled only after
	 * handleParameterNameOrTypeModifiedEvent finds a non-empty, unlisted name and a non-empty type
	 * other than "void".
	 */
	private Text parameterTypeText = null;
	private Spinner parameterDimensionSpin   = null;
	private Text parameterNameText = null;
	private Button parameterBrowseButton = null;
	private Button parameterAddButton = null;
	/**
	 * Each row holds a ParamData as its data, and the row's texts in columns 0, 1 and 2 mirror its
	 * Type, Name and Dim; both must be changed together, because the name checks read column 1
	 * text while buildParamList reads the data.
	 */
	private Table parametersTable = null;
	private TableColumn typeColumn = null;
	private TableColumn nameColumn = null;
	private TableColumn dimColumn = null;
	
	/**
	 * Wrapped around the existing table in attachEventHandling to give in-place cell editing
	 * through ParamCellModifier; rows are added to the Table directly, not through this viewer.
	 */
	private TableViewer tableViewer = null;
		
	/**
	 * Enabled or disabled from the current row count by setDeleteButtonState and
	 * setUpDownParamsButtonState.
	 */
	private Button toolParamDown = null;
	private Button toolParamUp = null;
	private Button toolParamDelete = null;
		
	 /**
	  * Lets every cell be edited; getValue picks the ParamData field matching the column property,
	  * and modify checks the new text first, writing both the item text and the ParamData only
	  * when it passes and setting an error message otherwise.
	  */
	 private ICellModifier ParamCellModifier = new ICellModifier() 
	 {
		    public boolean canModify(final Object elem, final String property) 
		    {
		        return true;
		    }
		    
		    public Object getValue(final Object element, final String property) 
		    {
		        // Any property other than type or name falls through to the dimension field.
		        Assert.isTrue(element instanceof ParamData);

		        if(property.equals(IAMUIConstants.PARAM_TYPE))
		        {
		            return ((ParamData) element).Type;	
		        } 
		        else if(property.equals(IAMUIConstants.PARAM_NAME))
		        {
		            return ((ParamData) element).Name;	
		        } 
		        else
		        {
		            return ((ParamData) element).Dim;	
		        }
		    }
		    
		    public void modify(Object element, final String property, final Object value)
		    {
		        // JFace hands modify the TableItem rather than the row's element, so the ParamData
		        // is read back through getData.
		        TableItem item    = (TableItem) element;
		        // The cast holds because all three columns use the same TextCellEditor, which
		        // yields String values.
		        final String NewValue= (String) value;
		        if(property.equals(IAMUIConstants.PARAM_TYPE))
		        {
		        	// Only the exact text "void" is refused; for example "int" or an empty string
		        	// is written, while "void" leaves the row's old type in place.
		        	if(!NewValue.equals("void")) //$NON-NLS-1$
		        	{
		        		item.setText(0, NewValue);
		        		ParamData paramData = (ParamData)item.getData();
		        		paramData.Type = NewValue;
		        	}
		        	else
		        	{
		        		setErrorMessage(IAMUIConstants.ERROR_INPARAM_CANNOT_BE_VOID);
		        	}
		        }
		        else if(property.equals(IAMUIConstants.PARAM_NAME))
		        {
		        	// The edited row is left out of the comparison, so re-entering a row's own
		        	// current name passes.
		        	if(isParamNameUnique(NewValue, item))
		        	{
		        		item.setText(1, NewValue);
		        		ParamData paramData = (ParamData)item.getData();
		        		paramData.Name = NewValue;
		        	}
		        	else
		        	{
		        		setErrorMessage(IAMUIConstants.ERROR_PARAM_NAME_MUST_BE_UNIQUE);
		        	}
		        }
		        else if(property.equals(IAMUIConstants.PARAM_DIMENSIONS))
		        {
		        	// The text must parse as an integer from MIN_DIM to MAX_DIM; "2" is written,
		        	// while "4" or "x" is refused.
		        	if( validateParameterDimension(NewValue) )
		        	{
		        		item.setText(2, NewValue);
		        		ParamData paramData = (ParamData)item.getData();
		        		paramData.Dim = NewValue;
		        	}
		        	else 
		        	{
		        		setErrorMessage(IAMUIConstants.MF_ERROR_DIM_INVALID); 
		        	}
		        }
		        
		        // Runs after accepted and refused edits alike, re-checking the whole page against
		        // the current rows.
		        updatePreviewArea();
		    }
		};
		
    /**
     * Only stores the title, description and generator through the base class; no widgets exist
     * until createControl runs.
     */
    public AMCreateMethodMainPage(AMMethodGenerator codeGenerator) 
	{
		super(IAMUIConstants.METHOD_PAGE_TITLE, IAMUIConstants.METHOD_PAGE_DESCRIPTION, codeGenerator);
	}
    
    /**
     * Listeners are attached after initializeControls, so the setText and setSelection calls made
     * while seeding the widgets do not reach the handle methods.
     */
    public void createControl(Composite parent) 
    {
        super.createControl(parent);
        
        // The cast relies on the base class returning a Group from createMainGroup.
        Group main = (Group)createMainGroup((Composite)getControl());
        
        // Holds the name, throws, return type and visibility groups in a two-column grid of equal
        // width.
        Composite signatureGroup = new Composite(main, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = true;
        signatureGroup.setLayout(layout);
        signatureGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        createNameGroup(signatureGroup);
        createThrowsGroup(signatureGroup); 
        Group returnTypeGroup = (Group)createTypeGroup(signatureGroup);
		// The base class's type group is reused for the return type and only relabelled here.
		returnTypeGroup.setText(IAMUIConstants.RET_TYPE_AND_DIM_LABEL);
        createVisibilityGroup(signatureGroup);
        
        createModifiersGroup(main);
        createParametersGroup(main);
        
        initializeControls();
        
        attachEventHandling();
        
        PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "com.ibm.xtools.viz.ui.vz_u_java_method_db"); //$NON-NLS-1$
    }
    
    /**
     * Selecting all of the name text lets the first keystroke replace the seeded name; the assert
     * fails if this is called before createControl.
     */
    protected void setInitialFocus()
    {
        Assert.isNotNull(nameText);
        nameText.setFocus();
        nameText.selectAll();
    }

	/**
	 * Focus is reset on every call, whether the page is being shown or hidden.
	 */
	public void setVisible(boolean visible) 
	{
        super.setVisible(visible);
        setInitialFocus();
    }
	    
    /**
     * Adds the constructor checkbox into the name group built by the base class.
     */
    protected Composite createNameGroup(Composite parent) 
    {
    	Group nameGroup =(Group)super.createNameGroup(parent);
        constructorCheckButton = createCheckbox(nameGroup, IAMUIConstants.CONSTRUCTOR);
        return nameGroup;
    }
    
    /**
     * Four equal columns: the text field spans three and the browse button takes the fourth,
     * aligned to the end.
     */
    protected Composite createThrowsGroup(Composite parent) 
    {
    	Group throwsGroup = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = true;
		throwsGroup.setLayout(layout);
		throwsGroup.setText(IAMUIConstants.THROWS_LABEL);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 1;
		gridData.horizontalAlignment = GridData.FILL;
		throwsGroup.setLayoutData(gridData);
        
        throwsText = new Text(throwsGroup, SWT.SINGLE | SWT.BORDER);
        gridData = new GridData();
		gridData.horizontalSpan = 3;
		gridData.horizontalAlignment = GridData.FILL;
        throwsText.setLayoutData(gridData);
   
	    browseExceptionsButton = new Button(throwsGroup, SWT.PUSH);
	    browseExceptionsButton.setText(IAMUIConstants.BROWSE_LABEL);
	    gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gridData.horizontalSpan = 1;
		browseExceptionsButton.setLayoutData(gridData);
		return throwsGroup;
    }
    
    /**
     * Replaces the layout of the base class's modifiers group with three columns, so the four
     * checkboxes added here wrap alongside whatever the base group already holds.
     */
    protected Composite createModifiersGroup(Composite parent) 
    {
    	Group modifiersGroup = (Group)super.createModifiersGroup(parent);
    	GridLayout layout = new GridLayout();
    	layout.numColumns = 3; 
    	modifiersGroup.setLayout(layout);
    	
    	strictFPButton = createCheckbox(modifiersGroup, "strictFP"); //$NON-NLS-1$
    	abstractButton = createCheckbox(modifiersGroup, "abstract"); //$NON-NLS-1$
    	nativeButton   = createCheckbox(modifiersGroup, "native"); //$NON-NLS-1$
    	synchronizedButton	   = createCheckbox(modifiersGroup, "synchronized"); //$NON-NLS-1$
    	return modifiersGroup;
    }
		
	/**
	 * Lays out a seven-column grid of three rows: labels spanning 4+1+2, then type text 3, browse
	 * 1, spinner 1, name 1 and Add 1, then the table spanning 6 beside the button column in the
	 * seventh cell.
	 */
	protected void createParametersGroup(Composite parent)
	{
		Group parametersGroup = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 7; 
		parametersGroup.setLayout(layout);
		parametersGroup.setText(IAMUIConstants.PARAMETERS);
		parametersGroup.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.FILL_VERTICAL));
	
		Label type = createLabel(parametersGroup, SWT.LEFT | SWT.HORIZONTAL, IAMUIConstants.PARAM_TYPE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		type.setLayoutData(gridData);
		
		Label dimensionsLabel = createLabel(parametersGroup,SWT.LEFT | SWT.HORIZONTAL, IAMUIConstants.PARAM_DIMENSIONS);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.horizontalAlignment = GridData.CENTER;
		dimensionsLabel.setLayoutData(gridData);
		
		Label nameLabel = createLabel(parametersGroup, SWT.LEFT | SWT.HORIZONTAL, IAMUIConstants.PARAM_NAME);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		nameLabel.setLayoutData(gridData);
		
		parameterTypeText = new Text(parametersGroup, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		parameterTypeText.setLayoutData(gridData);
		
		parameterBrowseButton = new Button(parametersGroup, SWT.PUSH);
		parameterBrowseButton.setText(IAMUIConstants.BROWSE_LABEL);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		parameterBrowseButton.setLayoutData(gridData);
		
		parameterDimensionSpin = new Spinner(parametersGroup, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.horizontalAlignment = GridData.CENTER;
		parameterDimensionSpin.setLayoutData(gridData);
		
		parameterNameText = new Text(parametersGroup, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		parameterNameText.setLayoutData(gridData);
		
		parameterAddButton = new Button(parametersGroup, SWT.PUSH);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		parameterAddButton.setLayoutData(gridData);
		parameterAddButton.setText(IAMUIConstants.ADD_LABEL);      
		
		// Created with SWT.MULTI, but the move and delete handlers act on the single index or
		// first item that the selection calls return.
		parametersTable = new Table(parametersGroup, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.HIDE_SELECTION);
		
		// The column order type, name, dimensions fixes the indices 0, 1 and 2 used by every
		// setText call and by the column properties set in attachEventHandling.
		typeColumn	= new TableColumn(parametersTable, SWT.LEFT, 0);
		nameColumn	= new TableColumn(parametersTable, SWT.LEFT, 1);
		dimColumn	= new TableColumn(parametersTable, SWT.LEFT, 2);
      
			
		typeColumn.setText(IAMUIConstants.PARAM_TYPE);
		nameColumn.setText(IAMUIConstants.PARAM_NAME); 
		dimColumn.setText(IAMUIConstants.PARAM_DIMENSIONS);
       
		parametersTable.setVisible(true);
		parametersTable.setHeaderVisible(true);
		parametersTable.setLinesVisible(true);
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 6;
		
		//Create room for 5 rows in the table 
		gridData.heightHint =  parametersTable.getItemHeight() * 5;
		parametersTable.setLayoutData(gridData);
		
		// Type and name each take 40 parts of the width and dimensions 20, with minimums of 200,
		// 200 and 100 pixels, and all three resizable.
		TableLayout tlay = new TableLayout();
		tlay.addColumnData(new ColumnWeightData(40, 200, true));
		tlay.addColumnData(new ColumnWeightData(40, 200, true));
		tlay.addColumnData(new ColumnWeightData(20, 100, true));
		parametersTable.setLayout(tlay);

		// Passing true for changed makes SWT recompute the size instead of using a cached one.
		Point size =   parametersTable.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		parametersTable.setSize( size );
		
		// A one-column group holding the Down, Up and Delete buttons stacked vertically, centred
		// beside the table.
		Group tb = new Group(parametersGroup, SWT.RIGHT);
		tb.setLayout (new GridLayout (1, true));
		toolParamDown = new Button (tb, SWT.PUSH);
		toolParamDown.setText (IAMUIConstants.DOWN_LABEL);		
		toolParamDown.setToolTipText(IAMUIConstants.TT_MOVE_PARAM_DOWN);
	    toolParamDown.setLayoutData (new GridData (GridData.FILL_HORIZONTAL));
		toolParamUp = new Button (tb, SWT.PUSH);
		toolParamUp.setText (IAMUIConstants.UP_LABEL);
		toolParamUp.setToolTipText(IAMUIConstants.TT_MOVE_PARAM_UP);
	    toolParamUp.setLayoutData (new GridData (GridData.FILL_HORIZONTAL));
		toolParamDelete = new Button (tb, SWT.PUSH);
		toolParamDelete.setText (IAMUIConstants.DELETE_LABEL);
		toolParamDelete.setToolTipText(IAMUIConstants.TT_DELETE_PARAM);
	    toolParamDelete.setLayoutData (new GridData (GridData.FILL_HORIZONTAL));
	    
	    GridData gdTb = new GridData();
        gdTb.horizontalSpan = 1;
        gdTb.horizontalAlignment = GridData.FILL;
        gdTb.verticalAlignment = GridData.CENTER;
        tb.setLayoutData(gdTb);
	    
	}
	
    /**
     * Seeds every widget from the generator, then applies enablement, then validates, and finally
     * writes the checkbox state back to the generator; that state can differ from the generator's
     * original flags, because a seeded box that enablement disables reads as off.
     */
    protected void initializeControls() 
    {
        super.initializeControls();
        
        // A constructor cannot be chosen while isInInterface() reports true.
        if(isInInterface())
        {
            constructorCheckButton.setEnabled(false);
        }
        
        nameText.setText(getMethodGenerator().getGeneratedElementName());
        
        // Public is forced on whenever isInInterface() reports true, whatever the generator held.
        publicButton.setSelection(getMethodGenerator().isPublic() || isInInterface());
        protectedButton.setSelection(getMethodGenerator().isProtected());
        privateButton.setSelection(getMethodGenerator().isPrivate());
        packageButton.setSelection(getMethodGenerator().isPackage());
        
        typeCombo.setText(getMethodGenerator().getMethodReturnType());
        // The return-type spinner allows 0 to 999999, the entry spinner 0 to 9999, and a table
        // cell edit only MIN_DIM to MAX_DIM.
        dimensionsSpin.setMinimum(0);
        dimensionsSpin.setMaximum(999999);
        dimensionsSpin.setSelection(getMethodGenerator().getReturnTypeDimensions());
        
        staticButton.setSelection(getMethodGenerator().isStatic());
        finalButton.setSelection(getMethodGenerator().isFinal());
        abstractButton.setSelection(getMethodGenerator().isAbstract());
        strictFPButton.setSelection(getMethodGenerator().isStrictFP());
        nativeButton.setSelection(getMethodGenerator().isNative());
        synchronizedButton.setSelection(getMethodGenerator().isSynchronized());
        
        // Enablement runs after the selections are set, so a box can end up selected yet disabled,
        // which the enabled-aware getters then read as false.
        initVisibilityEnablement();
        initModifiersEnablement();
        
        throwsText.setText(getMethodGenerator().getThrowsInfo());
    
        parameterDimensionSpin.setMinimum(0);
        parameterDimensionSpin.setMaximum(9999);
        parameterDimensionSpin.setSelection(0);
        
        // The table starts empty, so Add waits for valid input and the move and delete buttons
        // wait for rows.
        parameterAddButton.setEnabled(false);

        toolParamDown.setEnabled(false);
        toolParamUp.setEnabled(false);
        toolParamDelete.setEnabled(false);

        // Force a validation to occur
        validateReturnTypeInfo();
        // Each validator rewrites the message and the page-complete flag even on success, so a
        // passing later check clears a failure reported by an earlier one; for example, an empty
        // return type sets an error that a valid name then clears.
        validateMethodName();
        validateVisibility();
        
        // Update the generator with this information 
        updateGeneratorVisibilityAndModifiers();
    }
    
    /**
     * Protected is unavailable inside interfaces, and private and package are also disabled while
     * abstract is in effect; isAbstract reads the abstract box's enabled state, which
     * initModifiersEnablement has not yet set when initializeControls calls this.
     */
    protected void initVisibilityEnablement()
    {
    	protectedButton.setEnabled(!isInInterface());
        
   		privateButton.setEnabled(!isInInterface() && !isAbstract());
   		packageButton.setEnabled(!isInInterface() && !isAbstract());
    }
    
 
    /**
     * Each modifier needs both its AMPreferenceAdapter setting and a permitting context; abstract
     * here needs isInAbstract(), whereas the change handlers and toggleConstructorOptions also
     * accept isInInterface().
     */
    protected void initModifiersEnablement()
    {
    	abstractButton.setEnabled(AMPreferenceAdapter.isMethodAbstractEnabled() && isInAbstract());
		staticButton.setEnabled(AMPreferenceAdapter.isMethodStaticEnabled() && !isInInterface());
		finalButton.setEnabled(AMPreferenceAdapter.isMethodFinalEnabled() && !isInInterface());
		strictFPButton.setEnabled(AMPreferenceAdapter.isMethodStrictFPEnabled() && !isInInterface());
		nativeButton.setEnabled(AMPreferenceAdapter.isMethodNativeEnabled() && !isInInterface());
		synchronizedButton.setEnabled(AMPreferenceAdapter.isMethodSynchronizedEnabled() && !isInInterface());
    }
       
	/**
	 * Every listener only forwards to a handle method; the return-type combo and both spinners
	 * carry both a modify and a selection listener routed to the same handler, so one user change
	 * can run it more than once.
	 */
	protected void attachEventHandling() 
	{
		 nameText.addModifyListener(new ModifyListener()
		 {
			 public void modifyText(final ModifyEvent e)
			 {
			 	 handleMethodNameModifiedEvent();
			 }
		 });
		constructorCheckButton.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected (final SelectionEvent e){/*not interested*/}
			public void widgetSelected (final SelectionEvent e)
			{
				handleConstructorButtonCheckedEvent();
			}
		});
		
		throwsText.addModifyListener(new ModifyListener()
		{
			 public void modifyText(final ModifyEvent e)
			 {
			 	 handleThrowsModifiedEvent();
			 }
		});
		
		browseExceptionsButton.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected (final SelectionEvent e){/*not interested*/}
			public void widgetSelected (final SelectionEvent e)
			{
				handleBrowseExceptionsEvent();
			}
		});

		typeCombo.addModifyListener(new ModifyListener()
        {
            public void modifyText(final ModifyEvent e)
            {
            	handleReturnTypeModifiedEvent();
            }
        });
        typeCombo.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(final SelectionEvent e)
            {
                handleReturnTypeModifiedEvent();
            }
            public void widgetSelected(final SelectionEvent e)
            {
                handleReturnTypeModifiedEvent();
            }
        });
    
        dimensionsSpin.addModifyListener(new ModifyListener()
        {
            public void modifyText(final ModifyEvent e)
            {
            	handleReturnDimensionModifiedEvent();
            }
        });
        dimensionsSpin.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(final SelectionEvent e)
            {
            	handleReturnDimensionModifiedEvent();
            }
            public void widgetSelected(final SelectionEvent e)
            {
            	handleReturnDimensionModifiedEvent();
            }
        });
        
		browseTypesButton.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected (final SelectionEvent e){/*not interested*/}
			public void widgetSelected (final SelectionEvent e)
			{
				handleBrowseReturnTypeEvent();
			}
		});
        
        publicButton.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected (final SelectionEvent e){/*not interested*/}
			public void widgetSelected (final SelectionEvent e)
			{
				handleVisibilityChangedEvent();
			}
		});
        protectedButton.addSelectionListener(new SelectionListener()
        {
        	public void widgetDefaultSelected (final SelectionEvent e){/*not interested*/}
			public void widgetSelected (final SelectionEvent e)
			{
				handleVisibilityChangedEvent();
			}
        });
        privateButton.addSelectionListener(new SelectionListener()
        {
        	public void widgetDefaultSelected (final SelectionEvent e){/*not interested*/}
			public void widgetSelected (final SelectionEvent e)
			{
				handleVisibilityChangedEvent();
			}
        });
        packageButton.addSelectionListener(new SelectionListener()
        {
        	public void widgetDefaultSelected (final SelectionEvent e){/*not interested*/}
			public void widgetSelected (final SelectionEvent e)
			{
				handleVisibilityChangedEvent();
			}
        });
        staticButton.addSelectionListener(new SelectionListener()
        {
        	public void widgetDefaultSelected (final SelectionEvent e){/*not interested*/}
			public void widgetSelected (final SelectionEvent e)
			{
				handleModifiersStaticChangeEvent();
			}
        });
        finalButton.addSelectionListener(new SelectionListener()
        {
        	public void widgetDefaultSelected (final SelectionEvent e){/*not interested*/}
			public void widgetSelected (final SelectionEvent e)
			{
				handleModifiersFinalChangeEvent();
			}
        });
        strictFPButton.addSelectionListener( new SelectionListener()
        {
        	public void widgetDefaultSelected (final SelectionEvent e){/*not interested*/}
			public void widgetSelected (final SelectionEvent e)
			{
				handleModifiersStrictFPChangeEvent();
			}
		});
        abstractButton.addSelectionListener( new SelectionListener()
        {
        	public void widgetDefaultSelected (final SelectionEvent e){/*not interested*/}
			public void widgetSelected (final SelectionEvent e)
			{
				handleModifiersAbstractChangeEvent();
			}
        });
        nativeButton.addSelectionListener( new SelectionListener()
        {
        	public void widgetDefaultSelected (final SelectionEvent e){/*not interested*/}
			public void widgetSelected (final SelectionEvent e)
			{
				handleModifiersNativeChangeEvent();
			}
        });
        synchronizedButton.addSelectionListener(new SelectionListener()
        {
        	public void widgetDefaultSelected (final SelectionEvent e){/*not interested*/}
			public void widgetSelected (final SelectionEvent e)
			{
				handleModifiersSynchronizedChangeEvent();
			}
        });
	
        parameterTypeText.addModifyListener(new ModifyListener()
		{
			 public void modifyText(final ModifyEvent e)
			 {
			 	 handleParameterNameOrTypeModifiedEvent();
			 }
		});
        parameterNameText.addModifyListener(new ModifyListener()
        {
        	public void modifyText(final ModifyEvent e)
        	{
        		handleParameterNameOrTypeModifiedEvent();
        	}
       });
       parameterDimensionSpin.addSelectionListener(new SelectionListener()
       {
    		public void widgetDefaultSelected (final SelectionEvent e)
    		{
    			handleParameterDimensionModifiedEvent();
    		}
    		public void widgetSelected (final SelectionEvent e)
    		{
    			handleParameterDimensionModifiedEvent();
       		}
        });
       parameterDimensionSpin.addModifyListener(new ModifyListener()
       {
       	   public void modifyText(final ModifyEvent e)
       	   { 
    		handleParameterDimensionModifiedEvent();
       	   }
       });
		parameterBrowseButton.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected (final SelectionEvent e){/*not interested*/}
			public void widgetSelected (final SelectionEvent e)
			{
				handleBrowseParameterTypeEvent();
			}
		});
 		parameterAddButton.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(final SelectionEvent e)
            {
            	
            }
            
            public void widgetSelected(final SelectionEvent e)
            {
            	handleParameterAddEvent();
            }
        });
        
 		parametersTable.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(final SelectionEvent e)
            {
            	
            }
            
            public void widgetSelected(final SelectionEvent e)
            {
            	handleParameterTableSelectedEvent();
            }
        });
 		
 		// One text editor is shared by all three columns, one entry per column index in the array
 		// below.
 		final TextCellEditor cellEditor = new TextCellEditor(parametersTable);
 		
		tableViewer = new TableViewer(parametersTable);
 		tableViewer.setCellEditors(new CellEditor[]{cellEditor,cellEditor,cellEditor});
 		tableViewer.setCellModifier(ParamCellModifier);
 		// These constants are what the cell modifier receives as the property argument, mapping
 		// each column index to a ParamData field.
 		tableViewer.setColumnProperties(new String[] {IAMUIConstants.PARAM_TYPE, IAMUIConstants.PARAM_NAME,IAMUIConstants.PARAM_DIMENSIONS});
 		
 		
 		toolParamDown.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(final SelectionEvent e)
            {
            	
            }
            
            public void widgetSelected(final SelectionEvent e)
            {
            	handleButtonDownSelectedEvent();
            }
        });
        
 		toolParamUp.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(final SelectionEvent e)
            {
            	
            }
            
            public void widgetSelected(final SelectionEvent e)
            {
            	handleButtonUpSelectedEvent();
            }
        });
        
 		toolParamDelete.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(final SelectionEvent e)
            {
            	
            }
            
            public void widgetSelected(final SelectionEvent e)
            {
            	handleButtonDeleteSelectedEvent();
            }
        });
	} 
	
    /**
     * Because of the short-circuit, the return type is re-validated only when the name passes, and
     * the preview refreshes only when both pass.
     */
    protected void handleMethodNameModifiedEvent()
    {
        if(validateMethodName() && validateReturnTypeInfo()) 
        {
            updatePreviewArea();
        }
    }
    
    /**
     * Reads the checkbox's new state and switches the page into or out of constructor mode.
     */
    protected void handleConstructorButtonCheckedEvent()
    {
        toggleConstructorOptions(isConstructor());
    }
    
    /**
     * The throws text is not validated here; every edit goes straight to the generator before the
     * preview refresh.
     */
    protected void handleThrowsModifiedEvent()
    {
        getMethodGenerator().setThrowsInfo(getThrowsValue());
        updatePreviewArea();
    }

    protected void handleReturnTypeModifiedEvent()
    {
    	if(validateReturnTypeInfo())
    	{
    		updatePreviewArea();
    	}
    }
    
    /**
     * validateDimension comes from the base class and its result is not used here; the return-type
     * check decides whether the preview refreshes.
     */
    protected void handleReturnDimensionModifiedEvent()
    {
        //Validate the dimension
        validateDimension();

    	if(validateReturnTypeInfo())
    	{
    		updatePreviewArea();
    	}
    }
    
    protected void handleVisibilityChangedEvent()
    {
        if(validateVisibility())
        {
            updatePreviewArea();
        }
    }

    /**
     * Abstract can be offered only while none of static, final, strictfp, native or synchronized
     * is checked; this reads selection, not enablement, so a disabled box that is still checked
     * also blocks it.
     */
    private boolean canEnableAbstractModifier()
    {
        return !staticButton.getSelection() &&
               !finalButton.getSelection() &&
               !strictFPButton.getSelection() &&
               !nativeButton.getSelection() &&
               !synchronizedButton.getSelection();

    }
    
    /**
     * Each modifier handler first recomputes which boxes may be used, then validateVisibility
     * rechecks visibility and pushes every flag to the generator before the preview refresh.
     */
    protected void handleModifiersStaticChangeEvent()
    {
        abstractButton.setEnabled(canEnableAbstractModifier() && (isInAbstract() || isInInterface()));
        
    	if(validateVisibility())
        {
            updatePreviewArea();
        }
    }

    protected void handleModifiersFinalChangeEvent()
    {
        abstractButton.setEnabled(canEnableAbstractModifier() && (isInAbstract() || isInInterface()));

        if(validateVisibility())
        {
            updatePreviewArea();
        }
    }
    
    protected void handleModifiersStrictFPChangeEvent()
    {
        // Strictfp and native exclude each other: checking strictfp disables native here, and
        // handleModifiersNativeChangeEvent does the reverse.
        nativeButton.setEnabled(!strictFPButton.getSelection() && !isInInterface());
        abstractButton.setEnabled(canEnableAbstractModifier() && (isInAbstract() || isInInterface()));

    	if(validateVisibility())
        {
            updatePreviewArea();
        }
    }
    
    protected void handleModifiersAbstractChangeEvent()
    {
        // Checking abstract disables all five other modifiers, and unchecking it sets all five to
        // the same enabled value, outside interfaces, without consulting AMPreferenceAdapter or
        // the strictfp and native pairing.
        boolean enable = !abstractButton.getSelection() && !isInInterface();
        staticButton.setEnabled(enable);
        synchronizedButton.setEnabled(enable);
        nativeButton.setEnabled(enable);
        finalButton.setEnabled(enable);
        strictFPButton.setEnabled(enable);

    	if(validateVisibility())
        {
            updatePreviewArea();
        }
    }
    
    protected void handleModifiersNativeChangeEvent()
    {
    	strictFPButton.setEnabled(!nativeButton.getSelection() && !isInInterface());
        abstractButton.setEnabled(canEnableAbstractModifier() && (isInAbstract() || isInInterface()));

    	if(validateVisibility())
        {
            updatePreviewArea();
        }
    }
    
    protected void handleModifiersSynchronizedChangeEvent()
    {        
        abstractButton.setEnabled(canEnableAbstractModifier() && (isInAbstract() || isInInterface()));
    	if(validateVisibility())
        {
            updatePreviewArea();
        }
    }
    
    /**
     * Decides whether the entry row can be added: parameterListed means the name cannot be used,
     * either because a row already shows it in column 1 or because it is empty. For example, with
     * a row named "count", typing "count" disables Add and shows the formatted message, while an
     * empty name disables Add without a message.
     */
    protected void handleParameterNameOrTypeModifiedEvent()
    {
    	boolean parameterListed  = false; 
    	boolean isInParamTypeBad = true;

    	String name = getParameterName().trim();
        
    	if(name != null)
    	{
            if( name.length() > 0 )
            {
                int i;
                // Checks the new name against the parameter names already in the table.
    			for(i=0;i < parametersTable.getItemCount(); i++)
    			{
    				if(name.equals(parametersTable.getItem(i).getText(1)))
    				{
    					parameterListed = true;
    				}
    			}
            } 
            else
            {
                // Cannot be added.
                parameterListed = true;
            }
    	}
    	else
    	{
    		// Cannot be added.
            parameterListed = true;
    	}
    	
    	String type = getParameterType().trim();

    	// The type must be non-empty and differ from "void" after trimming.
    	if(type != null && type.length() > 0 && !type.equals("void")) //$NON-NLS-1$
    	{
    		isInParamTypeBad = false;
    	}
        
        if(parameterListed || isInParamTypeBad) 
        {
            //set enable to false
            parameterAddButton.setEnabled(false);
            
            // A message is shown only for a duplicate non-empty name; a bad type just leaves Add
            // disabled.
            if(parameterListed && name.length() > 0)
            {
            	setMessage(MessageFormat.format(IAMUIConstants.FORMATTED_MESSAGE, new String[] { name }));
            }
        }
        else
        {
            parameterAddButton.setEnabled(true);
            // Clearing the message here also removes a duplicate-name notice left by an earlier
            // keystroke.
            setMessage(null);
        }
    }

    protected void handleParameterDimensionModifiedEvent()
    {
    	validateDimension();
    }

    /**
     * Appends the entry row as a new last row: the ParamData takes the untrimmed type and name
     * texts and the spinner value as a string, and the texts of all three columns are copied from
     * it so that data and text start in step.
     */
    protected void handleParameterAddEvent()
    {
        int i = parametersTable.getItemCount();
          
        TableItem elem = new TableItem (parametersTable, SWT.NONE, i );
        
        ParamData paramData = new ParamData(getParameterType(),String.valueOf(getParameterDimension()),getParameterName());
        elem.setData(paramData);
        
        // attach three columns of text
        elem.setText(0, paramData.Type);
        elem.setText(1, paramData.Name);
        elem.setText(2, paramData.Dim);
        
        // The row count after the append drives the buttons; for example, one row enables Delete
        // only, and two rows also enable Up and Down.
        i = parametersTable.getItemCount();
               
        setDeleteButtonState(i);    
        setUpDownParamsButtonState (i);

        parameterAddButton.setEnabled(false);
        
        // Clearing the entry texts fires their modify listeners, which run the name and type check
        // again and keep Add disabled until new input arrives.
        parameterNameText.setText(""); //$NON-NLS-1$
        parameterTypeText.setText(""); //$NON-NLS-1$
        parameterDimensionSpin.setSelection(0);
    
        // The generator receives the whole rebuilt list, not just the new row.
        getMethodGenerator().setParametersList(buildParamList().getArrayList());
        updatePreviewArea();
    }
    
    /**
     * Button state follows the row count alone, not which row is selected.
     */
    protected void handleParameterTableSelectedEvent()
    {
        int i = parametersTable.getItemCount();
        setDeleteButtonState(i);    
        setUpDownParamsButtonState (i);      
    }

    /**
     * Moves the selected row up by swapping ParamData and texts with the row above instead of
     * moving TableItems; for example, rows a,b,c with index 2 selected become a,c,b with index 1
     * selected. The first row stays put, and with no selection the array is empty and only the
     * preview refreshes.
     */
    protected void handleButtonUpSelectedEvent()
    {
        int index = parametersTable.getSelectionIndex();  
        TableItem[] item = parametersTable.getSelection();
        if(item  != null && item.length > 0)
        {
        	int new_position = index;
        	ParamData data = (ParamData) item[0].getData();
        	if(index > 0)
        	{
        		new_position = index - 1;
        		TableItem old_position = parametersTable.getItem(index);
        		TableItem new_tableItem = parametersTable.getItem(new_position);
        		ParamData temp = (ParamData) new_tableItem.getData();
        		   
            	new_tableItem.setData(data);
            	new_tableItem.setText(0, data.Type);
            	new_tableItem.setText(1 ,data.Name);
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
     * Mirror of the up move; for example, rows a,b,c with index 0 selected become b,a,c with index
     * 1 selected, and the last row stays put.
     */
    protected void handleButtonDownSelectedEvent()
    {
        int index = parametersTable.getSelectionIndex(); 
        int totalItems = parametersTable.getItemCount();
        TableItem[] item = parametersTable.getSelection();
        if(item  != null && item.length > 0)
        {
        	int new_position = index;
        	ParamData data = (ParamData) item[0].getData();
        	if(index < totalItems - 1)
        	{
        		new_position = index + 1;
        		TableItem old_position = parametersTable.getItem(index);
        		TableItem new_tableItem = parametersTable.getItem(new_position);
        		ParamData temp = (ParamData) new_tableItem.getData();
        		   
            	new_tableItem.setData(data);
            	new_tableItem.setText(0, data.Type);
            	new_tableItem.setText(1 ,data.Name);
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
     * Removes the row at the selection index, if any, then sets the buttons from the remaining
     * count and returns focus to the table.
     */
    protected void handleButtonDeleteSelectedEvent()
    {
    	int index = parametersTable.getSelectionIndex();
        if(index >= 0)
        {
            parametersTable.remove(index);
        }

        int count = parametersTable.getItemCount();
        setDeleteButtonState(count);    
        setUpDownParamsButtonState(count);      
        parametersTable.setFocus();
        updatePreviewArea();
    }
    
    /**
     * Opens the shared type browser over the whole workspace with single selection; a cancelled or
     * empty choice yields an array whose length is not 1, leaving the combo untouched.
     */
    protected void handleBrowseReturnTypeEvent() 
    {
    	Object[] types = AMMainWizardPage.openJTDBrowseDialog(
    			getShell(),
    			SearchEngine.createWorkspaceScope(),
    			6, 
    			false,
    			IAMUIConstants.BROWSE_TYPES_LABEL, IAMUIConstants.BROWSE_RETURN_TYPE);
    	if (types.length != 1) {
            return;
        }
    	// Setting the combo text fires its modify listener, which re-validates the return type.
    	typeCombo.setText(((IType)types[0]).getFullyQualifiedName().toString());
    }
    
    protected void handleBrowseParameterTypeEvent()
    {
    	// The same single-selection browse as for the return type, but filling the parameter entry
    	// field, whose modify listener then re-checks whether Add can be enabled.
    	Object[] types = AMMainWizardPage.openJTDBrowseDialog(
    			getShell(),
    			SearchEngine.createWorkspaceScope(),
    			6, 
    			false,
    			IAMUIConstants.BROWSE_PARAMETER_TYPES_LABEL, IAMUIConstants.BROWSE_PARAMETER_TYPE);
    	if (types.length != 1) {
            return;
        }
    	parameterTypeText.setText(((IType)types[0]).getFullyQualifiedName().toString());
    }
    
    protected void handleBrowseExceptionsEvent()
    {
    	// Opens the browser with multiple selection; picking nothing leaves the existing throws
    	// text as it is.
    	Object[] types = AMMainWizardPage.openJTDBrowseDialog(
    			getShell(),
    			SearchEngine.createWorkspaceScope(),
    			2, 
    			true,
    			IAMUIConstants.BROWSE_TYPES_LABEL, IAMUIConstants.BROWSE_EXCEPTIONS);
    	if(types.length == 0)
    	{
    		return;
    	}
    	// Joins the fully qualified names with commas and no spaces, for example two picks give
    	// "p.A,p.B"; the result replaces the old text, and setText then fires
    	// handleThrowsModifiedEvent, which passes it to the generator.
    	StringBuffer text = new StringBuffer();
    	for(int i = 0; i < types.length; i++)
    	{
    		String exceptionType = ((IType)types[i]).getFullyQualifiedName();
    		
    		text.append((i == types.length - 1)?exceptionType:exceptionType + ',');
    	}	
    	throwsText.setText(text.toString());
    }

    /**
     * Modify the enabled state of the dialog suitable for constructor options.
     * 
     * @param on when true this toggles the dialog to the constructor state
     */
    private void toggleConstructorOptions(boolean on)
    {
        // Turning on disables the name, return type and all six modifier boxes but leaves
        // visibility usable; the generator is updated while the boxes are disabled, so the four
        // enabled-aware getters report false.
        if(on)
        {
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
            
            // Writing the type name fires the name's modify listener, which takes the constructor
            // path in validateMethodName and stores this name in the generator.
            nameText.setText(getTypeName());
        }
        else
        {
        	// Turning off re-enables the controls by context alone, with abstract allowed in
        	// abstract types or interfaces and the rest blocked only in interfaces.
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
            
            // NOTE: validate the return type in order to reset wizard state
            if(validateReturnTypeInfo())
            {
                updateGeneratorVisibilityAndModifiers();
                updatePreviewArea();
            }
        }
    }

    /**
     * The entry getters return raw, untrimmed widget text; the add handler stores it as it is.
     */
    protected String getParameterName()
    {
        return parameterNameText.getText();
    }
    
    protected String getParameterType()
    {
        return parameterTypeText.getText();
    }
    
    protected int getParameterDimension()
    {
        return parameterDimensionSpin.getSelection();
    }

    protected String getThrowsValue()
    {
        return throwsText.getText();
    }
    
	/**
	 * Reports the modifier only when the box is enabled and checked, so disabling a checked box
	 * switches abstract off without clearing the check.
	 */
	protected boolean isAbstract()
	{
		if(abstractButton.isEnabled())
		{
			if(abstractButton.getSelection())
			{
				return true;
			}
		}
		return false;
	}	
	
	protected boolean isStrictFP()
	{
		if(strictFPButton.isEnabled())
		{
			if(strictFPButton.getSelection())
			{
				return true;
			}
		}
		return false;
	}	
	
	protected boolean isNative()
	{
		if(nativeButton.isEnabled())
		{
			if(nativeButton.getSelection())
			{
				return true;
			}
		}
		return false;
	}	
	
	protected boolean isSynchronized()
	{
		if(synchronizedButton.isEnabled())
		{
			if(synchronizedButton.getSelection())
			{
				return true;
			}
		}
		return false;
	}	
    
    /**
     * Reads the selection alone, without regard to enablement.
     */
    protected boolean isConstructor()
    {
        return constructorCheckButton.getSelection();
    }

    /**
     * Update the preview document.
     */
	public void updatePreviewArea()
	{
        // The generator checks the current name together with a fresh copy of the table rows; on
        // failure its error message is shown and the page is blocked, and on success the page is
        // marked complete and its preview text is fired to listeners.
        final boolean valid = getMethodGenerator().validateUIInput(getNameValue(), buildParamList());
		if(!valid)
		{   
			setMessage(getCodeGenerator().getErrorMessage(), WizardPage.ERROR);
			setPageComplete(false);
		}
		else
		{
            setMessage(null);
			setPageComplete(true);
			firePreviewUpdateEvent(generatePreviewText());
		}
	}

	/**
	 * Delete needs at least one row.
	 */
	private void setDeleteButtonState(int i)
	{
		toolParamDelete.setEnabled(i > 0?true:false);
	}
	
	/**
	 * Up and Down need at least two rows, since one row has nowhere to move.
	 */
	private void setUpDownParamsButtonState(int i)
	{
		toolParamUp.setEnabled(i > 1?true:false);
		toolParamDown.setEnabled(i > 1?true:false);
	}
	
	/**
	 * In constructor mode any name is accepted and stored; otherwise an empty name is refused, a
	 * name equal to the type name with an empty return type switches the page to constructor mode,
	 * and any other name must pass JavaConventions with a status code of IStatus.OK before the
	 * generator receives it.
	 */
	private boolean validateMethodName()
	{	
        // If it is a constructor...dont validate.
		if(isConstructor())
		{
            setMessage(null);
            setPageComplete(true);
            getMethodGenerator().setGeneratedElementName(getNameValue());
			return true;
		}
	    
		String methodName = getNameValue();
		
		if( methodName.length() > 0)
        {
			// For example, in a type named Foo, typing Foo with no return type checks the
			// constructor box; this path returns true and leaves the message and completion to
			// toggleConstructorOptions and the listener it triggers.
			if(getTypeName().equals(methodName) && getTypeValue().equals("")) //$NON-NLS-1$
			{	
                constructorCheckButton.setSelection(true);
				toggleConstructorOptions(true);
                return true;
			}
			else if(JavaConventions.validateMethodName(nameText.getText()).getCode() == IStatus.OK)
            {
				setMessage(null);
                setPageComplete(true);
                getMethodGenerator().setGeneratedElementName(getNameValue());
                return true;
			}
			else
		    {
			    setMessage(IAMUIConstants.ERROR_INVALID_METHOD_NAME, WizardPage.ERROR);
			    setPageComplete(false);
			    return false;
	        }
        }
		else
		{
		    setMessage(IAMUIConstants.ERROR_METHOD_NAME_REQUIRED, WizardPage.ERROR);
	        setPageComplete(false);
	        return false;
	  
		}
	}
	
	/**
	 * Any parse failure, such as non-numeric text or a value beyond int range, falls into the
	 * catch and yields false, as does an in-range integer outside MIN_DIM..MAX_DIM; for example
	 * "3" passes and "-1" fails.
	 */
	private boolean validateParameterDimension(String Num)
	{
		boolean bRet = false;
		try 
		{
			int ans = 0;
			ans = Integer.parseInt(Num);
			if( ans >= MIN_DIM && ans <= MAX_DIM )
			{
				bRet = true;
			}
		}
		catch(Exception e)
		{
		}
		return bRet;
	}

    /**
     * In constructor mode the generator gets an empty return type with no dimensions; otherwise a
     * return type is required, and an accepted type and spinner value are pushed to the generator,
     * for example "int" with 2 gives int and 2.
     */
    private boolean validateReturnTypeInfo()
    {
    	if(isConstructor())
		{
            setMessage(null);
            setPageComplete(true);
            getMethodGenerator().setMethodReturnType(""); //$NON-NLS-1$
            getMethodGenerator().setReturnTypeDimensions(0);
			return true;
		}
        
        final boolean isArrayDimension = dimensionsSpin.getSelection() > 0;    
        final boolean isType = getTypeValue().length() > 0;
        final boolean isVoidAndArray = isType && getTypeValue().equals("void") && isArrayDimension; //$NON-NLS-1$
        
        final boolean isConstructor = isConstructor();
        if(isType && isConstructor)
        {
            setMessage(IAMUIConstants.ERROR_CTOR_CANT_RETURN_TYPE, WizardPage.ERROR);
            setPageComplete(false);
            return false;
        }
        else if(isArrayDimension && isConstructor)
        {
            setMessage(IAMUIConstants.ERROR_CTOR_CANT_RETURN_ARRAY, WizardPage.ERROR);
            setPageComplete(false);
            return false;
        }
        // Slightly higher error should be if the type is not set (its required)
        else if(!isType && !isConstructor)
        {
            setMessage(IAMUIConstants.ERROR_RETURN_TYPE_REQUIRED, WizardPage.ERROR);
            setPageComplete(false);
            return false;
        }
        // A void return cannot be an array: "void" with 2 dimensions resets the spinner to 0 and
        // disables it, so the generator gets "void" and 0; any other type re-enables the spinner.
        if(getTypeValue().equals("void")) //$NON-NLS-1$
    	{
        	if(dimensionsSpin.getSelection() != 0)
        	{
        		dimensionsSpin.setSelection(0);
        	}
        	dimensionsSpin.setEnabled(false);
    	}
        else
        {
        	dimensionsSpin.setEnabled(true);
        }

        setMessage(null);
        setPageComplete(true);
            
        getMethodGenerator().setMethodReturnType(getTypeValue());
        getMethodGenerator().setReturnTypeDimensions(dimensionsSpin.getSelection());
        
        return true;
    }

	/**
	 * Private and package are disabled while abstract is in effect or inside interfaces, and an
	 * abstract method must be public or protected; only when that holds are the visibility and
	 * modifiers pushed to the generator. For example, abstract with private still selected gives
	 * the error and leaves the generator unchanged.
	 */
	private boolean validateVisibility()  
	{
		privateButton.setEnabled(!isAbstract() && !isInInterface());
        packageButton.setEnabled(!isAbstract() && !isInInterface());
		
		if(isAbstract() &&  (!isPublic() && !isProtected())){

			setMessage(IAMUIConstants.ERROR_VIS_CANTBE_PRIVATE_ON_AB, WizardPage.ERROR);
			setPageComplete(false);
        	return false;
		}
        else
        {                
            setMessage(null);
            setPageComplete(true);
            updateGeneratorVisibilityAndModifiers();
            return true;
        }
	}
	
	/**
	 * Counts the other rows whose column 1 text equals the name, skipping the given item; an empty
	 * name is treated as a clash, so it is never unique.
	 */
	private boolean isParamNameUnique(String name, TableItem item)
	{
		int count = 0;

		if(name.length() > 0)
		{
			int size = parametersTable.getItemCount();
			for(int i = 0; i < size; i++)
			{
				TableItem curItem = parametersTable.getItem(i);
				if (curItem != item && name.equals(curItem.getText(1)))
				{
					count++;
				}
			}
		}
		else
		{
			count = 1;
		}
		
		if(count > 0)
		{
			return false;
		}
		return true;
	}

	/**
	 * Copies each row's ParamData into a new ParamData in table order, so moves made with Up and
	 * Down show up in the list; an empty table gives an empty list.
	 */
	protected ParamList buildParamList()
	{
		ParamList PL = new ParamList();
		
		if(parametersTable.getItemCount() > 0)
		{
			for(int i = 0; i < parametersTable.getItemCount(); i++)
			{
				ParamData PD = (ParamData)parametersTable.getItem(i).getData();
				
				PL.addParam(new ParamData(PD.Type,PD.Dim,PD.Name));
			}
			return PL;
		}
		return PL;
	}
	
    /**
     * Preview text comes entirely from the generator, so it reflects only the values already
     * pushed into it.
     */
    protected String generatePreviewText()
    {
        return getMethodGenerator().generatePreviewText();
    }

    /**
     * Pushes every visibility and modifier flag plus the constructor state; abstract, native,
     * strictfp and synchronized go through this class's enabled-aware getters, while the rest use
     * the base class's getters.
     */
    protected void updateGeneratorVisibilityAndModifiers()
    {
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
     * The constructor hands the base class an AMMethodGenerator, and this cast expects that same
     * generator back from getCodeGenerator.
     */
    protected AMMethodGenerator getMethodGenerator()
    {
        return (AMMethodGenerator)getCodeGenerator(); 
    }
}
