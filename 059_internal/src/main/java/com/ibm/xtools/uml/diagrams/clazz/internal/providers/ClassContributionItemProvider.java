/*
 * Builds the workbench actions for class diagrams from string action ids, handing each new action
 * the part's page. The single createAction override compares the id against fixed literals in
 * order. Compartment, shape and show-as actions are matched first for any part. Add-element
 * actions are matched only when the part descriptor is not a visualizer object. Any id left
 * unmatched, including add-element ids for visualizer parts, goes to the superclass
 * implementation; the class holds no fields, so nothing is shared between calls.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.providers;

import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.ui.actions.CreateViewAndElementAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.DiagramSubelementActionHandler;
import com.ibm.xtools.uml.diagram.internal.ui.actions.ShowAsAction;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;
import com.ibm.xtools.uml.diagrams.clazz.internal.ui.actions.AttributeCompartmentAction;
import com.ibm.xtools.uml.diagrams.clazz.internal.ui.actions.EnumerationCompartmentAction;
import com.ibm.xtools.uml.diagrams.clazz.internal.ui.actions.OperationCompartmentAction;
import com.ibm.xtools.uml.diagrams.clazz.internal.ui.actions.ShowAsAssociationAction;
import com.ibm.xtools.uml.diagrams.clazz.internal.ui.actions.SignalCompartmentAction;
import com.ibm.xtools.uml.diagrams.clazz.internal.ui.actions.UseClassShapeAction;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.jface.action.IAction;

/**
 * Provider whose only override is createAction; all other contribution behaviour is inherited from
 * AbstractContributionItemProvider.
 */
public class ClassContributionItemProvider
		extends AbstractContributionItemProvider {

	/**
	 * Matching calls equals on actionId, so actionId must be non-null or a NullPointerException is
	 * thrown before any action is built. Comparison is case-sensitive, so
	 * "AttributeCompartmentAction" matches nothing here and falls through to the superclass. The
	 * partDescriptor supplies the part page in every matched branch and is also used for the
	 * visualizer check.
	 */
	protected IAction createAction(String actionId,
		IWorkbenchPartDescriptor partDescriptor) {

		// Create EClass filters
		if (actionId.equals("attributeCompartmentAction")) { //$NON-NLS-1$
			// Each filter action receives only the part page; which compartment or shape it
			// affects is fixed by the class chosen, not by an argument.
			return new AttributeCompartmentAction(partDescriptor.getPartPage());
		} else if (actionId.equals("operationCompartmentAction")) { //$NON-NLS-1$
			return new OperationCompartmentAction(partDescriptor.getPartPage());
		} else if (actionId.equals("signalCompartmentAction")) { //$NON-NLS-1$
			return new SignalCompartmentAction(partDescriptor.getPartPage());
		} else if (actionId.equals("enumerationCompartmentAction")) { //$NON-NLS-1$
			return new EnumerationCompartmentAction(partDescriptor.getPartPage());
		} else if (actionId.equals("classShapeFilterAction")) { //$NON-NLS-1$
			// The id classShapeFilterAction maps to UseClassShapeAction, so the id and class name
			// differ and a search for one will not find the other.
			return new UseClassShapeAction(partDescriptor.getPartPage());
		} else if (actionId.equals("showAsAssociationAction")) { //$NON-NLS-1$
			return new ShowAsAssociationAction(partDescriptor.getPartPage());
		}

		else if (actionId.equals(
			"showAsAttributeAction")) { //$NON-NLS-1$
			// Unlike showAsAssociationAction, this branch uses the generic ShowAsAction, passing
			// the id itself plus a label and tooltip looked up by key in
			// ClassDiagramResourceManager.
			return new ShowAsAction(partDescriptor.getPartPage(), "showAsAttributeAction", ClassDiagramResourceManager.getI18NString( //$NON-NLS-1$
				"ShowAsAttributeAction.ActionLabelText"),
				ClassDiagramResourceManager.getI18NString(
					"ShowAsAttributeAction.ActionToolTipText"));
		}

		// check if its a visualizer object
		boolean bisVizObj = checkIsVisualizerObject(partDescriptor);

		// create add Element actions - disable for UML visualizer
		if (!bisVizObj) {

			// These add-element branches run only when bisVizObj is false; for a visualizer part
			// an id such as addUmlAddClassAction skips them all and reaches the superclass call at
			// the end.
			if (actionId.equals("addUmlAddPackageAction")) { //$NON-NLS-1$
				// A package lists four diagram kinds (class, component, freeform and use case),
				// the widest set passed to CreateViewAndElementAction in this method.
				return new CreateViewAndElementAction(partDescriptor
					.getPartPage(), UMLType.PACKAGE, new UMLDiagramKind[] {
					UMLDiagramKind.CLASS_LITERAL,
					UMLDiagramKind.COMPONENT_LITERAL,
					UMLDiagramKind.FREEFORM_LITERAL,
					UMLDiagramKind.USECASE_LITERAL},
					"addUmlAddPackageAction", //$NON-NLS-1$
					ClassDiagramResourceManager
						.getI18NString("clazz.package.menuItem")); //$NON-NLS-1$
			} else if (actionId.equals("addUmlAddSubsystemAction")) { //$NON-NLS-1$
				// Subsystem is the only element here limited to a single kind, the use case
				// diagram.
				return new CreateViewAndElementAction(partDescriptor
					.getPartPage(), UMLType.SUBSYSTEM,
					new UMLDiagramKind[] {UMLDiagramKind.USECASE_LITERAL},
					"addUmlAddSubsystemAction", //$NON-NLS-1$
					ClassDiagramResourceManager
						.getI18NString("clazz.subsystem.menuItem")); //$NON-NLS-1$
			} else if (actionId.equals("addUmlAddSignalAction")) { //$NON-NLS-1$
				// Signal, interface, enumeration, class and artifact each pass class and freeform,
				// but each branch builds its own array, so changing the kinds for one element
				// leaves the others unchanged.
				return new CreateViewAndElementAction(partDescriptor
					.getPartPage(), UMLType.SIGNAL, new UMLDiagramKind[] {
					UMLDiagramKind.CLASS_LITERAL,
					UMLDiagramKind.FREEFORM_LITERAL},
					"addUmlAddSignalAction", //$NON-NLS-1$
					ClassDiagramResourceManager
						.getI18NString("clazz.signal.menuItem")); //$NON-NLS-1$
			} else if (actionId.equals("addUmlAddInterfaceAction")) { //$NON-NLS-1$
				return new CreateViewAndElementAction(partDescriptor
					.getPartPage(), UMLType.INTERFACE, new UMLDiagramKind[] {
					UMLDiagramKind.CLASS_LITERAL,
					UMLDiagramKind.FREEFORM_LITERAL},
					"addUmlAddInterfaceAction", //$NON-NLS-1$
					ClassDiagramResourceManager
						.getI18NString("clazz.interface.menuItem")); //$NON-NLS-1$
			} else if (actionId.equals("addUmlAddEnumerationAction")) { //$NON-NLS-1$
				return new CreateViewAndElementAction(partDescriptor
					.getPartPage(), UMLType.ENUMERATION, new UMLDiagramKind[] {
					UMLDiagramKind.CLASS_LITERAL,
					UMLDiagramKind.FREEFORM_LITERAL},
					"addUmlAddEnumerationAction", //$NON-NLS-1$
					ClassDiagramResourceManager
						.getI18NString("clazz.enumeration.menuItem")); //$NON-NLS-1$
			} else if (actionId.equals("addUmlAddClassAction")) { //$NON-NLS-1$
				return new CreateViewAndElementAction(partDescriptor
					.getPartPage(), UMLType.CLASS, new UMLDiagramKind[] {
					UMLDiagramKind.CLASS_LITERAL,
					UMLDiagramKind.FREEFORM_LITERAL},
					"addUmlAddClassAction", //$NON-NLS-1$
					ClassDiagramResourceManager
						.getI18NString("clazz.class.menuItem")); //$NON-NLS-1$
			} else if (actionId.equals("addUmlAddArtifactAction")) { //$NON-NLS-1$
				return new CreateViewAndElementAction(partDescriptor
					.getPartPage(), UMLType.ARTIFACT, new UMLDiagramKind[] {
					UMLDiagramKind.CLASS_LITERAL,
					UMLDiagramKind.FREEFORM_LITERAL},
					"addUmlAddArtifactAction", //$NON-NLS-1$
					ClassDiagramResourceManager
						.getI18NString("clazz.artifact.menuItem")); //$NON-NLS-1$
			} else if (actionId.equals("addUmlAddTemplateParameterAction")) { //$NON-NLS-1$
				// From here on, sub-element actions use DiagramSubelementActionHandler, which
				// takes the UML type, id and localized label but no diagram-kind array.
				return new DiagramSubelementActionHandler(partDescriptor
					.getPartPage(), UMLType.TEMPLATE_PARAMETER,
					"addUmlAddTemplateParameterAction", //$NON-NLS-1$
					ClassDiagramResourceManager
						.getI18NString("clazz.templateParameter.menuItem")); //$NON-NLS-1$
			} else if (actionId.equals("addUmlAddOperationAction")) { //$NON-NLS-1$
				return new DiagramSubelementActionHandler(partDescriptor
					.getPartPage(), UMLType.OPERATION,
					"addUmlAddOperationAction", //$NON-NLS-1$
					ClassDiagramResourceManager
						.getI18NString("clazz.operation.menuItem")); //$NON-NLS-1$
			} else if (actionId.equals("addUmlAddEnumerationLiteralAction")) { //$NON-NLS-1$
				return new DiagramSubelementActionHandler(partDescriptor
					.getPartPage(), UMLType.ENUMERATION_LITERAL,
					"addUmlAddEnumerationLiteralAction", //$NON-NLS-1$
					ClassDiagramResourceManager
						.getI18NString("clazz.enumerationLiteral.menuItem")); //$NON-NLS-1$
			} else if (actionId.equals("addUmlAddAttributeAction")) { //$NON-NLS-1$
				return new DiagramSubelementActionHandler(partDescriptor
					.getPartPage(), UMLType.ATTRIBUTE,
					"addUmlAddAttributeAction", //$NON-NLS-1$
					ClassDiagramResourceManager
						.getI18NString("clazz.attribute.menuItem")); //$NON-NLS-1$
			} else if (actionId.equals("addUmlAddActivityAction")) { //$NON-NLS-1$
				return new DiagramSubelementActionHandler(partDescriptor
					.getPartPage(), UMLType.ACTIVITY,
					"addUmlAddActivityAction", //$NON-NLS-1$
					ClassDiagramResourceManager
						.getI18NString("clazz.activity.menuItem")); //$NON-NLS-1$
			} else if (actionId.equals("addUmlAddInteractionAction")) { //$NON-NLS-1$
				return new DiagramSubelementActionHandler(partDescriptor
					.getPartPage(), UMLType.INTERACTION,
					"addUmlAddInteractionAction", //$NON-NLS-1$
					ClassDiagramResourceManager
						.getI18NString("clazz.interaction.menuItem")); //$NON-NLS-1$
			} else if (actionId.equals("addUmlAddConstraintAction")) { //$NON-NLS-1$
				return new DiagramSubelementActionHandler(partDescriptor
					.getPartPage(), UMLType.CONSTRAINT,
					"addUmlAddConstraintAction", //$NON-NLS-1$
					ClassDiagramResourceManager
						.getI18NString("clazz.constraint.menuItem")); //$NON-NLS-1$
			}
		}

		// Reached for every id not matched above, and for add-element ids when the part is a
		// visualizer object; the result is whatever the superclass returns for that id.
		return super.createAction(actionId, partDescriptor);
	}
}
