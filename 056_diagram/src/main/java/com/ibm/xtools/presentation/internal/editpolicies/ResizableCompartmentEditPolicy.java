package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.editpolicies.ResizableEditPolicy;

import com.ibm.xtools.presentation.internal.editparts.ResizableCompartmentEditPart;
import com.ibm.xtools.presentation.internal.handles.CompartmentCollapseHandle;

/**
 * The selection policy of a resizable compartment: besides the resize
 * handles it shows the handle that collapses and expands it. The
 * compartment is resized along its parent's layout axis only.
 */
public class ResizableCompartmentEditPolicy
	extends ResizableEditPolicy {

	/** Whether the compartment lies in a horizontal layout. */
	private final boolean horizontal;

	/**
	 * Creates the policy of a compartment in a vertical layout.
	 */
	public ResizableCompartmentEditPolicy() {
		this(false);
	}

	/**
	 * Creates the policy.
	 * 
	 * @param horizontal whether the compartment lies in a horizontal layout
	 */
	public ResizableCompartmentEditPolicy(boolean horizontal) {
		this.horizontal = horizontal;
		// The compartment stays in its parent's layout. It can only be resized or collapsed, never
		// dragged out.
		setDragAllowed(false);
	}

	/**
	 * @return whether the compartment lies in a horizontal layout
	 */
	protected boolean isHorizontal() {
		return horizontal;
	}

	/**
	 * The resize handles and the collapse handles.
	 */
	protected List createSelectionHandles() {
		// The superclass's handles are copied into a new list before the collapse handles are
		// appended.
		List handles = new ArrayList(super.createSelectionHandles());
		handles.addAll(createCollapseHandles());
		return handles;
	}

	/**
	 * @return the handles collapsing and expanding the compartment
	 */
	protected List createCollapseHandles() {
		List handles = new ArrayList(1);
		// Only a ResizableCompartmentEditPart can collapse. Other hosts get just the resize
		// handles.
		if (getHost() instanceof ResizableCompartmentEditPart)
			handles.add(new CompartmentCollapseHandle(
				(ResizableCompartmentEditPart) getHost()));
		return handles;
	}
}
