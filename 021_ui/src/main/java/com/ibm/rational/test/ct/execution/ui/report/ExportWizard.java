/*
 * Export wizard that turns selected execution result files into a report, either HTML (one page or
 * several) or a single XML file, and then opens the result. init keeps the IFile entries of the
 * workbench selection, and addPages hands that list to the single ExportWizardPage. performFinish
 * reads the user's choices from the page and runs the generation as a workspace operation inside
 * the wizard container.
 */
package com.ibm.rational.test.ct.execution.ui.report;

import com.ibm.rational.jscrib.core.DDocument;
import com.ibm.rational.jscrib.drivers.html.DHtmlWriter;
import com.ibm.rational.jscrib.drivers.html.DMultiDocumentPolicy;
import com.ibm.rational.jscrib.drivers.xml.DXmlWriter;
import com.ibm.rational.test.ct.execution.report.GenerationUtils;
import com.ibm.rational.test.ct.execution.report.preferences.PreferencesInitializer;
import com.ibm.rational.test.ct.execution.ui.NXTExecutionUiPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;

public class ExportWizard extends Wizard implements IExportWizard {
    /**
     * Created in addPages; performFinish reads every export setting from it.
     */
    private ExportWizardPage page;
    /**
     * The file-only part of the workbench selection, filled by init and handed to the page.
     */
    private List selection = new ArrayList();
    
    public ExportWizard()
    {
        super();
        setWindowTitle(NXTExecutionUiPlugin.getString("EXPORT_RES_TITLE_MAJ"));
        
        ImageDescriptor descriptor = CommonPluginImages.createImageDescriptor(NXTExecutionUiPlugin.getDefault(), "icons/wizban/exporthtml_wiz.gif"); //$NON-NLS-1$
        setDefaultPageImageDescriptor(descriptor);
        // Enables the progress area that the container uses while it runs the export operation.
        setNeedsProgressMonitor(true);
    }

    public boolean performFinish()
    {
        final List sourceFiles = page.getSourceFiles();
        final String destFolder = page.getDestinationFolder();
        final boolean onlyFailed = page.onlyFailed();
        final int fileFormat = page.getFileOutputFormat();
        
        // Finish is refused, and the wizard stays open, when no source file or no destination
        // folder was chosen.
        if ((sourceFiles == null) || (sourceFiles.size() < 1) || (destFolder == null) || (destFolder.equals("")))
            return false;
        
        // The settings are captured as finals so the anonymous operation can use them when it
        // later runs in the container.
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
                InterruptedException 
            {
                try
                {
                    if ((fileFormat == ExportWizardPage.ONE_HTML_FILE_FORMAT) ||
                            (fileFormat == ExportWizardPage.SEVERAL_HTML_FILES_FORMAT)) {
                        // Both HTML modes share generation and writing; the flag only tells the
                        // generator whether to produce a single page.
                        boolean onePage = (fileFormat == ExportWizardPage.ONE_HTML_FILE_FORMAT);
                        DDocument[] docs = GenerationUtils.instance().generate(monitor,
                            sourceFiles,
                            destFolder,
                            onlyFailed,
                            onePage);
                        DHtmlWriter writer = new DHtmlWriter();
                        // The trailing separator is removed to give the policy a base directory,
                        // and the first generated document becomes the index page.
                        IPath destPath = new Path(destFolder).removeTrailingSeparator();
                        DMultiDocumentPolicy policy = new DMultiDocumentPolicy(writer, destPath.toOSString(), null);
                        policy.setImageDirectoryName(PreferencesInitializer.getIconsPath());
                        policy.setBaseDirectoryPath(destPath.toOSString());
                        policy.setIndexDocument(docs[0]);
                        policy.setFileExtension("html");
                        writer.write(policy, docs);
                        // Opens the index page with the system program for HTML. The path joins
                        // destFolder, the index tag and ".html" directly; for example, C:/out/ and
                        // the tag report give C:/out/report.html.
                        Program.launch(destFolder + docs[0].getTag() + "." + "html");
                    } else if (fileFormat == ExportWizardPage.XML_FILE_FORMAT) {
                        // XML output passes false for the single-page flag, and all generated
                        // documents are written into one .jsml file named after the first
                        // document's tag.
                        DDocument[] docs = GenerationUtils.instance().generate(monitor,
                            sourceFiles,
                            destFolder,
                            onlyFailed,
                            false);
                        String selectedPath = destFolder + docs[0].getTag() + ".jsml";
                        DXmlWriter writer = new DXmlWriter();
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(selectedPath);
                            writer.write(fos, docs);
                        } catch (Exception e) {
                            // Write failures are logged rather than thrown, so opening the editor
                            // is still attempted afterwards.
                            Log.error(NXTExecutionUiPlugin.getDefault(), -1,
                                "Unable to write xml file "  + selectedPath);
                        } finally {
                            try {
                                // A RuntimeException from closing, including when the stream was
                                // never opened, is ignored.
                                fos.close();
                            } catch (RuntimeException e) {
                                // Ignore
                            }
                        }
                        
                        final Path path = new Path(selectedPath);
                        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
                        // The workspace file handle is wrapped so that getPath reports exactly the
                        // path that was just written.
                        FileEditorInput editorInput = new FileEditorInput(file) {
                            public IPath getPath() {
                                return path;
                            }
                        };
                        try {
                            // The editor is the registry's default for the .jsml name; any
                            // failure, including a missing default editor, is only logged.
                            IDE.openEditor(NXTExecutionUiPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage(), editorInput,
                                    NXTExecutionUiPlugin.getDefault().getWorkbench().getEditorRegistry().getDefaultEditor(selectedPath).getId());
                        } catch (Exception e) {
                            Log.error(NXTExecutionUiPlugin.getDefault(), -1,
                                "Unable to open jsml file "  + path.toOSString());
                        }
                        
                        return;
                     }
                } catch (Exception e)
                {
                    // Any other failure is wrapped so that the container rethrows it to
                    // performFinish, where it is logged.
                    throw new InvocationTargetException(e);
                }
                finally
                {
                    // The monitor is closed on every path, including the early return after the
                    // XML branch.
                    monitor.done();    
                }
            }
        };
        
        try
        {
            // Runs in the UI thread (fork false) and without cancel support (cancelable false).
            getContainer().run(false, false, op);
        } catch (InvocationTargetException e)
        {
            Log.error(NXTExecutionUiPlugin.getDefault(), 1258,
                "Problem while exporting execution result file", //$NON-NLS-1$
                e);
        } catch (InterruptedException e)
        {
            // An interruption returns true just as an error does, so the wizard closes either way.
            return true;
        }
        return true ;
    }
    
    /**
     * 
     * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
     */
    public void init(IWorkbench workbench, IStructuredSelection selection)
    {
        if (selection != null)
        {
            Iterator it = selection.iterator();
            while (it.hasNext())
            {
                Object next = it.next();
                // Only IFile entries are kept; other selected items are ignored.
                if (next instanceof IFile)
                    this.selection.add(next);
            }
        }
    }
    
    public void addPages() { 
        page = new ExportWizardPage();
        addPage(page);
        page.setSelection(selection);
    }
}
