/*
 * Declares a persister configured with a report filter, a persisters filter, a relative directory
 * name, a transformer and a progress monitor, each with a getter and a setter. Given a report
 * information and a report, it can build an execution report log and pick the persisters to apply.
 */
package com.ibm.r2a.internal.command.line.execution;

import com.ibm.r2a.internal.util.filter.AbstractFilter;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IBasicReportPersister extends IPersister {
	AbstractFilter getReportFilter();
	void setReportFilter( AbstractFilter value );
	AbstractFilter getPersistersFilter();
	void setPersistersFilter( AbstractFilter value );
	String getRelativeDirectoryName();
	void setRelativeDirectoryName( String value );
	ITransformer getExecutionclienttransformer();
	void setExecutionclienttransformer( ITransformer value );
	IProgressMonitor getMonitor();
	void setMonitor( IProgressMonitor value );
	IExecutionReportLog createReport( IReportInformation ri, IReport m );
	IPersister[] getPersisters( IReportInformation ri, IReport m );
}
