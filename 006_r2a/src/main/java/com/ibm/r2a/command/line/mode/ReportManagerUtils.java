/*
 * Loads and saves the report manager as cmd_plugin_reports.xmi in the plugin root. loadManager
 * returns the first root of that file when it exists and loads. Otherwise it reports the error and
 * creates a new manager with a summary limit of 50. saveReportManager first prunes execution
 * summaries beyond that limit, then writes the file.
 */
package com.ibm.r2a.command.line.mode;

import com.ibm.r2a.internal.command.line.execution.ExecutionFactory;
import com.ibm.r2a.internal.command.line.execution.IExecutionSummary;
import com.ibm.r2a.internal.command.line.execution.IReportManager;
import com.ibm.r2a.internal.command.line.internal.utils.EmfUtils;
import com.ibm.r2a.internal.command.line.internal.utils.PluginFileUtils;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.Plugin;

/**
 * Contribute to the load and save of the report configuration
 *
 */
final class ReportManagerUtils { 
	
	/**
	 * the name of the file the reports are saved in
	 */
	private final static String reportsFileName="cmd_plugin_reports.xmi";
	private ReportManagerUtils() {
		super();
	}

	public static IReportManager  loadManager(Plugin plugin) {	
		IReportManager reportManager;
		File f=PluginFileUtils.getFileInRootDirectory(
				plugin,reportsFileName);
		if (f.exists())
		{
			try{
				// A wrong or missing first root throws and is caught below, which leads to a new
				// manager.
				return (IReportManager)EmfUtils.loadAsXMI(f)[0];				
			}
			catch(Exception e){
				R2ACommandLineModePlugin.getDefault().error(e);
			}
		}
		reportManager=ExecutionFactory.eINSTANCE.createIReportManager();
		// Only new managers get 50; a loaded manager keeps whatever limit was saved with it.
		reportManager.setLimitExecutionSummarySize(50);
		return reportManager;
	
	}
	 public static void saveReportManager(IReportManager manager,Plugin plugin) {
		// Pruning happens before writing, so the removed summaries are absent from the saved file.
		cleanExtraValues(manager);
		try {
			EmfUtils.saveAsXMI(manager,PluginFileUtils.getFileInRootDirectory(
					plugin,reportsFileName));
		} catch (IOException e) {
			 R2ACommandLineModePlugin.getDefault().error(e);
		}
		
	}
	 /**
	 * this method clean the extra execution summary 
	 * @param manager
	 */
	private static void cleanExtraValues(IReportManager manager)
	 {
		  // With 53 summaries and a limit of 50, the loop removes sorted[0], sorted[1] and
		  // sorted[2], the first three in the manager's sort order.
		  if (manager.getIExecutionSummary().size()>manager.getLimitExecutionSummarySize())
		   {
			   IExecutionSummary[] sorted=manager.getSortedIExecutionSummary();
		   		for (int i = 0; i <
		   			(sorted.length-manager.getLimitExecutionSummarySize()); i++) {
		   			manager.getIExecutionSummary().remove(sorted[i]);
		   		}
			    
		   }
	 }
}
