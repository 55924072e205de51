/*
 * Validates, creates and removes EJB references between two enterprise beans. canCreate and create
 * fill an EJBReferenceDataModel the same way (owner, target, default-name flag, local or remote
 * kind), so validation checks what creation will run. create runs the creation operation in a
 * progress dialog, then finds the new reference in the owner bean by the name the model holds.
 * delete runs a removal operation directly. One lazily created instance is shared by all callers.
 */
package com.ibm.xtools.viz.ejb.ui.internal.helpers;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ui.operations.RemoveReferenceDataModel;
import com.ibm.etools.ejb.ui.operations.RemoveReferenceOperation;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.etools.j2ee.reference.EJBReferenceCreationOperation;
import com.ibm.etools.j2ee.reference.EJBReferenceDataModel;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * This is EJB EjbReference helper class that is used to do the EJB reference
 * connection and deletion.
 */

public class EjbReferenceHelper extends EjbConnectorHelper
{
	/**
	 * Created on the first getInstance call and then reused.
	 */
	private static EjbReferenceHelper INSTANCE = null;

	private EjbReferenceHelper()
	{
	}

	/**
	 * Returns the base type, so callers work through the EjbConnectorHelper methods.
	 */
	public static EjbConnectorHelper getInstance()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new EjbReferenceHelper();
		}
		return INSTANCE;
	}

	/**
	 * Model property key that selects between a local and a remote reference, using the two values
	 * below.
	 */
	static private final String LOCAL_REMOTE_TYPE = "EJBReferenceDataModel.LOCAL_REMOTE_TYPE"; //$NON-NLS-1$

	static private final String REMOTE_REF = "Remote"; //$NON-NLS-1$

	static private final String LOCAL_REF = "Local"; //$NON-NLS-1$

	/**
	 * Analyze the input source EObject and target EObject and check if the
	 * connector of certain type can be created between two EJBs.
	 * 
	 * 
	 * @param source
	 * @param target
	 * @param type
	 * @return IStatus
	 */
	public IStatus canCreate(EObject source, EObject target,
			EJBDesignType type)
	{
		if (source instanceof EnterpriseBean
				&& target instanceof EnterpriseBean)
		{
			EnterpriseBean bean = (EnterpriseBean) source;
			EnterpriseBean targetEJB = (EnterpriseBean) target;
            EJBReferenceDataModel model = new EJBReferenceDataModel();
            model.setBooleanProperty("EJBReferenceDataModel.CREATE_VALID_DEFAULT_NAME", true); //$NON-NLS-1$
            model.setProperty("ReferenceDataModel.OWNER", bean); //$NON-NLS-1$
            model.setProperty("EJBReferenceDataModel.TARGET", targetEJB); //$NON-NLS-1$
            // Any type other than EJB_REMOTE_REFERENCE gives a local reference; for example,
            // EJB_LOCAL_REFERENCE maps to "Local".
            model.setProperty(LOCAL_REMOTE_TYPE, type == EJBDesignType.EJB_REMOTE_REFERENCE ? REMOTE_REF : LOCAL_REF);
			// The model's own validation status is returned unchanged; input that is not two beans
			// gets the shared error status instead.
			return model.validateDataModel();
		}
		return EJBUtil.ERROR_STATUS;
	}

	/**
	 * Create a reference connector between two EJBs
	 * 
	 * @param source
	 *            and the target EJB EObject
	 * @return an EjbReference EObject, null if failed.
	 */
	public EObject create(EObject source, EObject target,
			EJBDesignType type)
	{
		if (source instanceof EnterpriseBean
				&& target instanceof EnterpriseBean)
		{
			EnterpriseBean bean = (EnterpriseBean) source;
			EnterpriseBean targetEJB = (EnterpriseBean) target;
            EJBReferenceDataModel model = new EJBReferenceDataModel();
            model.setBooleanProperty("EJBReferenceDataModel.CREATE_VALID_DEFAULT_NAME", true); //$NON-NLS-1$
            model.setProperty("ReferenceDataModel.OWNER", bean); //$NON-NLS-1$
            model.setProperty("EJBReferenceDataModel.TARGET", targetEJB); //$NON-NLS-1$
            model.setProperty(LOCAL_REMOTE_TYPE, type == EJBDesignType.EJB_REMOTE_REFERENCE ? REMOTE_REF : LOCAL_REF);
			// The model is filled just as in canCreate, so a pair that passed validation is what
			// the operation receives.
			EJBReferenceCreationOperation operation = new EJBReferenceCreationOperation(
					model);
			if (operation != null)
			{
				IRunnableWithProgress op = WTPUIPlugin
						.getRunnableWithProgress(operation);
				try
				{
					// With fork false the operation runs on the calling thread, and with
					// cancelable true the user may cancel. A cancel arrives as
					// InterruptedException.
					new ProgressMonitorDialog(EJBUIUtil.getShell()).run(false
							, true, op);
					List refs = null;
					// Picks the owner bean's reference list that matches the kind chosen above:
					// local references or remote ones.
					if (type == EJBDesignType.EJB_LOCAL_REFERENCE)
						refs = bean.getEjbLocalRefs();
					else if (type == EJBDesignType.EJB_REMOTE_REFERENCE)
						refs = bean.getEjbRefs();
					boolean found = false;
					for (Iterator iterator = refs.iterator(); iterator
							.hasNext()
							&& !found;)
					{
						final Object obj = iterator.next();
						EjbRef ref = (EjbRef) obj;
						// Compares each reference's name with the REF_NAME the model holds after
						// the run, and returns the first match.
						if (ref.getName().equals(model
								.getStringProperty("ReferenceDataModel.REF_NAME"))) //$NON-NLS-1$
						{
							return ref;
						}
					}
				}
				catch (InvocationTargetException x)
				{
					Logger.getLogger().log(x.toString());
				}
				catch (InterruptedException x)
				{
					Logger.getLogger().log(x.toString());
				}
			}
		}
		// Null covers input that is not two beans, a failed or cancelled run, and a run after
		// which no reference matches the name.
		return null;
	}

	/**
	 * Delete a reference connector between two EJBs
	 * 
	 * @param eObj
	 *            EObject
	 * @return true if the connector is successfully deleted.
	 */
	public boolean delete(EObject eObj)
	{
		RemoveReferenceDataModel refModel = new RemoveReferenceDataModel();

		// The removal model receives the reference wrapped as a one-element selection.
		refModel.setProperty("RemoveReferenceDataModel.STRUCTURED_SELETION", //$NON-NLS-1$
                new StructuredSelection(eObj));
		// The project is resolved from eObj itself, so the removal works in the project that holds
		// the reference.
		refModel.setProperty("EditModelOperationDataModel.PROJECT_NAME" //$NON-NLS-1$
				, ProjectUtilities.getProject(eObj).getName());

		RemoveReferenceOperation refOperation = new RemoveReferenceOperation(
				refModel);
		try
		{
			// Runs with a null monitor and no dialog, unlike create. Returning without an
			// exception counts as success.
			refOperation.run(null);
			return true;
		}
		catch (InvocationTargetException x)
		{
			Logger.getLogger().log(x.toString());
		}
		catch (InterruptedException x)
		{
			Logger.getLogger().log(x.toString());
		}
		return false;
	}
}
