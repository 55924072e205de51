/*
 * Supplies the tree of a Java type hierarchy. getElements stores the given ITypeHierarchy and
 * returns its root classes followed by its root interfaces. getChildren then expands each type
 * from that stored hierarchy, so getElements must run first. Parents are never reported.
 */
package com.ibm.rational.test.ct.generation.ui.providers;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class SimpleHierarchyContentProvider implements ITreeContentProvider {

	/**
	 * Hierarchy set by getElements and read by getChildren.
	 */
	ITypeHierarchy hierarchy = null;
	
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IType) {
			IType type = (IType)parentElement;
			List children = new ArrayList();
			IType[] subtypes = null;
			IType[] classes = null;
			try {
				// An interface's children are its implementing classes followed by its extending
				// interfaces. A class's children are only its direct subclasses.
				if (type.isInterface()) {
					classes = hierarchy.getImplementingClasses(type); 
					subtypes = hierarchy.getExtendingInterfaces(type);
					int i;
					for (i=0; i<classes.length; i++) {
						children.add(classes[i]);
					}
					for (i=0; i<subtypes.length; i++) {
						children.add(subtypes[i]);
					}
					
					return children.toArray(); 
				} else {
					return hierarchy.getSubclasses(type);
				}
			} catch (JavaModelException jme) {
				// On a Java model failure the error is logged and null is returned, which
				// hasChildren treats as no children.
				Log.error(NXTGenerationPlugin.getDefault(), 8048, "JavaModelException"); //$NON-NLS-1$
			}
		} 
		return null;
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		// Calls getChildren twice; a null result counts as a leaf.
		return (getChildren(element)==null)?false:(getChildren(element).length > 0);
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof ITypeHierarchy) {
			List rootChildren = new ArrayList();
			hierarchy = ((ITypeHierarchy)inputElement);
			IType[] rootClasses = hierarchy.getRootClasses();
			IType[] rootInterfaces = hierarchy.getRootInterfaces();
			int i = 0;
			for (i=0; i<rootClasses.length; i++) {
				rootChildren.add(rootClasses[i]);
			}
			for (i=0; i<rootInterfaces.length; i++) {
				rootChildren.add(rootInterfaces[i]);
			}
			return rootChildren.toArray(); 
		}
		return null;
	}

	public void dispose() {}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
}
