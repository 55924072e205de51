/*
 * Maps each Java property value type to the cell editor class that edits it, registering the pairs
 * with the inherited factory in the constructor; a static instance gives callers one shared, fully
 * registered factory.
 */
package com.ibm.r2a.internal.jdt.ui.propertysheet;

import com.ibm.r2a.internal.jdt.proxy.IClassProxy;
import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IFieldProxy;
import com.ibm.r2a.internal.jdt.proxy.IInterfaceProxy;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCellFactory;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.swt.SwtPropertyCellFactory;

import org.eclipse.core.resources.IFile;

/**
 * Factory for creating property cell editors.  Registers the editor
 * types for the Java element property types.
 */
public class JDTPropertyCellFactory extends SwtPropertyCellFactory
{

	/**
	 * Built once when the class loads, so all seven registrations below run then.
	 */
	public static IPropertyCellFactory INSTANCE = new JDTPropertyCellFactory();

	public JDTPropertyCellFactory() {
		registerEditor(IPackageProxy.class, PackagePropertyCell.class);
		// Component cells accept classes or interfaces; the interface and class cells below narrow
		// that check.
		registerEditor(IComponentTypeProxy.class, ComponentPropertyCell.class);
		registerEditor(IInterfaceProxy.class, InterfacePropertyCell.class);
		registerEditor(IClassProxy.class, ClassPropertyCell.class);
		// File values are keyed by IFile itself, matching FilePropertyCell, which turns selections
		// into IFile.
		registerEditor(IFile.class, FilePropertyCell.class);
		registerEditor(IMethodProxy.class, MethodPropertyCell.class);
		registerEditor(IFieldProxy.class, FieldPropertyCell.class);
	}
}
