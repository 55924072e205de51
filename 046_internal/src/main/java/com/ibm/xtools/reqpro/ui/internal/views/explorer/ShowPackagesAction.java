/*
 * Toolbar check-box action that switches package visibility in the requirement explorer and keeps
 * its label and tooltip naming the next switch. The constructor sets the check state from the
 * explorer's current setting. doRun reads the check state to choose the new setting.
 */
package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.reqpro.ui.internal.actions.BusyAction;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.action.IAction;

/**
 * This is an action that toggles the visibility of the packages.
 */
public class ShowPackagesAction
	extends BusyAction
{

	/**
	 * The requirement explorer instance.
	 */
	private RequirementExplorer requirementExplorer;
	
	/**
	 * Constructor.
	 */
	public ShowPackagesAction(RequirementExplorer specifiedRequirementExplorer, boolean packagesShowing){
		// The empty text is replaced below, once the current package visibility is known.
		super("", IAction.AS_CHECK_BOX); //$NON-NLS-1$
		
		requirementExplorer = specifiedRequirementExplorer;
		
		setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("etool16/ReqProShowHidePackages.gif")); //$NON-NLS-1$
		setEnabled(true);
		
		if(packagesShowing){
			setText(ResourceManager.getI18NString("ShowPackagesAction.Hide.text")); //$NON-NLS-1$
			setToolTipText(ResourceManager.getI18NString("ShowPackagesAction.Hide.toolTip")); //$NON-NLS-1$
			// Checked means packages are hidden, so with packages showing the box starts cleared
			// and the label offers Hide.
			setChecked(false);						
		}else{
			setText(ResourceManager.getI18NString("ShowPackagesAction.Show.text")); //$NON-NLS-1$
			setToolTipText(ResourceManager.getI18NString("ShowPackagesAction.Show.toolTip")); //$NON-NLS-1$
			setChecked(true);			
		}
	}
		
	/**
	 * Overrides <code>doRun</code> in <code>BusyAction</code>.
	 */
	public void doRun() {
		// JFace toggles a check-box action's state before running it, so checked here means hide.
		// For example, with packages shown, a click sets the check, hides the packages and
		// relabels the action to Show.
		if(isChecked()){
			requirementExplorer.setShowingPackages(false);
			setText(ResourceManager.getI18NString("ShowPackagesAction.Show.text")); //$NON-NLS-1$
			setToolTipText(ResourceManager.getI18NString("ShowPackagesAction.Show.toolTip")); //$NON-NLS-1$
		}else{
			requirementExplorer.setShowingPackages(true);
			setText(ResourceManager.getI18NString("ShowPackagesAction.Hide.text")); //$NON-NLS-1$
			setToolTipText(ResourceManager.getI18NString("ShowPackagesAction.Hide.toolTip")); //$NON-NLS-1$
		}
	}
	
}
