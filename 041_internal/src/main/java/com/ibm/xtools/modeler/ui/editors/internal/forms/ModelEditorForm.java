package com.ibm.xtools.modeler.ui.editors.internal.forms;

import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
import com.ibm.xtools.modeler.ui.editors.internal.ModelEditor;

import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

/**
 * The form of the model editor: the model file's name as its title, and a
 * section listing the models that the model references.
 */
public class ModelEditorForm
		extends ManagedForm {

	/**
	 * The editor that shows the form.
	 */
	private final ModelEditor modelEditor;

	/**
	 * Creates the (empty) form in <code>parent</code>.
	 * 
	 * @param modelEditor the editor that shows the form
	 * @param parent the editor's composite
	 */
	public ModelEditorForm(ModelEditor modelEditor, Composite parent) {
		super(parent);
		this.modelEditor = modelEditor;
	}

	/**
	 * Creates the form's title and sections, and fills them from the model.
	 */
	public void createFormContent() {
		// The title is set only when the editor has a model. With no model the form has no title,
		// but the sections are still built.
		if (modelEditor.getModel() != null) {
			getForm().setText(MSLUtil.getFilePath(modelEditor.getModel()));
		}
		Composite body = getForm().getBody();
		TableWrapLayout layout = new TableWrapLayout();
		layout.numColumns = 1;
		body.setLayout(layout);
		// The section is added before the refresh below, so that refresh fills it from the model.
		addPart(new ReferencedModelsSection(modelEditor, this, body));
		refresh();
	}

	/**
	 * Refreshes every section from the model.
	 */
	public void refresh() {
		IFormPart[] parts = getParts();
		for (int i = 0; i < parts.length; i++) {
			parts[i].refresh();
		}
		// The reflow with true lays the body out again, because the sections may have changed size
		// after being filled.
		getForm().reflow(true);
	}

	/**
	 * Passes a model event to the sections.
	 * 
	 * @param notification the event
	 */
	public void handleEvent(Notification notification) {
		IFormPart[] parts = getParts();
		for (int i = 0; i < parts.length; i++) {
			if (parts[i] instanceof DescriptionSection) {
				((DescriptionSection) parts[i]).handleEvent(notification);
			}
		}
	}

	/**
	 * A problem marker of the model file was added or removed: the sections
	 * show the model again.
	 * 
	 * @param marker the marker
	 */
	public void handleEvent(IMarker marker) {
		// Any marker change refreshes every section, not only the part that shows the marker.
		refresh();
	}
}
