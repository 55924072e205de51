/*
 * Command that serializes the source elements under model read access and puts the result in the
 * clipboard cache. It does not change the model, so it is neither undoable nor redoable.
 */
package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.internal.actions.global.ClipboardManager;
import com.ibm.xtools.common.ui.internal.dnd.CustomDataTransfer;
import com.ibm.xtools.common.ui.internal.dnd.ICustomData;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.internal.utils.SemanticRulesUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;

public final class CopyCommand
		extends AbstractCommand {

	private final EObject[] source;

	public CopyCommand(String name, EObject[] source) {
		super(name);
		Assert.isNotNull(source);
		// An empty source array is rejected when the command is built.
		Assert.isTrue(source.length > 0);
		this.source = source;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		try {
			// Serialization runs inside a read action. If the action is abandoned, the stack trace
			// is printed and OK is still returned.
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					// Passes null as the option argument, whereas `CutCommand` passes
					// "*recycle=id".
					ICustomData[] data = SemanticRulesUtil.serializeElements(getSource(), "Model Explorer", null); //$NON-NLS-1$
					if ((data != null) && (data.length > 0)) {
						ClipboardManager.getInstance().addToCache(data, CustomDataTransfer.getInstance());
					}
				}
			});
		} catch (MSLActionAbandonedException e) {
			e.printStackTrace();
		}
		return newOKCommandResult();
	}

	/**
	 * Copy makes no model change, so there is nothing to undo or redo.
	 */
	public boolean isRedoable() {
		return false;
	}

	public boolean isUndoable() {
		return false;
	}

	public EObject[] getSource() {
		return source;
	}
}
