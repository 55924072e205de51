/*
 * Adds a verdict overlay icon to test case, equivalence class and individual test execution
 * results. decorate reads the verdict value from whichever of the three types the element is, and
 * maps 0 to 3 onto the inconclusive, passed, failed and error overlays. Any other element, and any
 * other value, gets no overlay. The listener methods and dispose do nothing, and isLabelProperty
 * always returns false.
 */
package com.ibm.rational.test.ct.ui.navigator;

import com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo;

import org.eclipse.hyades.test.ui.internal.navigator.ExecutionVerdictImages;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

public class NXTExecutionVerdictDecorator implements ILightweightLabelDecorator 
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

	public void decorate(Object element, IDecoration decoration) 
	{
		// -1 marks an element of none of the three types and falls through to the default case,
		// leaving the decoration untouched.
		int verdict = -1;
		if (element instanceof NXTTestCaseEventInfo)
			verdict = ((NXTTestCaseEventInfo)element).getVerdict().getValue();
		else
			if (element instanceof NXTEquivalenceClassEventInfo)
				verdict = ((NXTEquivalenceClassEventInfo)element).getVerdict().getValue();
			else	
				if (element instanceof NXTIndividualTestEventInfo)
					verdict = ((NXTIndividualTestEventInfo)element).getVerdict().getValue();
		switch (verdict)
		{
		case 0:
			decoration.addOverlay(ExecutionVerdictImages.inconclusiveVerdict);
			break;
		case 1:
			decoration.addOverlay(ExecutionVerdictImages.passedVerdict);
			break;
		case 2:
			decoration.addOverlay(ExecutionVerdictImages.failedVerdict);
			break;
		case 3:
			decoration.addOverlay(ExecutionVerdictImages.errorVerdict);
			break;
		default:
			break;
		}
	}
}
