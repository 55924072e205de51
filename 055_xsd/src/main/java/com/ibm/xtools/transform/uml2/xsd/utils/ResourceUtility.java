package com.ibm.xtools.transform.uml2.xsd.utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Writer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

/**  
 * Represents the projects utility functions.
 */
public class ResourceUtility
{
    /**
     * Retrieves an IFile in a project folder relative to the project root folder. If
     * the folder does not exist, it is created.
     * 
     * @param     project the IProject object.
     * @param     folderName the folder for the file in relative to the project root with
     *            slashes "/" to separate different levels of depth.
     * @param     fileName the file name.
     * @return    the file handle inside the folder.
     * @exception CoreException if the request to create a folder is not successful.
     */
    public static IFile getFileFromProjectFolder(
            IProject project, String folderName, String fileName) throws CoreException 
    {
        // The folder path is resolved against the project root, so an empty name yields the
        // project itself rather than a subfolder.
        IFolder folder = project.getFolder(folderName);

        if ( ! folder.exists() ) {
            // Forced creation with local history; parent folders that do not exist are created
            // first, so several new levels of depth may be created here.
            createFolder(folder);
        }
        
        // Only a handle is returned; the file itself may not exist yet and is created by the
        // caller.
        return folder.getFile(fileName);
    }

    private static void createFolder(IFolder folder) throws CoreException
    {
        IContainer parent = folder.getParent();
        if (parent instanceof IFolder && ! parent.exists()) {
            createFolder((IFolder) parent);
        }
        folder.create(true, true, new NullProgressMonitor());
    }
    
    /**
     * Persists the result represented in the writer object into a file in the project directory.
     * If the file already exists, its contents are replaced only when overwrite is set.
     *  
     * @param writer the writer 
     * @param project the IProject object where the contents is persisted.
     * @param folderName the folder name
     * @param fileName the file name
     * @param overwrite bool to indicate if file is needs to be overwritten
     * 
     * @throws CoreException if an failure occurs in trying to access or create the IFile object.
     */
    public static void writeToProjectFile(
            Writer writer, IProject project, String folderName, String fileName, boolean overwrite)
        throws CoreException
    {
        // The bytes use the platform default charset, not the charset of the target file.
        InputStream istream =
                new ByteArrayInputStream(writer.toString().getBytes());
       
        // The folder is created even when the file already exists and overwrite is false.
        IFile file = getFileFromProjectFolder(project, folderName, fileName);
        
        // A new file is always written; an existing one is left untouched unless overwrite is
        // true, with no error reported.
        if (! file.exists()) {
            file.create(istream, true, new NullProgressMonitor());
        }
        else if (overwrite) {
            // Forced write that also keeps the previous contents in local history.
            file.setContents(istream, true, true, new NullProgressMonitor());
        }
    }
    
    /**
     * Retrieves the project that the element has been created in.
     * 
     * @param element the current UML element.
     */
    public static IProject getProject(EObject element)
    {
        // Assumes the element is attached to a resource whose URI maps to a workspace location;
        // for example, device "C:" plus path "/ws/p/m.emx" gives "C:/ws/p/m.emx".
        URI uri = element.eResource().getURI();
        IFile modelFile = uri.isPlatformResource()
                ? ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)))
                : ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
                        new Path((uri.device() == null ? "" : uri.device()) + uri.path()));

        // getFileForLocation returns null for locations outside the workspace, so this call throws
        // NullPointerException in that case.
        return modelFile.getProject();
    }
}
