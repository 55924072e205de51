package com.ibm.xtools.transform.uml2.xsd;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.AbstractTransformGUI;

import org.eclipse.core.resources.IProject;

/**
 * Limits which target containers the wizard offers for the UML-to-XSD root transformation.
 */
public class TransformGUI
		extends AbstractTransformGUI {

	/**
	 * override transformation to determine whether it should be shown in the placement page.
	 * 
	 * @param atdDesc
	 * @param suggestedTarget
	 * @return True if the transformation should be included in the target container
	 */
	public boolean showInTargetContainerTree(ITransformationDescriptor atdDesc,
			Object suggestedTarget) {
		// Any other transformation id, or a target that is not a project, is rejected.
		boolean isValid = false;
		String tid = atdDesc.getId();

		if (tid.equals("com.ibm.xtools.transform.uml2.xsd.umltoxsd.transform.root")) { //$NON-NLS-1$
			if (suggestedTarget == null) {
				// Checked first so that instanceof never runs on a null target; either way the
				// result is false.
				isValid = false;
			} else if (suggestedTarget instanceof IProject) {
				isValid = true;
			}
		}

		return isValid;
	}
}
