package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.requests.SemanticWrapperRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.ui.internal.utils.ElementTypeImageDescriptor;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Sub-class of PresentationAction that creates a semantic element of a given type, using the
 * single selected edit part's element as context.
 */
public class CreateElementAction
    extends PresentationAction
{
    /** Current create view request */
    protected CreateViewRequest viewRequest = null;

    /** Type of the element to create */
    protected IElementType typeInfo = null;

    /**
     * @param workbenchPage
     *        current workbench page
     * @param type
     *        the type of the element to create
     * @param actionID
     *        the Eclipse ID of the action
     * @param actionText
     *        the text associated with the action
     * @param actionTooltip
     *        tooltip text associated with the action
     */
    public CreateElementAction(IWorkbenchPage workbenchPage, IElementType type, String actionID,
        String actionText, String actionTooltip)
    {
        super(workbenchPage);
        typeInfo = type;

        setText(actionText);
        setId(actionID);
        setToolTipText(actionTooltip);
        setImageDescriptor(new ElementTypeImageDescriptor(type));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#createTargetRequest()
     */
    protected Request createTargetRequest()
    {
        // The context element is left unset here and is filled in by updateTargetRequest.
        return new SemanticWrapperRequest(new CreateComponentElementRequest(typeInfo));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#isSelectionListener()
     */
    protected boolean isSelectionListener()
    {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#updateTargetRequest()
     */
    protected void updateTargetRequest()
    {
        SemanticWrapperRequest semanticWrapperReq = (SemanticWrapperRequest) getTargetRequest();
        CreateComponentElementRequest createComponentReq = (CreateComponentElementRequest) semanticWrapperReq
            .getSemanticRequest();
        // Cleared on every update so a context from an earlier selection is never kept. With zero
        // or several selected parts the request stays without context.
        createComponentReq.setContextElement(null);
        List oprSet = getOperationSet();
        if (oprSet.size() == 1)
        {
            EditPart ep = (EditPart) oprSet.get(0);
            // The edit part's model must be an IView, or this cast fails. A view with no semantic
            // element leaves the context null.
            EObject context = ((IView) ep.getModel()).resolveSemanticElement();
            if (context != null)
            {
                createComponentReq.setContextElement(context);
            }
        }
    }

}
