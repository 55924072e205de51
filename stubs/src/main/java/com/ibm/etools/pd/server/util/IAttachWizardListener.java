/*
 * Stands in for the server profiling tools' attach wizard listener,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.pd.server.util;

import com.ibm.wtp.server.core.IServer;

/**
 * Told when the wizard that attaches the profiler to a server starts and ends.
 */
public interface IAttachWizardListener {

	/**
	 * The wizard starts on the server in the state.
	 */
	public void attachWizardStart(IServer server, int status);

	/**
	 * The wizard ended on the server in the state with the result.
	 */
	public void attachWizardFinish(IServer server, int status, int result);
}
