package com.ibm.r2a.internal.util.ui.propertysheet.impl;

import com.ibm.r2a.internal.util.R2AGraphPlugin;
import com.ibm.r2a.internal.util.converter.IObjectConverter;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCell;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCellChangeListener;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyChangeListener;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertySheet;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Base class of the cells: builds the editor through {@link #create(Composite)},
 * shows the model's value through {@link #updateEditor(Object)} (also when the
 * model changes), writes edits back through {@link #updateModel(Object)}
 * converting text to the property's type, and shows a failed edit as an error
 * (error background, listener told).
 */
public abstract class AbstractPropertyCell implements IPropertyCell {

	private IPropertyDescriptor property;
	private IPropertyModel model;
	private IPropertySheet parentSheet;
	private IPropertyCellChangeListener listener;
	private Control component;
	private Color noErrorColor;
	private boolean error;
	/**
	 * True while the cell writes to the model, so the model's own change event does not push the
	 * value back into the editor in the middle of an edit.
	 */
	private boolean updating;

	private final IPropertyChangeListener modelListener = new IPropertyChangeListener() {
		public void propertyChange(IPropertyDescriptor p, Object oldValue, Object newValue) {
			// Events arriving after the control is disposed are ignored.
			if (!updating && component != null && !component.isDisposed())
				updateEditor(newValue);
		}
	};

	/**
	 * Creates the editor control.
	 */
	protected abstract Control create(Composite parent);

	/**
	 * Shows the given value in the editor.
	 */
	protected abstract void updateEditor(Object value);

	public void createComponent(Composite parent, IPropertyDescriptor property, IPropertyModel model) {
		this.property = property;
		this.model = model;
		component = create(parent);
		// Must follow create, because getNoErrorBackgroundColor reads the component. It also runs
		// before any error can color the control, so the background restored later is the original
		// one.
		noErrorColor = getNoErrorBackgroundColor();
		// A read failure here already marks the cell in error; the component exists by now, so it
		// turns red.
		updateEditor(getCurrentValue());
		model.addPropertyChangeListener(property, modelListener);
		// Removing the model listener on disposal stops the model from calling into the cell once
		// it is gone.
		component.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				AbstractPropertyCell.this.model.removePropertyChangeListener(AbstractPropertyCell.this.property, modelListener);
			}
		});
	}

	public Control getComponent() {
		return component;
	}

	public IPropertyDescriptor getPropertyDescriptor() {
		return property;
	}

	public void setParentSheet(IPropertySheet parentSheet) {
		this.parentSheet = parentSheet;
	}

	public IPropertySheet getParentSheet() {
		return parentSheet;
	}

	public void setListener(IPropertyCellChangeListener listener) {
		this.listener = listener;
	}

	public boolean requiresLabel() {
		return true;
	}

	public boolean hasError() {
		return error;
	}

	/**
	 * A cell is filled when its property has a value.
	 */
	public boolean isFilled() {
		Object value = getCurrentValue();
		// An empty string counts as unfilled, the same as null.
		return value != null && !(value instanceof String && ((String) value).length() == 0);
	}

	protected IPropertyModel getModel() {
		return model;
	}

	/**
	 * Returns the model's value of the property, or null (error shown) when it
	 * cannot be read.
	 */
	protected Object getCurrentValue() {
		try {
			return model.getValue(property);
		} catch (Exception e) {
			error(e);
			return null;
		}
	}

	/**
	 * Writes the value into the model; text is first converted to the
	 * property's type. A failure marks the cell in error, a success clears it.
	 */
	protected void updateModel(Object value) {
		updating = true;
		try {
			Object converted = value;
			Class type = property.getType();
			// Only text that is not already of the property's type is converted, e.g. "12" for an
			// Integer property. Other values go to the model unchanged.
			if (value instanceof String && type != null && !type.isInstance(value)) {
				IObjectConverter converter = model.findConverter(String.class, type);
				if (converter == null)
					throw new IllegalArgumentException("No converter to " + type.getName());
				converted = converter.convert(value);
			}
			model.setValue(property, converted);
			// The listener hears of a fix only when the cell was in error, so repeated good edits
			// send no events.
			errorFixed();
		} catch (Exception e) {
			error(e);
		} finally {
			// Reset in finally, so a failed conversion does not leave model events blocked.
			updating = false;
		}
	}

	/**
	 * Returns the text of the value ("" for null).
	 */
	protected String getAsText(Object value) {
		if (value == null)
			return "";
		try {
			IObjectConverter converter = model.findConverter(value.getClass(), String.class);
			if (converter != null)
				return String.valueOf(converter.convert(value));
		} catch (Exception e) {
			// A failure to produce text is logged and falls back to String.valueOf; it does not
			// mark the cell in error.
			R2AGraphPlugin.getDefault().error(e);
		}
		return String.valueOf(value);
	}

	/**
	 * Marks the cell in error and tells the listener.
	 */
	protected void error(Throwable problem) {
		// Unlike errorFixed, every failure is reported, even when the cell is already in error.
		error = true;
		if (component != null && !component.isDisposed())
			setErrorComponentBackgroundColor(getErrorColor(component));
		if (listener != null)
			listener.error(this, problem);
	}

	private void errorFixed() {
		if (!error)
			return;
		error = false;
		if (component != null && !component.isDisposed())
			setErrorComponentBackgroundColor(noErrorColor);
		if (listener != null)
			listener.errorFixed(this);
	}

	/**
	 * The background shown on error.
	 */
	protected Color getErrorColor(Control control) {
		return control.getDisplay().getSystemColor(SWT.COLOR_RED);
	}

	/**
	 * The background shown without error: the control's own.
	 */
	protected Color getNoErrorBackgroundColor() {
		return component == null ? null : component.getBackground();
	}

	protected void setErrorComponentBackgroundColor(Color c) {
		component.setBackground(c);
	}
}
