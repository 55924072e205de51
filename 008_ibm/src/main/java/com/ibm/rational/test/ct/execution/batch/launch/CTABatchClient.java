/*
 * Command-line execution client registered under the name "ComponentTest". configure stores the
 * raw arguments, switches verbose output on "-verbose", adds the shared HTML and XML persisters
 * and logs a summary of the options. delegateExecution then runs each selected component-testing
 * launch configuration to completion, one after another. It turns each launch's "executionResult"
 * attribute into a workspace file and hands a ConfigurationReport built from those files to the
 * listener. All option lookups are linear scans of the stored argument array for exact "-name"
 * tokens, so configure must run before any of them.
 */
package com.ibm.rational.test.ct.execution.batch.launch;

import com.ibm.r2a.internal.command.line.execution.IExecutionListener;
import com.ibm.r2a.internal.command.line.execution.IPersister;
import com.ibm.r2a.internal.command.line.execution.impl.ISimpleCommandLineExecutionClientImpl;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.batch.report.ConfigurationReport;
import com.ibm.rational.test.ct.execution.batch.report.HTMLPersister;
import com.ibm.rational.test.ct.execution.batch.report.XMLPersister;
import com.ibm.rational.test.ct.execution.launchconfig.NXTLaunchJob;
import com.ibm.rational.test.ct.execution.launchconfig.NXTSessionProcess;
import com.ibm.rational.test.ct.execution.sessions.java.PDCoreUtil;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IProcess;

public class CTABatchClient extends ISimpleCommandLineExecutionClientImpl
{
	private String[] args = null;
	/**
	 * Static, so every instance of this client shares the same two persister objects; initialized
	 * guards their one-time creation.
	 */
	static private IPersister[] allKnownPersister = null;
	static private boolean initialized = false;
	
	public static final String EXPORT_OPTION		        = "persistKind";
	public static final String LAUNCH_OPTION 		   				= "launch";
	public static final String INTERNAL_TIMER				= "internal-check-timer";
	public static final String RUN_OPTION					= "run";
	public static final String PROFILE_OPTION				= "profile";
	public static final String MULTIFILE_OPTION				= "multifile";
	public static final String FULLREPORT_OPTION			= "fullreport";
	public static final String VERBOSE_OPTION				= "verbose";
	public final static String REPORT_DIRECTORY = "reportDirectory ";
	
	/**
	 * Starts true but is replaced in configure by whether "-verbose" appears, so dbug output
	 * depends on that flag once configured.
	 */
	private boolean DBUG_MODE = true;
	
	private IExecutionListener currentReportListener = null;

	public CTABatchClient()
	{
		setUniqueName("ComponentTest");
		initialize();
	}
	
	private void initialize()
	{
		// this will be called once by plugin
		if (!initialized)
		{
			allKnownPersister = new IPersister[2];
			allKnownPersister[0] = new HTMLPersister();
			allKnownPersister[1] = new XMLPersister();	
			initialized = true;
		}
	}
	
	/**
	 * args must be stored before isOption and displayOptions run, because both read it and treat a
	 * null array as "no options".
	 */
	public void configure(File workspace, String[] arg1)
	{
		super.configure(workspace, arg1);
		
		args = arg1;
		DBUG_MODE = isOption(VERBOSE_OPTION);
		registerPersister();

		displayOptions(workspace, arg1);
	}
	
	/**
	 * Collects the summary lines in infoBuffer and logs them as one message; initinfo must come
	 * first because info appends to a buffer that is null until then. If the canonical path cannot
	 * be resolved, "???" is shown instead.
	 */
	private void displayOptions(File file, String[] args)
	{
		initinfo();
		info("---------------------------------------------");
		
		String dest = "???";
		
		try
		{
			dest = file.getCanonicalPath();
		}
		catch(IOException e)
		{
		}
		
		info("destination folder : " + dest);
		
		// getOption returns only the first value after "-launch", so "-launch A B" names the
		// report "A"; with no "-launch" it is "report".
		String aux = getOption(LAUNCH_OPTION);
		if( aux == null)
		{
			aux = "report";
		}
		info("report name : " + aux);
		
		aux = getOption(EXPORT_OPTION);
		if( aux == null)
		{
			aux = "HTML/XML";
		}
		info("report kind : " + aux);
		
		info("profile : " + isOption(PROFILE_OPTION));
		
		String[] all = getAllOption(LAUNCH_OPTION);
		aux = "";
		// An empty list means no name filter, matching getLaunchConfiguration, which then runs
		// every configuration of the type.
		if(all.length == 0)
		{
			aux = "all";
		}
		info("launched configuration : " + aux);
		for(int i = 0; i < all.length; i++)
		{
			info("\t . " + all[i]);
		}
		
		info("multifile report : " + isOption(MULTIFILE_OPTION));
		info("condensed report : " + (!isOption(FULLREPORT_OPTION)));
		
		info("---------------------------------------------");
		sendinfo();
	}
	
	/**
	 * Matches the whole token exactly, so option "verbose" matches only "-verbose"; null entries
	 * are skipped.
	 */
	private boolean isOption(String option)
	{
		if(args == null)
		{
			return false;
		}
		for(int i = 0; i < args.length; i++)
		{
			String curretnArgs = args[i];
			if(  curretnArgs != null)
			{
				if(curretnArgs.equals("-"+option))
				{
					return true;
				}
			}			
		}
		return false;
	}
	/**
	 * The first of "-run" or "-profile" found wins: {"-profile","-run"} gives "profile". With
	 * neither present it defaults to "run". The result is used as the launch mode.
	 */
	private String findRunOption()
	{
		if(args == null)
		{
			return null;
		}
		for(int i = 0; i < args.length; i++)
		{
			String curretnArgs = args[i];
			if( curretnArgs != null)
			{
				if(curretnArgs.equals("-"+RUN_OPTION))
				{
					return RUN_OPTION;
				}
				if(curretnArgs.equals("-"+PROFILE_OPTION))
				{
					return PROFILE_OPTION;
				}				
			}
		}
		return RUN_OPTION;
	}
    
	
	/**
	 * Returns the token right after the first "-option", even if that token itself starts with
	 * "-". A flag in last position has no value and the scan continues, returning null unless a
	 * later occurrence has one.
	 */
	private String getOption(String option)
	{
		if(args == null)
		{
			return null;
		}
		for(int i = 0; i < args.length; i++)
		{
			String curretnArgs = args[i];
			if( curretnArgs != null)
			{
				if(curretnArgs.equals("-"+option))
				{
					if(i+1 < args.length)
					{
						return args[i+1];
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Every non-dash token after a matching flag is collected until the next dash token, across
	 * all occurrences: {"-launch","A","B","-verbose","C","-launch","D"} gives {"A","B","D"}. Empty
	 * strings are ignored. The temporary array is sized args.length as an upper bound, then
	 * trimmed to the count found.
	 */
	private String[] getAllOption(String option)
	{
		if(args == null)
		{
			return new String[0];
		}
		String[] all = new String[args.length];
		
		int cpt = 0;
		
		// values following "-option" are collected until the next "-..." argument
		boolean getInfo = false;
		for(int i = 0; i < args.length; i++)
		{
			String curretnArgs = args[i];
			if( curretnArgs != null)
			{
				if( curretnArgs.length() > 0)
				{
					if(curretnArgs.charAt(0) == '-')
					{
						if(curretnArgs.equals("-"+option))
						{
							getInfo = true;
						}
						else
						{
							getInfo = false;
						}
					}
					else
					{
						if(getInfo)
						{
							all[cpt++] = curretnArgs;
						}
					}
				}
			}
		}
		
		String[] res = new String[cpt];
		for(int i=0 ; i < cpt; i++)
		{
			res[i] = all[i];
		}
		
		return res;
	}
	
	private void registerPersister()
	{
		List targ = super.getIPersister();
		
		for(int i = 0; i < CTABatchClient.allKnownPersister.length; i++)
		{
			targ.add(CTABatchClient.allKnownPersister[i]);
		}
	}
	
	private ILaunchManager getLaunchManager()
	{
		return DebugPlugin.getDefault().getLaunchManager(); 
	}
	
	private ILaunchConfigurationType getNXTLaunchConfigurationType()
	{
		return getLaunchManager().getLaunchConfigurationType("com.ibm.rational.test.ct.execution.componentTestingTest");
	}
	
	/**
	 * Keeps configurations whose name equals a requested name exactly. Each match is added once
	 * per equal entry in the request, so "-launch X X" yields X twice and it is launched twice.
	 */
	private ILaunchConfiguration[] getLaunchConfiguration() throws CoreException
	{
		String[] all = getAllOption(LAUNCH_OPTION);
		ILaunchConfiguration[] res = getLaunchManager().getLaunchConfigurations(getNXTLaunchConfigurationType());
		
		if(all == null || all.length == 0)
		{
			return res;
		}
		else
		{
			ILaunchConfiguration[] lctemp = new ILaunchConfiguration[res.length];
			int cpt = 0;
			
			for(int i = 0; i < res.length;i++)
			{
				String name = res[i].getName();
				for(int j = 0; j < all.length; j++)
				{
					if(name.equals(all[j]))
					{
						lctemp[cpt++] = res[i];
					}
				}
			}

			ILaunchConfiguration[] lc = new ILaunchConfiguration[cpt];
			for(int i = 0; i < cpt; i++)
			{
				lc[i] = lctemp[i];
			}
			return lc;
		}
	}
	
	
	private void  dbug(String mess)
	{
		if(DBUG_MODE)
		{				
			System.out.print(mess);			
		}
	}
	
	private void timer()
	{
		dbug(".");
	}
	
	/**
	 * Logs the message and forwards it to currentReportListener, which is only set once
	 * delegateExecution has started.
	 */
	public void error(Plugin pis, int i, String mess)
	{
		Log.error(pis, i, mess);
		currentReportListener.error(this, "CTA error : " + mess);
	}
	
	/**
	 * Only NXTSessionProcess children are checked; other process types never delay termination. A
	 * null child array counts as finished.
	 */
	private boolean isCTLaunchTerminated(ILaunch launch)
	{
		Object[] processes = launch.getChildren();
		
		if (processes == null)
		{
			return true; // Nothing to run ?
		}

		boolean success = true;
		
			
		for (int i = 0; i < processes.length; i++) 
		{
			if (processes[i] != null && processes[i] instanceof IProcess)
			{
				IProcess process = (IProcess) processes[i];
			
				if ((process instanceof NXTSessionProcess) && !process.isTerminated()) 
				{	
					success = false;
				}
			}
		}
		
		return success;

	}
	
	
	/**
	 * Launches with a build first, then repeatedly joins all jobs of the launch's family until
	 * every session process has ended. Cancellation leaves the loop early, while an interrupt just
	 * retries. If config.launch throws, the CoreException is logged and null is returned, which
	 * execute treats as a failed launch.
	 */
	private ILaunch synchronizeProcess(ILaunchConfiguration config, String runOption)
	{
		ILaunch launch = null;

		try
		{
			launch = config.launch(runOption, new NullProgressMonitor(), true);
			dbug("running "+config.getName()+" ");
			do
			{
				try
				{
					org.eclipse.core.runtime.jobs.Job.getJobManager().join(launch, null);
				}
				catch (OperationCanceledException e)
				{
					break;
				}
				catch (InterruptedException e)
				{
				}
			} while(!isCTLaunchTerminated(launch));
			
			

		}
		catch (CoreException e)
		{
			Log.info(NXTExecutionCore.getDefault(), -1, "exception received while launching "+config.getName());
		}
		dbug("\n");
		return launch;
	}
	
	
	
	
	
	/**
	 * The run handler is installed on NXTLaunchJob before any launch so the job callbacks reach
	 * it. A CoreException while listing configurations is treated as an empty list. The early
	 * return for no configurations skips close and displayResult.
	 */
	private ILaunch[] execute()
	{
		String runOption = this.findRunOption();
		ILaunch[] result = null;

		CTABatchRunHandler runHandler = new CTABatchRunHandler(isOption(INTERNAL_TIMER), isOption(PROFILE_OPTION), this);
		runHandler.initialize();
		NXTLaunchJob.setRunHandler(runHandler);
		
		ILaunchConfiguration[] config = null;
		try
		{
			config = this.getLaunchConfiguration();
		}
		catch (CoreException e)
		{
		}
		
		List launchSuccesfull = new ArrayList();
		
		if (config == null || config.length == 0)
		{
			return new ILaunch[0];
		}
		else
		{
			ILaunch launch = null;
			int cpt = 0;
			
			dbug("\n");

			for (int i = 0; i < config.length; i++)
			{
				launch = synchronizeProcess(config[i], runOption);
				if (launch != null)
				{
					cpt++;
					launchSuccesfull.add(launch);
				}
			}
			
			// The result keeps only non-null launches, in configuration order, so its length can
			// be smaller than config.length.
			result = new ILaunch[cpt];
			int i = 0;
			
			Iterator it = launchSuccesfull.iterator();
			while (it.hasNext())
			{
				result[i] = (ILaunch) it.next();
				i++;
			}
		}
		
		if (runHandler != null)
		{
			runHandler.close();
			runHandler.displayResult();
		}
		
		return result;
	}

	/**
	 * Null until initinfo runs; it is reused for each displayOptions summary.
	 */
	private StringBuffer infoBuffer = null;
	
	private void initinfo()
	{
		infoBuffer = new StringBuffer("\n");
	}
	private void sendinfo()
	{
		try
		{
			Log.info(NXTExecutionCore.getDefault(), -1, infoBuffer.toString());
		}
		catch(Throwable e)
		{
		}
	}
	
	private void info(String mess)
	{
		infoBuffer.append(mess);
		infoBuffer.append("\n");
	}

	/**
	 * Each launch's "executionResult" attribute is read as a workspace-relative path. A launch
	 * whose path cannot be turned into a file is reported through error and left out. The report
	 * flags are inverted from the options: one file unless "-multifile", and failures only unless
	 * "-fullreport". Profiling is saved before the report is announced and one unit of work is
	 * recorded.
	 */
	public void delegateExecution(IExecutionListener executionListener, IWorkspace workspace)
	{
	    this.currentReportListener = executionListener;
		ILaunch[] launchs = execute();
		
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		
		List  testList = new ArrayList();
		
		for(int i = 0; i < launchs.length;i++)
		{
			String cur = launchs[i].getAttribute("executionResult");
			try
			{
				IFile file = root.getFile(new Path(cur));
				testList.add(file);
			}
			catch(Exception e)
			{
				error(NXTExecutionCore.getDefault(),-1,"file access error : " + cur);
			}
		}
		
		ConfigurationReport config = new ConfigurationReport();
		config.setAllExecFile(testList);
		config.setOneFile(!isOption(MULTIFILE_OPTION));
		config.setOnlyFalse(!isOption(FULLREPORT_OPTION));
		
		String aux = getOption(LAUNCH_OPTION);
		if( aux == null)
		{
			aux = "report";
		}
		config.setReportName(aux);
		config.setReportType("jscrib");
		config.setDEBUG_MODE(DBUG_MODE);
		
		PDCoreUtil.saveProfiling(this);
		
		executionListener.reportGenerated(this, config);
		
		executionListener.worked(1);
	}
}
