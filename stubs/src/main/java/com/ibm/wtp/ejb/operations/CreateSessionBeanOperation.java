/*
 * Stands in for the outside J2EE tooling's operation that makes a session bean,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.ejb.operations;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.SessionType;
import com.ibm.etools.ejb.TransactionType;
import com.ibm.etools.ejb.impl.EjbPackageImpl;

/**
 * Makes the session bean its {@link CreateSessionBeanDataModel} describes.
 */
public class CreateSessionBeanOperation extends CreateEnterpriseBeanOperation {

	/**
	 * @param model the new bean
	 */
	public CreateSessionBeanOperation(CreateSessionBeanDataModel model) {
		super(model);
	}

	protected EnterpriseBean createBean(CreateEnterpriseBeanDataModel model) {
		Session session = (Session) EjbPackageImpl.MODEL.create(EjbPackageImpl.SESSION);
		SessionType type = SessionType.get(model.getStringProperty(CreateSessionBeanDataModel.SESSION_TYPE));
		session.setSessionType(type == null ? SessionType.STATELESS_LITERAL : type);
		session.setTransactionType(model.getIntProperty(CreateSessionBeanDataModel.TRANSACTION_TYPE) == 0 ? TransactionType.BEAN_LITERAL : TransactionType.CONTAINER_LITERAL);
		return session;
	}

	protected String getBeanSource(String name) {
		return "public class " + name + "Bean implements javax.ejb.SessionBean {\n\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "\tprivate javax.ejb.SessionContext mySessionCtx;\n\n" //$NON-NLS-1$
			+ "\tpublic javax.ejb.SessionContext getSessionContext() {\n\t\treturn mySessionCtx;\n\t}\n\n" //$NON-NLS-1$
			+ "\tpublic void setSessionContext(javax.ejb.SessionContext ctx) {\n\t\tmySessionCtx = ctx;\n\t}\n\n" //$NON-NLS-1$
			+ "\tpublic void ejbCreate() throws javax.ejb.CreateException {\n\t}\n\n" //$NON-NLS-1$
			+ "\tpublic void ejbActivate() {\n\t}\n\n" //$NON-NLS-1$
			+ "\tpublic void ejbPassivate() {\n\t}\n\n" //$NON-NLS-1$
			+ "\tpublic void ejbRemove() {\n\t}\n}\n"; //$NON-NLS-1$
	}

	protected String getHomeMethods(String name, String suffix, String createThrows, String remoteException) {
		return "\tpublic " + name + suffix + " create()" + createThrows + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
