package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.internal.actions.global.ClipboardManager;
import com.ibm.xtools.common.ui.internal.actions.global.ClipboardState;
import com.ibm.xtools.common.ui.internal.dnd.ICustomData;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.utils.SemanticRulesUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;

/**
 * Pastes, duplicates or creates clones of the current contents of the
 * {@link ClipboardManager#getClipboardData()}.
 * <p>
 * The clipboard data objects typically derive from data from either a copy or a
 * cut action.
 * </p>
 */
public final class PasteCommand
	extends ModelerModelCommand {

	private final EObject[] targets;

	/**
	 * Constructs a PasteCommand.
	 * 
	 * @param label
	 *            label of command
	 * @param targets
	 *            non-empty array of targeted elements
	 */
	public PasteCommand(String label, EObject[] targets) {
		super(label, targets.length == 0 ? null : targets[0]);

		Assert.isNotNull(targets);
		Assert.isTrue(targets.length > 0);

		this.targets = targets;

	}

	/**
	 * Performs the core logic by getting the clipboard format.
	 */
	@Override
    protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		// Try getting data in the model explorer format first.
		ICustomData[] data = ClipboardManager.getInstance()
				.getClipboardData("Model Explorer"); //$NON-NLS-1$
		
		// If model explorer format was null. Try getting data in the common
		// format.
		if(data == null || data.length == 0) {
			data = ClipboardManager.getInstance().getClipboardData(
				"COMMON_FORMAT"); //$NON-NLS-1$
		}
		boolean pasteResult = false;
	
		/*
		 * Support for overwriting the model elements in the clipboard
		 * identified by the guids detection in the paste behavior
		 */
		ClipboardState clipboardState = ClipboardManager.getInstance()
				.getClipboardState();
		boolean enforceReguid = false;
		// When the clipboard state is overwrite, the pasted elements are re-guided.
		if(clipboardState == ClipboardState.OVERWRITE) // overwrite state
		{
			enforceReguid = true;
		}
		if(data != null && data.length != 0) {
			pasteResult = SemanticRulesUtil.pasteSerializedElements(
					getTargets(), data, enforceReguid);
		} 
		
		if(pasteResult) {
			// After the first successful paste, a pre-overwrite state becomes overwrite, so later
			// pastes of the same clipboard get new guids.
			if(clipboardState == ClipboardState.PRE_OVERWRITE) 
			{
				ClipboardManager.getInstance().setClipboardState(
						ClipboardState.OVERWRITE);
			}
			
			return newOKCommandResult();
		}
		// Failure, including an empty clipboard, is reported as a warning with code 7.
		return new CommandResult(new Status(IStatus.WARNING,
			getPluginId(), 7,
			ResourceManager
				.getI18NString("PasteCommand.errorMessage"), null)); //$NON-NLS-1$
	}

	/**
	 * Returns the targets of the paste operation.
	 * 
	 * @return Clipboard explorer formatted objects that are targets of this
	 *         paste operation.
	 */
	public EObject[] getTargets() {
		return targets;

	}

}
