package com.ibm.xtools.uml.ui.internal.action;

import com.ibm.xtools.common.ui.internal.action.IRepeatableAction;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Assert;

/**
 * Implementation of a minimal action to represent foreign model actions.
 * Foreign model actions are synthesized from closing undo intervals. The
 * action itself does nothing. Note that foreign model actions can't be
 * repeated.
 * 
 * @see com.ibm.xtools.uml.ui.internal.action.ForeignModelActionManager
 */
class ForeignModelAction implements IRepeatableAction {

	private final String label;

	/**
	 * Constructor.
	 * 
	 * @param label The undo interval label.
	 */
	protected ForeignModelAction(String label) {
		// Label must be non-null, since it is used as the undo label shown to the user.
		Assert.isNotNull(label);
		this.label = label;
	}

	/* (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.xtools.common.ui.internal.action.IAction#getLabel()
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Returns <code>false</code> because foreign model actions cannot be repeated.
	 * 
	 * @return <code>false</code>
	 */
	public boolean isRepeatable() {
		// Foreign actions only record external changes, so repeating them has no meaning.
		return false;
	}

	/**
	 * Returns <code>true</code> because the action performs no logic and is
	 * always runnable. However, the action will not be repeatable.
	 * 
	 * @return <code>true</code>
	 */
	public boolean isRunnable() {
		return true;
	}

	/* (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.xtools.common.ui.internal.action.IAction#refresh()
	 */
	public void refresh() {
	}

	/* (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.xtools.common.ui.internal.action.IRepeatableAction#repeat(org.
	 * eclipse.core.runtime.IProgressMonitor)
	 */
	public void repeat(IProgressMonitor progressMonitor) {
	}

	/* (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.xtools.common.ui.internal.action.IRepeatableAction#run(org.eclipse
	 * .core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor progressMonitor) {
	}

	/**
	 * Returns the work indicator type
	 * {@link com.ibm.xtools.common.ui.internal.action.IRepeatableAction.WorkIndicatorType#BUSY}.
	 * 
	 * @return BUSY.
	 */
	public com.ibm.xtools.common.ui.internal.action.IRepeatableAction.WorkIndicatorType getWorkIndicatorType() {
		// Returned for interface compliance only; run does no work.
		return IRepeatableAction.WorkIndicatorType.BUSY;
	}

	/**
	 * Returns <code>true</code> as the action needs no setup.
	 * 
	 * @return <code>true</code>
	 */
	public boolean setup() {
		return true;
	}

}
