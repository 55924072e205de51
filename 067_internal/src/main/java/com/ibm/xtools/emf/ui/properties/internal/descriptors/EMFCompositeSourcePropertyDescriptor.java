package com.ibm.xtools.emf.ui.properties.internal.descriptors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;

import com.ibm.xtools.common.ui.services.properties.descriptors.ICompositeSourcePropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedComboBoxCellEditor;
import com.ibm.xtools.emf.ui.properties.internal.l10n.EMFPropertiesResourceManager;

/**
 * A property of a model element as the property sheet shows it, read and
 * written through the EMF item property descriptor of its feature.
 */
public class EMFCompositeSourcePropertyDescriptor
	extends PropertyDescriptor
	implements ICompositeSourcePropertyDescriptor {

	/** The element whose property this is. */
	protected final Object object;

	/** Reads and writes the property. */
	protected final IItemPropertyDescriptor itemPropertyDescriptor;

	/** The filter flags of the property (e.g. expert). */
	protected String[] filterFlags;

	private boolean readOnly;

	private ILabelProvider labelProvider;

	/**
	 * @param object the element whose property this is
	 * @param itemPropertyDescriptor reads and writes the property
	 * @param category the category the property is shown in
	 */
	public EMFCompositeSourcePropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor,
			String category) {
		// The id and name are those the item descriptor gives for this element.
		super(itemPropertyDescriptor.getId(object), itemPropertyDescriptor.getDisplayName(object));
		this.object = object;
		this.itemPropertyDescriptor = itemPropertyDescriptor;
		setCategory(category);
		setDescription(itemPropertyDescriptor.getDescription(object));
		String[] flags = itemPropertyDescriptor.getFilterFlags(object);
		// Null flags become an empty array, so getFilterFlags and addFilterFlag never see null.
		filterFlags = flags == null ? new String[0] : flags;
	}

	/**
	 * @param itemPropertyDescriptor reads a property
	 * @return a label provider that shows the values of the property as the
	 *         item providers label them
	 */
	public static ILabelProvider createLabelProvider(final IItemPropertyDescriptor itemPropertyDescriptor) {
		return new LabelProvider() {

			public String getText(Object value) {
				if (value == null) {
					// A null value is shown as empty text.
					return ""; //$NON-NLS-1$
				}
				IItemLabelProvider provider = itemPropertyDescriptor.getLabelProvider(value);
				String text = provider == null ? null : provider.getText(value);
				// If there is no label provider, or it returns null, the value's own text is used.
				return text == null ? String.valueOf(value) : text;
			}
		};
	}

	/**
	 * @return the element whose property this is
	 */
	public Object getObject() {
		return object;
	}

	/**
	 * @return the feature of the property
	 */
	public Object getFeature() {
		return itemPropertyDescriptor.getFeature(object);
	}

	public String[] getFilterFlags() {
		return filterFlags;
	}

	/**
	 * @param flag a filter flag to add (e.g. expert)
	 */
	public void addFilterFlag(String flag) {
		// A flag already present is ignored. Otherwise the array grows by one; for example ["a"]
		// plus "b" gives ["a", "b"].
		if (!Arrays.asList(filterFlags).contains(flag)) {
			String[] flags = new String[filterFlags.length + 1];
			System.arraycopy(filterFlags, 0, flags, 0, filterFlags.length);
			flags[filterFlags.length] = flag;
			filterFlags = flags;
		}
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * @return whether the property cannot be edited in the sheet
	 */
	public boolean isReadOnly() {
		// The property is read-only if it was marked so here or if the item descriptor refuses to
		// set it.
		return readOnly || !itemPropertyDescriptor.canSetProperty(object);
	}

	public ILabelProvider getLabelProvider() {
		// The provider is created on first use and then reused.
		if (labelProvider == null) {
			labelProvider = createLabelProvider(itemPropertyDescriptor);
		}
		return labelProvider;
	}

	/**
	 * @return the value of the property, unwrapped
	 */
	public Object getEditableValue() {
		Object value = itemPropertyDescriptor.getPropertyValue(object);
		// A value that is itself an item property source is replaced by its editable value.
		return value instanceof IItemPropertySource ? ((IItemPropertySource) value).getEditableValue(value)
			: value;
	}

	/**
	 * @return the value of the property
	 */
	public Object getPropertyValue() {
		return getEditableValue();
	}

	/**
	 * Sets the property; callers run it in a write operation.
	 * 
	 * @param value the new value
	 */
	public void setPropertyValue(Object value) {
		itemPropertyDescriptor.setPropertyValue(object, value);
	}

	/**
	 * Resets the property to its default; callers run it in a write
	 * operation.
	 */
	public void resetPropertyValue() {
		itemPropertyDescriptor.resetPropertyValue(object);
	}

	/**
	 * @return whether the property has a value of its own
	 */
	public boolean isPropertySet() {
		return itemPropertyDescriptor.isPropertySet(object);
	}

	/**
	 * @return the values the property may take (a new list, empty if the
	 *         item provider offers no choice)
	 */
	public List getChoiceOfValues() {
		Collection choices = itemPropertyDescriptor.getChoiceOfValues(object);
		// A copy is returned, so a caller changing the list does not touch the item provider's
		// collection.
		return choices == null ? new ArrayList() : new ArrayList(choices);
	}

	public CellEditor createPropertyEditor(Composite parent) {
		// A read-only property gets no editor, so the sheet cannot edit it.
		return isReadOnly() ? null : doCreateEditor(parent);
	}

	/**
	 * Creates the editor of the property: a list of its choices if the item
	 * provider offers them, true and false for a boolean, else a text field
	 * converted to and from the feature's data type.
	 * 
	 * @param composite the parent of the editor
	 * @return the editor, or <code>null</code> if the property is not
	 *         edited in the sheet
	 */
	protected CellEditor doCreateEditor(Composite composite) {
		Object feature = getFeature();
		// Choices are checked first, so they win even for boolean or many-valued features. An
		// empty but non-null collection still gives a combo.
		if (itemPropertyDescriptor.getChoiceOfValues(object) != null) {
			return createComboBoxCellEditor(composite);
		}
		// References and many-valued attributes get no editor.
		if (!(feature instanceof EAttribute) || ((EStructuralFeature) feature).isMany()) {
			return null;
		}
		final EDataType type = ((EAttribute) feature).getEAttributeType();
		Class instanceClass = type.getInstanceClass();
		// Both the boxed and the primitive boolean type get the true/false list.
		if (instanceClass == Boolean.class || instanceClass == boolean.class) {
			List values = new ArrayList();
			values.add(Boolean.TRUE);
			values.add(Boolean.FALSE);
			return new ExtendedComboBoxCellEditor(composite, values, getLabelProvider(), SWT.READ_ONLY);
		}
		CellEditor editor = new TextCellEditor(composite) {

			protected Object doGetValue() {
				// The validator below uses the same conversion, so text it accepts converts here
				// the same way.
				return EcoreUtil.createFromString(type, (String) super.doGetValue());
			}

			protected void doSetValue(Object value) {
				// A null value, or a conversion that yields null, is shown as empty text.
				String text = value == null ? null : EcoreUtil.convertToString(type, value);
				super.doSetValue(text == null ? "" : text); //$NON-NLS-1$
			}
		};
		editor.setValidator(new ICellEditorValidator() {

			public String isValid(Object value) {
				try {
					EcoreUtil.createFromString(type, (String) value);
					return null;
				} catch (RuntimeException e) {
					return EMFPropertiesResourceManager.getInstance().formatMessage(
						"EMFCompositeSourcePropertyDescriptor.invalidValue", //$NON-NLS-1$
						new Object[] {value, type.getName()});
				}
			}
		});
		return editor;
	}

	/**
	 * @param composite the parent of the editor
	 * @return an editor that offers the choices of the property
	 */
	protected CellEditor createComboBoxCellEditor(Composite composite) {
		CellEditor editor = new ExtendedComboBoxCellEditor(composite, getChoiceOfValues(), getLabelProvider(),
			SWT.READ_ONLY);
		// This is the validator set on this descriptor, if any.
		editor.setValidator(getValidator());
		return editor;
	}
}
