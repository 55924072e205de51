/*
 * Supplies the menus and actions of UML diagram editors, choosing each one by the string id the
 * contribution service asks for and falling back to the base provider for any id it does not know.
 * A single check, checkIsVisualizerObject, decides whether the part is treated as a visualizer.
 * When it is, the umlAddMenu manager and the six constraint, comment and URL add actions are
 * withheld, while the style, filter, copy-to-image and relationship actions are offered either
 * way. The class object for the modeling-editor interface is looked up by name once and kept in a
 * static field shared by all instances.
 */
package com.ibm.xtools.uml.diagram.internal.providers;

import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.editparts.UMLDiagramEditPart;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.ui.actions.AddCommentAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.AddConstraintAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.AddUmlMenuManager;
import com.ibm.xtools.uml.diagram.internal.ui.actions.AddUrlAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.CompartmentStereotypeStyleAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.CopyToImageAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.CreateViewAndElementAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.ShapeStereotypeStyleAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.ShowHideRelationshipsAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.ShowParentNameAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.ShowRelatedElementsAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.ShowSignature;
import com.ibm.xtools.uml.diagram.internal.ui.actions.StyleMenuManager;
import com.ibm.xtools.uml.diagram.internal.ui.actions.VisibilityStyleAction;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Provides UML contribution items i.e. menu, actions and toolbar actions.
 * 
 */
public class UMLContributionItemProvider extends AbstractContributionItemProvider {

    /**
     * Returns true only when the selected object is a UMLDiagramEditPart hosted in a part whose
     * class does not implement the modeling-editor interface; for any other selection the base
     * class decides. For example, a UML diagram edit part shown in a modeling editor gives false,
     * so the add actions stay available.
     */
    protected boolean checkIsVisualizerObject(
            IWorkbenchPartDescriptor partDescriptor) {

        boolean isVisualizerType = false;
        Object theObj = getSelectedObject(partDescriptor);

        if (theObj instanceof UMLDiagramEditPart) {
            Class theClass = null;
            // Reuses the class cached by an earlier call, so Class.forName runs only until the
            // first successful lookup.
            if (iUMLModelingEditorClass != null) {
                theClass = iUMLModelingEditorClass;
            } else {
                try {
                    theClass = Class
                            .forName("com.ibm.xtools.uml.diagram.internal.ui.parts.IUMLModelingEditor"); //$NON-NLS-1$
                } catch (ClassNotFoundException e) {
                    // A missing interface class is rethrown as NoClassDefFoundError, an unchecked
                    // error, because the method declares no checked exceptions.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iUMLModelingEditorClass = theClass;
            }

            // isAssignableFrom is true when the part class is the interface or implements it, so a
            // modeling editor yields false here and any other host yields true.
            isVisualizerType = !theClass
                    .isAssignableFrom(partDescriptor.getPartClass());

        } else {
            isVisualizerType = super.checkIsVisualizerObject(partDescriptor);
        }

        return isVisualizerType;
    }

    /**
     * Create menu managers based on contributionManagerId.
     */
    protected IMenuManager createMenuManager(String contributionManagerId,
            IWorkbenchPartDescriptor partDescriptor) {

        // The add menu is offered only outside visualizers; for a visualizer this id falls through
        // to the base provider.
        if (contributionManagerId.equals("umlAddMenu")
                && !checkIsVisualizerObject(partDescriptor)) {

            return new AddUmlMenuManager();
        }

        // The style menu does not depend on the visualizer check.
        if (contributionManagerId.equals("umlStyleMenu")) {
            return new StyleMenuManager();
        }

        return super.createMenuManager(contributionManagerId, partDescriptor);
    }

    protected IAction createAction(String contributionItemId,
            IWorkbenchPartDescriptor partDescriptor) {

        // The page is read once and handed to every action built below.
        IWorkbenchPage workbenchPage = partDescriptor.getPartPage();

        // Computed once up front; it gates only the first group of ids below.
        boolean bisVizObj = checkIsVisualizerObject(partDescriptor);

        // The attachable and create-view add actions need a non-visualizer part; when the check is
        // true these ids skip ahead and, matching none of the later ids, end at the base provider.
        if (bisVizObj == false) {

            // Ids are compared with equals, so matching is case-sensitive and a null id would
            // throw at this first comparison.
            if (contributionItemId.equals("addUmlAddAttachableConstraintAction")) { //$NON-NLS-1$
                return new AddConstraintAction(workbenchPage);
            }

            if (contributionItemId.equals("addUmlAddAttachableCommentAction")) { //$NON-NLS-1$
                return new AddCommentAction(workbenchPage);
            }

            if (contributionItemId.equals("addUmlAddAttachableUrlAction")) { //$NON-NLS-1$
                return new AddUrlAction(workbenchPage);
            }

            // These three create both the element and its view; each gets its own array of all ten
            // diagram kinds, the item id and a localised label.
            if (contributionItemId.equals("addUmlConstraintAction")) { //$NON-NLS-1$
                return new CreateViewAndElementAction(workbenchPage,
                        UMLType.CONSTRAINT, getAllDiagramKinds(),
                        contributionItemId, UMLDiagramResourceManager
                                .getI18NString("AddConstraintAction.ActionLabelText")); //$NON-NLS-1$
            }

            if (contributionItemId.equals("addUmlCommentAction")) { //$NON-NLS-1$
                return new CreateViewAndElementAction(workbenchPage,
                        UMLType.COMMENT, getAllDiagramKinds(),
                        contributionItemId, UMLDiagramResourceManager
                                .getI18NString("AddCommentAction.ActionLabelText")); //$NON-NLS-1$
            }

            if (contributionItemId.equals("addUmlUrlAction")) { //$NON-NLS-1$
                return new CreateViewAndElementAction(workbenchPage,
                        UMLType.URL, getAllDiagramKinds(), contributionItemId,
                        UMLDiagramResourceManager
                                .getI18NString("AddUrlAction.ActionLabelText")); //$NON-NLS-1$
            }
        }

        // The stereotype, visibility and name filter actions below are built for every part,
        // visualizer or not, through static factories that pick the display style.
        if (contributionItemId.equals("decorationAndLabelShapeStereotypeStyleAction")) { //$NON-NLS-1$
            return ShapeStereotypeStyleAction
                    .createDecorationAndLabelStyleAction(workbenchPage);
        }

        if (contributionItemId.equals("decorationOnlyShapeStereotypeStyleAction")) { //$NON-NLS-1$
            return ShapeStereotypeStyleAction
                    .createDecorationOnlyStyleAction(workbenchPage);
        }

        if (contributionItemId.equals("iconShapeStereotypeStyleAction")) { //$NON-NLS-1$
            return ShapeStereotypeStyleAction
                    .createShapeImageStyleAction(workbenchPage);
        }

        if (contributionItemId.equals("textShapeStereotypeStyleAction")) { //$NON-NLS-1$
            return ShapeStereotypeStyleAction.createTextStyleAction(workbenchPage);
        }

        if (contributionItemId.equals("noneShapeStereotypeStyleAction")) { //$NON-NLS-1$
            return ShapeStereotypeStyleAction.createNoneStyleAction(workbenchPage);
        }

        if (contributionItemId.equals("iconCompartmentStereotypeStyleAction")) { //$NON-NLS-1$
            return CompartmentStereotypeStyleAction
                    .createDecorationStyleAction(workbenchPage);
        }

        if (contributionItemId.equals("textCompartmentStereotypeStyleAction")) { //$NON-NLS-1$
            return CompartmentStereotypeStyleAction
                    .createTextStyleAction(workbenchPage);
        }

        if (contributionItemId.equals("noneCompartmentStereotypeStyleAction")) { //$NON-NLS-1$
            return CompartmentStereotypeStyleAction
                    .createNoneStyleAction(workbenchPage);
        }

        if (contributionItemId.equals("iconVisibilityStyleAction")) { //$NON-NLS-1$
            return VisibilityStyleAction.createDecorationStyleAction(workbenchPage);
        }

        if (contributionItemId.equals("textVisibilityStyleAction")) { //$NON-NLS-1$
            return VisibilityStyleAction.createTextStyleAction(workbenchPage);
        }

        if (contributionItemId.equals("noneVisibilityStyleAction")) { //$NON-NLS-1$
            return VisibilityStyleAction.createNoneStyleAction(workbenchPage);
        }

        if (contributionItemId.equals("parentNameFilterAction")) { //$NON-NLS-1$
            return new ShowParentNameAction(workbenchPage);
        }

        if (contributionItemId.equals("signatureFilterAction")) { //$NON-NLS-1$
            return new ShowSignature(workbenchPage);
        }

        if (contributionItemId.equals("CopyToImageAction")) { //$NON-NLS-1$
            return new CopyToImageAction(workbenchPage);
        }

        // The two relationship actions are built from the part page and have init() called on them
        // before they are returned, which none of the other actions in this method do.
        if (contributionItemId.equals("showRelatedElementsAction")) { //$NON-NLS-1$
            ShowRelatedElementsAction sreAction = new ShowRelatedElementsAction(partDescriptor.getPartPage());
            sreAction.init();
            return sreAction;
        }

        if (contributionItemId.equals("showHideRelationshipsAction")) { //$NON-NLS-1$
            ShowHideRelationshipsAction shrAction = new ShowHideRelationshipsAction(partDescriptor.getPartPage());
            shrAction.init();
            return shrAction;
        }

        // Ids not matched above, including add ids refused for a visualizer, go to the base
        // provider.
        return super.createAction(contributionItemId, partDescriptor);

    }

    /**
     * Builds a fresh array on each call, so no caller shares an array with another; it lists ten
     * kinds, from freeform to structure.
     */
    private UMLDiagramKind[] getAllDiagramKinds() {
        return new UMLDiagramKind[] {UMLDiagramKind.FREEFORM_LITERAL,
                UMLDiagramKind.CLASS_LITERAL, UMLDiagramKind.USECASE_LITERAL,
                UMLDiagramKind.SEQUENCE_LITERAL,
                UMLDiagramKind.STATECHART_LITERAL,
                UMLDiagramKind.ACTIVITY_LITERAL,
                UMLDiagramKind.COMPONENT_LITERAL,
                UMLDiagramKind.DEPLOYMENT_LITERAL,
                UMLDiagramKind.COMMUNICATION_LITERAL,
                UMLDiagramKind.STRUCTURE_LITERAL};
    }

    /**
     * Class object for the modeling-editor interface, null until checkIsVisualizerObject first
     * resolves it; package-visible and shared by all instances.
     */
    static Class iUMLModelingEditorClass;
}
