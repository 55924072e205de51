/*
 * Stands in for the outside J2EE tooling's operation that makes an enterprise bean,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.ejb.operations;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

/**
 * Writes the Java sources of a new bean (bean class, home and component interfaces of the
 * client views asked for) into the source folder, adds the bean to the project's
 * <code>ejb-jar.xml</code> and keeps it in the data model.
 */
abstract class CreateEnterpriseBeanOperation extends WTPOperation {

	private static final String PLUGIN_ID = "com.ibm.wtp.ejb"; //$NON-NLS-1$

	CreateEnterpriseBeanOperation(CreateEnterpriseBeanDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		CreateEnterpriseBeanWithClientViewDataModel model = (CreateEnterpriseBeanWithClientViewDataModel) operationDataModel;
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(model.getStringProperty(EditModelOperationDataModel.PROJECT_NAME));
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		if (nature == null)
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, project.getName() + " is no EJB project.")); //$NON-NLS-1$
		String name = model.getStringProperty(CreateEnterpriseBeanDataModel.BEAN_NAME);
		if (name.length() == 0)
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, "The bean has no name.")); //$NON-NLS-1$
		String pack = model.getStringProperty(CreateEnterpriseBeanDataModel.DEFAULT_PACKAGE_NAME);
		Object folder = model.getProperty(CreateEnterpriseBeanDataModel.SOURCE_FOLDER);
		IContainer sourceFolder = folder instanceof IContainer ? (IContainer) folder : nature.getSourceFolder();
		boolean local = model.getBooleanProperty(CreateEnterpriseBeanWithClientViewDataModel.ADD_LOCAL);
		boolean remote = model.getBooleanProperty(CreateEnterpriseBeanWithClientViewDataModel.ADD_REMOTE);

		String prefix = pack.length() == 0 ? "" : pack + "."; //$NON-NLS-1$ //$NON-NLS-2$
		String header = pack.length() == 0 ? "" : "package " + pack + ";\n\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		write(sourceFolder, pack, name + "Bean", header + getBeanSource(name)); //$NON-NLS-1$
		if (remote) {
			write(sourceFolder, pack, name + "Home", header + "public interface " + name + "Home extends javax.ejb.EJBHome {\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ getHomeMethods(name, "", " throws javax.ejb.CreateException, java.rmi.RemoteException", " java.rmi.RemoteException,") + "}\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			write(sourceFolder, pack, name, header + "public interface " + name + " extends javax.ejb.EJBObject {\n}\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (local) {
			write(sourceFolder, pack, name + "LocalHome", header + "public interface " + name + "LocalHome extends javax.ejb.EJBLocalHome {\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ getHomeMethods(name, "Local", " throws javax.ejb.CreateException", "") + "}\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			write(sourceFolder, pack, name + "Local", header + "public interface " + name + "Local extends javax.ejb.EJBLocalObject {\n}\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		EJBEditModel editModel = nature.getEJBEditModelForWrite(this);
		try {
			EJBJar jar = editModel.getEJBJar();
			EnterpriseBean bean = createBean(model);
			bean.setName(name);
			bean.setEjbClass(javaClass(prefix + name + "Bean", jar)); //$NON-NLS-1$
			if (remote) {
				bean.setHomeInterface(javaClass(prefix + name + "Home", jar)); //$NON-NLS-1$
				bean.setRemoteInterface(javaClass(prefix + name, jar));
			}
			if (local) {
				bean.setLocalHomeInterface(javaClass(prefix + name + "LocalHome", jar)); //$NON-NLS-1$
				bean.setLocalInterface(javaClass(prefix + name + "Local", jar)); //$NON-NLS-1$
			}
			jar.getEnterpriseBeans().add(bean);
			editModel.saveIfNecessary(this);
			model.setEJB(bean);
		} finally {
			editModel.releaseAccess(this);
		}
	}

	/**
	 * @return a new bean of the kind the model describes, with its kind's settings
	 */
	protected abstract EnterpriseBean createBean(CreateEnterpriseBeanDataModel model);

	/**
	 * @return the body of the bean class <code>&lt;name&gt;Bean</code>
	 */
	protected abstract String getBeanSource(String name);

	/**
	 * @return the methods of a home interface whose component interface is
	 *         <code>&lt;name&gt;&lt;suffix&gt;</code>
	 */
	protected abstract String getHomeMethods(String name, String suffix, String createThrows, String remoteException);

	private static JavaClass javaClass(String qualifiedName, EJBJar jar) {
		return (JavaClass) JavaRefFactory.eINSTANCE.reflectType(qualifiedName, jar);
	}

	private static void write(IContainer sourceFolder, String pack, String typeName, String source) throws CoreException {
		IContainer folder = sourceFolder;
		if (pack.length() > 0) {
			String[] segments = pack.split("\\."); //$NON-NLS-1$
			for (int i = 0; i < segments.length; i++) {
				IFolder next = folder.getFolder(new Path(segments[i]));
				if (!next.exists())
					next.create(true, true, null);
				folder = next;
			}
		}
		IFile file = folder.getFile(new Path(typeName + ".java")); //$NON-NLS-1$
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(source.getBytes("UTF-8")); //$NON-NLS-1$
			if (file.exists())
				file.setContents(in, true, true, null);
			else
				file.create(in, true, null);
		} catch (UnsupportedEncodingException e) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
		}
	}
}
