package com.ibm.rational.test.ct.generation.testpatterns.update;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels the trees of {@link TestScriptTreeContentProvider}: an Object[] node shows its first
 * item, any other element its text.
 */
public class TestScriptLabelProvider extends LabelProvider
{
	public String getText(Object element)
	{
		// An array node must hold at least one item; only the first one is shown.
		if (element instanceof Object[])
			return String.valueOf(((Object[]) element)[0]);
		return String.valueOf(element);
	}
}
