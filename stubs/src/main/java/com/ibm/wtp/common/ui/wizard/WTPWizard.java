/*
 * Stands in for the outside J2EE tooling API (its wizard framework), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.common.ui.wizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.wizard.Wizard;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.WTPUIPlugin;

/**
 * A wizard whose pages edit a {@link WTPOperationDataModel}; finishing runs the wizard's operation on
 * the model (unless the model's {@link WTPOperationDataModel#RUN_OPERATION} is false).
 */
public abstract class WTPWizard extends Wizard {

	protected WTPOperationDataModel model;

	public WTPWizard() {
		this(null);
	}

	public WTPWizard(WTPOperationDataModel model) {
		this.model = model != null ? model : createDefaultModel();
		setNeedsProgressMonitor(true);
	}

	/** The model of a wizard made without one. */
	protected abstract WTPOperationDataModel createDefaultModel();

	/** The operation finishing runs. */
	protected abstract WTPOperation createOperation();

	/** Whether the operation runs in another thread than the user interface's. */
	protected boolean runForked() {
		return true;
	}

	public WTPOperationDataModel getModel() {
		return model;
	}

	public boolean canFinish() {
		return super.canFinish() && (model == null || model.isValid());
	}

	public boolean performFinish() {
		if (model != null && !model.getBooleanProperty(WTPOperationDataModel.RUN_OPERATION)) {
			// the caller runs the operation later: it is kept in the model
			WTPOperation delayed = createOperation();
			if (delayed != null && delayed.getOperationDataModel() == null)
				delayed.setOperationDataModel(model);
			model.setProperty(WTPOperationDataModel.CACHED_DELAYED_OPERATION, delayed);
			return true;
		}
		WTPOperation operation = createOperation();
		if (operation == null)
			return true;
		if (operation.getOperationDataModel() == null)
			operation.setOperationDataModel(model);
		try {
			getContainer().run(runForked(), true, WTPUIPlugin.getRunnableWithProgress(operation));
			return true;
		} catch (InvocationTargetException e) {
			Throwable cause = e.getTargetException();
			org.eclipse.jface.dialogs.MessageDialog.openError(getShell(), getWindowTitle(), String.valueOf(cause.getMessage()));
			return false;
		} catch (InterruptedException e) {
			return false;
		}
	}

	public void dispose() {
		super.dispose();
		if (model != null)
			model.dispose();
	}
}
