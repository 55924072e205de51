/*
 * Adds a single new CTABatchClient to the inherited client list as soon as this extension is
 * constructed.
 */
package com.ibm.rational.test.ct.execution.batch.launch;

import com.ibm.r2a.internal.command.line.execution.impl.ISimpleExecutionClientExtensionImpl;

public class CTABatchClientExtension extends ISimpleExecutionClientExtensionImpl
{
	public CTABatchClientExtension()
	{
		super();
		getISimpleCommandLineExecutionClient().add(new CTABatchClient());
	}
}
