/*
 * Stands in for the outside J2EE tooling's data model of a finder of a CMP 1.x entity bean, which
 * no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.operations;

import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.ejs.models.base.extensions.ejbext.FinderDescriptor;
import com.ibm.ejs.models.base.extensions.ejbext.impl.EjbextPackageImpl;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodElement;
import com.ibm.etools.ejb.ui.wizards.helpers.FinderMethods;
import com.ibm.etools.ejb.ui.wizards.operations.EJBDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;

/**
 * A finder of a CMP 1.x entity bean: its name (<code>find...</code>), its parameters
 * (<code>type name</code>, separated by commas) and the where clause that finds its beans. Its
 * operation declares the finder in the home interfaces' sources and keeps its descriptor (the
 * where clause and the finder's method element, {@link #METHOD_ELEMENT}) in the bean's extension
 * (<code>ejb-jar-ext.xmi</code>).
 */
public class Ejb11FinderDataModel extends EditModelOperationDataModel {

	public static final String PROJECT = "Ejb11FinderDataModel.PROJECT"; //$NON-NLS-1$

	public static final String ENTERPRISE_BEAN = "EJBDataModel.ENTERPRISE_BEAN"; //$NON-NLS-1$

	public static final String METHOD_ELEMENT = "EJBDataModel.METHOD_ELEMENT"; //$NON-NLS-1$

	public static final String METHOD_NAME = "Ejb11FinderDataModel.METHOD_NAME"; //$NON-NLS-1$

	public static final String PARAMETERS = "Ejb11FinderDataModel.PARAMETERS"; //$NON-NLS-1$

	public static final String WHERE_CLAUSE = "Ejb11FinderDataModel.WHERE_CLAUSE"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(PROJECT);
		addValidBaseProperty(EJBDataModel.EJB_JAR);
		addValidBaseProperty(EJBDataModel.EDITING_DOMAIN);
		addValidBaseProperty(ENTERPRISE_BEAN);
		addValidBaseProperty(METHOD_ELEMENT);
		addValidBaseProperty(METHOD_NAME);
		addValidBaseProperty(PARAMETERS);
		addValidBaseProperty(WHERE_CLAUSE);
	}

	/** The finder descriptors of the bean's extension. */
	static List getFinderDescriptors(EnterpriseBean bean) {
		EObject extension = EjbExtensionsHelper.getEjbExtension(bean);
		return (List) extension.eGet(EjbextPackageImpl.FINDER_DESCRIPTORS);
	}

	protected IStatus doValidateProperty(String propertyName) {
		if (METHOD_NAME.equals(propertyName)) {
			String name = getStringProperty(METHOD_NAME);
			if (!(getProperty(ENTERPRISE_BEAN) instanceof ContainerManagedEntity))
				return error("A finder belongs to a CMP entity bean."); //$NON-NLS-1$
			if (name == null || !name.startsWith("find") || name.indexOf(' ') >= 0) //$NON-NLS-1$
				return error("The name of a finder begins with find."); //$NON-NLS-1$
			EnterpriseBean bean = (EnterpriseBean) getProperty(ENTERPRISE_BEAN);
			List descriptors = getFinderDescriptors(bean);
			for (int i = 0; i < descriptors.size(); i++) {
				List methods = (List) ((EObject) descriptors.get(i)).eGet(EjbextPackageImpl.FINDER_METHOD_ELEMENTS);
				for (int j = 0; j < methods.size(); j++)
					if (name.equals(((MethodElement) methods.get(j)).getName()))
						return error(bean.getName() + " already has a finder " + name + "."); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return OK_STATUS;
		}
		return super.doValidateProperty(propertyName);
	}

	private static IStatus error(String message) {
		return new Status(IStatus.ERROR, "com.ibm.etools.ejb.ui", message); //$NON-NLS-1$
	}

	public WTPOperation getDefaultOperation() {
		return new WTPOperation(this) {
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				EnterpriseBean bean = (EnterpriseBean) getProperty(ENTERPRISE_BEAN);
				String name = getStringProperty(METHOD_NAME);
				String parameters = getStringProperty(PARAMETERS);
				FinderMethods.add(bean, name, parameters);
				MethodElement element = EJBDataModel.createMethodElement(bean, name);
				StringBuffer types = new StringBuffer();
				String[] declared = parameters == null ? new String[0] : parameters.split(","); //$NON-NLS-1$
				for (int i = 0; i < declared.length; i++)
					if (declared[i].trim().length() > 0)
						types.append(types.length() > 0 ? " " : "").append(declared[i].trim().split("\\s+")[0]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				element.setParms(types.toString());
				FinderDescriptor descriptor = (FinderDescriptor) EjbextPackageImpl.MODEL.create(EjbextPackageImpl.FINDER_DESCRIPTOR);
				descriptor.eSet(EjbextPackageImpl.WHERE_CLAUSE, getStringProperty(WHERE_CLAUSE));
				((List) descriptor.eGet(EjbextPackageImpl.FINDER_METHOD_ELEMENTS)).add(element);
				getFinderDescriptors(bean).add(descriptor);
				setProperty(METHOD_ELEMENT, element);
				Ejb11RelationshipCreationOperation.save(descriptor);
			}
		};
	}
}
