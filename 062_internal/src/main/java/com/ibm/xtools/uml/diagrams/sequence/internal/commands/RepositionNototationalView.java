/*
 * Moves a notation view to a new child index within its container view.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Assert;

public class RepositionNototationalView extends AbstractModelCommand {

	/**
	 * Captured from the view at construction, which asserts it is non-null; execution uses this
	 * stored container.
	 */
	private IContainerView containerView = null;

	private IView view = null;

	private int destinationIndex = 0;

	public RepositionNototationalView(String label, IView view, int destination) {
		super(label, view);
		Assert.isNotNull(view);
		Assert.isNotNull(view.getContainerView());
		this.view = view;
		this.containerView = view.getContainerView();
		this.destinationIndex = destination;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		// The destination index goes to the container exactly as it was given at construction.
		containerView.repositionChildAt(view, this.destinationIndex);
		return newOKCommandResult();
	}
}
