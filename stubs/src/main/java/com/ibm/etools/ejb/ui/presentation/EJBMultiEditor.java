/*
 * Stands in for the outside J2EE tooling's deployment descriptor editor, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.presentation;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 * The editor of an EJB deployment descriptor (<code>ejb-jar.xml</code>): it lists the enterprise
 * beans of the project's jar. It does not change the descriptor.
 */
public class EJBMultiEditor extends EditorPart {

	private EJBJar jar;

	private ListViewer viewer;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		if (!(input instanceof IFileEditorInput))
			throw new PartInitException("Not a workspace file: " + input.getName()); //$NON-NLS-1$
		setSite(site);
		setInput(input);
		setPartName(input.getName());
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(((IFileEditorInput) input).getFile().getProject());
		jar = nature == null ? null : nature.getEJBJar();
	}

	/** @return the jar of the descriptor edited, or <code>null</code> */
	public EJBJar getEJBJar() {
		return jar;
	}

	public void createPartControl(Composite parent) {
		viewer = new ListViewer(parent, SWT.SINGLE | SWT.V_SCROLL);
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return element instanceof EnterpriseBean ? ((EnterpriseBean) element).getName() : String.valueOf(element);
			}
		});
		viewer.setInput(jar == null ? new Object[0] : jar.getEnterpriseBeans().toArray());
	}

	public void setFocus() {
		if (viewer != null)
			viewer.getControl().setFocus();
	}

	public boolean isDirty() {
		return false;
	}

	public void doSave(IProgressMonitor monitor) {
	}

	public void doSaveAs() {
	}

	public boolean isSaveAsAllowed() {
		return false;
	}
}
