/*
 * Switches selected structural-feature list items to their association view. createOperationSet
 * keeps the matching items from the current selection. updateTargetRequest puts that set into a
 * GroupRequest whose type is "show_as_alternate_view". getCommand then asks the parent of the
 * first selected item for a command built from that request.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.ui.actions;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.UMLStructuralFeatureListItemEditPart;
import com.ibm.xtools.uml.diagram.internal.ui.actions.ShowAsAction;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.ui.IWorkbenchPage;

public class ShowAsAssociationAction
    extends ShowAsAction
{
    public ShowAsAssociationAction( IWorkbenchPage page )
    {
        super( 
            page, 
            ClassActionIds.ACTION_SHOW_AS_ASSOCIATION,
            ClassDiagramResourceManager.getI18NString( "ShowAsAssociationAction.ActionLabelText" ), //$NON-NLS-1$
            ClassDiagramResourceManager.getI18NString( "ShowAsAssociationAction.ActionToolTipText" ) ); //$NON-NLS-1$
    }

    /**
     * Walks the selection in order and keeps only UMLStructuralFeatureListItemEditPart elements.
     * For example, selecting two attribute items and one class shape yields a list of the two
     * items.
     */
    protected List createOperationSet()
    {
        List parts = new ArrayList();
        for ( Iterator it = getStructuredSelection().iterator(); it.hasNext(); )
        {
            Object element = it.next();
            if ( element instanceof UMLStructuralFeatureListItemEditPart )
            {
                parts.add( element );
            }
        }
        // When nothing matches, the shared immutable Collections.EMPTY_LIST is returned, so
        // callers must not add to the result.
        return parts.isEmpty() ? Collections.EMPTY_LIST : parts;
    }
    
    protected Request createTargetRequest()
    {
        // The parent chooses its command from this request type string.
        return new GroupRequest( "show_as_alternate_view" ); //$NON-NLS-1$
    }
    
    protected void updateTargetRequest()
    {
        // The inherited update runs first, and then the edit parts are set from the current
        // operation set so the request describes the present selection.
        super.updateTargetRequest();
        ((GroupRequest) getTargetRequest()).setEditParts( getOperationSet() );
    }
    
    protected Command getCommand()
    {
        if ( !getOperationSet().isEmpty() )
        {
            // Only the first item's parent is asked for the command. If the selected items sit in
            // different containers, the request still lists all of them, but only that one parent
            // answers it.
            EditPart part = ((IGraphicalEditPart) getOperationSet().get(0)).getParent();
            return part.getCommand( getTargetRequest() );
        }
        // Null is returned when no structural-feature item is selected.
        return null;        
    }
}
