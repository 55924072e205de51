/*
 * Links enterprise beans to web services through service references. One shared instance checks
 * whether an EnterpriseBean may reference a Service, creates that reference with the WTP creation
 * operation and removes references with the remove operation. canCreate and create fill the same
 * two data-model properties, so a check that passes in canCreate describes what create will
 * attempt. The type argument is ignored by both.
 */
package com.ibm.xtools.viz.ejb.ui.internal.helpers;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ui.operations.RemoveReferenceDataModel;
import com.ibm.etools.ejb.ui.operations.RemoveReferenceOperation;
import com.ibm.etools.j2ee.reference.ServiceReferenceCreationOperation;
import com.ibm.etools.j2ee.reference.ServiceReferenceDataModel;
import com.ibm.etools.wsdl.Service;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * {@link EjbConnectorHelper} that creates and removes service references from
 * {@link EnterpriseBean}s to {@link Service}s.
 */
public class ServiceReferenceHelper extends EjbConnectorHelper {
	private ServiceReferenceHelper() {
		super();
	}

	/**
	 * Created on the first getInstance call and kept for the life of the class.
	 */
	private static ServiceReferenceHelper INSTANCE = null;

	/**
	 * Get the helper
	 * 
	 * @return instance
	 */
	public static EjbConnectorHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ServiceReferenceHelper();
		}
		return INSTANCE;
	}

	/**
	 * {@inheritDoc}
	 */
	public IStatus canCreate(EObject source, EObject target, EJBDesignType type) {
		// Any other pair of element kinds, including null for either side, yields
		// EJBUtil.ERROR_STATUS without building a data model.
		if (source instanceof EnterpriseBean && target instanceof Service) {
			EnterpriseBean ejb = (EnterpriseBean) source;
			Service service = (Service) target;
			ServiceReferenceDataModel dm = new ServiceReferenceDataModel();
			dm.setProperty("ReferenceDataModel.OWNER", ejb); //$NON-NLS-1$
			dm.setProperty("ServiceReferenceDataModel.TARGET_WEB_SERVICE", service); //$NON-NLS-1$
			// The data model's own validation decides the result, and its status goes back to the
			// caller unchanged.
			return dm.validateDataModel();
		}
		return EJBUtil.ERROR_STATUS;
	}

	/**
	 * {@inheritDoc}
	 */
	public EObject create(EObject source, EObject target, EJBDesignType type) {
		// Returns null when source is not an EnterpriseBean or target is not a Service, as well as
		// when the run fails or is cancelled.
		if (source instanceof EnterpriseBean && target instanceof Service) {
			EnterpriseBean ejb = (EnterpriseBean) source;
			Service service = (Service) target;
			ServiceReferenceDataModel dm = new ServiceReferenceDataModel();
			dm.setProperty("ReferenceDataModel.OWNER", ejb); //$NON-NLS-1$
			dm.setProperty("ServiceReferenceDataModel.TARGET_WEB_SERVICE", service); //$NON-NLS-1$
			ServiceReferenceCreationOperation op = new ServiceReferenceCreationOperation(dm);
			if (op != null) {
				// The operation is wrapped as an IRunnableWithProgress so the
				// ProgressMonitorDialog can drive it with a progress monitor.
				IRunnableWithProgress runnable = WTPUIPlugin.getRunnableWithProgress(op);
				IRunnableContext context = new ProgressMonitorDialog(EJBUIUtil.getShell());
				try {
					// Runs in the UI thread (fork false) and can be cancelled; afterwards the new
					// reference is found by the name the data model gave it. Failures and
					// cancellation are traced only, and the caller gets null.
					context.run(false, true, runnable);
					return dm.find(dm.getStringProperty("ReferenceDataModel.REF_NAME")); //$NON-NLS-1$
				} catch (InvocationTargetException e) {
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
				} catch (InterruptedException e) {
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
				}
			}

		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean delete(EObject element) {
		// Deletion needs only the element: it is passed as a one-item selection, and its project,
		// found by ProjectUtilities, supplies the project name the operation works in.
		RemoveReferenceDataModel dm = new RemoveReferenceDataModel();
		dm.setProperty("RemoveReferenceDataModel.STRUCTURED_SELETION", new StructuredSelection( //$NON-NLS-1$
			element));
		dm.setProperty("EditModelOperationDataModel.PROJECT_NAME", ProjectUtilities.getProject( //$NON-NLS-1$
			element).getName());
		RemoveReferenceOperation op = new RemoveReferenceOperation(dm);
		try {
			// Runs with a null progress monitor and no dialog, unlike create; true means the run
			// finished without either checked exception.
			op.run(null);
			return true;
		} catch (InvocationTargetException e) {
			// Both checked failures are logged as text through the WTP logger and reported as
			// false; runtime exceptions are not caught and reach the caller.
			Logger.getLogger().log(e.toString());
		} catch (InterruptedException e) {
			Logger.getLogger().log(e.toString());
		}
		return false;
	}
}
