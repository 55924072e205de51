/*
 * A modal dialog that collects the name, type and array dimension of a new parameter.
 * createDialogArea builds a two-column form and wires listeners, so each edit of the name or type
 * reruns validation. That validation checks the name against column 1 of the parameter table
 * passed to the constructor, rejects blank fields and the type "void", and enables OK only when
 * every check passes. The browse button fills the type field from a workspace type search.
 * okPressed copies the widget values into plain fields, so the getParameter accessors stay
 * readable after the dialog closes.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.wizards;

import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;
import com.ibm.xtools.viz.j2se.ui.internal.util.Spinner;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog that will prompt for attributes of a new parameter.
 */
public class AMCreateParameterDialog
    extends Dialog
    implements IAMUIConstants {

    /**
     * Error icon and message share one form row below the spinner; they are blank when input is
     * merely incomplete.
     */
    private Label errorImageLabel;

    private Label errorText;

    /**
     * Table owned by the caller; it is only read here, comparing each row's column 1 text with the
     * entered name.
     */
    private Table parameterTable;

    private Text nameText;

    private Text typeText;

    private Spinner dimSpinner;

    /**
     * name, type and dim are set only in okPressed, so they stay null or 0 if the dialog is
     * cancelled.
     */
    private String name;

    private String type;

    private int dim;

    /**
     * Create and initialize a new parameter dialog for creating a parameter.
     * 
     * @param parentShell
     *            The working shell.
     * @param parameterTable
     *            The parameters table.
     */
    public AMCreateParameterDialog(Shell parentShell, Table parameterTable) {
        super(parentShell);
        this.parameterTable = parameterTable;
    }

    /**
     * Create the main area of this dialog.
     * 
     * @param parent
     *            The dialog's container.
     * @return The main area control.
     */
    protected Control createDialogArea(Composite parent) {
        Composite c = (Composite)super.createDialogArea(parent);

        // Must run before convertHorizontalDLUsToPixels is used for the browse button width;
        // otherwise the font metrics are not available.
        initializeDialogUnits(parent);

        GridLayout layout = createGridLayout();
        layout.numColumns = 2;
        c.setLayout(layout);

        Label label = new Label(c, SWT.LEFT | SWT.HORIZONTAL);
        label.setText(IAMUIConstants.PARAM_NAME);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        label.setLayoutData(gd);

        nameText = new Text(c, SWT.BORDER | SWT.SINGLE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        // The width hint fixes the preferred width of the name field, which sets the dialog's
        // initial width.
        gd.widthHint = 300;
        nameText.setLayoutData(gd);
        nameText.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                handleParameterNameOrTypeModifiedEvent();
            }
        });

        label = new Label(c, SWT.LEFT | SWT.HORIZONTAL);
        label.setText(IAMUIConstants.PARAM_TYPE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        label.setLayoutData(gd);

        // A nested composite with zero margins keeps the type text and browse button together in
        // the form's second column.
        Composite typeGroup = new Composite(c, SWT.NULL);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        typeGroup.setLayoutData(gd);
        layout = createGridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        typeGroup.setLayout(layout);

        typeText = new Text(typeGroup, SWT.BORDER | SWT.SINGLE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        typeText.setLayoutData(gd);
        typeText.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                handleParameterNameOrTypeModifiedEvent();
            }
        });

        Button browseButton = new Button(typeGroup, SWT.PUSH);
        browseButton.setText(IAMUIConstants.BROWSE_LABEL);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
        // The button width is given in dialog units (61), so it scales with the dialog font.
        gd.widthHint = convertHorizontalDLUsToPixels(61);
        browseButton.setLayoutData(gd);
        browseButton.addSelectionListener(new SelectionListener() {

            public void widgetSelected(final SelectionEvent e) {
                handleBrowseParameterTypeEvent();
            }

            public void widgetDefaultSelected(final SelectionEvent e) {
            }
        });

        label = new Label(c, SWT.LEFT | SWT.HORIZONTAL);
        label.setText(IAMUIConstants.PARAM_DIMENSIONS);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        label.setLayoutData(gd);

        dimSpinner = new Spinner(c, SWT.NONE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        dimSpinner.setLayoutData(gd);
        // The range 0 to 255 matches the clamp in validateDimension.
        dimSpinner.setMinimum(0);
        dimSpinner.setMaximum(255);
        dimSpinner.setSelection(0);
        // Both selection and text edits route to the same clamp, so a typed value is corrected as
        // well as an arrow-step one.
        dimSpinner.addSelectionListener(new SelectionListener() {

            public void widgetSelected(final SelectionEvent e) {
                handleParameterDimensionModifiedEvent();
            }

            public void widgetDefaultSelected(final SelectionEvent e) {
                handleParameterDimensionModifiedEvent();
            }
        });
        dimSpinner.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                handleParameterDimensionModifiedEvent();
            }
        });

        errorImageLabel = new Label(c, SWT.NONE);
        gd = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
        errorImageLabel.setLayoutData(gd);
        errorText = new Label(c, SWT.NONE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        errorText.setLayoutData(gd);

        return c;
    }

    /**
     * Open the type browser when the browse button is pressed and take over
     * the selected type.
     */
    protected void handleBrowseParameterTypeEvent() {
    	// Only a result with exactly one entry is accepted; any other count returns without
    	// touching the type field.
    	Object[] types = AMMainWizardPage.openJTDBrowseDialog(
    			getShell(), SearchEngine.createWorkspaceScope(),
                6,
                false, IAMUIConstants.BROWSE_PARAMETER_TYPES_LABEL,
                IAMUIConstants.BROWSE_PARAMETER_TYPE);
    	if (types.length != 1)
    		return;
        // setText fires the type field's modify listener, so name and type validation reruns with
        // the chosen type.
        typeText.setText(((IType) types[0]).getFullyQualifiedName().toString());
    }

    /**
     * Perform validation when the dimension is modified.
     */
    protected void handleParameterDimensionModifiedEvent() {
        validateDimension();
    }

    /**
     * Validate the data shown in the dimension field.
     */
    protected void validateDimension() {
        // Out-of-range values are snapped to the nearest bound, for example 300 becomes 255 and -1
        // becomes 0.
        int dimension = dimSpinner.getSelection();
        if (dimension < 0) {
            dimSpinner.setSelection(0);
        } else if (dimension > 255) {
            dimSpinner.setSelection(255);
        }
    }

    /**
     * Perform validation of modified parameter name and type.
     */
    protected void handleParameterNameOrTypeModifiedEvent() {
        boolean parameterListed = false;
        // The name is trimmed before checking, so a name with surrounding spaces is compared by
        // its core text.
        String paramName = getName().trim();
        if (paramName != null) {
            if (paramName.length() > 0) {
                // Linear, case-sensitive scan of every row. For example, a row holding "count" in
                // column 1 makes " count " a duplicate, while "Count" is not.
                for (int i = 0; i < parameterTable.getItemCount(); i++) {
                    if (paramName.equals(parameterTable.getItem(i).getText(1))) {
                        parameterListed = true;
                    }
                }
            } else {
                // An empty name is also flagged, but the blank-field check below runs first, so no
                // uniqueness error is shown for it.
                parameterListed = true;
            }
        } else {
            parameterListed = true;
        }

        String paramType = getType().trim();
        // Order of checks: blank fields first, with no message and OK disabled; then duplicate
        // names; then a void type. Only when all three pass is OK enabled and the message cleared.
        if (paramName.length() == 0 || paramType.length() == 0) {
            errorImageLabel.setImage(null);
            errorText.setText(""); //$NON-NLS-1$
            getButton(IDialogConstants.OK_ID).setEnabled(false);
        } else if (parameterListed) {
            errorImageLabel.setImage(JFaceResources
                .getImage(Dialog.DLG_IMG_MESSAGE_ERROR));
            errorText.setText(IAMUIConstants.ERROR_PARAM_NAME_MUST_BE_UNIQUE);
            getButton(IDialogConstants.OK_ID).setEnabled(false);
        } else if (paramType.equals("void")) { //$NON-NLS-1$
            errorImageLabel.setImage(JFaceResources
                .getImage(Dialog.DLG_IMG_MESSAGE_ERROR));
            errorText.setText(IAMUIConstants.ERROR_INPARAM_CANNOT_BE_VOID);
            getButton(IDialogConstants.OK_ID).setEnabled(false);
        } else {
            errorImageLabel.setImage(null);
            errorText.setText(""); //$NON-NLS-1$
            getButton(IDialogConstants.OK_ID).setEnabled(true);
        }
    }

    /**
     * Return the currently entered parameter name.
     */
    private String getName() {
        return nameText.getText();
    }

    /**
     * Return the currently entered parameter type.
     */
    private String getType() {
        return typeText.getText();
    }

    /**
     * Return the currently set dimension for this parameter.
     */
    protected int getDim() {
        return dimSpinner.getSelection();
    }

    /**
     * Create a grid layout.
     */
    private GridLayout createGridLayout() {
        // Shared by the outer form and the type group; the type group overrides both margins to 0.
        GridLayout layout = new GridLayout();
        layout.marginWidth = 20;
        layout.marginHeight = 16;
        layout.verticalSpacing = 8;
        return layout;
    }

    /**
     * Sets the shell's title.
     */
    protected void configureShell(Shell newShell) {
        // Sets the window caption when the shell is configured.
        super.configureShell(newShell);
        newShell.setText(IAMUIConstants.PARAM_CAPTION);
    }

    /**
     * This method is called when the user presses the OK button.
     */
    protected void okPressed() {
        // Values are captured before super.okPressed closes the dialog. The name and type are
        // stored as typed, without the trimming that validation applied.
        name = getName();
        type = getType();
        dim = getDim();
        super.okPressed();
    }

    /**
     * Return the type of parameter entered by the user.
     */
    public String getParameterType() {
        return type;
    }

    /**
     * Returns the name of parameter entered by the user.
     */
    public String getParameterName() {
        return name;
    }

    /**
     * Returns the dimension entered by the user.
     */
    public int getParameterDimension() {
        return dim;
    }

    /**
     * Create the dialog's UI and disable the OK button.
     */
    public void create() {
        super.create();
        // super.create builds the button bar, so the OK button can only be looked up after it; OK
        // stays disabled until the first successful validation.
        getButton(IDialogConstants.OK_ID).setEnabled(false);
    }
}
