/*
 * Stand-in for the Hyades/TPTP test suite editor extension
 * (org.eclipse.hyades.test.ui.editor.extension.TestSuiteEditorExtension): edits the test suites of one
 * test type as pages (editor forms) of the Hyades editor.
 */
package org.eclipse.hyades.test.ui.editor.extension;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.editor.form.util.EditorForm;
import org.eclipse.hyades.test.ui.editor.form.util.WidgetFactory;
import org.eclipse.hyades.ui.editor.IEditorExtension;
import org.eclipse.hyades.ui.editor.IHyadesEditorPart;
import org.eclipse.ui.PartInitException;

/**
 * Edits a test suite as a set of forms, one page each.
 */
public class TestSuiteEditorExtension implements IEditorExtension {

	private final WidgetFactory widgetFactory = new WidgetFactory();
	private IHyadesEditorPart editorPart;
	private EditorForm[] forms = new EditorForm[0];

	public WidgetFactory getWidgetFactory() {
		return widgetFactory;
	}

	/**
	 * Sets the pages of the editor, in order.
	 */
	protected void setForms(EditorForm[] forms) {
		this.forms = forms == null ? new EditorForm[0] : forms;
	}

	public EditorForm[] getForms() {
		return forms;
	}

	public void init(IHyadesEditorPart editorPart) throws PartInitException {
		this.editorPart = editorPart;
	}

	public IHyadesEditorPart getHyadesEditorPart() {
		return editorPart;
	}

	/**
	 * The edited test suite.
	 */
	public TPFTestSuite getTestSuite() {
		Object object = editorPart == null ? null : editorPart.getEditorObject();
		return object instanceof TPFTestSuite ? (TPFTestSuite) object : null;
	}

	/**
	 * Tells the editor the test suite changed.
	 */
	public void markDirty() {
		if (editorPart != null)
			editorPart.markDirty();
	}

	public boolean isReadOnly() {
		return editorPart != null && editorPart.isReadOnly();
	}

	/**
	 * Creates one page per form and fills it.
	 */
	public void createPages() {
		for (int i = 0; i < forms.length; i++) {
			editorPart.addPage(forms[i].createControl(), forms[i].getHeadingText());
			forms[i].load();
		}
	}

	public boolean pageActivated(int pageIndex) {
		if (pageIndex < 0 || pageIndex >= forms.length)
			return true;
		return forms[pageIndex].activated();
	}

	/**
	 * Saves the resource of the test suite.
	 */
	public void save(IProgressMonitor monitor) throws Exception {
		TPFTestSuite suite = getTestSuite();
		if (suite != null && suite.eResource() != null) {
			try {
				suite.eResource().save(null);
			} catch (IOException e) {
				throw new Exception("Test suite not saved: " + e.getMessage(), e);
			}
		}
	}

	public void dispose() {
		for (int i = 0; i < forms.length; i++)
			forms[i].dispose();
		widgetFactory.dispose();
	}
}
