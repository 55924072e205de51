/*
 * Forwards analysis output to an IDE-side communicator. Matches first have their links rewritten
 * by MatchLinkNormalizer, which fully qualifies class, method and field names, and are then passed
 * to foundMatch. Progress text goes to subTask, and errors go to the communicator's logger. All
 * instances share the static communicator, so setCommunicator must run before any reporting. Until
 * it does, each method prints "Eclipse reporter not found" and returns.
 */
package com.ibm.r2a.saber.internal.analysis.report.reporters;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.interfaces.ISaberCommunicator;

import org.eclipse.jdt.core.IJavaProject;

public class EclipseReporter extends ASaberReporter
{

	/**
	 * Static, so one setCommunicator call serves every EclipseReporter instance, including those
	 * ReporterHelper creates by reflection.
	 */
	private static ISaberCommunicator communicator = null;

	private static String hostName = null;

	private static String analysisID = null;

	public EclipseReporter()
	{}

	public void reportMatch(IMatch model)
	{
		// Any exception from project lookup, normalization or foundMatch is logged and swallowed,
		// so one failing match does not stop later ones.
		try
		{
			if (communicator == null)
			{
				JCSSys.err("Eclipse reporter not found");
				return;
			}

			// normalize the class names to fully-qualified and other info
			IJavaProject project = communicator.getSelectedProject();

			// normalization updates the match in place and returns it
			IMatch cleanClone = MatchLinkNormalizer.singleton().normalize(project, model);

			communicator.foundMatch(cleanClone);

		}
		catch (Exception e)
		{
			JCSLog.logException(e);
		}
	}

	public static void setAnalysisID(String id)
	{
		analysisID = id;
	}

	public static void setHostName(String name)
	{
		hostName = name;
	}

	public static void setCommunicator(ISaberCommunicator c)
	{
		communicator = c;
	}

	public void cleanup()
	{}

	public void visitUncaughtException(SaberException e, String msg)
	{

		if (communicator == null)
		{
			JCSSys.err("Eclipse reporter not found");
			return;
		}

		MsgLogger logger = communicator.getLogger();
		// The message and the exception are written at level 7, and only when the logger is
		// enabled for that level.
		if (logger.isLoggingLevel(7))
		{
			logger.write(7, msg);
			logger.write(7, e);
		}
	}

	/**
	 * @see com.ibm.r2a.saber.internal.analysis.report.reporters.ASaberReporter#reportProgress(String)
	 */
	public void reportProgress(String s)
	{
		if (communicator == null)
		{
			JCSSys.err("Eclipse reporter not found");
			return;
		}
		communicator.subTask(s);

	}

}
