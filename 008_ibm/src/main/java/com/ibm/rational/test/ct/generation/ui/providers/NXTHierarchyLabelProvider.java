/*
 * Labels Java types in a hierarchy view: the simple name as text, and an icon for interface,
 * abstract class or concrete class. Any other element, a type of another kind, or a Java model
 * failure falls back to the default LabelProvider result.
 */
package com.ibm.rational.test.ct.generation.ui.providers;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class NXTHierarchyLabelProvider extends LabelProvider {

	public Image getImage(Object element) {
		if (element instanceof IType) {
			IType type = (IType) element;
			try {
				// Interfaces are checked before classes. Classes are split by the abstract flag
				// from their modifier bits.
				if (type.isInterface()) {
					return CommonPluginImages.createImage(InfrastructureUiPlugin.getDefault(), "icons/obj16/int_obj.gif"); //$NON-NLS-1$
				} else if (type.isClass()) {
					if (Flags.isAbstract(type.getFlags()))
						return CommonPluginImages.createImage(InfrastructureUiPlugin.getDefault(), "icons/obj16/class_default_obj.gif"); //$NON-NLS-1$
					else
						return CommonPluginImages.createImage(InfrastructureUiPlugin.getDefault(), "icons/obj16/class_obj.gif"); //$NON-NLS-1$
				}
			} catch (JavaModelException jme) {
				// If the type's kind cannot be read, the error is logged and the default image is
				// used.
				Log.error(NXTGenerationPlugin.getDefault(), 8047, "Error", jme);
			}
		}
		return super.getImage(element);
	}
	
	public String getText(Object element) {
		// Text is the simple element name, without a package qualifier.
		if (element instanceof IType) {
			IType type = (IType) element;
			return type.getElementName();
		}
		return super.getText(element);
	}
}
