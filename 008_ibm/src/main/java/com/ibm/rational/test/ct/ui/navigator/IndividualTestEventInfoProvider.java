/*
 * Supplies labels, icons, verdicts and parent links for individual test execution results in the
 * test navigator. Individual tests are always leaves, and their parent is their equivalence class,
 * which EquivalenceClassEventInfoProvider in turn lists with these tests as its children. The
 * label is a localized message filled with the test's zero-padded sequence number. Listener
 * registration, disposal and initialization do nothing.
 */
package com.ibm.rational.test.ct.ui.navigator;

import com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider;
import org.eclipse.hyades.test.ui.TestUIImages;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class IndividualTestEventInfoProvider implements IHyadesTestNavigatorProvider 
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
	 * Uses the same translation as the equivalence class provider: model 0 becomes 4, 1 becomes 2,
	 * 2 becomes 1 and 3 stays 3, and other values or elements give 0.
	 */
	public int getVerdict(Object element) 
	{
		if (element instanceof NXTIndividualTestEventInfo)
		{
			// Map the model verdict value to the navigator verdict code
			int verdict = ((NXTIndividualTestEventInfo)element).getVerdict().getValue();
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
		return new Object[0];
	}

	public Object[] getElements(Object element) 
	{
		return getChildren(element);
	}

	public Object getParent(Object element) 
	{
		if (element instanceof NXTIndividualTestEventInfo)
			return ((NXTIndividualTestEventInfo)element).getEquivalenceClass();
		return null;
	}

	public boolean hasChildren(Object element) 
	{
		return false;
	}

	public Image getImage(Object element) 
	{
		if (element instanceof NXTIndividualTestEventInfo)
			return CommonPluginImages.createImage(NXTUiPlugin.getDefault(),"icons/obj16/individualTest_exec_obj.gif");
		return TestUIImages.INSTANCE.getImage("execution_obj.gif");
	}

	/**
	 * The INDIVIDUAL_TEST_NAME message gets the padded id as its only argument; any other element
	 * gets empty text.
	 */
	public String getText(Object element) 
	{
		if (element instanceof NXTIndividualTestEventInfo)
		{
			String id = formatedIndividualTestID((NXTIndividualTestEventInfo) element);
			return MessageFormat.format(NXTUiPlugin.getString("INDIVIDUAL_TEST_NAME"), id);
		}
		return "";
	}

	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException 
	{
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
	
	/**
	 * Left-pads the sequence number with zeros to the digit count of its class's individual test
	 * total, so every label in a class has the same width; for example a total of 120 and sequence
	 * 7 give "007", and a sequence with as many digits as the total or more comes back unpadded.
	 */
	private String formatedIndividualTestID(NXTIndividualTestEventInfo individualTest) {
		String countTotal = String.valueOf(individualTest.getEquivalenceClass().getIndividualTestsCount());
		String count = String.valueOf(individualTest.getSequenceNumber());
		String formatedId = "";
		for (int i = 0; i < countTotal.length() - count.length(); i++) {
			formatedId += '0';
		}
		formatedId += count;
		return formatedId;
	}
}
