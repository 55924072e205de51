package com.ibm.rational.test.ct.generation.testpatterns.update;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Shows the tree of a test script: the input is the root {@link TestMethodElement}, whose children
 * are the test methods and their calls.
 */
public class ScriptTreeContentProvider implements ITreeContentProvider
{
	public Object[] getElements(Object inputElement)
	{
		// The root itself is not shown; its children are the top-level items.
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement)
	{
		if (parentElement instanceof TestMethodElement)
			return ((TestMethodElement) parentElement).getChildren();
		return new Object[0];
	}

	public Object getParent(Object element)
	{
		// Nodes keep no link to their parent, so null is always returned.
		return null;
	}

	public boolean hasChildren(Object element)
	{
		// Anything other than a TestMethodElement is a leaf.
		return element instanceof TestMethodElement && ((TestMethodElement) element).getChildren().length > 0;
	}

	public void dispose()
	{
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
	}
}
