/*
 * Modal JFace dialog that asks for a new name, starting from the old one. createDialogArea builds
 * a label and a text field that is prefilled with the old name and fully selected.
 * createButtonsForButtonBar then adds OK, initially disabled, and Cancel. A modify listener
 * enables OK only while the trimmed text is non-empty. Pressing OK copies the field into newName
 * before the dialog closes, and getNewName returns it afterwards. setTitle only takes effect if it
 * is called before the shell is configured.
 */
package com.ibm.rational.test.ct.ui.navigator.dialogs;

import com.ibm.rational.test.ct.infrastructure.ui.util.WidgetUtil;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This is a dialog which allows to ask the user to get the
 * new name for a resource renaming operation.
 */
public
class RenameDialog
         extends Dialog {

    protected
    Text              newNameText;
    
    private
    String            title;

    private
    String            newName;

    private
    String            oldName;

    protected
    Button            okButton;

    /**
     * Must be constructed on the UI thread, because Display.getCurrent() returns null on other
     * threads; the active shell becomes the parent.
     */
    public
    RenameDialog(final String oldName) {
        super(Display.getCurrent().getActiveShell());

        this.oldName = oldName;
    }

    protected
    void configureShell(final Shell newShell) {
        super.configureShell(newShell);

        if (this.title != null) {
            newShell.setText(this.title);
        }
    }

    protected
    void okPressed() {
        // The text is read here because the widgets are disposed once super.okPressed() closes the
        // dialog. newName keeps the untrimmed text, and it stays null if the dialog is cancelled.
        this.newName = this.newNameText.getText();
        
        super.okPressed();
    }

    public
    String getNewName() {
        return newName;
    }

    public
    void setTitle(final String title) {
        this.title = title;
    }

    protected
    Control createDialogArea(final Composite parent) {
        final Composite areaWidget      = (Composite)super.createDialogArea(parent);

        this.initializeDialogUnits(areaWidget);
        
        final Composite innerAreaWidget = new Composite(areaWidget, SWT.NONE);

        GridLayout layout = new GridLayout();
        layout.marginHeight = 7;
        layout.numColumns = 2;
        innerAreaWidget.setLayout(layout);

        WidgetUtil.createLabel(innerAreaWidget, NXTUiPlugin.getString("NEW_NAME_LABEL"));

        int style = SWT.LEFT | SWT.BORDER | SWT.SINGLE;
        this.newNameText = new Text(innerAreaWidget, style);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = this.convertWidthInCharsToPixels(50);
        this.newNameText.setLayoutData(data);

        this.newNameText.addModifyListener(new ModifyListener() {
            public
            void modifyText(final ModifyEvent e) {
                final String text = RenameDialog.this.newNameText.getText().trim();
                
                // JFace builds the dialog area before the button bar, so the setText call below
                // fires this listener while okButton is still null.
                if (RenameDialog.this.okButton == null) {
                    return;
                }
                
                RenameDialog.this.okButton.setEnabled(text.length() != 0);
            }
        });

        this.newNameText.setText(this.oldName);
        this.newNameText.selectAll();
        this.newNameText.setFocus();

        return innerAreaWidget;
    }

    protected
    void createButtonsForButtonBar(final Composite parent) {
        this.okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        // OK starts disabled because the prefill fired the listener before this button existed; it
        // is enabled only after the user edits the text to something non-blank.
        this.okButton.setEnabled(false);
        
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

}
