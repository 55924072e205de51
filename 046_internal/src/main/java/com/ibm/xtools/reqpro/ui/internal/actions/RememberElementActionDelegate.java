/*
 * Puts the selected elements on the link clipboard. doSelectionChanged wraps each structured
 * selection into linkables. When they yield at least one name, it keeps the wrapped selection,
 * enables the action and labels it for one or several elements. Otherwise it clears the kept
 * selection and disables the action. run copies the kept selection into LinkClipboardModel.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.ui.internal.views.linkclipboard.LinkClipboardModel;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class RememberElementActionDelegate
    extends ReqProActionDelegate
{

    /**
     * Wrapped selection from the last doSelectionChanged; null whenever the action is disabled,
     * which run checks before using it.
     */
    private IStructuredSelection selection;
    private ImageDescriptor imageDescriptor;
    
    public RememberElementActionDelegate()
    {
    }
    
    public void run(IAction action)
    {
        if(selection != null)
        {
            ILinkable[] selectedLinkables = LinkUtil.wrap2(selection.toArray());
            LinkClipboardModel.getInstance().setContents(selectedLinkables);
        }
    }

    public void doSelectionChanged(IAction action, ISelection newSelection)
    {
        selection = null;
        // Loaded on the first selection change and reused after that.
        if(imageDescriptor == null)
        {
            imageDescriptor = ResourceManager.getInstance().getImageDescriptor("obj16/ReqProRemember.gif"); //$NON-NLS-1$
        }
        action.setImageDescriptor(imageDescriptor);
        if(newSelection instanceof IStructuredSelection)
        {
            IStructuredSelection elements = LinkUtil.wrap((IStructuredSelection)newSelection);
            List names = LinkUtil.getNames(elements.toList());
            if(names != null && names.size() > 0)
            {
                selection = elements;
                String label = ActionUtil.createLabelFromElements("RememberElementAction.Single.text", "RememberElementAction.Multiple.text", names); //$NON-NLS-1$ //$NON-NLS-2$
                action.setEnabled(true);
                action.setText(label);
                return;
            }
        }
        // Reached for non-structured selections and for selections that yield no names.
        action.setEnabled(false);
        action.setText(ResourceManager.getI18NString("RememberElementAction.text")); //$NON-NLS-1$        
    }
    
    
    
}
