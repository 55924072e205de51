package com.ibm.r2a.saber.internal.j2ee;

import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;

import org.eclipse.jdt.core.IClasspathEntry;

/**
 * Filters out the db2java.zip library entry of a project classpath.
 */
final class DB2ClasspathFilter extends AbstractFilterImpl implements IClasspathFilter {
    public boolean satisfies(Object obj) {
        // Entries of any other kind, and objects that are not classpath entries, are never
        // filtered.
        if (obj instanceof IClasspathEntry) {            
            IClasspathEntry entry = (IClasspathEntry)obj;
            
            // check the type of the classpath first because the path may be other type of formats.
            if (entry.getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
            	// Only file entries count; a folder or a missing path named db2java.zip is not
            	// filtered.
            	File jar = entry.getPath().toFile();
            	if (!jar.isFile()) {
            	    IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember(entry.getPath());
            	    if (res != null && res.getLocation() != null) {
            	        jar = res.getLocation().toFile();
            	    }
            	}
            	return jar.isFile() && jar.getName().endsWith("db2java.zip");
            }
        }
        
        // If any conditions fail, return false
        return false;
    }
}
