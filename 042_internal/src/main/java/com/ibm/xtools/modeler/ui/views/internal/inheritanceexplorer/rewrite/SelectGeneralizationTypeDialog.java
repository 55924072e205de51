/*
 * Shows a modal dialog that asks the user to pick between two radio buttons, supertype or subtype,
 * and records the choice in selectedType for the caller to read through getSelectedType. The
 * constructor stores the title and the initial choice. createDialogArea builds the label and
 * buttons, preselects one button, and attaches listeners that overwrite selectedType on each
 * click. The value is meaningful only after the dialog area has been created, which the JFace
 * Dialog does when the dialog is opened.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 *         A generalization type (supertype or subtype) selection dialog.
 *  
 */
public class SelectGeneralizationTypeDialog
    extends Dialog
{

    private final static String GENERALIZATION_DIALOG_LABEL =
        ResourceManager
            .getI18NString("InheritanceExplorer.GeneralizationDialog.label"); //$NON-NLS-1$

    private final static String SUBTYPE_BUTTON_TEXT =
        ResourceManager
            .getI18NString("InheritanceExplorer.GeneralizationDialog.subtypeButtonText"); //$NON-NLS-1$

    private final static String SUPERTYPE_BUTTON_TEXT =
        ResourceManager
            .getI18NString("InheritanceExplorer.GeneralizationDialog.supertypeButtonText"); //$NON-NLS-1$

    /**
     * AS_SUPERTYPE, AS_SUBTYPE and ERROR are the only values selectedType takes; ERROR (-1) means
     * the buttons have not been built yet.
     */
    public static int AS_SUPERTYPE = 0;

    public static int AS_SUBTYPE = 1;

    public static int ERROR = -1;

    private final String shellTitle;

    /**
     * Only compared against AS_SUPERTYPE, so any other value, ERROR included, preselects the
     * subtype button.
     */
    private final int initialSelectionIndex;

    private Button subType = null;

    private Button superType = null;

    /**
     * Package-private and written from the anonymous listeners below as well as from
     * createDialogArea.
     */
    int selectedType;

    /**
     * Creates the instance of the dialog.
     * 
     * @param parentShell
     *            the parent shell
     * @param title
     *            the title of the dialog, must be not null
     * @param initialSelection
     *            AS_SUPERTYPE to preselect the supertype button, any other
     *            value preselects the subtype button
     */
    public SelectGeneralizationTypeDialog(Shell parentShell, String title,
        int initialSelection)
    {
        super(parentShell);
        Assert.isNotNull(title);
        shellTitle = title;
        initialSelectionIndex = initialSelection;
        // Starting at ERROR means a caller reading getSelectedType before the dialog area exists
        // gets -1 rather than a real choice.
        selectedType =
            ERROR;
    }

    public int getSelectedType()
    {
        return selectedType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent)
    {
        // The shell exists once the Dialog calls createDialogArea, so the title is applied here
        // rather than in the constructor.
        getShell().setText(shellTitle);
        Composite composite = (Composite) super.createDialogArea(parent);
        Label label = new Label(composite, SWT.WRAP);
        label.setText(GENERALIZATION_DIALOG_LABEL);
        Composite innerComposite = new Composite(composite, SWT.NONE);
        GridData gd = new GridData();
        // The inner area is sized from the title length, e.g. a 24-character title gives a width
        // of 24 average characters in the dialog font.
        gd.widthHint = convertWidthInCharsToPixels(shellTitle.length());
        innerComposite.setLayoutData(gd);
        GridLayout gl = new GridLayout();
        gl.numColumns = 1;
        innerComposite.setLayout(gl);
        subType = new Button(innerComposite, SWT.RADIO);
        superType = new Button(innerComposite, SWT.RADIO);
        subType.setText(SUBTYPE_BUTTON_TEXT);
        subType.setEnabled(true);
        superType.setText(SUPERTYPE_BUTTON_TEXT);
        superType.setEnabled(true);
        // Sets both the visible radio state and selectedType, so the result matches the
        // preselected button even if the user never clicks.
        if (initialSelectionIndex == AS_SUPERTYPE)
        {
            superType.setSelection(true);
            selectedType = AS_SUPERTYPE;
        }
        else
        {
            subType.setSelection(true);
            selectedType = AS_SUBTYPE;
        }
        subType.addSelectionListener(new SelectionAdapter()
        {

            public void widgetSelected(SelectionEvent e)
            {
                selectedType = AS_SUBTYPE;
            }
        });
        superType.addSelectionListener(new SelectionAdapter()
        {

            public void widgetSelected(SelectionEvent e)
            {
                selectedType = AS_SUPERTYPE;
            }
        });
        // Applies the dialog font to the label and both buttons before the composite is returned.
        applyDialogFont(composite);
        return composite;
    }
}
