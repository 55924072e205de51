/*
 * Stand-in for the Hyades/TPTP editor form (org.eclipse.hyades.test.ui.editor.form.util.EditorForm):
 * one page of a Hyades editor: a heading over columns of sections, in a scrolled composite.
 */
package org.eclipse.hyades.test.ui.editor.form.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.hyades.ui.editor.IEditorExtension;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * A page of a Hyades editor.
 */
public abstract class EditorForm {

	private final IEditorExtension editorExtension;
	private final WidgetFactory widgetFactory;
	private final List sections = new ArrayList();
	private String headingText = "";
	private ScrolledComposite scrolled;
	private Composite body;
	private Label heading;
	private Font headingFont;

	public EditorForm(IEditorExtension editorExtension, WidgetFactory widgetFactory) {
		this.editorExtension = editorExtension;
		this.widgetFactory = widgetFactory;
	}

	public IEditorExtension getEditorExtension() {
		return editorExtension;
	}

	public WidgetFactory getWidgetFactory() {
		return widgetFactory;
	}

	public String getHeadingText() {
		return headingText;
	}

	public void setHeadingText(String headingText) {
		this.headingText = headingText == null ? "" : headingText;
		if (heading != null && !heading.isDisposed())
			heading.setText(this.headingText);
	}

	/**
	 * Tells whether the edited model may be changed.
	 */
	public boolean isReadOnly() {
		return editorExtension != null && editorExtension.getHyadesEditorPart() != null
				&& editorExtension.getHyadesEditorPart().isReadOnly();
	}

	/**
	 * Creates the page in the container of the editor.
	 */
	public Control createControl() {
		return createControl(editorExtension.getHyadesEditorPart().getContainer());
	}

	/**
	 * Creates the page: its heading, then the contents the subclass makes.
	 */
	public Control createControl(Composite parent) {
		scrolled = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		scrolled.setExpandHorizontal(true);
		scrolled.setExpandVertical(true);
		Composite page = widgetFactory.createComposite(scrolled);
		page.setLayout(new GridLayout());
		heading = widgetFactory.createLabel(page, headingText);
		FontData[] data = heading.getFont().getFontData();
		for (int i = 0; i < data.length; i++) {
			data[i].setHeight(data[i].getHeight() + 4);
			data[i].setStyle(SWT.BOLD);
		}
		headingFont = new Font(heading.getDisplay(), data);
		heading.setFont(headingFont);
		body = widgetFactory.createComposite(page);
		body.setLayoutData(new GridData(GridData.FILL_BOTH));
		createEditorFormContents(body);
		scrolled.setContent(page);
		updateScrolledComposite();
		return scrolled;
	}

	/**
	 * The control of the page, once created.
	 */
	public Control getControl() {
		return scrolled;
	}

	/**
	 * Fills the body of the page.
	 */
	protected abstract void createEditorFormContents(Composite parent);

	/**
	 * Creates a column of sections in the body.
	 */
	protected Composite createColumn(Composite parent) {
		Composite column = widgetFactory.createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		column.setLayout(layout);
		column.setLayoutData(new GridData(GridData.FILL_BOTH));
		return column;
	}

	/**
	 * Keeps a section of the page, so that it is disposed with it.
	 */
	public void registerSection(EditorSection section) {
		sections.add(section);
	}

	/**
	 * Fills the page from the edited model.
	 */
	public void load() {
	}

	/**
	 * Shows and selects the given elements.
	 */
	public void selectReveal(ISelection selection) {
	}

	public ISelection getSelection() {
		return StructuredSelection.EMPTY;
	}

	/**
	 * Told that the page became the active one; false to refuse it.
	 */
	public boolean activated() {
		return true;
	}

	/**
	 * Resizes the scrolled area after the contents changed size.
	 */
	public void updateScrolledComposite() {
		if (scrolled != null && !scrolled.isDisposed() && scrolled.getContent() != null) {
			scrolled.setMinSize(scrolled.getContent().computeSize(SWT.DEFAULT, SWT.DEFAULT));
			scrolled.layout(true, true);
		}
	}

	public void dispose() {
		for (int i = 0; i < sections.size(); i++)
			((EditorSection) sections.get(i)).dispose();
		sections.clear();
		if (headingFont != null)
			headingFont.dispose();
	}
}
