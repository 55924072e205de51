/*
 * Static rules for the diagram-owner page: whether selected elements may own an element of the
 * diagram kind's type, and whether an element may be displayed.
 */
package com.ibm.xtools.uml.diagram.internal.ui.wizards;

import com.ibm.xtools.uml.core.internal.util.SemanticCreationRules;
import com.ibm.xtools.uml.core.internal.util.UMLModelUtil;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLTypeUtil;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;

public class SelectUMLElementsHelper {

	/**
	 * Every EObject must pass canCreateElementOfType, while non-EObjects are ignored; with no type
	 * info for the kind, or an empty list, the result is true. For example a permitted package
	 * plus a string gives true.
	 */
	public static boolean isValidSelection(List currentSelectedElements,
			UMLDiagramKind diagramKindType) {
		UMLType typeInfo = UMLTypeUtil.getTypeInfo(diagramKindType);

		for (Iterator it = currentSelectedElements.iterator(); it.hasNext();) {
			Object selected = it.next();

			if (selected instanceof EObject) {
				EObject element = (EObject) selected;
				if (typeInfo != null && element != null
					&& !SemanticCreationRules.canCreateElementOfType(typeInfo,
						element)) {
					return false;
				}

			}
		}
		return true;
	}

	public static boolean isDisplayable(Object element) {
		// Rejects only Models and Profiles outside the workspace.
		if (((element instanceof Model) || (element instanceof Profile))
			&& !UMLModelUtil
				.isInWorkspace((org.eclipse.uml2.Package) element)) {
			return false;
		}
		return true;
	}

	private SelectUMLElementsHelper() {
		// Utility class
	}

}
