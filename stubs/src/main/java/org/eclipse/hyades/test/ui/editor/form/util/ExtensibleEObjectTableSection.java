/*
 * Stand-in for the Hyades/TPTP table section
 * (org.eclipse.hyades.test.ui.editor.form.util.ExtensibleEObjectTableSection): a table of the elements
 * of one feature of the edited model, with a button and a context menu entry per action.
 */
package org.eclipse.hyades.test.ui.editor.form.util;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.hyades.models.common.common.CMNNamedElement;
import org.eclipse.hyades.test.ui.internal.editor.form.base.FormWidgetFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A table of the elements of one feature of the edited model.
 */
public class ExtensibleEObjectTableSection extends EditorSection {

	private final EStructuralFeature feature;
	private final IAction[] actions;
	private TableViewer tableViewer;
	private IContentProvider contentProvider;
	private IBaseLabelProvider labelProvider;

	/**
	 * @param columns the number of columns of the table; one column is shown here
	 */
	public ExtensibleEObjectTableSection(EditorForm editorForm, EStructuralFeature feature, int columns, IAction[] actions) {
		super(editorForm);
		this.feature = feature;
		this.actions = actions == null ? new IAction[0] : actions;
	}

	public EStructuralFeature getStructuralFeature() {
		return feature;
	}

	public Composite createClient(Composite parent, FormWidgetFactory factory) {
		Composite composite = factory.createComposite(parent);
		composite.setLayout(new GridLayout(2, false));
		tableViewer = new TableViewer(composite, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 150;
		tableViewer.getControl().setLayoutData(data);
		tableViewer.setContentProvider(getContentProvider());
		tableViewer.setLabelProvider(getLabelProvider());
		Composite buttons = factory.createComposite(composite);
		buttons.setLayout(new GridLayout());
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		for (int i = 0; i < actions.length; i++) {
			if (actions[i] == null)
				continue;
			final IAction action = actions[i];
			Button button = factory.createButton(buttons, action.getText(), SWT.PUSH);
			button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					action.run();
					tableViewer.refresh();
				}
			});
		}
		MenuManager menu = new MenuManager();
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		tableViewer.getControl().setMenu(menu.createContextMenu(tableViewer.getControl()));
		return composite;
	}

	/**
	 * Adds the entries of the context menu of the table; the actions by default.
	 */
	protected void fillContextMenu(IMenuManager manager) {
		for (int i = 0; i < actions.length; i++) {
			if (actions[i] != null)
				manager.add(actions[i]);
		}
	}

	/**
	 * The content provider of the table: the elements of the feature of the input.
	 */
	protected IContentProvider getContentProvider() {
		if (contentProvider == null) {
			contentProvider = new IStructuredContentProvider() {
				public Object[] getElements(Object input) {
					if (input instanceof EObject) {
						Object value = ((EObject) input).eGet(feature);
						if (value instanceof List)
							return ((List) value).toArray();
					}
					return new Object[0];
				}

				public void dispose() {
				}

				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				}
			};
		}
		return contentProvider;
	}

	protected void setContentProvider(IContentProvider contentProvider) {
		this.contentProvider = contentProvider;
	}

	/**
	 * The label provider of the table: the names of the elements.
	 */
	public IBaseLabelProvider getLabelProvider() {
		if (labelProvider == null) {
			labelProvider = new LabelProvider() {
				public String getText(Object element) {
					if (element instanceof CMNNamedElement)
						return ((CMNNamedElement) element).getName();
					return super.getText(element);
				}
			};
		}
		return labelProvider;
	}

	protected void setLabelProvider(IBaseLabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public boolean setFocus() {
		return tableViewer != null && tableViewer.getControl().setFocus();
	}

	public void setInput(Object input) {
		super.setInput(input);
		if (tableViewer != null && !tableViewer.getControl().isDisposed())
			tableViewer.setInput(input);
	}

	public void selectReveal(ISelection selection) {
		if (tableViewer != null)
			tableViewer.setSelection(selection, true);
	}
}
