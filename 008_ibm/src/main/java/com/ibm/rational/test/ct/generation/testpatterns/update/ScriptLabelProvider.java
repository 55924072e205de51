package com.ibm.rational.test.ct.generation.testpatterns.update;

import org.eclipse.jdt.ui.ISharedImages;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels the tree of a test script: test methods with the method icon, calls with their text.
 */
public class ScriptLabelProvider extends LabelProvider
{
	public String getText(Object element)
	{
		// String.valueOf shows "null" for a null element instead of failing.
		return String.valueOf(element);
	}

	public Image getImage(Object element)
	{
		// Only test method nodes get the public method icon; calls get none.
		if (element instanceof TestMethodElement)
			return JavaUI.getSharedImages().getImage(ISharedImages.IMG_OBJS_PUBLIC);
		return null;
	}
}
