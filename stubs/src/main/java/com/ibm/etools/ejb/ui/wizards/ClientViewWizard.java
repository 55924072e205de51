/*
 * Stands in for the outside J2EE tooling's common part of its client view wizards, which no
 * registry serves: written from their callers.
 */
package com.ibm.etools.ejb.ui.wizards;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Adds or removes the remote view (home and remote interfaces) and the local view (local home and
 * local interfaces) of a bean in the edit model, which its caller saves. A view added is named
 * after the bean class (<code>&lt;package&gt;.&lt;name&gt;Home</code>, <code>&lt;name&gt;</code>,
 * <code>&lt;name&gt;LocalHome</code>, <code>&lt;name&gt;Local</code>) and its interfaces' sources are
 * written into the EJB source folder when missing; a view removed leaves its sources.
 */
abstract class ClientViewWizard extends Wizard {

	final EnterpriseBean bean;

	final EJBEditModel editModel;

	private final boolean adding;

	private Button remote;

	private Button local;

	/** The view checked at first: 0 the remote one, 1 the local one, -1 none. */
	int preSelection = -1;

	ClientViewWizard(EnterpriseBean bean, EJBEditModel editModel, boolean adding, String title) {
		this.bean = bean;
		this.editModel = editModel;
		this.adding = adding;
		setWindowTitle(title);
	}

	public void addPages() {
		addPage(new WizardPage("clientViews") { //$NON-NLS-1$

			public void createControl(Composite parent) {
				Composite top = new Composite(parent, SWT.NONE);
				top.setLayout(new GridLayout(1, false));
				remote = new Button(top, SWT.CHECK);
				remote.setText("Remote client view"); //$NON-NLS-1$
				remote.setEnabled(adding != bean.hasRemoteClient());
				remote.setSelection(remote.getEnabled() && preSelection == 0);
				local = new Button(top, SWT.CHECK);
				local.setText("Local client view"); //$NON-NLS-1$
				local.setEnabled(adding != bean.hasLocalClient());
				local.setSelection(local.getEnabled() && preSelection == 1);
				setTitle(getWindowTitle());
				setControl(top);
			}
		});
	}

	public boolean performFinish() {
		String name = bean.getEjbClass() == null ? bean.getName() : bean.getEjbClass().getQualifiedName();
		if (name.endsWith("Bean")) //$NON-NLS-1$
			name = name.substring(0, name.length() - 4);
		try {
			if (remote.getSelection()) {
				bean.setHomeInterface(adding ? type(name + "Home", "javax.ejb.EJBHome") : null); //$NON-NLS-1$ //$NON-NLS-2$
				bean.setRemoteInterface(adding ? type(name, "javax.ejb.EJBObject") : null); //$NON-NLS-1$
			}
			if (local.getSelection()) {
				bean.setLocalHomeInterface(adding ? type(name + "LocalHome", "javax.ejb.EJBLocalHome") : null); //$NON-NLS-1$ //$NON-NLS-2$
				bean.setLocalInterface(adding ? type(name + "Local", "javax.ejb.EJBLocalObject") : null); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (CoreException e) {
			((WizardPage) getPages()[0]).setErrorMessage(e.getMessage());
			return false;
		}
		return true;
	}

	/** The interface of that name, its source written when missing. */
	private JavaClass type(String qualifiedName, String superInterface) throws CoreException {
		int dot = qualifiedName.lastIndexOf('.');
		String pack = dot < 0 ? "" : qualifiedName.substring(0, dot); //$NON-NLS-1$
		String simple = qualifiedName.substring(dot + 1);
		IContainer folder = editModel.getEJBNature().getSourceFolder();
		if (pack.length() > 0) {
			String[] segments = pack.split("\\."); //$NON-NLS-1$
			for (int i = 0; i < segments.length; i++) {
				IFolder next = folder.getFolder(new Path(segments[i]));
				if (!next.exists())
					next.create(true, true, null);
				folder = next;
			}
		}
		IFile file = folder.getFile(new Path(simple + ".java")); //$NON-NLS-1$
		if (!file.exists()) {
			String source = (pack.length() == 0 ? "" : "package " + pack + ";\n\n") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ "public interface " + simple + " extends " + superInterface + " {\n}\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			file.create(new ByteArrayInputStream(source.getBytes()), true, null);
		}
		return (JavaClass) JavaRefFactory.eINSTANCE.reflectType(qualifiedName, bean);
	}
}
