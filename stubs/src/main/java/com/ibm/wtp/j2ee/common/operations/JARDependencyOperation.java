/*
 * Stands in for the outside J2EE tooling's operation that changes a module's JAR dependencies,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.j2ee.common.operations;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Adds JARs to (or removes them from) the <code>Class-Path</code> of a module's
 * <code>META-INF/MANIFEST.MF</code>, as its {@link JARDependencyDataModel} says.
 */
public class JARDependencyOperation extends WTPOperation {

	public JARDependencyOperation(JARDependencyDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		String projectName = operationDataModel.getStringProperty(JARDependencyDataModel.PROJECT_NAME);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		IFile file = getManifestFile(project);
		Manifest manifest = new Manifest();
		try {
			if (file.exists()) {
				InputStream in = file.getContents(true);
				try {
					manifest.read(in);
				} finally {
					in.close();
				}
			}
			List classPath = new ArrayList();
			String old = manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
			if (old != null)
				for (StringTokenizer tokens = new StringTokenizer(old); tokens.hasMoreTokens();)
					classPath.add(tokens.nextToken());
			List jars = (List) operationDataModel.getProperty(JARDependencyDataModel.CLASSPATH_LIST);
			boolean add = operationDataModel.getIntProperty(JARDependencyDataModel.JAR_MANIPULATION_TYPE) == JARDependencyDataModel.JAR_MANIPULATION_ADD;
			for (int i = 0; jars != null && i < jars.size(); i++) {
				Object jar = jars.get(i);
				if (add && !classPath.contains(jar))
					classPath.add(jar);
				else if (!add)
					classPath.remove(jar);
			}
			StringBuffer value = new StringBuffer();
			for (int i = 0; i < classPath.size(); i++) {
				if (i > 0)
					value.append(' ');
				value.append(classPath.get(i));
			}
			Attributes main = manifest.getMainAttributes();
			if (main.getValue(Attributes.Name.MANIFEST_VERSION) == null)
				main.put(Attributes.Name.MANIFEST_VERSION, "1.0"); //$NON-NLS-1$
			if (classPath.isEmpty())
				main.remove(Attributes.Name.CLASS_PATH);
			else
				main.put(Attributes.Name.CLASS_PATH, value.toString());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			manifest.write(out);
			ByteArrayInputStream contents = new ByteArrayInputStream(out.toByteArray());
			if (file.exists())
				file.setContents(contents, true, true, monitor);
			else {
				createFolders(file.getParent());
				file.create(contents, true, monitor);
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.wtp.j2ee", e.getMessage(), e)); //$NON-NLS-1$
		}
	}

	/** The manifest of an EJB project sits in its module folder, any other's at the project's top. */
	private IFile getManifestFile(IProject project) {
		EJBNatureRuntime ejb = EJBNatureRuntime.getRuntime(project);
		IContainer meta = ejb != null ? (IContainer) ejb.getMetaFolder() : project.getFolder("META-INF"); //$NON-NLS-1$
		return meta.getFile(new org.eclipse.core.runtime.Path("MANIFEST.MF")); //$NON-NLS-1$
	}

	private void createFolders(IContainer container) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			createFolders(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}
}
