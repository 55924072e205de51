/*
 * Stands in for the outside J2EE tooling's data model of a web service reference, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.j2ee.reference;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.webservice.wsclient.ServiceRef;
import com.ibm.etools.wsdl.Service;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A reference of a bean (the owner) to a web service of a WSDL document, under a name (by default
 * <code>service/&lt;service name&gt;</code>).
 */
public class ServiceReferenceDataModel extends EditModelOperationDataModel {

	public static final String OWNER = EJBReferenceDataModel.OWNER;

	public static final String REF_NAME = EJBReferenceDataModel.REF_NAME;

	public static final String TARGET_WEB_SERVICE = "ServiceReferenceDataModel.TARGET_WEB_SERVICE"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(OWNER);
		addValidBaseProperty(REF_NAME);
		addValidBaseProperty(TARGET_WEB_SERVICE);
	}

	protected Object getDefaultProperty(String propertyName) {
		if (REF_NAME.equals(propertyName)) {
			Service service = (Service) getProperty(TARGET_WEB_SERVICE);
			return service == null || service.getQName() == null ? null : "service/" + service.getQName().getLocalPart(); //$NON-NLS-1$
		}
		return super.getDefaultProperty(propertyName);
	}

	/** The owner's service reference of that name, or <code>null</code>. */
	public ServiceRef find(String name) {
		EnterpriseBean owner = (EnterpriseBean) getProperty(OWNER);
		List refs = owner == null ? null : owner.getServiceRefs();
		for (int i = 0; refs != null && i < refs.size(); i++)
			if (name.equals(((ServiceRef) refs.get(i)).getServiceRefName()))
				return (ServiceRef) refs.get(i);
		return null;
	}

	protected IStatus doValidateProperty(String propertyName) {
		if (OWNER.equals(propertyName))
			return getProperty(OWNER) instanceof EnterpriseBean ? OK_STATUS : new Status(IStatus.ERROR, EJBReferenceDataModel.PLUGIN_ID, "A service reference needs an owner bean."); //$NON-NLS-1$
		if (TARGET_WEB_SERVICE.equals(propertyName))
			return getProperty(TARGET_WEB_SERVICE) instanceof Service ? OK_STATUS : new Status(IStatus.ERROR, EJBReferenceDataModel.PLUGIN_ID, "A service reference needs a web service."); //$NON-NLS-1$
		if (REF_NAME.equals(propertyName)) {
			String name = getStringProperty(REF_NAME);
			if (name == null || name.trim().length() == 0)
				return new Status(IStatus.ERROR, EJBReferenceDataModel.PLUGIN_ID, "The reference needs a name."); //$NON-NLS-1$
			if (find(name) != null)
				return new Status(IStatus.ERROR, EJBReferenceDataModel.PLUGIN_ID, ((EnterpriseBean) getProperty(OWNER)).getName() + " already has a service reference named " + name + "."); //$NON-NLS-1$ //$NON-NLS-2$
			return OK_STATUS;
		}
		return super.doValidateProperty(propertyName);
	}

	public WTPOperation getDefaultOperation() {
		return new ServiceReferenceCreationOperation(this);
	}
}
