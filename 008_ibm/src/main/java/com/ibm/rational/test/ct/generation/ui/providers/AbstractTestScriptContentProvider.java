/*
 * Turns a list of {String key, List values} pairs into a flat row list for a tree or table viewer.
 * getElements stores the input list and expands each pair into one {key, value} row per value.
 * getChildren later reuses that stored list. So getElements must run first, because until then
 * availables is null.
 */
package com.ibm.rational.test.ct.generation.ui.providers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class AbstractTestScriptContentProvider implements ITreeContentProvider {

	/**
	 * Input list last passed to getElements; read by getChildren and hasChildren.
	 */
	List availables = null;
	
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof String) {
			// Gathers element[1], the whole value list, of every pair whose key matches the parent
			// string, ignoring case. For example, with the input [{"a",[T1]},{"A",[T2]}] and the
			// parent "a", the result is [[T1],[T2]].
			List childList = new ArrayList();
			Iterator i = availables.iterator();
			while (i.hasNext()) {
				Object[] element = (Object[])i.next();
				String parent = (String)parentElement;
				if (((String)element[0]).equalsIgnoreCase(parent)) {
					childList.add(element[1]);
				}
			}
			return childList.toArray();
		}
		return null;
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		// Calls getChildren twice and treats a null result (non-String elements) as having no
		// children.
		return (getChildren(element) == null)?false:(getChildren(element).length > 0);
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof List) {
			availables = (List) inputElement;
			List children = new ArrayList(); 
			Iterator j = availables.iterator();
			while (j.hasNext()) {
				Object[] element = (Object[]) j.next();
				// Each value of a pair becomes its own row, so {"a",[T1,T2]} yields the rows
				// {"a",T1} and {"a",T2}.
				Iterator i = ((List)element[1]).iterator();
				while (i.hasNext()) {
					Object object = i.next();
					Object[] newElement = new Object[2];
					newElement[0] = element[0];
					newElement[1] = object;
					children.add(newElement);
				}
				
			}
			return children.toArray();
		}
		return null;
	}

	public void dispose() {}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
}
