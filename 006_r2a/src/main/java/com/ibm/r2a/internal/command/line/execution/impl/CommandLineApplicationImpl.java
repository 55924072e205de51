package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.command.line.execution.CommandLineApplication;
import com.ibm.r2a.internal.command.line.execution.CommandLineConfiguration;
import com.ibm.r2a.internal.command.line.execution.ExecutionFactory;
import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IExecutionConfiguration;
import com.ibm.r2a.internal.command.line.execution.IExecutionRunner;
import com.ibm.r2a.internal.command.line.execution.IExecutionSummary;
import com.ibm.r2a.internal.command.line.execution.ILogExecutionListener;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.execution.IReportManager;
import com.ibm.r2a.internal.command.line.internal.utils.ReportUtils;
import com.ibm.r2a.internal.command.line.internal.utils.TimeUtils;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.equinox.app.IApplicationContext;

/**
 * This is a running application.
 * It collects task processor
 * {@link com.ibm.r2a.internal.command.line.execution.IExecutionRunner} to run with its
 * configuration {@link com.ibm.r2a.internal.command.line.execution.CommandLineConfiguration}
 *  
 * 
 */
public class CommandLineApplicationImpl extends EObjectImpl implements CommandLineApplication  {

	
	private IReportManager manager = null;
	/** 
	 * Create the command line application.
	 */
	public CommandLineApplicationImpl(){
		this.manager = R2ACommandLineModePlugin.getDefault().getReportManager();
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 */

	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getCommandLineApplication();
	}
	
	
	/**
	 * The configuration that has to be used.
	 */
	private CommandLineConfiguration commandLineConfiguration = 
		ExecutionFactory.eINSTANCE.createCommandLineConfiguration();
	
	
	public Object start(IApplicationContext appContext) throws Exception{
		Object context = appContext.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		if (!this.preProcessRun(context)) {
			throw new UnsupportedOperationException();
		}
		
		this.commandLineConfiguration.init(
				(String[]) context);

		this.configureRunner(this.runner);

		this.runner.run(ResourcesPlugin.getWorkspace());

		this.postProcessRun(this.runner);
		this.finishJobs();
		
		return new Integer(R2ACommandLineModePlugin.getDefault().
				errorHaveBeenGenerated() 
				|| ((ILogExecutionListener) this.runner.getExecutionListener())
						.getErrorsByClient().values().size() > 0 ? -1: 0);
	}
	
	/**
	 * Nothing to stop: the run ends when start returns.
	 */
	public void stop() {
	}

	private void finishJobs() {
		try{ 
			NullProgressMonitor monitor = new NullProgressMonitor();
			monitor.setCanceled(true);
			/* just for the physical starvation of a job */
			Job.getJobManager().join(null, monitor);
		} catch (Exception e){
			if(!(e instanceof OperationCanceledException)){
				R2ACommandLineModePlugin.getDefault().error(e);
			}
		}
	}

	private void configureRunner(IExecutionRunner runner) {

		runner.setExecutionConfiguration(
				this.commandLineConfiguration.getFilteredExecutionConfiguration(
							R2ACommandLineModePlugin.
							getDefault().getExecutionConfiguration()));
		/* may modify the configuration returned by the preference store
		 * the filters */
		
		runner.setICommandLineExecution(
				this.commandLineConfiguration.getExecution());
		
		this.listener = this.commandLineConfiguration.getExecutionListener();
		runner.setExecutionListener(this.listener);

	}
	
	private boolean preProcessRun(Object context)  {
		return context instanceof String[];
		
	}

	private void postProcessRun(IExecutionRunner runner) {
		IReport rep = ((ILogExecutionListener) runner.getExecutionListener())
				.getExecutionReport();
		this.transformAndLogReport(
				rep, runner.getExecutionConfiguration());
		try {
			ResourcesPlugin.getWorkspace().save(true, 
					new NullProgressMonitor());
		}
		catch (CoreException e) {
			R2ACommandLineModePlugin.getDefault().error(e);
		}
	}
	
	/**
	 * Saves the execution report and records its summary in the report manager.
	 */
	private void transformAndLogReport(IReport report, 
			IExecutionConfiguration conf) {
		IReport elvis = this.commandLineConfiguration.getExecutionReportPersister(
						report,
						R2ACommandLineModePlugin.getDefault().getCollector()).
						save(report, conf.getReportDirectory());

		IExecutionSummary iExecutionSummary = ReportUtils.loadExecutionReport(
				ReportUtils.createExecutionSummary(
						TimeUtils.getLongTimeStamp()),
				elvis);
		this.manager.getIExecutionSummary().add(iExecutionSummary);

	}

	private ILogExecutionListener listener = null;
	private IExecutionRunner runner = 
		ExecutionFactory.eINSTANCE.createIExecutionRunner();
}
