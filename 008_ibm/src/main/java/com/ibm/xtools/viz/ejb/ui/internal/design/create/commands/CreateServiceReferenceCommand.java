package com.ibm.xtools.viz.ejb.ui.internal.design.create.commands;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.webservice.wsclient.ServiceRef;
import com.ibm.etools.wsdl.Service;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbConnectorHelper;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.ServiceReferenceHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Assert;

/**
 * Command that creates a service reference from a bean to a web service, both given as references
 * in the info.
 */
public class CreateServiceReferenceCommand extends AbstractPSMElementCommand {

	/**
	 * Source must resolve to an EnterpriseBean and target to a Service.
	 */
	public static class ServiceReferenceInfo extends PSMElementInfo {

		private VizRef sourceVizRef = null;

		private VizRef targetVizRef = null;

		public ServiceReferenceInfo(VizRef sourceVizRef, VizRef targetVizRef) {
			this.sourceVizRef = sourceVizRef;
			this.targetVizRef = targetVizRef;
		}

		public VizRef getSourseVizRef() {
			return sourceVizRef;
		}

		public VizRef getTargetVizRef() {
			return targetVizRef;
		}

	}

	/**
	 * Creates a <code>CreateServiceReferenceCommand</code>.
	 * 
	 * @param inPSMElementInfo
	 *            an info object containing information necessary to create a
	 *            service reference. Expected types:
	 *            <p>
	 *            <ul>
	 *            <li>source: <code>EnterpriseBean</code>. the bean for which a
	 *            service reference is going to be created</li>
	 *            <li>target: <code>Service</code>. the service for which a
	 *            service reference is going to be created</li>
	 *            </ul>
	 *            </p>
	 */
	public CreateServiceReferenceCommand(ServiceReferenceInfo inPSMElementInfo) {
		super(EJBResourceManager.getI18NString("Command.Create_Service_Reference"), inPSMElementInfo); //$NON-NLS-1$
	}

	// the project of the source bean.
	protected IProject sourceBeanProject = null;

	/**
	 * Set in doExecute; doRedo depends on it being non-null.
	 */
	protected EjbConnectorHelper helper = null;


	/**
	 * Performs the command-specific execution and returns the command result.
	 * The reference itself is created by {@link #doRedo()}.
	 * 
	 * @return the command result.
	 */
	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace
			.trace(UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_ENTERING,
				"CreateServiceReferenceCommand.doExecute - Entering"); //$NON-NLS-1$
		// find the project
		ServiceReferenceInfo info = (ServiceReferenceInfo) getPSMElementInfo();
		// The project is looked up once here and reused by every later redo.
		sourceBeanProject = ProjectUtilities.getProject((EnterpriseBean) VizRefManager
			.resolveToPSMElement(info.getSourseVizRef()));
		helper = ServiceReferenceHelper.getInstance();
		// Creation is delegated to doRedo through redo(), so execute and redo take the same path.
		redo();
		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.METHODS_EXITING,
			"CreateServiceReferenceCommand.doExecute - Exiting"); //$NON-NLS-1$
		// Returns whatever result redo() stored rather than a new one.
		return getCommandResult();
	}

	protected CommandResult doRedo() {
		// The edit model is fetched again on each redo so the helper writes into this project's
		// current model.
		EJBEditModel editModel = EJBVizEditModelManager.getInstance()
			.getEditModelForProject(sourceBeanProject);

		ServiceReferenceInfo info = (ServiceReferenceInfo) getPSMElementInfo();
		EnterpriseBean bean = (EnterpriseBean) VizRefManager
				.resolveToPSMElement(info.getSourseVizRef());
		Service service = (Service) VizRefManager
				.resolveToPSMElement(info.getTargetVizRef());

		helper.setEditModel(editModel);

		ServiceRef sref = (ServiceRef) helper.create(bean, service,
				EJBDesignType.SERVICE_REFERENCE);
		// Fails fast when the helper returns null, before the element info is updated.
		Assert.isNotNull(sref, "Failed to create ServiceRef EObject"); //$NON-NLS-1$
		// Records the new ServiceRef so callers can reach the created element.
		getPSMElementInfo().setPsmElement(sref);
		
		return newOKCommandResult();	
	}

	/**
	 * Returns a collection of affected objects of this command.
	 * 
	 * @return the collection of affected objects; may be empty if none.
	 */
	public Collection getAffectedObjects() {
		List affectedObjects = new ArrayList();
		affectedObjects.addAll(super.getAffectedObjects());
		// The file of the source bean is affected
		EnterpriseBean bean = (EnterpriseBean) VizRefManager
			.resolveToPSMElement(((ServiceReferenceInfo) getPSMElementInfo()).getSourseVizRef());
		IFile file = EJBUtil.getEResourceFile(bean);
		if (file != null) {
			affectedObjects.add(file);
		}
		// Returns the shared empty list rather than the new list when nothing was added.
		return (affectedObjects.isEmpty() ? Collections.EMPTY_LIST
			: affectedObjects);
	}

}
