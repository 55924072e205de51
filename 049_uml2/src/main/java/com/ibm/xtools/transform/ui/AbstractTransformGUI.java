package com.ibm.xtools.transform.ui;

import com.ibm.xtools.transform.core.ITransformationDescriptor;

/**
 * The user interface of a transformation: the tabs of the configuration of
 * its runs, and which target containers it offers.
 */
public abstract class AbstractTransformGUI {

	/**
	 * @param descriptor
	 *            the declaration of the transformation
	 * @return the configuration tabs; here a tab choosing the target
	 *         container among those {@link #showInTargetContainerTree} lets
	 *         through, and the common tab
	 */
	public AbstractTransformConfigTab[] getConfigurationTabs(ITransformationDescriptor descriptor) {
		// Each call makes a new array and new tabs. The target tab is handed this object, so an
		// override of showInTargetContainerTree decides which containers it offers.
		return new AbstractTransformConfigTab[] {new TargetContainerTab(descriptor, this),
			createTransformCommonTab(descriptor)};
	}

	/**
	 * @param descriptor
	 *            the declaration of the transformation
	 * @return the tab of the properties common to all transformations: extra
	 *         property values of the run, one <code>name=value</code> a line
	 */
	public static AbstractTransformConfigTab createTransformCommonTab(ITransformationDescriptor descriptor) {
		// Static, so that a GUI building its own tab list can still include the common tab.
		return new CommonTab(descriptor);
	}

	/**
	 * @param descriptor
	 *            the declaration of the transformation
	 * @param suggestedTarget
	 *            a workspace container
	 * @return whether the container is offered as target; <code>true</code>
	 *         here
	 */
	public boolean showInTargetContainerTree(ITransformationDescriptor descriptor, Object suggestedTarget) {
		// By default every container is offered.
		return true;
	}

	/**
	 * @param suggestedParent
	 *            the selected container, or <code>null</code>
	 * @return whether the target tab offers to create a target container;
	 *         <code>false</code> here
	 */
	public boolean canCreateTargetContainer(Object suggestedParent) {
		// By default the target tab offers no way to create a container, so createTargetContainer
		// is not reached.
		return false;
	}

	/**
	 * Creates a target container (asking the user).
	 * 
	 * @param suggestedParent
	 *            the selected container, or <code>null</code>
	 * @return the new container, or <code>null</code>; <code>null</code> here
	 */
	public Object createTargetContainer(Object suggestedParent) {
		return null;
	}
}
