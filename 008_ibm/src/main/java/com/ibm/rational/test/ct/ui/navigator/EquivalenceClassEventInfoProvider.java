/*
 * Supplies labels, icons, verdicts and tree structure for equivalence class execution results in
 * the test navigator. An equivalence class's children are its individual tests, and its parent is
 * its test case. Any other element gets no children, a null parent, empty text and the generic
 * execution icon. Listener registration, disposal and initialization do nothing, and
 * isLabelProperty always returns false.
 */
package com.ibm.rational.test.ct.ui.navigator;

import com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider;
import org.eclipse.hyades.test.ui.TestUIImages;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class EquivalenceClassEventInfoProvider implements IHyadesTestNavigatorProvider 
{
	public void addListener(ILabelProviderListener listener) 
	{
	}

	public void dispose() 
	{
	}

	public boolean isLabelProperty(Object element, String property) 
	{
		return false;
	}

	public void removeListener(ILabelProviderListener listener) 
	{
	}

	/**
	 * Translates the model verdict into the navigator's code: 0 becomes 4, 1 becomes 2, 2 becomes
	 * 1 and 3 stays 3; NXTExecutionVerdictDecorator shows the same model values as inconclusive,
	 * passed, failed and error. Unknown values and other element types give 0.
	 */
	public int getVerdict(Object element) 
	{
		if (element instanceof NXTEquivalenceClassEventInfo)
		{
			// Map the model verdict value to the navigator verdict code
			int verdict = ((NXTEquivalenceClassEventInfo)element).getVerdict().getValue();
			switch (verdict)
			{
			case 0:
				return 4;
			case 1:
				return 2;
			case 2:
				return 1;
			case 3:
				return 3;
			default:
				break;
			}
		}
		return 0;
	}

	public Object[] getChildren(Object element) 
	{
		if (element instanceof NXTEquivalenceClassEventInfo)
			return ((NXTEquivalenceClassEventInfo)element).getIndividualTests().toArray();
		return new Object[0];
	}

	/**
	 * The root elements for an input are that input's own children, so an equivalence class input
	 * lists its individual tests.
	 */
	public Object[] getElements(Object element) 
	{
		return getChildren(element);
	}

	public Object getParent(Object element) 
	{
		if (element instanceof NXTEquivalenceClassEventInfo)
			return ((NXTEquivalenceClassEventInfo)element).getTestCase();
		return null;
	}

	/**
	 * True only for an equivalence class that holds at least one individual test.
	 */
	public boolean hasChildren(Object element) 
	{
		return getChildren(element).length > 0;
	}

	public Image getImage(Object element) 
	{
		if (element instanceof NXTEquivalenceClassEventInfo)
			return CommonPluginImages.createImage(NXTUiPlugin.getDefault(), "icons/obj16/equivalenceClass_exec_obj.gif");
		return TestUIImages.INSTANCE.getImage("execution_obj.gif");
	}

	public String getText(Object element) 
	{
		if (element instanceof NXTEquivalenceClassEventInfo)
			return ((NXTEquivalenceClassEventInfo)element).getName();
		return "";
	}

	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException 
	{
	}
	
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
