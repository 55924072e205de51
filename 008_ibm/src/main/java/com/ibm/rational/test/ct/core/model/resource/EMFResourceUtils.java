package com.ibm.rational.test.ct.core.model.resource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/*
The only goal of this class is to handle Resource management aspects only,
but not anything related to default specifications (default file extension, default resource query).

    All the methods are static.

    This class can be used with any Resource (and not only an XML one).
    It means that the Resource.getContents().get(0), for example, is not casted, cause the object contained may not be
    an EObject.
*/
public class EMFResourceUtils {
    /**
     Physically locates the file underneath this resource.
     The result will be sensitive to any eResource() ancestor of the EObject. If no ancestor resource found, returns
     null.
     @param obj, the obj used to locate the file.
     @return the resource belongs to this obj or null if not found.
     @see #getFile(Resource)
    */
    public static IFile getFile(EObject obj) {
        // A null eResource means the object is not attached to any Resource, and then no file can
        // be located.
        Resource res = obj.eResource();

        if (res != null ) {
            return getFile(res);
        }
        return null;
    }


    /**
         Returns the file relative to this resource. The file is physically located and may not exist.
    */
    public static IFile getFile(Resource resource) {
        // The workspace root builds an IFile handle from the path whether or not the file exists,
        // so callers must check existence themselves.
        return ResourcesPlugin.getWorkspace().getRoot().getFile(getPath(resource));
    }

    /**
 The result will be sensitive to resource.eURI().
 @param resource, the Resource containing the uri used to locate the file.
 @return the IPath describing this resource. Independent of any physical location.
*/
    public static IPath getPath(Resource resource) {
        URI uri = resource.getURI();
        return getPath(uri);
    }

    /**
     * A URI whose device path does not start with "/resource" is kept unchanged, so a non-platform
     * URI gives a path that may not map to a workspace file.
     */
    public static IPath getPath(URI uri) {
        String path = uri.devicePath();
        // strip the platform resource prefix to get a workspace-relative path
        if (path.startsWith ("/resource"))
			path = path.substring ("/resource".length ());
		// For example "/resource/proj/a.model" becomes the workspace path "/proj/a.model".
		return new Path (path);
    }

    /**
     Converts an IResource workspace reference (IProject, IFolder or IFile) to a platform URI. The string can be invalid.
    */
    public static URI getURI (IResource file) {
        // Inverse of getPath(URI): the workspace full path "/proj/a.model" becomes a platform
        // resource URI whose device path is "/resource/proj/a.model".
        return URI.createPlatformResourceURI (file.getFullPath ().toString());
    }

    /**
     * Like getFile(Resource), this yields a handle that may point to a file that does not exist.
     */
    public static IFile getFile (URI uri) {
        return ResourcesPlugin.getWorkspace().getRoot().getFile(getPath(uri));
    }     
}
