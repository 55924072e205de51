/*
 * Connects the analysis lifecycle to a pluggable report sink. As an analysis observer it logs the
 * call-graph phase, builds the reporter and an optional transformer by reflection from
 * configuration properties, and at exit runs the transformer on the reporter's report location.
 * Static methods forward matches, errors and progress to the single static reporter, so
 * visitPostConfigFile or setReporter must run first. Without a reporter, matches and progress are
 * dropped and errors are printed through JCSSys.out. It also formats classes, fields and methods
 * as SPAN tag strings.
 */
package com.ibm.r2a.saber.internal.analysis.report.reporters;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.rules.saber.ISaberMatchLink;
import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.report.reporters.xslt.ASAXTransformer;
import com.ibm.r2a.saber.internal.engine.callgraph.CallGraph;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSField;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.io.ResourceUtil;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.roots.MethodSites;
import com.ibm.r2a.saber.internal.engine.roots.RootGeneratorBase;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class ReporterHelper extends SaberAnalysisObserver
{
	private static final String copyright =
		"Copyright (c) 2000-2004 Example Corp. Licensed Program Material. All Rights Reserved.";
	/**
	 * Stays null until visitPostConfigFile or setReporter assigns it, and every static forwarding
	 * method checks it first.
	 */
	private static ASaberReporter reporter = null;
	private static ASAXTransformer transformer = null;
  /**
   * Set from the excludeExtensions property and read through isAppDefectsOnlySet.
   */
  private static boolean appDefects;

  /**
   * Loaded at class initialization. reporterHelperClass is still null at that point, so
   * classForName runs once and caches the class.
   */
  private static Properties messages =
	ResourceUtil.getPropertiesResource(
	  "saber.msgs",
      ReporterHelper.reporterHelperClass == null ? (ReporterHelper.reporterHelperClass = ReporterHelper.classForName("com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper")) : ReporterHelper.reporterHelperClass);

	/**
	 * Constructor for ReporterHelper.
	 */
	public ReporterHelper()
	{
		super();
	}

	public void visitPreCallGraph(
		MethodSites callGraphSites,
		Iterator initialMethods,
		Iterator virtualEntryPoints)
	{
		// This call and the matching logAnalysisEnd in visitCallGraphAnalysis bracket the call
		// graph phase under the same label.
		logAnalysisStart("OldCallGraph");

	}

	public void visitCallGraphAnalysis(
		CallGraph aGraph,
		RootGeneratorBase rtGen,
		Properties projectProperties,
		String methodSideEffect)
	{
		logAnalysisEnd("OldCallGraph");
	}

	public void visitPostConfigFile(Properties configProperties, Properties environmentProperties)
	{

		try
		{

			// The value must be a fully qualified class name of an ASaberReporter subclass with a
			// public no-argument constructor. A wrong name or type throws, and the catch below
			// logs it.
			String reporterClassName = configProperties.getProperty("reporter");

			if (reporterClassName != null)
			{
				reporter =
					(ASaberReporter) Class.forName(reporterClassName).newInstance();
			}
			else
			{
				JCSSys.out("ReporterHelper.visitPostConfigFile() - no property specified for 'reporter'");
			}
			// Optional: if no transformer property is given, transform() has nothing to run.
			String transformerClassName = configProperties.getProperty("transformer");

			if (transformerClassName != null)
			{
				transformer =
					(ASAXTransformer) Class.forName(transformerClassName).newInstance();
			}

			String reportLocation = configProperties.getProperty("reportLocation");
			// reportLocation is null if the property is absent, and transform() later passes that
			// value on to the transformer.
			reporter.setReportLocation(reportLocation);

		}
		catch (Exception e)
		{
			JCSLog.logException(e);
		}
		if (reporter == null)
		{
			JCSSys.out("ReporterHelper.visitPostConfigFile() - reporter is null");

		}

    // The Boolean string constructor yields true only for "true", ignoring case. A missing
    // property defaults to "true", and any other text such as "yes" gives false.
    appDefects = (new Boolean(configProperties.getProperty("excludeExtensions", "true"))).booleanValue();

	}

	/**
	 * Dumps the match to the log and hands it to the configured reporter.
	 * @param model
	 */
	public static void reportMessage(IMatch model)
	{
		if (reporter == null)
		{
			JCSSys.err("Reporter is not configured.  Writing to system out");
		}
		else
		{
			// The dump runs before the handoff. EclipseReporter normalizes links in place, so with
			// that reporter the log shows the names as they were before normalization.
			dumpMatch(model);
			reporter.reportMatch(model);
		}
	}

	private static void dumpMatch(IMatch model)
	{

		//print out match
		String ruleName = model.getRuleName();
		JCSLog.logMessage(
			3,
			"ReporterHelper dumping match for rule name: " + ruleName);

		// Walks only the match's top-level links, and dumpPath adds the two levels beneath each
		// one.
		for (Iterator i = model.getMatchLinks().iterator(); i.hasNext();)
		{

			ISaberMatchLink link = (ISaberMatchLink) i.next();
			String className = link.getClassName();
			String methodName = link.getMethodName();
			String fieldName = link.getFieldName();
			int line = link.getLineNumber();
			String resource = link.getResourceName();
			JCSLog.logMessage(
				3,
				"\tReporterHelper summaryLink [resourceName:class:method:field:line]");

			JCSLog.logMessage(
				3,
				"\t\t"
					+ className
					+ ":"
					+ methodName
					+ ":"
					+ fieldName
					+ ":"
					+ line);
			dumpPath(link);
		}
	}

	private static void dumpPath(ISaberMatchLink link)
	{
		// Logs children and grandchildren only, indented three and four tabs. Links nested deeper
		// are not printed.
		for (Iterator i = link.getMatchLinks().iterator(); i.hasNext();)
		{

			ISaberMatchLink pathLink = (ISaberMatchLink) i.next();
			printLinkContent(pathLink, "\t\t\t");

			if (!pathLink.getMatchLinks().isEmpty())
			{

				for (Iterator ii = pathLink.getMatchLinks().iterator();
					ii.hasNext();
					)
				{
					ISaberMatchLink fromPath = (ISaberMatchLink) ii.next();
					printLinkContent(fromPath, "\t\t\t\t");
				}

			}

		}
	}

	private static void printLinkContent(ISaberMatchLink pathLink, String header)
	{
		String className = pathLink.getClassName();
		String methodName = pathLink.getMethodName();
		String fieldName = pathLink.getFieldName();
		int line = pathLink.getLineNumber();
		String resource = pathLink.getResourceName();
		// The numeric value of the link type is logged as the first field.
		int type = pathLink.getLinkType().getValue();
		JCSLog.logMessage(
			3,
			header
				+ type
				+ ":"
				+ className
				+ ":"
				+ methodName
				+ ":"
				+ fieldName
				+ ":"
				+ line);
	}

	/**
	 * Dump the first match to the log.
	 * @param matches
	 */
	public static void dumpMatchesToLog(List matches)
	{

		JCSSys.out("ReporterHelper.dumpMatchesToLog()");
		Iterator i = matches.iterator();
		// Only the first match is printed, through its toString. An empty list prints just the
		// header line.
		if (!matches.isEmpty())
		{
			JCSSys.out(((IMatch) i.next()).toString());
		}

	}

	public String getClassAsTag(JCSClass clazz)
	{
		String className = clazz.getLongName();
		// The class long name is used for both the attribute values and the visible element text.
		return "<SPAN ID=\"ECLIPSE\" ISMETHOD=\"false\" ISFIELD=\"false\" ECLIPSE_CLASS=\""
			+ className
			+ "\" "
			+ "ECLIPSE_CLASS=\""
			+ className
			+ "\" >"
			+ className
			+ "</SPAN>";
	}

	public String getFieldAsTag(JCSField field)
	{
		String fullClassName = field.getDeclaringClass().getLongName();
		// The attribute carries the field's long name while the visible text shows its short name,
		// and the class comes from the field's declaring class.
		return "<SPAN ID=\"ECLIPSE\" ISMETHOD=\"false\" ISFIELD=\"true\" ECLIPSE_FIELD=\""
			+ field.getLongName()
			+ "\" "
			+ "ECLIPSE_CLASS=\""
			+ fullClassName
			+ "\" >"
			+ field.getShortName()
			+ "</SPAN>";
	}

	/**
	* takes a JCSMethod and formats a human readable string in the form
	* <METHOD NAME> "(" ARG "," ARG ") " <RETURN TYPE>
	* i.e. someMethod(boolean,int) void
	*
	* @param aMethod the method from which this string
	* is derived
	*
	* @return the method name
	*/
	public static String getMethodName(JCSMethod aMethod)
	{
		// Example: a method foo taking int and String and returning void gives "foo(int,String)
		// void". With no parameters it gives "foo() void". There is no space after commas and
		// exactly one space before the return type.
		StringBuffer methodName = new StringBuffer();

		methodName.append(aMethod.getName());
		methodName.append('(');

		Iterator parmList = aMethod.getParameterTypesNames();
		while (parmList.hasNext())
		{
			methodName.append((String) parmList.next());
			if (parmList.hasNext())
			{
				methodName.append(',');
			}
		}

		methodName.append(") ");
		methodName.append(aMethod.getReturnTypeName());

		return methodName.toString();
	}

	public String getMethodAsTag(JCSMethod method)
	{
		// The same readable signature is used as both the ECLIPSE_METHOD value and the visible
		// text.
		String methodName = getMethodName(method);
		String fullClassName = method.getDeclaringClass().getLongName();
		return "<SPAN ID=\"ECLIPSE\" ISMETHOD=\"true\" ISFIELD=\"false\" ECLIPSE_METHOD=\""
			+ methodName
			+ "\" "
			+ "ECLIPSE_CLASS=\""
			+ fullClassName
			+ "\" >"
			+ methodName
			+ "</SPAN>";
	}

	public void visitPreExit()
	{
		JCSSys.out("Performing Report transformation");
		transform();
		JCSSys.out("Report transformation finished............");
	}

  public static boolean isAppDefectsOnlySet()
  {
    return appDefects;
  }

	public void transform()
	{
		try
		{
			// Needs a configured reporter for the location. Any failure is rethrown as a
			// SaberException carrying only the original message.
			if (transformer != null)
			{
				transformer.setReportLocation(reporter.getReportLocation());
				transformer.transformReport();
			}
		}
		catch (Exception e)
		{
			throw new SaberException(e.getMessage());
		}
	}

	public static void analysisCompleted()
	{
		// Does nothing if no reporter was configured.
		if (reporter != null)
		{
			reporter.cleanup();
		}
	}

	public static void reportErrors(SaberException e, String msg)
	{
		// Without a reporter, the message and stack trace are always printed, and the warning line
		// appears only when tracing is on.
		if (reporter == null)
		{
			if (JCSSys.isTracing())
			{
				JCSSys.err("Reporter is not configured.  Writing to system out");
			}
			dumpErrorsToLog(e, msg);
		}
		else
		{
			reporter.visitUncaughtException(e, msg);
		}

	}

	public static void dumpErrorsToLog(SaberException e, String msg)
	{
		// The stack trace is captured in memory so it can go out as one JCSSys.out string instead
		// of directly to a stream.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		e.printStackTrace(ps);
		JCSSys.out("Message :" + msg + "\n");
		JCSSys.out("Trace :" + "\n" + baos.toString());
	}

	public static void reportProgress(String message)
	{
		// Without a reporter, progress text is discarded.
		if (reporter == null)
		{
			if (JCSSys.isTracing())
			{
				JCSSys.err("Reporter is not configured.  Writing to system out");
			}
		}
		else
		{
			reporter.reportProgress(message);
		}
	}

	public void visitUncaughtException(Exception e, AnalysisObserver ao)
	{
		// The text comes from the key EXC_TERM_AO with the failing observer's id as its argument.
		// The MessageConstants class is resolved once and cached.
		String msg =
			SaberValidatorPlugin.getPlugin().getString(
				messageConstantsClass == null ? (messageConstantsClass = ReporterHelper.classForName("com.ibm.r2a.saber.internal.plugin.MessageConstants")) : messageConstantsClass,
				"EXC_TERM_AO",
				new Object[] { ao.getId()});
		// Only reports when the failing observer's class is this class or a superclass of it; an
		// exception that is not a SaberException is reported as one carrying its message.
		if (ao.getClass().isAssignableFrom(this.getClass()))
			reportErrors(e instanceof SaberException ? (SaberException) e : new SaberException(e.getMessage(), e), msg);

	}

	public void analysisComplete()
	{
		// Logs only when tracing is on, and it never calls the reporter's cleanup;
		// analysisCompleted does that.
		if (JCSSys.isTracing())
		{
			JCSSys.out("PROGRESS " + new Date() + " Analysis END ");
		}
	}
	public static void setReporter(ASaberReporter newReporter)
	{
		// Replaces the reporter chosen by configuration. Passing null puts every forwarding method
		// back on its no-reporter path.
		reporter = newReporter;
	}

  static Class reporterHelperClass;
  static Class messageConstantsClass;

  /**
   * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can be
   * used inside static field initializers.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }

    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
