/*
 * Exports the rows shown in the model report view to a file the user chooses, as XML or CSV. run
 * asks for a path in a save dialog and confirms an overwrite. It then picks the format from the
 * name's ".xml" suffix, ignoring case; any other name is written as CSV. Both exporters get the
 * view by its id, read the viewer's input as a Collection and take each relationship's column text
 * from the label provider. They escape each field and write UTF-8 text through createNewFile. An
 * IOException is traced and logged, then rethrown as a RuntimeException that carries only its
 * message.
 */
package com.ibm.xtools.traceability.internal.actions;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.util.WorkbenchPartActivator;
import com.ibm.xtools.traceability.internal.DebugOptions;
import com.ibm.xtools.traceability.internal.TraceabilityPlugin;
import com.ibm.xtools.traceability.internal.l10n.TraceResourceManager;
import com.ibm.xtools.traceability.internal.views.ModelReportLabelProvider;
import com.ibm.xtools.traceability.internal.views.ModelReportView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

/**
 * Save traceability analysis result as an XML or CSV file
 */

public class ExportAction extends Action

{
    /**
     * Ends every CSV row and most XML lines, so the file uses the running platform's line ending.
     */
    final private String LINE_SEPARATOR = System.getProperty("line.separator");//$NON-NLS-1$


    /* (non-Javadoc)
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run()
    {
        // When SWT reports no active shell, the workbench window's shell parents the dialogs
        // instead.
        Shell shell = Display.getDefault().getActiveShell();

        if (shell == null)
            shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

        FileDialog dialog = new FileDialog(shell, SWT.SAVE);
        dialog
            .setFilterNames(new String[]
            {
            // XML
                TraceResourceManager.getI18NString("ExportAction.XML"), //$NON-NLS-1$

                // CSV
                TraceResourceManager.getI18NString("ExportAction.CSV") //$NON-NLS-1$
            });
        // Extensions pair with the filter names above by index: the first name goes with "*.xml",
        // the second with "*.csv".
        dialog.setFilterExtensions(new String[]
        {
        "*.xml", "*.csv" //$NON-NLS-1$ //$NON-NLS-2$
        });
        dialog.setText(TraceResourceManager.getI18NString("ExportAction.ExportDialog"));//$NON-NLS-1$

        // open returns null when the user cancels, and then nothing is written.
        String fileName = dialog.open();
        if (fileName == null)
        {
            return;
        }
        else
        {
            File newFile = new File(fileName);
            // Only an existing file triggers the prompt; anything but OK returns before any file
            // is opened.
            if (newFile.exists())
            {
                MessageBox warningDlg = new MessageBox(shell, SWT.OK
                    | SWT.CANCEL
                    | SWT.ICON_QUESTION
                    | SWT.APPLICATION_MODAL);
                warningDlg.setText(TraceResourceManager.getI18NString("ExportAction.ExportDialog"));//$NON-NLS-1$
                warningDlg.setMessage(TraceResourceManager.getI18NString("ExportAction.Overwrite"));//$NON-NLS-1$

                if (warningDlg.open() != SWT.OK)
                    return;
            }
        }

        try
        {
            // The format comes from the typed name, not the chosen filter. "Report.XML" gives XML,
            // while "report.txt" or a name with no extension gives CSV.
            if (fileName.toLowerCase().endsWith(".xml")) //$NON-NLS-1$
            {
                exportXML(fileName);
            }
            else
            {
                exportCSV(fileName);
            }
        }
        catch (IOException e)
        {
            // The wrapper keeps only the message text, so the full IOException is passed to
            // tracing and the log before the rethrow. The exporters' false results are not
            // checked, so a missing view or non-collection input returns with no file written.
            RuntimeException re = new RuntimeException(e.getMessage());
            Trace.catching(
                TraceabilityPlugin.getPlugin(),
                DebugOptions.EXCEPTIONS_CATCHING,
                this.getClass(),
                "run", e); //$NON-NLS-1$
            Log.error(TraceabilityPlugin.getPlugin(), 1, "Couldn't export file", e); //$NON-NLS-1$
            Trace.throwing(
                TraceabilityPlugin.getPlugin(),
                DebugOptions.EXCEPTIONS_THROWING,
                this.getClass(),
                "run", e); //$NON-NLS-1$
            throw re;
        }

        super.run();
    }


    /**
     * Returns false before creating any file when the view is not a ModelReportView or its input
     * is not a Collection. Otherwise it writes a header row and then one row per relationship, and
     * returns true.
     */
    private boolean exportCSV(String fileName)
        throws IOException
    {
        IViewPart viewPart = WorkbenchPartActivator.showView("com.ibm.xtools.traceability.internal.views.modelreport"); //$NON-NLS-1$
        if (!(viewPart instanceof ModelReportView))
            return false;

        // Get the relationships being viewed.
        // ----------------------------------
        ModelReportView modelReportView = (ModelReportView) viewPart;
        ModelReportLabelProvider lableProvider = (ModelReportLabelProvider) modelReportView
            .getViewer()
            .getLabelProvider();
        Object object = modelReportView.getViewer().getInput();
        if (!(object instanceof Collection))
            return false;
        Collection relationships = (Collection) object;

        // always save with UTF-8
        OutputStreamWriter saveFile = createNewFile(fileName);

        String line = ""; //$NON-NLS-1$
        int i = 0;

        // write the column headers to File
        int numOfColumns = ModelReportView.getNumberOfColumn();
        // Each header is quoted, with commas between and the separator after the last. For three
        // columns A, B and C this gives "A","B","C" plus a line end. Headers are not passed
        // through getCVSSafeDataString.
        for (i = 0; i < numOfColumns; i++)
        {
            line += "\"" + ModelReportView.getColumnHeaders(i) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
            if (i == numOfColumns - 1)
                line += LINE_SEPARATOR;
            else
                line += ","; //$NON-NLS-1$
        }

        // write the column header row to the file
        // --------------------------------------
        saveFile.write(line);

        // write the records to the file
        // -- write line by line
        // --------------------------------------
        Iterator iter = relationships.iterator();
        while (iter.hasNext())
        {
            Object rel = iter.next();

            line = ""; //$NON-NLS-1$
            for (i = 0; i < numOfColumns; i++)
            {
                String field = lableProvider.getColumnText(rel, i, true);
                // Every field is quoted, and only the guillemet substitution is applied to it.
                field = getCVSSafeDataString(field);
                line += "\"" + field + "\""; //$NON-NLS-1$ //$NON-NLS-2$
                if (i == numOfColumns - 1)
                    line += LINE_SEPARATOR;
                else
                    line += ","; //$NON-NLS-1$

            }

            saveFile.write(line);
        }

        // The writer is closed only after every row is written without an exception.
        saveFile.close();

        return true;
    }


    /**
     * Uses the same guards as exportCSV. It writes an XML declaration and a trace_report root
     * whose datetime attribute is Date.toString() of the current time. Then it writes one
     * self-closing trace element per relationship and a closing root tag with no line end after
     * it.
     */
    private boolean exportXML(String fileName)
        throws IOException
    {
        IViewPart viewPart = WorkbenchPartActivator.showView("com.ibm.xtools.traceability.internal.views.modelreport"); //$NON-NLS-1$
        if (!(viewPart instanceof ModelReportView))
            return false;

        // Get the relationships being viewed.
        // ----------------------------------
        ModelReportView modelReportView = (ModelReportView) viewPart;
        ModelReportLabelProvider lableProvider = (ModelReportLabelProvider) modelReportView
            .getViewer()
            .getLabelProvider();
        Object object = modelReportView.getViewer().getInput();
        if (!(object instanceof Collection))
            return false;
        Collection relationships = (Collection) object;
        OutputStreamWriter saveFile = createNewFile(fileName);

        String line = ""; //$NON-NLS-1$
        line += "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + LINE_SEPARATOR; //$NON-NLS-1$
        line +=
            "<trace_report datetime=\"" + new Date().toString() + "\">" + LINE_SEPARATOR; //$NON-NLS-1$ //$NON-NLS-2$

        // write the document header to the file
        // --------------------------------------
        saveFile.write(line);

        // write one trace element per relationship
        // -- write line by line
        // --------------------------------------
        Iterator iter = relationships.iterator();
        while (iter.hasNext())
        {
            Object rel = iter.next();
            line = " <trace "; //$NON-NLS-1$
            // The column count is read again for each relationship; an empty collection yields
            // only the root element.
            int numOfColumns = ModelReportView.getNumberOfColumn();
            for (int i = 0; i < numOfColumns; i++)
            {
                // The attribute name comes from the column's header tag and is not escaped; only
                // the value is. For example, tag "source" with text a<b gives source="a&#60;b".
                line += ModelReportView.getColumnHeaderTags(i) + "=\""; //$NON-NLS-1$
                String field = lableProvider.getColumnText(rel, i, true);
                field = getXMLSafeDataString(field);
                line += field + "\" "; //$NON-NLS-1$
            }

            line += "/>" + LINE_SEPARATOR; //$NON-NLS-1$
            saveFile.write(line);
        }

        line = "</trace_report>"; //$NON-NLS-1$
        saveFile.write(line);
        saveFile.close();

        return true;
    }


    /**
     * Replaces the five XML special characters with numeric character references. The ampersand
     * goes first so that ampersands added by later steps are not escaped again: "<" becomes
     * "&#60;", not "&#38;#60;". None of the patterns is a regex metacharacter, so replaceAll
     * matches them literally. Input must not be null.
     */
    private String getXMLSafeDataString(String input)
    {
        String output;
        output = input.replaceAll("&", "&#38;"); //$NON-NLS-1$ //$NON-NLS-2$
        output = output.replaceAll("\"", "&#34;"); //$NON-NLS-1$ //$NON-NLS-2$
        output = output.replaceAll("'", "&#39;"); //$NON-NLS-1$ //$NON-NLS-2$
        output = output.replaceAll("<", "&#60;"); //$NON-NLS-1$ //$NON-NLS-2$
        output = output.replaceAll(">", "&#62;"); //$NON-NLS-1$ //$NON-NLS-2$
        return output;
    }


    /**
     * Turns the guillemets « and » into << and >>, so "«interface» Foo" becomes "<<interface>>
     * Foo". Quotes and commas inside the field are left as they are.
     */
    private String getCVSSafeDataString(String input)
    {
        String output;
        output = input.replaceAll("\u00ab", "<<"); //$NON-NLS-1$ //$NON-NLS-2$
        output = output.replaceAll("\u00bb", ">>"); //$NON-NLS-1$ //$NON-NLS-2$
        return output;
    }


    /**
     * Passing false for append truncates an existing file. The writer encodes as UTF-8, and the
     * caller must close it to flush the output.
     */
    private OutputStreamWriter createNewFile(String fileName)
        throws IOException
    {
        return new OutputStreamWriter(new FileOutputStream(fileName, false), "UTF-8"); //$NON-NLS-1$
    }
}
