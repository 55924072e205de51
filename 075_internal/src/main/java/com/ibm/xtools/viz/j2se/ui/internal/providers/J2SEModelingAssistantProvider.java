package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditDomain;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.ui.parts.IUMLModelingEditor;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassifierEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.InterfaceEditPart;
import com.ibm.xtools.uml.ui.internal.dialogs.UMLSelectElementDialog;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SEUtil;
import com.ibm.xtools.viz.ui.internal.providers.VizModelingAssistantProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.UML2Package;

/**
 * Modeling assist provider that has logic for inheritance, reference and implementation
 * relationships.
 * <p>
 * 
 */
public class J2SEModelingAssistantProvider
		extends VizModelingAssistantProvider {

	/**
	 * Returns a list of relationship types that can be displayed in the modeling assistant popup
	 * list for relationships starting at the source.
	 * 
	 * @param source
	 *            IAdaptable to get the editpart from.
	 * @return List of IUMLTypes.
	 */
	public List getRelTypesOnSource(IAdaptable source) {
		// A source that adapts to no edit part, or to anything other than a class or interface,
		// yields an empty list.
		IGraphicalEditPart sourceEP = (IGraphicalEditPart) source
			.getAdapter(IGraphicalEditPart.class);
		List types = new ArrayList();
		// Classes may start inheritance, reference and implementation; interfaces below get no
		// implementation as a source.
		if (sourceEP instanceof ClassEditPart) {
			types.add(J2SEElementTypeInfo.INHERITANCE);
			types.add(J2SEElementTypeInfo.REFERENCE);
			types.add(J2SEElementTypeInfo.IMPLEMENTATION);
			// Only add abstraction type refine if in
			// a UML modeling editor
			DiagramEditDomain editDomain = (DiagramEditDomain) ((ClassEditPart) sourceEP)
				.getDiagramEditDomain();
			// Refine is offered only when the diagram's editor is a UML modeling editor, not in
			// other diagram editors.
			if (editDomain != null
				&& editDomain.getEditorPart() instanceof IUMLModelingEditor) {
				types.add(UMLType.ABSTRACTION_REFINE);
			}
		} else if (sourceEP instanceof InterfaceEditPart) {
			types.add(J2SEElementTypeInfo.INHERITANCE);
			types.add(J2SEElementTypeInfo.REFERENCE);
			// Only add abstraction type refine if in
			// a UML modeling editor
			DiagramEditDomain editDomain = (DiagramEditDomain) ((ClassifierEditPart) sourceEP)
				.getDiagramEditDomain();
			if (editDomain != null
				&& editDomain.getEditorPart() instanceof IUMLModelingEditor) {
				types.add(UMLType.ABSTRACTION_REFINE);
			}
		}
		return types;
	}

	/**
	 * Returns a list of relationship types that can be displayed in the modeling assistant popup
	 * list for relationships ending at the target.
	 * 
	 * @param target
	 *            IAdaptable to get the editpart from.
	 * @return List of IUMLTypes.
	 */
	public List getRelTypesOnTarget(IAdaptable target) {
		IGraphicalEditPart targetEP = (IGraphicalEditPart) target
			.getAdapter(IGraphicalEditPart.class);
		List types = new ArrayList();
		// Mirrors the source rules: implementation may only end at an interface.
		if (targetEP instanceof ClassEditPart) {
			types.add(J2SEElementTypeInfo.INHERITANCE);
			types.add(J2SEElementTypeInfo.REFERENCE);
		} else if (targetEP instanceof InterfaceEditPart) {
			types.add(J2SEElementTypeInfo.INHERITANCE);
			types.add(J2SEElementTypeInfo.REFERENCE);
			types.add(J2SEElementTypeInfo.IMPLEMENTATION);
		}
		return types;
	}

	/**
	 * Returns a list of relationship types that can be made with an element in the modeling
	 * assistant popup list. The relationship types are based on what types of elements can be
	 * connected and the editpart context they are being created in.
	 * 
	 * @param source
	 *            IAdaptable to get the editpart from.
	 * @param target
	 *            IAdaptable to get the editpart from.
	 * @return List of IUMLTypes.
	 */
	public List getRelTypesOnSourceAndTarget(IAdaptable source, IAdaptable target) {
		IGraphicalEditPart sourceEP = (IGraphicalEditPart) source
			.getAdapter(IGraphicalEditPart.class);
		IGraphicalEditPart targetEP = (IGraphicalEditPart) target
			.getAdapter(IGraphicalEditPart.class);
		List types = new ArrayList();
		/*
		 * Checks if the editparts are not the same and both classifiers. If so checks to see if
		 * target's corresponding semantic element is a Classifier but not a VizElement. If so
		 * returns refine types
		 */
		if (sourceEP != targetEP
			&& sourceEP instanceof ClassifierEditPart
			&& targetEP instanceof ClassifierEditPart) {
			EObject targetSemElement = targetEP.getView().resolveSemanticElement();
			if (targetSemElement instanceof Classifier && !(
				targetSemElement instanceof IVizElement && ((IVizElement) targetSemElement)
					.getVizRef() != null)) {
				return Collections.singletonList(UMLType.ABSTRACTION_REFINE);
			}
		}
		// Pairs allowed: class to class gives inheritance and reference; class to interface gives
		// reference and implementation; interface to class only reference; interface to interface
		// inheritance and reference.
		if (sourceEP instanceof ClassEditPart) {
			if (targetEP instanceof ClassEditPart) {
				types.add(J2SEElementTypeInfo.INHERITANCE);
				types.add(J2SEElementTypeInfo.REFERENCE);
			} else if (targetEP instanceof InterfaceEditPart) {
				types.add(J2SEElementTypeInfo.REFERENCE);
				types.add(J2SEElementTypeInfo.IMPLEMENTATION);
			}
		} else if (sourceEP instanceof InterfaceEditPart) {
			if (targetEP instanceof ClassEditPart) {
				types.add(J2SEElementTypeInfo.REFERENCE);
			} else if (targetEP instanceof InterfaceEditPart) {
				types.add(J2SEElementTypeInfo.INHERITANCE);
				types.add(J2SEElementTypeInfo.REFERENCE);
			}
		}
		return types;
	}

	/**
	 * Returns the types of elements that can be the source of the specified relationship type.
	 * 
	 * @param target
	 *            IAdaptable to get the editpart from.
	 * @param relationshipType
	 *            IElementType the type of relationship.
	 * @return List of IUMLTypes.
	 */
	public List getTypesForSource(IAdaptable target, IElementType relationshipType) {
		IGraphicalEditPart targetEP = (IGraphicalEditPart) target
			.getAdapter(IGraphicalEditPart.class);
		List types = getTypesForOtherEnd(targetEP, relationshipType);
		// Implementation is added here rather than in getTypesForOtherEnd because it only runs
		// class to interface, so the known end decides the direction.
		if (targetEP instanceof InterfaceEditPart
			&& relationshipType == J2SEElementTypeInfo.IMPLEMENTATION) {
			types.add(J2SEElementTypeInfo.CLASS);
		}
		return types;
	}

	/**
	 * Returns the types of elements that can be the target of the specified relationship type.
	 * 
	 * @param source
	 *            IAdaptable to get the editpart from.
	 * @param relationshipType
	 *            IElementType the type of relationship.
	 * @return List of IUMLTypes.
	 */
	public List getTypesForTarget(IAdaptable source, IElementType relationshipType) {
		IGraphicalEditPart sourceEP = (IGraphicalEditPart) source
			.getAdapter(IGraphicalEditPart.class);
		List types = getTypesForOtherEnd(sourceEP, relationshipType);
		if (sourceEP instanceof ClassEditPart
			&& relationshipType == J2SEElementTypeInfo.IMPLEMENTATION) {
			types.add(J2SEElementTypeInfo.INTERFACE);
		}
		/*
		 * Adds ability to select existing classes and interfaces when drawing refines
		 * relations.
		 */
		if (relationshipType == UMLType.ABSTRACTION_REFINE) {
			types.add(UMLType.CLASS);
			types.add(UMLType.INTERFACE);
		}
		return types;
	}

	/**
	 * Returns the types of elements that can be the at the other end of the specified relationship
	 * type.
	 * 
	 * @param knownEnd
	 *            IGraphicalEditPart of the known end.
	 * @param relationshipType
	 *            IElementType the type of relationship.
	 * @return List of IUMLTypes.
	 */
	private List getTypesForOtherEnd(IGraphicalEditPart knownEnd, IElementType relationshipType) {
		// Unknown edit parts or relationship types give an empty, mutable list that callers may
		// extend.
		List types = new ArrayList();
		if (knownEnd instanceof ClassEditPart) {
			if (relationshipType == J2SEElementTypeInfo.REFERENCE) {
				types.add(J2SEElementTypeInfo.CLASS);
				types.add(J2SEElementTypeInfo.INTERFACE);
			} else if (relationshipType == J2SEElementTypeInfo.INHERITANCE) {
				types.add(J2SEElementTypeInfo.CLASS);
			}
		} else if (knownEnd instanceof InterfaceEditPart) {
			if (relationshipType == J2SEElementTypeInfo.REFERENCE) {
				types.add(J2SEElementTypeInfo.CLASS);
				types.add(J2SEElementTypeInfo.INTERFACE);
			} else if (relationshipType == J2SEElementTypeInfo.INHERITANCE) {
				types.add(J2SEElementTypeInfo.INTERFACE);
			}
		}
		return types;
	}

	/**
	 * Displays a selection dialog limited to the types of elements passed. One of those elements
	 * will be selected when the dialog is closed, or null.
	 * 
	 * @param elementCriteria
	 *            List of element types criteria for the selection.
	 * @param isIncoming
	 *            true if the selected element is to be the source of the relationship.
	 * 
	 * @return EObject an UML element selected by the user.
	 */
	private EObject selectExistingJavaElement(List elementCriteria, boolean isIncoming) {
		int javaSearchCriteria = 0;
		String dialogTitle = null;
		String dialogMessage = null;
		// Checked first, so a refine relationship always uses the UML selection dialog even if
		// Java types are also listed.
		if (elementCriteria.contains(UMLType.CLASS)) {
			UMLSelectElementDialog dialog = new UMLSelectElementDialog(
				Display.getCurrent().getActiveShell(), elementCriteria);
			if (dialog.open() != Window.OK) {
				return null;
			}
			// Takes only the first selected element.
			return (EObject) dialog.getSelectedElements().get(0);
		} else if (elementCriteria.contains(J2SEElementTypeInfo.CLASS)
			&& elementCriteria.contains(J2SEElementTypeInfo.INTERFACE)) {
			// classes and interfaces
			javaSearchCriteria = 6;
			dialogTitle = J2SEResourceManager
				.getI18NString("JavaModelingAssistant.SelectExistingTypeDialogTitle"); //$NON-NLS-1$
			dialogMessage = J2SEResourceManager
				.getI18NString("JavaModelingAssistant.SelectExistingTypeDialogMessage"); //$NON-NLS-1$
		} else if (elementCriteria.contains(J2SEElementTypeInfo.CLASS)) {
			// classes only
			javaSearchCriteria = 2;
			dialogTitle = J2SEResourceManager
				.getI18NString("JavaModelingAssistant.SelectExistingClassDialogTitle"); //$NON-NLS-1$
			dialogMessage = J2SEResourceManager
				.getI18NString("JavaModelingAssistant.SelectExistingClassDialogMessage"); //$NON-NLS-1$
		} else if (elementCriteria.contains(J2SEElementTypeInfo.INTERFACE)) {
			// interfaces only
			javaSearchCriteria = 4;
			dialogTitle = J2SEResourceManager
				.getI18NString("JavaModelingAssistant.SelectExistingInterfaceDialogTitle"); //$NON-NLS-1$
			dialogMessage = J2SEResourceManager
				.getI18NString("JavaModelingAssistant.SelectExistingInterfaceDialogMessage"); //$NON-NLS-1$
		} else {
			return null;
		}
		// Create a type dialog based on the java search criteria open it.
		Shell parent = J2SEUtil.getShell();
		SelectionDialog dialog;
		try {
			// Searches the whole workspace; the final false allows only a single selection.
			dialog = JavaUI.createTypeDialog(parent, new ProgressMonitorDialog(parent), SearchEngine
				.createWorkspaceScope(), javaSearchCriteria, false);
		} catch (JavaModelException e) {
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"selectExistingJavaElement", e); //$NON-NLS-1$
			return null;
		}
		dialog.setTitle(dialogTitle);
		dialog.setMessage(dialogMessage);
		int result = dialog.open();
		if (result != Window.OK) {
			return null;
		}
		Object[] selected = dialog.getResult();
		// Zero or several selections return null.
		if (selected != null && selected.length == 1) {
			// Binary types cannot be the source of a new relationship, so choosing one for the
			// incoming end returns null.
			if (isIncoming && selected[0] instanceof BinaryType) {
				// cannot be a source
				return null;
			}
			// The chosen Java type is turned into its UML Classifier view; the result depends on
			// what the visualization service returns.
			return UMLVisualizationService.getInstance().adapt(
				selected[0], UML2Package.eINSTANCE.getClassifier());
		}
		return null;
	}

	/**
	 * Returns the selected existing element for the source end of the relationship.
	 */
	public EObject selectExistingElementForSource(IAdaptable target, IElementType relationshipType) {
		List sourceTypes = getTypesForSource(target, relationshipType);
		// With no allowed source types no dialog is shown.
		if (!sourceTypes.isEmpty()) {
			return selectExistingJavaElement(sourceTypes, true);
		}
		return null;
	}

	/**
	 * Returns the selected existing element for the target end of the relationship.
	 */
	public EObject selectExistingElementForTarget(IAdaptable source, IElementType relationshipType) {
		List targetTypes = getTypesForTarget(source, relationshipType);
		// With no allowed target types no dialog is shown.
		if (!targetTypes.isEmpty()) {
			return selectExistingJavaElement(targetTypes, false);
		}
		return null;
	}

}
