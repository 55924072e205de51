/*
 * Stands in for the outside J2EE tooling's operation that creates a web service reference, which
 * no registry serves: written from its callers.
 */
package com.ibm.etools.j2ee.reference;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.webservice.wsclient.ServiceRef;
import com.ibm.etools.webservice.wsclient.impl.WsclientPackageImpl;
import com.ibm.etools.wsdl.Service;
import com.ibm.wtp.common.operation.WTPOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adds a service reference of the data model to its owner (the JAX-RPC service interface, the
 * service's WSDL file as a path in the module) and saves the descriptor.
 */
public class ServiceReferenceCreationOperation extends WTPOperation {

	public ServiceReferenceCreationOperation(ServiceReferenceDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		ServiceReferenceDataModel model = (ServiceReferenceDataModel) operationDataModel;
		EnterpriseBean owner = (EnterpriseBean) model.getProperty(ServiceReferenceDataModel.OWNER);
		Service service = (Service) model.getProperty(ServiceReferenceDataModel.TARGET_WEB_SERVICE);
		ServiceRef ref = (ServiceRef) WsclientPackageImpl.MODEL.create(WsclientPackageImpl.SERVICE_REF);
		ref.setServiceRefName(model.getStringProperty(ServiceReferenceDataModel.REF_NAME));
		ref.setServiceInterface("javax.xml.rpc.Service"); //$NON-NLS-1$
		if (service.eResource() != null) {
			// the WSDL file as the module sees it: from META-INF (or the module's folder) on
			List segments = Arrays.asList(service.eResource().getURI().segments());
			int from = segments.indexOf("META-INF"); //$NON-NLS-1$
			StringBuffer path = new StringBuffer();
			for (int i = from < 0 ? Math.min(3, segments.size() - 1) : from; i < segments.size(); i++)
				path.append(path.length() > 0 ? "/" : "").append(segments.get(i)); //$NON-NLS-1$ //$NON-NLS-2$
			ref.setWsdlFile(path.toString());
		}
		owner.getServiceRefs().add(ref);
		EJBReferenceCreationOperation.save(owner);
	}
}
