package com.ibm.xtools.transform.uml2.cpp.internal.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The content of the target tree of the C++ transformation: the open
 * projects of the workspace and their folders.
 */
public class CPPTargetSelectorContent
	implements ITreeContentProvider {

	public Object[] getElements(Object inputElement) {
		// The roots are the input's children, so the input itself (for example the workspace root)
		// is not shown as a node.
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement) {
		if (!(parentElement instanceof IContainer)) {
			return new Object[0];
		}
		IContainer container = (IContainer) parentElement;
		// A closed project is shown as a leaf without asking for its members.
		if (container instanceof IProject && !((IProject) container).isOpen()) {
			return new Object[0];
		}
		List children = new ArrayList();
		try {
			IResource[] members = container.members();
			for (int i = 0; i < members.length; i++) {
				// Only projects and folders are kept, and a name starting with a dot, such as
				// ".settings", hides the resource.
				if (members[i] instanceof IContainer && !members[i].getName().startsWith(".")) { //$NON-NLS-1$
					children.add(members[i]);
				}
			}
		} catch (CoreException e) {
			// a container that cannot be read shows no children
		}
		return children.toArray();
	}

	public Object getParent(Object element) {
		return element instanceof IResource ? ((IResource) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		// This reads the members again, so every expansion check goes to the workspace.
		return getChildren(element).length > 0;
	}

	public void dispose() {
		// nothing to release
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// the content is read from the workspace on demand
	}
}
