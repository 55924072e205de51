package com.ibm.r2a.saber.internal.j2ee;

import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;

/**
 * This filter is used to filter out all the JARs which are outside of the current workspace.
 * 
 */
final class ExternalJARClasspathFilter extends AbstractFilterImpl 
                                       implements IClasspathFilter {
    /**
     * Only library entries are tested; containers, variables, projects and sources always pass.
     */
    public boolean satisfies(Object obj) {
        if (obj instanceof IClasspathEntry) {            
            IClasspathEntry cpEntry = (IClasspathEntry)obj;
            
            // check the type of the classpath first because the path may be other type of formats.
            if (cpEntry.getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
                IPath path = cpEntry.getPath();
                
                IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
                // A library path with no workspace member is taken to lie outside the workspace
                // and is filtered.
                IResource resource  = root.findMember(path);
                
                if(resource == null)
                    return true;
            }
        }
        
        // If any conditions fail, return false
        return false;
    }
}
