/*
 * Lets the user pick an element that has shortcut targets and creates shortcuts to those targets
 * under the first selected model element. doRun opens a single-select dialog that lists only
 * elements with shortcut targets. It passes the chosen element and the owner from getShortcutOwner
 * to createShortcut. createShortcut resolves the chosen element to EObject targets through
 * ShortcutUtil, asks the user to narrow them when there is more than one, and runs a
 * CreateShortcutCommand through the command manager. It then reveals the new shortcuts in parts
 * that can take a selection.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;
import com.ibm.xtools.msl.core.internal.util.IShortcutTargetAdapter;
import com.ibm.xtools.msl.core.internal.util.ShortcutUtil;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog;
import com.ibm.xtools.uml.core.internal.commands.CreateShortcutCommand;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.uml2.Element;

public class CreateShortcutActionDelegate extends AbstractModelActionDelegate
                                          implements IObjectActionDelegate {

    /**
     * ShortcutSelectionDialog ID
     */
    private final static String SHORTCUT_SELECTION_DIALOG_ID = "com.ibm.xtools.modeler.internal.ui.ShortcutSelectionDialog"; //$NON-NLS-1$
    
    /**
     * Create Shortcut label
     */
    private final static String CREATE_SHORTCUT_LABEL = ResourceManager.getInstance().getString("CreateShortcutActionDelegate.createShortcutLabel"); //$NON-NLS-1$
    
    /**
     * Select Shortcut Target dialog's title
     */
    private static final String SELECT_SHORTCUT_TARGET_TITLE = ResourceManager.getInstance().getString("CreateShortcutActionDelegate.dialog.title"); //$NON-NLS-1$

    /**
     * Message when there are multiple UML targets for the Shortcut.
     */
    private static final String MULTIPLE_UML_SHORTCUT_TARGETS_FOUND_PART1 = ResourceManager.getInstance().getString("CreateShortcutActionDelegate.multipleUMLTargetsFound.part1"); //$NON-NLS-1$
    
    /**
     * Message when there are multiple UML targets for the Shortcut.
     */
    private static final String MULTIPLE_UML_SHORTCUT_TARGETS_FOUND_PART2 = ResourceManager.getInstance().getString("CreateShortcutActionDelegate.multipleUMLTargetsFound.part2"); //$NON-NLS-1$
    
    /**
     * Message when there are no UML targets for the Shortcut.
     */
    private static final String NO_UML_SHORTCUT_TARGETS_FOUND = ResourceManager.getInstance().getString("CreateShortcutActionDelegate.noShortcutTargetFound"); //$NON-NLS-1$
    
    /**
     * Content provider used in the Select UML Target dialog.
     */
    private static class SelectUMLTargetDialogContentProvider implements
        IStructuredContentProvider {

        public void dispose() {
        }

        /**
         * The dialog input is the EObject[] passed in getSelectedUMLTargets, so the input is cast
         * straight back to an array; any other input type would throw ClassCastException.
         */
        public Object[] getElements(Object inputElement) {
            return (Object[])inputElement;
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }
    }


    protected void doRun(IProgressMonitor progressMonitor) {
        SelectElementDialog dialog = getShortcutTargetSelectionDialog();

        // Any return code other than Window.OK, such as a cancel or close, ends the action without
        // creating anything.
        int returnCode = dialog.open();
        if(returnCode !=  Window.OK) {
            return;
        }

        // The dialog is single-select, and isValidSelection accepts only an element with targets,
        // so the first selected element is the one chosen target.
        Object targetObject = dialog.getSelectedElements().get(0);  
        // The owner is read from the current selection here; if it is null, createShortcut returns
        // false without any dialog.
        createShortcut(getShortcutOwner(), targetObject);
    }

    /**
     * Executes a command to create shortcuts to the UML targets
     * of the given shortcut element.
     * @param shortcutOwner 
     * The parent element of the Shortcut.
     * @param shortcutElement 
     * The Shortcut target.
     * @return true if the shortcuts were created
     */
    public boolean createShortcut(Element shortcutOwner, Object shortcutElement) {
    	boolean result = false;
    	// A null owner, meaning the first selected item does not adapt to a UML Element, skips all
    	// work, shows no message and leaves the result false.
    	if (shortcutOwner != null) { 
	    	EObject[] shortcutUMLTargets = ShortcutUtil.getShortcutTargets(shortcutElement);
	        // A null or empty target array falls to the else branch, which shows an information
	        // message instead of running a command.
	        if( shortcutUMLTargets !=  null && shortcutUMLTargets.length > 0) {
	            // An empty list here means the user cancelled the narrowing dialog, so no command
	            // is built and false is returned.
	            List selectedShortcutUMLTargets = getSelectedUMLTargets(shortcutUMLTargets);
	            if( !selectedShortcutUMLTargets.isEmpty() ) {
		            ICommand cmd = new CreateShortcutCommand(CREATE_SHORTCUT_LABEL, shortcutOwner, selectedShortcutUMLTargets);
		            CommandResult cmdResults = getCommandManager().execute(cmd);
		            // ERROR and CANCEL severities count as failure; warnings and other statuses
		            // still select the new shortcuts and return true.
		            if(!cmdResults.getStatus().matches(IStatus.ERROR | IStatus.CANCEL)) {
			            // Only parts implementing ISetSelectionTarget get the new shortcuts
			            // selected and revealed; the command's return value is treated as a List
			            // for the StructuredSelection.
			            IWorkbenchPart part = getWorkbenchPart(); 
			            if (part instanceof ISetSelectionTarget) {
				            ((ISetSelectionTarget) part).selectReveal(new StructuredSelection(((List) cmdResults.getReturnValue())));
			            }
			            result = true;	
		            }    
	            }
	            //else user cancelled the creation
	        }
	        else { //no targets to select
	            // The current display's active shell is used when there is one; otherwise the
	            // active workbench window's shell is the parent. The dialog title is null.
	            MessageDialog.openInformation(Display.getCurrent().getActiveShell() != null ? Display.getCurrent().getActiveShell() : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), null, NO_UML_SHORTCUT_TARGETS_FOUND);
	        }
    	}
        
        return result;
    }

    
    private SelectElementDialog getShortcutTargetSelectionDialog() {
        // In this anonymous subclass, isDisplayable hides elements for which ShortcutUtil reports
        // no targets. isValidSelection also rejects the owner itself and rechecks the targets
        // through the static hasShortcutTargets.
        SelectElementDialog dialog = new SelectElementDialog(new ModelLabelProvider(), SHORTCUT_SELECTION_DIALOG_ID) {
            protected boolean isDisplayable(Object element) {
                return ShortcutUtil.hasShortcutTargets(element);
            }

            protected boolean isValidSelection(List currentSelectedElements) {
                Object selectedShortcutTarget = currentSelectedElements.get(0);
                if(selectedShortcutTarget != null 
                    && selectedShortcutTarget != getShortcutOwner() ) {
                    return CreateShortcutActionDelegate.hasShortcutTargets(selectedShortcutTarget);
                }
                
                return false;
            }
        };
        
        dialog.setIsMultiSelectable(false);
        dialog.setDialogTitle(SELECT_SHORTCUT_TARGET_TITLE);
        
        return dialog;            
    }

    private List getSelectedUMLTargets(EObject[] shortcutUMLTargets) {
        // Arrays.asList wraps the array as a fixed-size list. With one target, that list is
        // returned without a prompt. With three targets the user is prompted: checking two gives a
        // list of two, and cancelling gives EMPTY_LIST.
        List selectedShortcutUMLTargets = java.util.Arrays.asList(shortcutUMLTargets);        
        if( shortcutUMLTargets.length > 1 ) { //if has more than one shortcutTarget, prompt which ones to use
            ModelLabelProvider mlp = new ModelLabelProvider();
            ListSelectionDialog targetDialog =
                new ListSelectionDialog(Display.getCurrent().getActiveShell() != null ? Display.getCurrent().getActiveShell() : PlatformUI.getWorkbench()
                                                                                                                                           .getActiveWorkbenchWindow()
                                                                                                                                           .getShell(),
                    shortcutUMLTargets, new SelectUMLTargetDialogContentProvider(), mlp,
                    new StringBuffer(String.valueOf(MULTIPLE_UML_SHORTCUT_TARGETS_FOUND_PART1)).append("\n").append(MULTIPLE_UML_SHORTCUT_TARGETS_FOUND_PART2).toString()); //$NON-NLS-1$
            if( targetDialog.open() == Window.OK )
                selectedShortcutUMLTargets = java.util.Arrays.asList(targetDialog.getResult());
            else
                selectedShortcutUMLTargets = Collections.EMPTY_LIST;
            
            // The label provider was created just for this dialog, so it is disposed once the
            // dialog has closed.
            mlp.dispose();
        }

        return selectedShortcutUMLTargets;
    }
    
    /**
     * Only the first selected element counts, and only if it adapts to an EObject that is a UML
     * Element; later selected items are ignored. doRun and the anonymous dialog both call this.
     */
    final Element getShortcutOwner() {
        Object ownerObject = getStructuredSelection().getFirstElement();
        if(ownerObject instanceof IAdaptable) {
            EObject element = (EObject)((IAdaptable)ownerObject).getAdapter(EObject.class);
            if(element instanceof Element) {
                return (Element)element;
            }
        }
        return null;
    }
    
    public static boolean hasShortcutTargets(Object element) {
        // loadAdapter may load the plug-in that supplies the adapter. The method returns true only
        // when an adapter exists, it reports targets, and it also returns a non-null, non-empty
        // array. A reported target with an empty array still gives false.
        IShortcutTargetAdapter adapter = (IShortcutTargetAdapter)Platform.getAdapterManager().loadAdapter(element, IShortcutTargetAdapter.class.getName());
        if(adapter != null && adapter.hasShortcutTargets(element)) {
            EObject[] shortcutTargets = adapter.getShortcutTargets(element);
            return shortcutTargets != null && shortcutTargets.length > 0;
        } else {
            return false;
        }
    }
}
