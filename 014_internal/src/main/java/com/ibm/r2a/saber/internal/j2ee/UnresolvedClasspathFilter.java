package com.ibm.r2a.saber.internal.j2ee;

import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

/**
 * This filter is used to filter out all the classpathes which are not resolved.
 * 
 */
final class UnresolvedClasspathFilter extends AbstractFilterImpl 
                                              implements IClasspathFilter{
    public boolean satisfies(Object obj) {
        // Objects that are not classpath entries are never filtered.
        if (obj instanceof IClasspathEntry) {            
            IClasspathEntry entry = (IClasspathEntry)obj;
            
			// An entry that JDT cannot resolve, such as an undefined variable, is filtered.
			if(JavaCore.getResolvedClasspathEntry(entry) == null)
			  return true;
        }
        
        // If any conditions fail, return false
        return false;
    }
}
