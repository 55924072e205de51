package com.ibm.xtools.presentation.internal.services.layout;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;

import com.ibm.xtools.common.core.service.IProvider;

/**
 * A provider of the layout service: gives the command that lays out edit
 * parts.
 */
public interface ILayoutNodeProvider
	extends IProvider {

	/**
	 * @param containerEditPart the container whose children to lay out
	 * @param layoutHint adapts to the layout type
	 * @return the command, or <code>null</code>
	 */
	public Command layoutEditParts(GraphicalEditPart containerEditPart,
			IAdaptable layoutHint);

	/**
	 * @param selectedObjects the edit parts to lay out
	 * @param layoutHint adapts to the layout type
	 * @return the command, or <code>null</code>
	 */
	public Command layoutEditParts(List selectedObjects, IAdaptable layoutHint);
}
