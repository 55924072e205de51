/*
 * Confirmation step that runs when the context is accepted for morphing. If the stored preference
 * flag is on, it shows an OK/Cancel dialog with a toggle on the active shell. Pressing Cancel sets
 * the context property replaceUML to false, and checking the toggle turns the preference off so
 * the dialog is not shown on later runs. When the flag is off, nothing happens.
 */
package com.ibm.xtools.transform.uml2.viz.internal.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.viz.internal.MorphPlugin;
import com.ibm.xtools.transform.uml2.viz.internal.l10n.ResourceManager;
import com.ibm.xtools.transform.uml2.viz.internal.util.MorphUtil;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Rule used to present warning dialog when replacing UML with VIZ.
 * 
 */
public class MorphWarningDialogRule
	extends AbstractRule{
	
	/**
	 * Key under which the show-warning flag is kept in the plug-in preference store; it is
	 * obtained through ResourceManager.
	 */
	private static final String PREFERENCE_KEY = ResourceManager.getI18NString("Morph.PreferencesReplaceLabel"); //$NON-NLS-1$
	
	
	public MorphWarningDialogRule() {
		super();
		setName(ResourceManager.getI18NString("Morph.MorphWarningDialogRule"));//$NON-NLS-1$
		setId("com.ibm.xtools.transform.uml2.viz.MorphWarningDialogRule");//$NON-NLS-1$
	}

	public MorphWarningDialogRule(String id, String name) {
		super(id, name);
	}

	public boolean canAccept(ITransformContext context) {
		return MorphUtil.shouldMorph(context);
	}
	
	protected Object createTarget(ITransformContext ruleContext)
	throws Exception {
		IPreferenceStore store = MorphPlugin.getInstance().getPreferenceStore();
		// IPreferenceStore.getBoolean returns false when the key has no stored or default value,
		// and in that case no dialog appears.
		if (store.getBoolean(PREFERENCE_KEY)){
			Shell shell = Display.getDefault().getActiveShell();
			String title = ResourceManager.getI18NString("Morph.ReplaceUMLWarningTitle"); //$NON-NLS-1$
			String message = ResourceManager.getI18NString("Morph.ReplaceUMLWarningMessage"); //$NON-NLS-1$
			String toggleMessage = ResourceManager.getI18NString("Morph.ReplaceUMLToggleLabel"); //$NON-NLS-1$
			// The call blocks until the dialog closes. The toggle starts unchecked, and no store
			// or key is passed, so the toggle state is written back by hand below.
			MessageDialogWithToggle dlg = MessageDialogWithToggle.openOkCancelConfirm(
				shell,title,message,
				toggleMessage,
				false,null,null);			
			// Only a Cancel return code writes replaceUML; any other code leaves the property as
			// it was.
			if (dlg.getReturnCode() == IDialogConstants.CANCEL_ID)
				ruleContext.setPropertyValue("replaceUML", new Boolean(false)); //$NON-NLS-1$
			// The toggle is applied whether the user pressed OK or Cancel.
			if (dlg.getToggleState())
				store.setValue(PREFERENCE_KEY, false);
				
		}
		return null;
	}

}
