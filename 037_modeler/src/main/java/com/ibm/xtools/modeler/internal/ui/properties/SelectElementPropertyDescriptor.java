package com.ibm.xtools.modeler.internal.ui.properties;

import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedPropertyDescriptor;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;
import com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.uml2.Element;

public abstract class SelectElementPropertyDescriptor extends ExtendedPropertyDescriptor {

	public SelectElementPropertyDescriptor(Object id, String displayName) {
		super(id, displayName);
	}

	/**
	 * The current value is read once, when the editor is created, and shown through setValue.
	 */
	public CellEditor createPropertyEditor(Composite parent) {

		final Object value = getPropertySource().getPropertyValue(getId());

		CellEditor editor = new DialogCellEditor(parent) {

			private Label defaultLabel;

			protected Object openDialogBox(Control cellEditorWindow) {

				// A one-element array lets the anonymous runnable hand the chosen element back to
				// the method.
				final Object[] returnValue = new Object[1];

				OperationUtil.runAsRead(new MRunnable() {
					public Object run() {

						ModelLabelProvider mlp = new ModelLabelProvider();

						SelectElementDialog dialog = new SelectElementDialog(mlp) {

							// Only the first selected element is checked, and an empty selection
							// is never valid.
							protected boolean isValidSelection(List currentSelectedElements) {
								if (!currentSelectedElements.isEmpty()) {
									return SelectElementPropertyDescriptor.this.isValidElement(currentSelectedElements.get(0));
								}
								return false;
							}

							// These casts assume the dialog passes only EObjects.
							protected boolean isDisplayable(Object element) {
								return SelectElementPropertyDescriptor.this.isElementDisplayable((EObject) element);
							}

							protected boolean isDisplayableRuleRecursive(Object element) {
								return SelectElementPropertyDescriptor.this.isElementDisplayableRuleRecursive((EObject) element);
							}
						};

						// Try to set initial selection
						Element initialSelection = getInitialSelection();
						if (initialSelection != null) {
							dialog.setInitialSelectedElement(initialSelection);
						}

						// On cancel, or OK with nothing selected, null is returned. Only the first
						// selected element is used.
						if (dialog.open() == Window.OK) {
							List selectedElements = dialog.getSelectedElements();
							if (selectedElements.size() > 0) {
								returnValue[0] = selectedElements.get(0);
							}
						}

						// The label provider is disposed only if no exception is thrown before
						// this point.
						mlp.dispose();

						return null;
					}});

				return returnValue[0];
			}

			protected Control createContents(Composite cell) {
				defaultLabel = new Label(cell, SWT.LEFT);
				defaultLabel.setFont(cell.getFont());
				defaultLabel.setBackground(cell.getBackground());

				return defaultLabel;
			}

			protected void updateContents(final Object aValue) {
				// updateContents may run before createContents has made the label, and in that
				// case it does nothing.
				if (defaultLabel == null) {
					return;
				}
				String text = ""; //$NON-NLS-1$
				// Elements are shown by their qualified name, which is read inside a read
				// operation. Other non-null values use toString, and null gives an empty label.
				if (aValue instanceof Element) {
					final String[] name = {""}; //$NON-NLS-1$
					OperationUtil.runAsRead(new MRunnable() {
						public Object run() {
							name[0] = EObjectUtil.getQName((Element) aValue, true);
							return null;
						}});
					text = name[0];
				} else if (aValue != null) {
					text = aValue.toString();
				}
				defaultLabel.setText(text);
			}
		}; // CellEditor

		editor.setValue(value);
		return editor;
	}

	/**
	 * Override point for sub-types. Provides initial selection for
	 * the dialog.
	 *
	 * @return initial selection or null
	 */
	protected Element getInitialSelection() {
		return null;
	}

	/**
	 * Override point for subtypes to determine whether an element is valid for this property.
	 * @param object the candidate element
	 * @return whether the element is valid
	 */
	protected abstract boolean isValidElement(Object object);

	/**
	 * Override point for subtypes to determine whether an element should be displayed.
	 * @param element the candidate element
	 * @return whether the element is displayed
	 */
	protected boolean isElementDisplayable(EObject element) {
		return isValidElement(element);
	}

	/**
	 * Override point for subtypes to determine whether an element should be explored further.
	 * @param element the candidate element
	 * @return whether the element's children are explored
	 */
	protected abstract boolean isElementDisplayableRuleRecursive(EObject element);
}
