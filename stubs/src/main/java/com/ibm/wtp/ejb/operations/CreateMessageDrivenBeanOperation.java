/*
 * Stands in for the outside J2EE tooling's operation that makes a message-driven bean,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.ejb.operations;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.impl.EjbPackageImpl;

/**
 * Makes the message-driven bean its {@link CreateMessageDrivenBeanDataModel} describes.
 */
public class CreateMessageDrivenBeanOperation extends CreateEnterpriseBeanOperation {

	public CreateMessageDrivenBeanOperation(CreateMessageDrivenBeanDataModel model) {
		super(model);
	}

	protected EnterpriseBean createBean(CreateEnterpriseBeanDataModel model) {
		return (EnterpriseBean) EjbPackageImpl.MODEL.create(EjbPackageImpl.MESSAGE_DRIVEN);
	}

	protected String getBeanSource(String name) {
		return "public class " + name + "Bean implements javax.ejb.MessageDrivenBean, javax.jms.MessageListener {\n\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "\tprivate javax.ejb.MessageDrivenContext fMessageDrivenCtx;\n\n" //$NON-NLS-1$
			+ "\tpublic void setMessageDrivenContext(javax.ejb.MessageDrivenContext ctx) {\n\t\tfMessageDrivenCtx = ctx;\n\t}\n\n" //$NON-NLS-1$
			+ "\tpublic void ejbCreate() {\n\t}\n\n" //$NON-NLS-1$
			+ "\tpublic void onMessage(javax.jms.Message msg) {\n\t}\n\n" //$NON-NLS-1$
			+ "\tpublic void ejbRemove() {\n\t}\n}\n"; //$NON-NLS-1$
	}

	protected String getHomeMethods(String name, String suffix, String createThrows, String remoteException) {
		return ""; //$NON-NLS-1$
	}
}
