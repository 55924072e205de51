/*
 * Stands in for the outside J2EE tooling's editor section widgets, which no registry serves:
 * written from their callers.
 */
package com.ibm.etools.emf.workbench.ui.custom.widgets;

import com.ibm.wtp.emf.workbench.edit.EditModel;

import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * What a {@link CommonFormSection} is made with: the edit model and editing domain it edits, and
 * whether it may collapse and has a separator under its title.
 */
public class SectionControlInitializer {

	private boolean collapsable;

	private boolean hasSeparator = true;

	private EditingDomain editingDomain;

	private EditModel editModel;

	public boolean isCollapsable() {
		return collapsable;
	}

	public void setCollapsable(boolean collapsable) {
		this.collapsable = collapsable;
	}

	public boolean hasSeparator() {
		return hasSeparator;
	}

	public void setHasSeparator(boolean hasSeparator) {
		this.hasSeparator = hasSeparator;
	}

	public EditingDomain getEditingDomain() {
		return editingDomain;
	}

	public void setEditingDomain(EditingDomain editingDomain) {
		this.editingDomain = editingDomain;
	}

	public EditModel getEditModel() {
		return editModel;
	}

	public void setEditModel(EditModel editModel) {
		this.editModel = editModel;
	}
}
