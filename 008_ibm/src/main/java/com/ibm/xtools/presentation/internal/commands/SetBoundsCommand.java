package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Sets the location and the size of a node view (those its layout constraint
 * holds). A width or height of -1 stands for the preferred size.
 */
public class SetBoundsCommand
	extends ViewCommand {

	private final Point location;

	private final Dimension size;

	/**
	 * @param label the label
	 * @param viewAdapter adapts to the view
	 * @param bounds the new location and size
	 */
	public SetBoundsCommand(String label, IAdaptable viewAdapter,
			Rectangle bounds) {
		// Bounds must not be null; the command then sets both the location and the size.
		this(label, viewAdapter, bounds.getLocation(), bounds.getSize());
	}

	/**
	 * Sets the location only.
	 */
	public SetBoundsCommand(String label, IAdaptable viewAdapter,
			Point location) {
		// The size stays null here, so the extents are left as they are.
		this(label, viewAdapter, location, null);
	}

	/**
	 * Sets the size only.
	 */
	public SetBoundsCommand(String label, IAdaptable viewAdapter,
			Dimension size) {
		// The location stays null here, so the position is left as it is.
		this(label, viewAdapter, null, size);
	}

	private SetBoundsCommand(String label, IAdaptable viewAdapter,
			Point location, Dimension size) {
		super(label, viewAdapter);
		this.location = location;
		this.size = size;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		IView view = getView();
		if (view == null) {
			return newErrorCommandResult("No view"); //$NON-NLS-1$
		}
		// A null location leaves the position properties as they are. A null size does the same
		// for the extents.
		if (location != null) {
			set(view, Properties.ID_POSITIONX, location.x);
			set(view, Properties.ID_POSITIONY, location.y);
		}
		if (size != null) {
			set(view, Properties.ID_EXTENTX, size.width);
			set(view, Properties.ID_EXTENTY, size.height);
		}
		return newOKCommandResult();
	}

	/**
	 * A property the view does not support is skipped without an error. The command still returns
	 * OK, so a view without extents still gets its position.
	 */
	private static void set(IView view, String id, int value) {
		if (view.isPropertySupported(id)) {
			// The properties are stored as Integer objects.
			view.setPropertyValue(id, new Integer(value));
		}
	}
}
