/*
 * Stand-in for the Hyades/TPTP named elements section
 * (org.eclipse.hyades.test.ui.editor.form.util.NamedElementsSection): the elements of one feature of
 * the edited model, as hyperlinks to the page that edits them.
 */
package org.eclipse.hyades.test.ui.editor.form.util;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.hyades.models.common.common.CMNNamedElement;
import org.eclipse.hyades.test.ui.editor.form.base.IHyperlinkListener;
import org.eclipse.hyades.test.ui.internal.editor.form.base.FormWidgetFactory;
import org.eclipse.hyades.ui.editor.IEditorExtension;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Links to the named elements of a feature; a click opens the page that edits them.
 */
public class NamedElementsSection extends EditorSection {

	protected IEditorExtension editorExtension;
	protected int destinationPage;
	protected Composite hyperlinksParent;

	/**
	 * @param destinationPage the page a click on a link opens
	 */
	public NamedElementsSection(IEditorExtension editorExtension, int destinationPage) {
		this.editorExtension = editorExtension;
		this.destinationPage = destinationPage;
	}

	public Composite createClient(Composite parent, FormWidgetFactory factory) {
		hyperlinksParent = factory.createComposite(parent);
		hyperlinksParent.setLayout(new GridLayout());
		if (getWidgetFactory() == null && factory instanceof WidgetFactory)
			setWidgetFactory((WidgetFactory) factory);
		return hyperlinksParent;
	}

	/**
	 * Shows a link to each named element of the feature of the input.
	 * @param label what the elements are, shown when there is none
	 */
	public void initialize(EObject input, EStructuralFeature feature, String label) {
		if (hyperlinksParent == null || hyperlinksParent.isDisposed() || input == null || feature == null)
			return;
		Control[] children = hyperlinksParent.getChildren();
		for (int i = 0; i < children.length; i++)
			children[i].dispose();
		Object value = input.eGet(feature);
		List elements = value instanceof List ? (List) value : java.util.Collections.EMPTY_LIST;
		for (Iterator i = elements.iterator(); i.hasNext();) {
			Object element = i.next();
			if (!(element instanceof CMNNamedElement))
				continue;
			getWidgetFactory().createHyperlinkLabel(hyperlinksParent, ((CMNNamedElement) element).getName(), new IHyperlinkListener() {
				public void linkActivated(Control link) {
					if (editorExtension != null && editorExtension.getHyadesEditorPart() != null)
						editorExtension.getHyadesEditorPart().setActivePage(destinationPage);
				}

				public void linkEntered(Control link) {
				}

				public void linkExited(Control link) {
				}
			});
		}
		if (elements.isEmpty() && label != null)
			getWidgetFactory().createLabel(hyperlinksParent, "(" + label + ": none)");
		hyperlinksParent.layout(true);
	}
}
