/*
 * Labels two-column table rows shaped {String, IType}, as built by
 * AbstractTestScriptContentProvider.getElements when its values are Java types. Column 0 shows the
 * type's simple name with an icon for its kind. Column 1 shows the string with a fixed icon. Any
 * other column, or a row that is not an Object[] for text, falls back to the plain LabelProvider
 * behaviour.
 */
package com.ibm.rational.test.ct.generation.ui.providers;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class AbstractTestScriptLabelProvider extends LabelProvider implements ITableLabelProvider {
	public AbstractTestScriptLabelProvider() {
	}

	public Image getColumnImage(Object element, int columnIndex) {
		if (columnIndex==0) {
			// Column 0 casts the row to Object[] and reads the IType from slot 1 without checking,
			// so rows of another shape fail here.
			IType type = (IType)((Object[]) element)[1];
			try {
				// Interfaces are tested first, then classes, which split into abstract and
				// concrete. A type that is neither gets no icon from this branch.
				if (type.isInterface()) {
					return CommonPluginImages.createImage(InfrastructureUiPlugin.getDefault(), "icons/obj16/int_obj.gif"); //$NON-NLS-1$
				} else if (type.isClass()) {
					if (Flags.isAbstract(type.getFlags()))
						return CommonPluginImages.createImage(InfrastructureUiPlugin.getDefault(), "icons/obj16/class_default_obj.gif"); //$NON-NLS-1$
					else
						return CommonPluginImages.createImage(InfrastructureUiPlugin.getDefault(), "icons/obj16/class_obj.gif"); //$NON-NLS-1$
				}
			} catch (JavaModelException jme) {
				// When the Java model cannot report the type's kind, the error is logged and the
				// default image from super is used.
				Log.error(NXTGenerationPlugin.getDefault(), 8039, "Error", jme);
			}
		} else if (columnIndex==1) {
			return CommonPluginImages.createImage(InfrastructureUiPlugin.getDefault(), "icons/obj16/occ_match.gif"); //$NON-NLS-1$
		}
		return super.getImage(element);
	}
	
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof Object[]) {
			if (columnIndex==0) {
				// Column 0 text is the type's simple name from slot 1; column 1 text is the String
				// from slot 0.
				return ((IType)((Object[]) element)[1]).getElementName();
			} else if (columnIndex==1) {
				return (String)((Object[]) element)[0];
			}
		}
		return super.getText(element);
	}
}
