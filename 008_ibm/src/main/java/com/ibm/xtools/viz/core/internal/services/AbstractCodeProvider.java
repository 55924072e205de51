package com.ibm.xtools.viz.core.internal.services;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.viz.core.internal.UMLVizCoreDebugOptions;
import com.ibm.xtools.viz.core.internal.UMLVizCorePlugin;
import com.ibm.xtools.viz.core.internal.commands.NoopCodeCommand;
import com.ibm.xtools.viz.core.internal.commands.UnexecutableCommand;
import com.ibm.xtools.viz.core.internal.delta.CompoundVizDelta;
import com.ibm.xtools.viz.core.internal.delta.VizDelta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * @abstract This class provides a default implementation of the emit() method. Clients are expected
 * to override the doEmit method to implement their emit behavior.
 */
public abstract class AbstractCodeProvider extends AbstractProvider implements ICodeProvider {
	/**
	 * @abstract Clients must override this method to tell whether the given delta may be
	 * emitted. A non-editable delta results in an UnexecutableCommand.
	 */
	public abstract boolean isEditable(VizDelta delta);

	/**
	 * A compound delta yields one command per child in order, stopping at the first unexecutable
	 * child, which is returned alone. An empty compound yields an UnexecutableCommand, and a
	 * single child's command is returned unwrapped.
	 */
	public ICommand emit(VizDelta delta) {
		ICommand retVal = null;
		if (supports(delta)) {
			if (delta.isCompound()) {
				List deltaList = ((CompoundVizDelta) delta).getDeltaList();
				Iterator deltas = deltaList.iterator();
				// An empty list takes the immutable EMPTY_LIST, because the loop below never runs
				// to add to it.
				List deltaCmds = deltaList.isEmpty() ? Collections.EMPTY_LIST : new ArrayList(
					deltaList.size());
				while (deltas.hasNext()) {
					ICommand cmd = emit((VizDelta) deltas.next());
					if (!cmd.isExecutable()) {
						// One unexecutable child makes the whole compound unexecutable, so the
						// commands already collected are dropped.
						deltaCmds = Collections.singletonList(cmd);
						break;
					}
					deltaCmds.add(cmd);
				}

				if (deltaCmds.isEmpty()) {
					retVal = UnexecutableCommand.getInstance();
				} else if (deltaCmds.size() == 1) {
					retVal = (ICommand) deltaCmds.get(0);
				} else {
					retVal = new CompositeCommand("Code Provider Emit Composite", deltaCmds);
				}
			} else {
				try {
					// isEditable runs before doEmit, so a non-editable delta never reaches doEmit.
					// Exceptions thrown by either become an UnexecutableCommand.
					retVal = !isEditable(delta) ? (ICommand) UnexecutableCommand.getInstance()
						: doEmit(delta);
				} catch (Exception e) {
					retVal = UnexecutableCommand.getInstance();

					Trace.catching(
						UMLVizCorePlugin.getDefault(),
						UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING, getClass(), "doEmit", e); //$NON-NLS-1$
				}
			}
		} else {
			// An unsupported delta yields a no-op instead of an unexecutable command, so it does
			// not block other providers' results.
			retVal = NoopCodeCommand.getInstance();
		}
		return retVal;
	}

	/**
	 * @abstract Clients must override this method to do whatever is appropriate for their delta
	 * type. Exceptions will result in an UnexecutableCommand being returned.
	 * @param delta
	 * @return
	 */
	protected abstract ICommand doEmit(VizDelta delta)
		throws Exception;

	public boolean provides(IOperation operation) {
		boolean retVal = false;
		if (operation instanceof CodeOperation) {
			VizDelta delta = ((CodeOperation) operation).getDelta();
			retVal = supports(delta);
		}
		return retVal;
	}

	/**
	 * A compound delta is supported when any one of its children is, checked recursively, and the
	 * loop stops at the first match. An empty compound is not supported.
	 */
	protected boolean supports(VizDelta delta) {
		boolean retVal = false;
		if (delta.isCompound()) {
			Iterator deltas = ((CompoundVizDelta) delta).getDeltaList().iterator();
			while (!retVal && deltas.hasNext()) {
				retVal = supports((VizDelta) deltas.next());
			}
		} else {
			retVal = matchesEmitCriteria(delta);
		}

		return retVal;
	}

	/**
	 * Clients must override this method to identify the delta type(s) supported by the provider.
	 * 
	 * @param delta,
	 *            the delta in question (non-null, non-compound).
	 * @return true if the delta is supported, false otherwise (may not be null).
	 */
	protected abstract boolean matchesEmitCriteria(VizDelta delta);
}
