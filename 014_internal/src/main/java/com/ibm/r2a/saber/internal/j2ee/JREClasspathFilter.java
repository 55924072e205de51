/*
 * Matches container entries naming the JDT JRE container, so J2EEUtilities.getJarFiles drops the
 * JRE from a project's JAR list.
 */
package com.ibm.r2a.saber.internal.j2ee;

import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

import org.eclipse.jdt.core.IClasspathEntry;

final class JREClasspathFilter extends AbstractFilterImpl implements IClasspathFilter {
    public boolean satisfies(Object obj) {
        if (obj instanceof IClasspathEntry) {
            IClasspathEntry entry = (IClasspathEntry)obj;
            if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
                // Substring match, so a container path with extra segments after the id still
                // matches.
                if(entry.getPath().toString().indexOf("org.eclipse.jdt.launching.JRE_CONTAINER") >= 0)
                    return true;
            }
        }
        
        // If any conditions fail, return false
        return false;
    }
}
