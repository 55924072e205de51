/*
 * Chooses the SWT cell for a property descriptor: value-set descriptors get a combo, list
 * descriptors get ListPropertyCell, and all others go to the base factory. The constructor seeds
 * the base factory with editors for boolean, File and int types. createDefaultPropertyCell yields
 * a text field for editable descriptors and a label otherwise.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl.swt;

import com.ibm.r2a.internal.util.ui.propertysheet.IListPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCell;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCellFactory;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IValuesPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.AbstractPropertyCellFactory;
import java.io.File;

public class SwtPropertyCellFactory extends AbstractPropertyCellFactory {

	public static final IPropertyCellFactory INSTANCE = new SwtPropertyCellFactory();

	public IPropertyCell createPropertyCell(IPropertyDescriptor pd) throws Exception {
		IPropertyCell pce = null;
		// The value-set check comes first, so a descriptor that implements both interfaces gets a
		// combo rather than a list.
		if (pd instanceof IValuesPropertyDescriptor) {
			pce = new ComboPropertyCell();
		} else if (pd instanceof IListPropertyDescriptor) {
			pce = new ListPropertyCell();
		} else {
			pce = super.createPropertyCell(pd);
		}
		return pce;
	}

	public IPropertyCell createDefaultPropertyCell(IPropertyDescriptor pd) {
		return pd.isEditable() ? (IPropertyCell) new TextFieldPropertyCell() : new LabelPropertyCell();
	}

	public SwtPropertyCellFactory() {
		registerEditor(boolean.class, CheckboxPropertyCell.class);
		registerEditor(Boolean.class,
				CheckboxPropertyCell.class);
		registerEditor(File.class,
				JavaFilePropertyCell.class);
		registerEditor(int.class, TextFieldPropertyCell.class);
		registerEditor(Integer.class,
				TextFieldPropertyCell.class);
	}

}
