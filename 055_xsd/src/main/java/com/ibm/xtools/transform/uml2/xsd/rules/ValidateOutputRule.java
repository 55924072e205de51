package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ValidateEditRule;
import com.ibm.xtools.transform.uml2.xsd.UmlToXsdConstants;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.utils.ResourceUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.StatusUtility;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.NamedElement;

/**
 * Class responsible for validating the schema file written by the current transform, asking the
 * user before an existing file is overwritten.
 * 
 */
public class ValidateOutputRule extends ValidateEditRule
{
    @Override
    protected Object createTarget(ITransformContext context) throws Exception
    {
        NamedElement element = (NamedElement) context.getSource();

        //write the status log for the element
        StatusUtility.generateStatusLog(element);

        // The file is named after the source element, so two elements with the same name share one
        // file, e.g. "Order" becomes "Order.xsd".
        String schemaFileName = element.getName() + ".xsd"; //$NON-NLS-1$
        IFile schemaFile = getSchemafile(context, schemaFileName);
        // Null here means the file lookup failed and was already logged; the edit check is then
        // skipped entirely.
        if(schemaFile == null)
        {
            return null;
        }

        boolean writeSchema = true;
        if(schemaFile.exists())
        {
            writeSchema = promptForOverwrite(context, schemaFileName);
        }
        // The user's answer is stored on the context so later steps can decide whether to write;
        // it is true when no file exists yet.
        context.setPropertyValue(UmlToXsdConstants.ConfirmedWriteID, new Boolean(writeSchema));
        if(writeSchema)
        {
            // Only files the user agreed to write are registered for edit validation.
            addAffectedFile(context, schemaFile);
        }
        return super.createTarget(context);
    }

    /*
     * ask the user whether to overwrite the file
     */
    private boolean promptForOverwrite(ITransformContext context, String fileName)
    {
        // A one-element array lets the anonymous Runnable return its result; it defaults to false,
        // so closing the dialog counts as "no".
        final boolean[] results = new boolean[1]; //store results here so values can pass out of
        // Runnable
        final String[] buttonLabels = {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL};
        String msgformat = LocalizedStrings.getFormattedString(
            "SaveOutputRule.fileExistsMsg", fileName); //$NON-NLS-1$
        String[] msgArgs = {context.getTransform().getName()};
        final String msg = MessageFormat.format(msgformat, msgArgs);
        final String title = LocalizedStrings.getIString("SaveOutputRule.fileExistsTitle"); //$NON-NLS-1$
        final Display display = Display.getDefault();
        //if we're in the UI thread, just run the dialog
        if(display.getThread() == Thread.currentThread())
        {
            MessageDialog promptDlg = new MessageDialog(display.getActiveShell(), title, null,
                msg, MessageDialog.QUESTION, buttonLabels, 0);
            // The dialog's default button is index 0 (Yes); Window.OK equals 0, so only Yes
            // returns true.
            if(promptDlg.open() == Window.OK)
            {
                results[0] = true;
            }
        }
        else
        //otherwise we have to pop up the dialog in the UI thread
        {
            display.syncExec(new Runnable()
            {
                public void run()
                {
                    final MessageDialog promptDlg = new MessageDialog(display.getActiveShell(),
                        title, null, msg, MessageDialog.QUESTION, buttonLabels, 0);
                    if(promptDlg.open() == Window.OK)
                    {
                        results[0] = true;
                    }
                }
            });
        }
        return results[0];
    }

    /*
     * Get schema file used by this transformation and store reference on context.
     */
    private IFile getSchemafile(ITransformContext context, String schemaFileName)
    {
        // The target project comes from the context key "targetProject" and is cast without a
        // check.
        IProject targetProject = (IProject) context
            .getPropertyValue("targetProject"); //$NON-NLS-1$
        IFile schemaFile = null;

        //get schema file
        try
        {
            schemaFile = ResourceUtility.getFileFromProjectFolder(targetProject,
                "schema", schemaFileName); //$NON-NLS-1$
            //store schema file
            context.setPropertyValue(UmlToXsdConstants.SchemaFileID, schemaFile);
        }
        catch(CoreException e)
        {
            StatusUtility.logConstraintViolation((NamedElement) context.getSource(), IStatus.ERROR,
                "ValidateOutputRule.ResourceUtilityError", "ValidateOutputRule.fileNotCreated"); //$NON-NLS-1$//$NON-NLS-2$
        }

        return schemaFile;
    }
}
