package com.ibm.xtools.viz.ejb.ui.internal.helpers;

import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.ejs.models.base.extensions.ejbext.EjbGeneralization;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ui.operations.EjbInheritanceDataModel;
import com.ibm.etools.ejb.ui.operations.EjbInheritanceOperation;
import com.ibm.etools.ejb.ui.wizards.EJBInheritanceWizardAST;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ejb.ui.internal.wizard.DeleteEJBInheritanceWizardPageAST;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * This is EJB generalization helper class that is used to do the EJB
 * generalization connection and deletion.
 */

public class EjbGeneralizationHelper extends EjbConnectorHelper
{
	/**
	 * Lazily created without synchronization, so getInstance is meant for the UI thread only; the
	 * edit model set on the shared instance is seen by every caller.
	 */
	private static EjbGeneralizationHelper INSTANCE = null;

	private EjbGeneralizationHelper()
	{
	}

	public static EjbConnectorHelper getInstance()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new EjbGeneralizationHelper();
		}
		return INSTANCE;
	}

	/**
	 * Analyze the input source EObject and target EObject and check if the
	 * connector of certain type can be created between two EJBs.
	 * 
	 * For EJB generalization type, the EJB type has to be the same.
	 * 
	 * @param source
	 * @param target
	 * @param type
	 * @return IStatus
	 */
	public IStatus canCreate(EObject source, EObject target,
			EJBDesignType type)
	{
		// Anything that is not a pair of enterprise beans, or a pair of different bean kinds,
		// yields the shared error status.
		if (source instanceof EnterpriseBean
				&& target instanceof EnterpriseBean)
		{
			EnterpriseBean fromBean = (EnterpriseBean) source;
			EnterpriseBean toBean = (EnterpriseBean) target;
			if (EJBUtil.sameType(fromBean, toBean))
			{
				EjbInheritanceDataModel model = new EjbInheritanceDataModel();
				model.setProperty("EJBInheritanceOperationDataModel.CURRENT_BEAN" //$NON-NLS-1$
						, fromBean);
				model.setProperty("EJBInheritanceOperationDataModel.SUPER_TYPE_NAME" //$NON-NLS-1$
						, toBean.getName());
				model.setProperty("EditModelOperationDataModel.PROJECT_NAME" //$NON-NLS-1$
						, ProjectUtilities.getProject(fromBean).getName());
				// The inheritance data model does the real checking, e.g. rejecting a cycle or an
				// unknown supertype name.
				return model.validateDataModel();
			}
		}
		return EJBUtil.ERROR_STATUS;
	}

	/**
	 * Create a Generalization connector between two EJBs
	 * 
	 * @param source
	 *            and the target EJB EObject
	 * @return an EjbGeneralization EObject, null if failed.
	 */
	public EObject create(EObject source, EObject target,
			EJBDesignType type)
	{
		// Builds the same data model as canCreate, so a connector that passed validation is
		// created with identical settings.
		if (source instanceof EnterpriseBean
				&& target instanceof EnterpriseBean)
		{
			EnterpriseBean fromBean = (EnterpriseBean) source;
			EnterpriseBean toBean = (EnterpriseBean) target;
			EjbInheritanceDataModel model = new EjbInheritanceDataModel();
			model.setProperty("EJBInheritanceOperationDataModel.CURRENT_BEAN", fromBean); //$NON-NLS-1$
			model.setProperty("EJBInheritanceOperationDataModel.SUPER_TYPE_NAME", toBean //$NON-NLS-1$
					.getName());
			model.setProperty("EditModelOperationDataModel.PROJECT_NAME" //$NON-NLS-1$
					, ProjectUtilities.getProject(fromBean).getName());

			EjbInheritanceOperation operation = new EjbInheritanceOperation(
					model);
			if (operation != null)
			{
				IRunnableWithProgress op = WTPUIPlugin
						.getRunnableWithProgress(operation);
				try
				{
					// Runs on the UI thread (fork false) and cancellable; on success the new
					// generalization is looked up by subtype in the jar extension, which needs
					// getEditModel to be non-null.
					new ProgressMonitorDialog(EJBUIUtil.getShell()).run(false
							, true, op);
					return EjbExtensionsHelper
							.getEJBJarExtension(getEditModel().getEJBJar())
							.getGeneralizationForSubtype(fromBean);
				}
				catch (InvocationTargetException x)
				{
					// Failures and cancellation are only traced; the caller sees null.
					Trace.trace(UMLEjbUIPlugin.getDefault(), x.toString());
				}
				catch (InterruptedException x)
				{
					Trace.trace(UMLEjbUIPlugin.getDefault(), x.toString());
				}
			}
		}
		return null;
	}

	/**
	 * Delete a Generalization connector between two EJBs
	 * 
	 * @param relationship
	 *            Generalization EObject
	 * @return true if the connector is successfully deleted.
	 */
	public boolean delete(EObject relationship)
	{
		final EjbInheritanceDataModel model = new EjbInheritanceDataModel();
		EnterpriseBean extendedBean = ((EjbGeneralization) relationship)
				.getSubtype();
		model.setProperty("EJBInheritanceOperationDataModel.CURRENT_BEAN", extendedBean); //$NON-NLS-1$
		model.setProperty("EditModelOperationDataModel.PROJECT_NAME" //$NON-NLS-1$
				, ProjectUtilities.getProject(relationship).getName());
		// MAKE_ROOT turns the subtype back into a root bean, which removes the generalization.
		model.setBooleanProperty("EJBInheritanceOperationDataModel.MAKE_ROOT", true); //$NON-NLS-1$

		// Entity beans go through a wizard so the user can confirm the delete page; the result is
		// true only when the dialog ends with OK.
		if (extendedBean.isEntity())
		{
			EJBInheritanceWizardAST wizard = new EJBInheritanceWizardAST(model)
			{
				public void addPages()
				{
					addPage(new DeleteEJBInheritanceWizardPageAST((EjbInheritanceDataModel) model,
							"pageOne")); //$NON-NLS-1$
				}
			};
			WizardDialog dialog = new WizardDialog(EJBUIUtil.getShell(),
					wizard);
			dialog.create();
			return dialog.open() == WizardDialog.OK;
		}

		// Non-entity beans are changed directly without a wizard; the result is true only when the
		// operation completes.
		EjbInheritanceOperation operation = new EjbInheritanceOperation(model);
		if (operation != null)
		{
			IRunnableWithProgress op = WTPUIPlugin
					.getRunnableWithProgress(operation);
			try
			{
				new ProgressMonitorDialog(EJBUIUtil.getShell()).run(false
						, true, op);
				return true;
			}
			catch (InvocationTargetException x)
			{
				Trace.trace(UMLEjbUIPlugin.getDefault(), x.toString());
			}
			catch (InterruptedException x)
			{
				Trace.trace(UMLEjbUIPlugin.getDefault(), x.toString());
			}
		}
		return false;
	}
}
