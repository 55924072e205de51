/*
 * Stands in for the outside J2EE tooling's data model of a query of a CMP 2.x entity bean, which
 * no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards.operations;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.Query;
import com.ibm.etools.ejb.QueryMethod;
import com.ibm.etools.ejb.impl.EjbPackageImpl;
import com.ibm.etools.ejb.ui.wizards.helpers.FinderMethods;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A query of a CMP 2.x entity bean: a finder (<code>find...</code>, declared in the bean's home
 * interfaces) or a select method (<code>ejbSelect...</code>), its parameters (<code>type name</code>,
 * separated by commas) and its EJB QL. Its operation adds the <code>&lt;query&gt;</code> to
 * <code>ejb-jar.xml</code> and a finder to the home interfaces' sources.
 */
public class QueryDataModel extends EditModelOperationDataModel {

	public static final String PROJECT = "QueryDataModel.PROJECT"; //$NON-NLS-1$

	public static final String EJB_JAR = EJBDataModel.EJB_JAR;

	public static final String ENTERPRISE_BEAN = "EJBDataModel.ENTERPRISE_BEAN"; //$NON-NLS-1$

	public static final String EDITING_DOMAIN = EJBDataModel.EDITING_DOMAIN;

	public static final String METHOD_NAME = "QueryDataModel.METHOD_NAME"; //$NON-NLS-1$

	public static final String PARAMETERS = "QueryDataModel.PARAMETERS"; //$NON-NLS-1$

	public static final String EJB_QL = "QueryDataModel.EJB_QL"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(PROJECT);
		addValidBaseProperty(EJB_JAR);
		addValidBaseProperty(ENTERPRISE_BEAN);
		addValidBaseProperty(EDITING_DOMAIN);
		addValidBaseProperty(METHOD_NAME);
		addValidBaseProperty(PARAMETERS);
		addValidBaseProperty(EJB_QL);
	}

	protected Object getDefaultProperty(String propertyName) {
		if (EJB_QL.equals(propertyName) && getProperty(ENTERPRISE_BEAN) instanceof ContainerManagedEntity) {
			ContainerManagedEntity bean = (ContainerManagedEntity) getProperty(ENTERPRISE_BEAN);
			return "select object(o) from " + (bean.getAbstractSchemaName() != null ? bean.getAbstractSchemaName() : bean.getName()) + " o"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return super.getDefaultProperty(propertyName);
	}

	/** The types of the parameters, separated by spaces, as the query method's params hold them. */
	static String parameterTypes(String parameters) {
		StringBuffer types = new StringBuffer();
		String[] declared = parameters == null ? new String[0] : parameters.split(","); //$NON-NLS-1$
		for (int i = 0; i < declared.length; i++)
			if (declared[i].trim().length() > 0)
				types.append(types.length() > 0 ? " " : "").append(declared[i].trim().split("\\s+")[0]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return types.toString();
	}

	protected IStatus doValidateProperty(String propertyName) {
		if (METHOD_NAME.equals(propertyName)) {
			String name = getStringProperty(METHOD_NAME);
			if (!(getProperty(ENTERPRISE_BEAN) instanceof ContainerManagedEntity))
				return error("A query belongs to a CMP entity bean."); //$NON-NLS-1$
			ContainerManagedEntity bean = (ContainerManagedEntity) getProperty(ENTERPRISE_BEAN);
			if (name == null || !(name.startsWith("find") || name.startsWith("ejbSelect")) || !isIdentifier(name)) //$NON-NLS-1$ //$NON-NLS-2$
				return error("The name of a query method begins with find or ejbSelect."); //$NON-NLS-1$
			List queries = bean.getQueries();
			for (int i = 0; i < queries.size(); i++) {
				QueryMethod method = ((Query) queries.get(i)).getQueryMethod();
				if (method != null && name.equals(method.getName()))
					return error(bean.getName() + " already has a query " + name + "."); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return OK_STATUS;
		}
		if (EJB_QL.equals(propertyName)) {
			String ql = getStringProperty(EJB_QL);
			return ql != null && ql.trim().toLowerCase().startsWith("select") ? OK_STATUS : error("The EJB QL of a query is a select statement."); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return super.doValidateProperty(propertyName);
	}

	private static boolean isIdentifier(String name) {
		for (int i = 0; i < name.length(); i++)
			if (!Character.isJavaIdentifierPart(name.charAt(i)))
				return false;
		return true;
	}

	static IStatus error(String message) {
		return new Status(IStatus.ERROR, "com.ibm.etools.ejb.ui", message); //$NON-NLS-1$
	}

	public WTPOperation getDefaultOperation() {
		return new DescriptorOperation(this) {
			protected void execute(IProgressMonitor monitor) throws CoreException {
				String name = getStringProperty(METHOD_NAME);
				if (name.startsWith("find")) //$NON-NLS-1$
					FinderMethods.add((ContainerManagedEntity) getProperty(ENTERPRISE_BEAN), name, getStringProperty(PARAMETERS));
				super.execute(monitor);
			}

			protected void change(EJBJar jar) {
				ContainerManagedEntity bean = (ContainerManagedEntity) jar.getEnterpriseBeanNamed(((ContainerManagedEntity) getProperty(ENTERPRISE_BEAN)).getName());
				Query query = (Query) EjbPackageImpl.MODEL.create(EjbPackageImpl.QUERY);
				QueryMethod method = (QueryMethod) EjbPackageImpl.MODEL.create(EjbPackageImpl.QUERY_METHOD);
				method.setName(getStringProperty(METHOD_NAME));
				method.setParms(parameterTypes(getStringProperty(PARAMETERS)));
				query.setQueryMethod(method);
				query.setEjbQL(getStringProperty(EJB_QL));
				bean.getQueries().add(query);
			}
		};
	}
}
