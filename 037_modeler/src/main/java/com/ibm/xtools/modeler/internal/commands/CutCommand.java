/*
 * Command that serializes the source elements to the clipboard cache and then deletes them from
 * the model. The first element serves as the command's context.
 */
package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.internal.actions.global.ClipboardManager;
import com.ibm.xtools.common.ui.internal.actions.global.ClipboardState;
import com.ibm.xtools.common.ui.internal.dnd.CustomDataTransfer;
import com.ibm.xtools.common.ui.internal.dnd.ICustomData;
import com.ibm.xtools.modeler.internal.utils.SemanticRulesUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;

public final class CutCommand
		extends ModelerModelCommand {

	private final EObject[] source;

	public CutCommand(String name, EObject[] source) {
		// `source.length` is read here, before the asserts run, so a null array fails with
		// `NullPointerException`; an empty array passes a null context and then fails the `isTrue`
		// check.
		super(name, source.length == 0 ? null : source[0]);
		Assert.isNotNull(source);
		Assert.isTrue(source.length > 0);
		this.source = source;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		ICustomData[] data = SemanticRulesUtil.serializeElements(getSource(), "Model Explorer", "*recycle=id"); //$NON-NLS-1$ //$NON-NLS-2$
		if ((data != null) && (data.length > 0)) {
			// Caches the data with the `PRE_OVERWRITE` clipboard state, unlike `CopyCommand`.
			ClipboardManager.getInstance().addToCache(data, CustomDataTransfer.getInstance(), ClipboardState.PRE_OVERWRITE);
		}

		// Deletion comes after serialization, so the clipboard data is taken from the elements
		// while they are still in the model.
		SemanticRulesUtil.deleteElements(getSource());

		return newOKCommandResult();
	}

	public EObject[] getSource() {
		return source;
	}
}
