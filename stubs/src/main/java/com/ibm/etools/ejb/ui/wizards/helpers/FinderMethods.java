/*
 * Part of the stand-ins of the outside J2EE tooling's finder and query wizards, which no registry
 * serves: the finder methods of a bean's home interfaces, in their sources.
 */
package com.ibm.etools.ejb.ui.wizards.helpers;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jem.java.JavaClass;

/**
 * Adds a finder method to the home and local home interfaces of a bean (their sources are written
 * when missing), or removes it from them.
 */
public final class FinderMethods {

	private FinderMethods() {
	}

	/**
	 * Declares <code>java.util.Collection name(parameters)</code> in each home interface of the bean.
	 * 
	 * @param parameters the declared parameters, e.g. <code>java.lang.String city</code>
	 */
	public static void add(EnterpriseBean bean, String name, String parameters) throws CoreException {
		String[] homes = homes(bean);
		for (int i = 0; i < homes.length; i++) {
			if (homes[i] == null)
				continue;
			boolean remote = i == 0;
			IFile file = file(bean, homes[i], true);
			if (!file.exists())
				write(file, header(homes[i], remote ? "javax.ejb.EJBHome" : "javax.ejb.EJBLocalHome") + "}\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String source = read(file);
			int end = source.lastIndexOf('}');
			write(file, source.substring(0, end) + "\tpublic java.util.Collection " + name + "(" + (parameters == null ? "" : parameters) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ ") throws javax.ejb.FinderException" + (remote ? ", java.rmi.RemoteException" : "") + ";\n" + source.substring(end)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
	}

	/** Removes the declarations of the method of that name from the bean's home interfaces. */
	public static void remove(EnterpriseBean bean, String name) throws CoreException {
		String[] homes = homes(bean);
		for (int i = 0; i < homes.length; i++) {
			IFile file = homes[i] == null ? null : file(bean, homes[i], false);
			if (file == null || !file.exists())
				continue;
			String[] lines = read(file).split("\n", -1); //$NON-NLS-1$
			StringBuffer kept = new StringBuffer();
			for (int j = 0; j < lines.length; j++)
				if (lines[j].indexOf(" " + name + "(") < 0) //$NON-NLS-1$ //$NON-NLS-2$
					kept.append(lines[j]).append(j < lines.length - 1 ? "\n" : ""); //$NON-NLS-1$ //$NON-NLS-2$
			write(file, kept.toString());
		}
	}

	private static String[] homes(EnterpriseBean bean) {
		return new String[] {name(bean.getHomeInterface()), name(bean.getLocalHomeInterface())};
	}

	private static String name(JavaClass type) {
		return type == null ? null : type.getQualifiedName();
	}

	private static String header(String qualifiedName, String superInterface) {
		int dot = qualifiedName.lastIndexOf('.');
		return (dot < 0 ? "" : "package " + qualifiedName.substring(0, dot) + ";\n\n") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			+ "public interface " + qualifiedName.substring(dot + 1) + " extends " + superInterface + " {\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The source file of the type in the bean's project, its folders made when asked. */
	private static IFile file(EnterpriseBean bean, String qualifiedName, boolean makeFolders) throws CoreException {
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(com.ibm.wtp.emf.workbench.ProjectUtilities.getProject(bean));
		if (nature == null)
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.ejb.ui", bean.getName() + " is in no EJB project.")); //$NON-NLS-1$ //$NON-NLS-2$
		IContainer folder = nature.getSourceFolder();
		String[] segments = qualifiedName.split("\\."); //$NON-NLS-1$
		for (int i = 0; i < segments.length - 1; i++) {
			IFolder next = folder.getFolder(new Path(segments[i]));
			if (makeFolders && !next.exists())
				next.create(true, true, null);
			folder = next;
		}
		return folder.getFile(new Path(segments[segments.length - 1] + ".java")); //$NON-NLS-1$
	}

	private static String read(IFile file) throws CoreException {
		try {
			InputStream in = file.getContents(true);
			try {
				return new String(in.readAllBytes(), file.getCharset());
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.ejb.ui", e.getMessage(), e)); //$NON-NLS-1$
		}
	}

	private static void write(IFile file, String source) throws CoreException {
		if (file.exists())
			file.setContents(new ByteArrayInputStream(source.getBytes()), true, true, null);
		else
			file.create(new ByteArrayInputStream(source.getBytes()), true, null);
	}
}
