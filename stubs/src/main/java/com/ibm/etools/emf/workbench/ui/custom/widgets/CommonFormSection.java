/*
 * Stands in for the outside J2EE tooling's editor section widgets, which no registry serves:
 * written from their callers.
 */
package com.ibm.etools.emf.workbench.ui.custom.widgets;

import com.ibm.wtp.emf.workbench.edit.EditModel;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A section of a form editor page: a title, a description and the client the subclass makes
 * ({@link #createCollapsableClient(Composite)}), on the edit model of its
 * {@link SectionControlInitializer}.
 */
public abstract class CommonFormSection extends Composite {

	private final SectionControlInitializer initializer;

	private FormToolkit wf;

	public CommonFormSection(Composite parent, int style, SectionControlInitializer sci) {
		this(parent, style, null, null, sci);
	}

	public CommonFormSection(Composite parent, int style, String title, String description, SectionControlInitializer sci) {
		super(parent, style);
		this.initializer = sci == null ? new SectionControlInitializer() : sci;
		setLayout(commonGridLayout());
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				onDispose();
			}
		});
		if (title != null)
			getWf().createLabel(this, title).setFont(org.eclipse.jface.resource.JFaceResources.getBannerFont());
		if (initializer.hasSeparator())
			new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (description != null)
			getWf().createLabel(this, description, SWT.WRAP);
		createCollapsableClient(this).setLayoutData(commonGridData());
	}

	/** Makes the section's client in the section. */
	protected abstract Composite createCollapsableClient(Composite parent);

	/** The factory of the section's widgets. */
	protected FormToolkit getWf() {
		if (wf == null)
			wf = new FormToolkit(getDisplay());
		return wf;
	}

	protected GridData commonGridData() {
		return new GridData(GridData.FILL_BOTH);
	}

	protected GridLayout commonGridLayout() {
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		return layout;
	}

	/** An initializer for a nested section, on this section's edit model. */
	protected SectionControlInitializer createSectionIntializer(boolean collapsable, boolean hasSeparator) {
		SectionControlInitializer sci = new SectionControlInitializer();
		sci.setCollapsable(collapsable);
		sci.setHasSeparator(hasSeparator);
		sci.setEditingDomain(getEditingDomain());
		sci.setEditModel(getEditModel());
		return sci;
	}

	protected BackgroundColorSashForm primCreateSashForm(Composite parent) {
		BackgroundColorSashForm sash = new BackgroundColorSashForm(parent, SWT.HORIZONTAL);
		sash.setLayoutData(commonGridData());
		return sash;
	}

	public EditingDomain getEditingDomain() {
		return initializer.getEditingDomain();
	}

	public EditModel getEditModel() {
		return initializer.getEditModel();
	}

	/** Shows the edit model's current state; nothing here. */
	public void refresh() {
	}

	/** Called as the section is disposed. */
	protected void onDispose() {
		if (wf != null)
			wf.dispose();
	}
}
