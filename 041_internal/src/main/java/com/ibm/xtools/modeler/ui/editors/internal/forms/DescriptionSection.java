package com.ibm.xtools.modeler.ui.editors.internal.forms;

import com.ibm.xtools.modeler.ui.editors.internal.ModelEditor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * A section of the model editor's form with a title and a description;
 * subclasses fill its client and refresh it from the model.
 */
public abstract class DescriptionSection
		extends SectionPart {

	/**
	 * The editor whose model the section shows.
	 */
	private final ModelEditor modelEditor;

	/**
	 * The toolkit of the form.
	 */
	private final FormToolkit toolkit;

	/**
	 * Labels the workspace files that the section lists.
	 */
	private ILabelProvider labelProvider;

	/**
	 * Creates the section in <code>parent</code> and its controls.
	 * 
	 * @param modelEditor the editor whose model the section shows
	 * @param managedForm the form that holds the section
	 * @param parent the form's body
	 */
	public DescriptionSection(ModelEditor modelEditor, IManagedForm managedForm, Composite parent) {
		// TWISTIE makes the section collapsible and EXPANDED shows it open at first. The form's
		// toolkit is also stored for subclasses.
		super(parent, managedForm.getToolkit(), Section.TITLE_BAR | Section.DESCRIPTION
			| Section.TWISTIE | Section.EXPANDED);
		this.modelEditor = modelEditor;
		this.toolkit = managedForm.getToolkit();
		// Called from the constructor, so an override runs before the subclass's own fields are
		// set; only modelEditor and toolkit are ready by then.
		createSectionControls();
	}

	/**
	 * Sets the section's title and description; subclasses add its client.
	 */
	protected void createSectionControls() {
		getSection().setText(getTitle());
		getSection().setDescription(getDescription());
	}

	/**
	 * @return the section's title
	 */
	protected abstract String getTitle();

	/**
	 * @return the section's description
	 */
	protected abstract String getDescription();

	/**
	 * @return the toolkit of the form
	 */
	protected FormToolkit getToolkit() {
		return toolkit;
	}

	/**
	 * @return the editor whose model the section shows
	 */
	protected ModelEditor getModelEditor() {
		return modelEditor;
	}

	/**
	 * @return the label provider of workspace files
	 */
	protected ILabelProvider getLabelProvider() {
		// Made only when a subclass first asks for it; dispose frees it only if it was made.
		if (labelProvider == null) {
			labelProvider = new WorkbenchLabelProvider();
		}
		return labelProvider;
	}

	/**
	 * Called with each model event that the editor receives; sections that
	 * show what the event changes refresh.
	 * 
	 * @param notification the event
	 */
	public void handleEvent(Notification notification) {
		// no model content shown here
	}

	/**
	 * Disposes the label provider with the section.
	 */
	public void dispose() {
		if (labelProvider != null) {
			labelProvider.dispose();
			// Cleared so that a second dispose does not dispose it again, and a later call makes a
			// new one.
			labelProvider = null;
		}
		super.dispose();
	}
}
