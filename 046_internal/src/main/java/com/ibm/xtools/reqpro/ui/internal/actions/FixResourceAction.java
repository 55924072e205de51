package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.linkage.core.internal.service.ILinkableRefPart;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.dialogs.WorkspaceResourceChooserDialog;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

/**
 * 
 * Action for fixing the resource type of requirements.  Uses a {@link WorkspaceResourceChooserDialog} to
 * allow the user to browse for the resource path and mutate the requirement attribute with the new path
 * 
 *
 */
public class FixResourceAction
    extends Action
{
    private StructuredViewer structuredViewer;

    public FixResourceAction( StructuredViewer viewer )
    {
        structuredViewer = viewer;
        setText( ResourceManager.getI18NString( "FixResourceAction.text" ) ); //$NON-NLS-1$
        setToolTipText( ResourceManager.getI18NString( "FixResourceAction.toolTip" ) ); //$NON-NLS-1$
        setEnabled( false );
    }

    /**
     * Method used to programatically trigger the Fix tagged values for links dialog
     */
    public void run()
    {
        // The narrowed selection is used both to seed the dialog and for the fix, while
        // updateEnabledState enables this only when every selected element survives the narrowing.
        IStructuredSelection newSelection = RequirementUtil.getMissingLinksRequirementSelection( (IStructuredSelection)structuredViewer.getSelection() );
        final RpRequirement requirement = getFirstBrokenResourceRequirement( newSelection );

        final WorkspaceResourceChooserDialog dialog = new WorkspaceResourceChooserDialog( structuredViewer.getControl().getShell(),
            RequirementUtil.getUriPartValue( requirement, ILinkableRefPart.Kind.ResourcePath ) );
        if ( dialog.open() == WorkspaceResourceChooserDialog.OK )
        {
            final IStructuredSelection iss = newSelection;
            BusyIndicator.showWhile( Display.getDefault(), new Runnable()
            {
                public void run()
                {
                    // Every requirement in the narrowed selection gets the chosen path, not just
                    // the broken ones.
                    fixResources( iss, dialog.getChoosenResourcePath() );
                }
            } );
        }

    }

    /**
     * Method used to decide the enabled state of this action by inspecting the currently selected objects
     * in the structured viewer to see if the user is actually dealing with requirements and if those 
     * requirements are "broken" links
     * 
     * @param selection
     *            current selection
     */
    public void updateEnabledState( IStructuredSelection selection )
    {
        IStructuredSelection newSelection = RequirementUtil.getMissingLinksRequirementSelection( selection );
        // Enabled only when nothing was filtered out of the selection, at least one element
        // remains, and at least one of them has a missing linked resource.
        if ( selection.size() == newSelection.size() && newSelection.size() > 0 )
        {
            setEnabled( getFirstBrokenResourceRequirement( newSelection ) != null );
        }
        else
        {
            setEnabled( false );
        }
    }

    /**
     * Helper method used to find the first requirement with a "broken" resource attribute
     * 
     * @param selection
     * @return requirement
     */
    private RpRequirement getFirstBrokenResourceRequirement( IStructuredSelection selection )
    {
        Iterator i = selection.iterator();
        while ( i.hasNext() )
        {
            // Callers pass the narrowed selection, so every element is cast as a requirement.
            RpRequirement requirement = (RpRequirement)i.next();
            if ( !RequirementUtil.linkedResourceExists( requirement ) )
            {
                return requirement;
            }
        }
        return null;
    }

    /**
     * Helper method used to set all the "broken" requirement's resource attribute to the given
     * resource path
     * 
     * @param selection
     * @param resourcePath
     */
    private void fixResources( IStructuredSelection selection, String resourcePath )
    {
        Iterator i = selection.iterator();
        while ( i.hasNext() )
        {
            RpRequirement requirement = (RpRequirement)i.next();
            // Applied to every requirement in the selection, including those whose resource still
            // exists.
            RequirementUtil.setResourcePart( requirement, resourcePath );
        }
    }
}
