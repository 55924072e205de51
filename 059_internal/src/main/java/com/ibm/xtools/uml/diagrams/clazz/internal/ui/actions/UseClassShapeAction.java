/*
 * Toggle action for the boolean view property UMLProperties.ID_USECLASSSHAPE. The superclass
 * receives the page, the property id, and a localized property name. The constructor then sets the
 * id, label and tooltip. Its images are element-type descriptors of the UML class type.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.ui.actions;

import com.ibm.xtools.presentation.internal.ui.actions.BooleanPropertyAction;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;
import com.ibm.xtools.uml.ui.internal.utils.ElementTypeImageDescriptor;

import org.eclipse.ui.IWorkbenchPage;

public class UseClassShapeAction extends BooleanPropertyAction {

	public UseClassShapeAction(IWorkbenchPage page) {
		// The property name passed here comes from the key
		// "ClassPropertyDescriptors.UseClassShape", which is separate from the action label key
		// set below.
		super(page, UMLProperties.ID_USECLASSSHAPE, ClassDiagramResourceManager
			.getI18NString("ClassPropertyDescriptors.UseClassShape")); //$NON-NLS-1$
		setId(ClassActionIds.ACTION_FILTER_CLASSSHAPE);
		setText(ClassDiagramResourceManager
			.getI18NString("UseClassShapeAction.ActionLabelText"));//$NON-NLS-1$
		setToolTipText(ClassDiagramResourceManager
			.getI18NString("UseClassShapeAction.ActionToolTipText"));//$NON-NLS-1$
		// The normal and hover images each get their own ElementTypeImageDescriptor for the class
		// type, so they show the same picture.
		setImageDescriptor(new ElementTypeImageDescriptor(UMLType.CLASS));
		setHoverImageDescriptor(new ElementTypeImageDescriptor(UMLType.CLASS));

	}
}
