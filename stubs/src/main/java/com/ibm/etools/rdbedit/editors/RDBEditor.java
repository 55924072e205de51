/*
 * Stands in for the outside relational data tooling's database editors, which no registry serves:
 * written from their callers.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.editors.utilities.RDBEditorEditingDomain;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;
import java.io.IOException;
import java.util.Collections;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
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
 * An editor of a database document: it reads the document into the project's resource set, edits
 * it through an {@link RDBEditorEditingDomain} and lists the elements of the edited object.
 */
public abstract class RDBEditor extends EditorPart {

	private RDBEditorEditingDomain domain;

	private Resource resource;

	private ListViewer viewer;

	private int activePage;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		if (!(input instanceof IFileEditorInput))
			throw new PartInitException("Not a workspace file: " + input.getName()); //$NON-NLS-1$
		setSite(site);
		setInput(input);
		setPartName(input.getName());
		IFile file = ((IFileEditorInput) input).getFile();
		domain = new RDBEditorEditingDomain(WorkbenchResourceHelper.getResourceSet(file.getProject()));
		resource = domain.getResourceSet().getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
	}

	/** @return the document edited */
	protected Resource getResource() {
		return resource;
	}

	/** @return the editing domain of the editor */
	public RDBEditorEditingDomain getEditingDomain() {
		return domain;
	}

	/** @return the elements the editor lists */
	protected abstract Object[] getElements();

	public void createPartControl(Composite parent) {
		viewer = new ListViewer(parent, SWT.SINGLE | SWT.V_SCROLL);
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				Object name = element instanceof EObject && ((EObject) element).eClass().getEStructuralFeature("name") != null //$NON-NLS-1$
						? ((EObject) element).eGet(((EObject) element).eClass().getEStructuralFeature("name")) : null; //$NON-NLS-1$
				return name == null ? String.valueOf(element) : name.toString();
			}
		});
		viewer.setInput(getElements());
	}

	/** Shows the page of the index. */
	public void setActivePage(int index) {
		activePage = index;
		refreshPages();
	}

	/** @return the index of the page shown */
	public int getActivePage() {
		return activePage;
	}

	/** Shows the edited object again. */
	public void refreshPages() {
		if (viewer != null && !viewer.getControl().isDisposed())
			viewer.setInput(getElements());
	}

	/** Tells the workbench that the editor's dirty state may have changed. */
	public void updateDirtyStatus() {
		firePropertyChange(PROP_DIRTY);
	}

	public void setFocus() {
		if (viewer != null)
			viewer.getControl().setFocus();
	}

	public boolean isDirty() {
		return domain != null && ((BasicCommandStack) domain.getCommandStack()).isSaveNeeded();
	}

	public void doSave(IProgressMonitor monitor) {
		try {
			resource.save(Collections.EMPTY_MAP);
			((BasicCommandStack) domain.getCommandStack()).saveIsDone();
			updateDirtyStatus();
		} catch (IOException e) {
			if (monitor != null)
				monitor.setCanceled(true);
		}
	}

	public void doSaveAs() {
	}

	public boolean isSaveAsAllowed() {
		return false;
	}
}
