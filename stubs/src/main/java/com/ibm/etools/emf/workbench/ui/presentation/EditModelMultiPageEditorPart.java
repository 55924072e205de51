/*
 * Stands in for the outside J2EE tooling's multi-page editor of an edit model, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.emf.workbench.ui.presentation;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonFormSection;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.wtp.editor.extensions.SectionExtensionFactory;
import com.ibm.wtp.emf.workbench.edit.EditModel;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * A multi-page editor of an {@link EditModel}: its first page, Overview, holds the sections
 * declared for the editor's id (extension point <code>com.ibm.wtp.editor.sections</code>).
 */
public abstract class EditModelMultiPageEditorPart extends MultiPageEditorPart {

	/** Turns a selection in a section into the editor showing a page. */
	public class HyperLinkEditorAdpater implements ISelectionChangedListener {

		private final int pageIndex;

		public HyperLinkEditorAdpater(int pageIndex) {
			this.pageIndex = pageIndex;
		}

		public void selectionChanged(SelectionChangedEvent event) {
			if (!event.getSelection().isEmpty() && pageIndex < getPageCount())
				setActivePage(pageIndex);
		}
	}

	private EditingDomain editingDomain;

	/** The edit model the editor edits. */
	public abstract EditModel getEditModel();

	public EditingDomain getEditingDomain() {
		if (editingDomain == null)
			editingDomain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(
					ComposedAdapterFactory.Descriptor.Registry.INSTANCE), getEditModel().getCommandStack(), getEditModel().getResourceSet());
		return editingDomain;
	}

	/** Adds the Overview page with the declared sections, then the editor's own pages. */
	protected void createPages() {
		Composite overview = new Composite(getContainer(), SWT.NONE);
		overview.setLayout(new GridLayout());
		IConfigurationElement[] sections = Platform.getExtensionRegistry().getConfigurationElementsFor(
				"com.ibm.wtp.editor.sections"); //$NON-NLS-1$
		for (int i = 0; i < sections.length; i++) {
			if (!getSite().getId().equals(sections[i].getAttribute("editorID"))) //$NON-NLS-1$
				continue;
			try {
				SectionControlInitializer sci = new SectionControlInitializer();
				sci.setEditingDomain(getEditingDomain());
				sci.setEditModel(getEditModel());
				CommonFormSection section = ((SectionExtensionFactory) sections[i].createExecutableExtension("class")) //$NON-NLS-1$
						.createSection(overview, sci, sections[i].getAttribute("sectionID")); //$NON-NLS-1$
				if (section != null)
					section.setLayoutData(new GridData(GridData.FILL_BOTH));
			} catch (CoreException e) {
				org.eclipse.core.runtime.ILog.of(getClass()).log(e.getStatus());
			}
		}
		setPageText(addPage(overview), "Overview"); //$NON-NLS-1$
		createEditorPages();
	}

	/** Adds the editor's own pages after the Overview. */
	protected abstract void createEditorPages();
}
