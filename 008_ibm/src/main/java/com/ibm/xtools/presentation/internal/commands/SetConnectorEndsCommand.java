package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Moves the source and/or the target of a connector to other views.
 */
public class SetConnectorEndsCommand
	extends ViewCommand {

	private IAdaptable newSourceAdaptor;

	private IAdaptable newTargetAdaptor;

	/**
	 * @param label the label
	 */
	public SetConnectorEndsCommand(String label) {
		// No adapter is given, so the command is not executable until setConnectorAdaptor is
		// called.
		super(label, null);
	}

	/**
	 * @param connectorAdaptor adapts to the connector view
	 */
	public void setConnectorAdaptor(IAdaptable connectorAdaptor) {
		setViewAdapter(connectorAdaptor);
	}

	/**
	 * @param newSourceAdaptor adapts to the new source view, or
	 *            <code>null</code> to keep it
	 */
	public void setNewSourceAdaptor(IAdaptable newSourceAdaptor) {
		this.newSourceAdaptor = newSourceAdaptor;
	}

	/**
	 * @param newTargetAdaptor adapts to the new target view, or
	 *            <code>null</code> to keep it
	 */
	public void setNewTargetAdaptor(IAdaptable newTargetAdaptor) {
		this.newTargetAdaptor = newTargetAdaptor;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		IView view = getView();
		// instanceof is false for null, so a missing view also gives this error, with the message
		// "Not a connector: null".
		if (!(view instanceof IConnectorView)) {
			return newErrorCommandResult("Not a connector: " + view); //$NON-NLS-1$
		}
		IConnectorView connector = (IConnectorView) view;
		// The adaptor is resolved only at execution, not when it is set. It may therefore adapt to
		// a view that an earlier command of the same composite creates.
		if (newSourceAdaptor != null) {
			connector.setSourceView((IView) newSourceAdaptor
				.getAdapter(IView.class));
		}
		if (newTargetAdaptor != null) {
			connector.setTargetView((IView) newTargetAdaptor
				.getAdapter(IView.class));
		}
		return newOKCommandResult();
	}
}
