package com.ibm.r2a.saber.internal.j2ee;

import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

import org.eclipse.jdt.core.IClasspathEntry;

final class WASClasspathFilter extends AbstractFilterImpl implements IClasspathFilter {
    public boolean satisfies(Object obj) {
        if (obj instanceof IClasspathEntry) {            
            IClasspathEntry entry = (IClasspathEntry)obj;
            
            // check the type of the classpath first because the path may be other type of formats.
            int kind = entry.getEntryKind();
            if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
            	// Matches any container whose path contains this server container id.
            	if(entry.getPath().toString().indexOf("com.ibm.wtp.server.java.core.container") >= 0) //$NON-NLS-1$
            	    return true;
            }
        }
        
        // If any conditions fail, return false
        return false;
    }
}
