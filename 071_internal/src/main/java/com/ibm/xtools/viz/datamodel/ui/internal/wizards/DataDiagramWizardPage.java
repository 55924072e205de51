package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.io.File;
import java.io.InputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;

public class DataDiagramWizardPage extends BaseDiagramWizardPage
{

    /* (non-Javadoc)
     * @see com.ibm.xtools.viz.datamodel.ui.internal.wizards.BaseDiagramWizardPage#doFinish(org.eclipse.core.runtime.IProgressMonitor)
     */
    public boolean doFinish(IProgressMonitor monitor)
    {
        // create the class diagram file and open it
        IResource fileResource =
            createAndOpenDiagram(
                getContainerFullPath(),
                getFileName(),
                getInitialContents(),
                UMLDiagramKind.CLASS_LITERAL,
                workbench.getActiveWorkbenchWindow(),
                monitor,
                true,
                true);

        // True as long as the file was created, even if the editor could not be opened.
        return fileResource != null;
    }

    public DataDiagramWizardPage(
        String sPageId,
        IWorkbench workbench,
        IStructuredSelection rsSelection)
    {
        super(sPageId, workbench, rsSelection);
    }
    
    public void createControl(Composite parent)
    {
        super.createControl(parent);
        
        //Generate a unique file name
        String szName = getUniqueFileName(getContainerFullPath(), szDefaultFileName);
        setFileName(szName);
        
        // Validates immediately so the generated default name can complete the page without any
        // user edit.
        setPageComplete(validatePage());
    }
    
    public String getUserFileName()
    {
        // Existence checks compare against the name plus the extension.
        return getFileName() + szExtension;
    }
    
    /**
     * Generate a unique file name
     * <p>
     * 1. Check to see if the current file name already exists
     * <br> 1.1 If exists, append 1 to szDefaultName, check again
     * <br> 1.2 If exists, increment the number, check again
     * <br> 1.3 Repeat until unique
     * 
     * @param containerPath Container to check
     * @param szDefaultName Base name for generated names
     * @return Unique valid file name
     */
    public String getUniqueFileName(IPath containerPath, String szDefaultName)
    {
        // Set defaults
        int num = 0;
        // The name already typed in the field wins; the default is used only when it is null or
        // empty.
        String szName = getFileName();
        if (szName == null)
            szName = szDefaultFileName;
        if (szName.length() == 0)
            szName = szDefaultFileName;

        // Check workspace
        if (containerPath == null)
            return szName;

        // Get project Name
        // The first segment of the container path is the project name; any further segments are
        // folders inside that project.
        IProject ipProject =
            IDEWorkbenchPlugin
                .getPluginWorkspace().getRoot().getProject(
                containerPath.segment(0));

        // if project isn't available, return name
        if (ipProject == null)
            return szName;

        // Get OSPath to project file
        IPath ipPath = ipProject.getLocation();

        if (ipPath == null)
            return szName;
        ipPath = ipPath.append(containerPath.removeFirstSegments(1));

        String szPath = ipPath.toOSString();

        // if szPath is invalid, return szName
        if (szPath == null || szPath.length() < 1)
            return szName;

        // Check for File existence
        File fFile = new File(szPath, appendExtensionToFileName(szName));
        // Numbering restarts from szDefaultName. For example, with "Diagram" and "Diagram" plus
        // "Diagram1" taken, the result is "Diagram2". Checks go against the file system, not the
        // workspace.
        while (fFile.exists())
        {
            // generate new name
            num++;
            szName = new String(szDefaultName + num);

            // check again
            fFile = new File(szPath, appendExtensionToFileName(szName));
        }

        return szName;
    }
    
    /**
     * Return the name of the file where the extension has been appended onto 
     * szFileName.
     * 
     * @param szFileName
     * @return the file name ending with the extension
     */
    public String appendExtensionToFileName(String szFileName)
    {
        String szExt = getExtension();
        // Avoids doubling the extension on a name that already ends with it.
        if (!szFileName.endsWith(szExt))         
            return new String(szFileName + szExt);
        else
            return szFileName;
    }
    
    public String getExtension()
    {
        return szExtension;
    }
    
    public boolean createAndOpenDataDiagram(
        IPath container,
        String szModelFilename,
        InputStream istream,
        UMLDiagramKind whichdiagramtocreate,
        IWorkbenchWindow window,
        IProgressMonitor monitor,
        boolean bOpen,
        boolean bOverwrite)
    {
        IResource pResource = super.createAndOpenDiagram(container, szModelFilename, istream, whichdiagramtocreate, 
            window, monitor, bOpen, bOverwrite);
        
        // Reports only whether the file was created, regardless of whether the editor opened.
        return pResource!=null;
    }
}
