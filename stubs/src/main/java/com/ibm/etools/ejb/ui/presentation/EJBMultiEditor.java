/*
 * Stands in for the outside J2EE tooling's deployment descriptor editor, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.presentation;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.emf.workbench.ui.presentation.EditModelMultiPageEditorPart;
import com.ibm.wtp.emf.workbench.edit.EditModel;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;

/**
 * The editor of an EJB deployment descriptor (<code>ejb-jar.xml</code>) on the project's EJB edit
 * model: its Overview page holds the sections declared for the editor, its Beans page lists the
 * enterprise beans of the jar. It does not change the descriptor.
 */
public class EJBMultiEditor extends EditModelMultiPageEditorPart {

	private EJBEditModel editModel;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		if (!(input instanceof IFileEditorInput))
			throw new PartInitException("Not a workspace file: " + input.getName()); //$NON-NLS-1$
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(((IFileEditorInput) input).getFile().getProject());
		if (nature == null)
			throw new PartInitException("Not in an EJB project: " + input.getName()); //$NON-NLS-1$
		super.init(site, input);
		setPartName(input.getName());
		editModel = nature.getEJBEditModelForRead(this);
	}

	public EditModel getEditModel() {
		return editModel;
	}

	/** @return the jar of the descriptor edited */
	public EJBJar getEJBJar() {
		return editModel.getEJBJar();
	}

	protected void createEditorPages() {
		ListViewer viewer = new ListViewer(getContainer(), SWT.SINGLE | SWT.V_SCROLL);
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return element instanceof EnterpriseBean ? ((EnterpriseBean) element).getName() : String.valueOf(element);
			}
		});
		viewer.setInput(getEJBJar() == null ? new Object[0] : getEJBJar().getEnterpriseBeans().toArray());
		setPageText(addPage(viewer.getControl()), "Beans"); //$NON-NLS-1$
	}

	public void dispose() {
		if (editModel != null)
			editModel.releaseAccess(this);
		super.dispose();
	}

	/**
	 * Saving does nothing in this stub, unlike the tooling's own descriptor editor, which writes
	 * the changed descriptor back when saved.
	 */
	public void doSave(IProgressMonitor monitor) {
	}

	public void doSaveAs() {
	}

	public boolean isSaveAsAllowed() {
		return false;
	}
}
