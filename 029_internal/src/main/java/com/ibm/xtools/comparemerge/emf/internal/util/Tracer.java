package com.ibm.xtools.comparemerge.emf.internal.util;

import com.ibm.xtools.comparemerge.emf.internal.EmfPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Platform;

/**
 * Debug trace output
 */
public class Tracer
{
	/**
	 * Debug trace output controlled by platform debug options. Options are read once, on the first
	 * trace call.
	 */
	private static boolean debugFlag = false;
	private static boolean timeFlag = false;

	/**
	 * The flags enabled for tracing. They are filled only once the main debug option is on.
	 */
	public static List flags = new ArrayList();

	public static boolean initialized = false;
	private static long lastTime;
	private static int totalTime;

	private static class Flag
	{
		private String optionName;

		public Flag(String flag)
		{
			optionName = flag;
		}

		public String getName()
		{
			return optionName;
		}

		public String toString()
		{
			return optionName;
		}
	}

	// list of flags
	public static Flag DEBUG = new Flag("/debug");
	public static Flag TIME = new Flag("/debug/time");
	public static Flag SESSION = new Flag("/debug/session");
	public static Flag REGISTRIES = new Flag("/debug/registries");
	public static Flag DELTA_GENERATOR = new Flag("/debug/deltagenerator");
	public static Flag CONFLICT_ANALYZER = new Flag("/debug/conflictanalyzer");
	public static Flag DELTA_RESOLVER = new Flag("/debug/deltaresolver");
	public static Flag DELTA_CONTAINER = new Flag("/debug/deltacontainer");
	public static Flag DEPTH_FIRST_SEARCH_ALGORITHM = new Flag("/debug/depthfirstsearchalgorithm");
	public static Flag DELTA_RESOLVER_INDEX_UPDATER = new Flag("/debug/deltaresolverindexupdater");
	public static Flag REORDER_DETECTOR = new Flag("/debug/reorderdetector");

	/**
	 * DEBUG and TIME are left out here because they are read separately as the master switch and
	 * the timing switch.
	 */
	public static Flag allFlags [] = { SESSION, 
			REGISTRIES,
			DELTA_GENERATOR,
			CONFLICT_ANALYZER,
			DELTA_RESOLVER,
			DELTA_CONTAINER,
			DEPTH_FIRST_SEARCH_ALGORITHM,
			REORDER_DETECTOR,
			DELTA_RESOLVER_INDEX_UPDATER
		};

	static
	{
		resetTime();
	}

	public static void resetTime()
	{
		totalTime = 0;
		lastTime = System.currentTimeMillis();
	}

	private Tracer()
	{
	}

	/**
	 * Check if a specifc flag is enabled
	 * 
	 * @param flag
	 *            Flag to be checked
	 * @return True, if flag is enabled
	 */
	public static boolean isTracing(Flag flag)
	{
		// Before the first trace call this is always false, because the flags are not loaded until
		// then.
		return flags.contains(flag) ? true : false;
	}

	/**
	 * Trace message line
	 * @param flag Flag for related messages
	 * @param text Message text 
	 */
	public static void traceln(Flag flag, String text)
	{
		trace(flag, text);
		traceln(flag);
	}

	/**
	 * Trace message text
	 * @param flag Flag for related messages
	 * @param text Message text
	 */
	public static void trace(Flag flag, String text)
	{
		trace(flag, 0, text);
	}
	
	/**
	 * Trace indented line
	 * @param flag Message flag
	 * @param tabCount Indent depth
	 * @param text Message text
	 */
	public static void traceln(Flag flag, int tabCount, String text)
	{
		trace(flag, tabCount, text);
		traceln(flag);
	}

	/**
	 * Trace new-line char
	 * @param flag Message flag
	 */
	public static void traceln(Flag flag)
	{
		// A line end goes through the same filter, so it only appears when its flag is on.
		trace(flag, 0, "\n"); //$NON-NLS-1$
	}

	/**
	 * Trace printable object
	 * @param flag Message flag
	 * @param printable Printable object
	 */
	public static void trace(Flag flag, Printable printable)
	{
		if (!initialized)
		{
			initializeFlags();
		}
		// A null flag is checked only after the options have been loaded.
		Assert.isNotNull(flag, "Null flag");
		
		if (!debugFlag)
		{
			return;
		}
		
		if (!flags.contains(flag))
		{
			return;
		}
		
		if (timeFlag)
		{
			long newTime = System.currentTimeMillis();
			long diff = newTime - lastTime;
			// The time column shows the total milliseconds elapsed before this call, and only when
			// time has passed since the last trace. For example, with a total of 120 and a gap of
			// 5 it prints "120" and the total becomes 125. With a gap of 0 the column is blank.
			String timeString = diff > 0 ? String.valueOf(totalTime) : ""; //$NON-NLS-1$
			totalTime += diff;
			lastTime = newTime;
			System.out.print(adjustToLength(10, timeString));
		}
		
		printable.print(System.out);
	}

	public static void trace(Flag flag, int tabCount, String text)
	{
		if (!initialized)
		{
			initializeFlags();
		}
		Assert.isNotNull(flag, "Null flag");

		if (!debugFlag)
		{
			return;
		}
		if (!flags.contains(flag))
		{
			return;
		}
		if (timeFlag)
		{
			long newTime = System.currentTimeMillis();
			long diff = newTime - lastTime;
			String timeString = diff > 0 ? String.valueOf(totalTime) : ""; //$NON-NLS-1$
			totalTime += diff;
			lastTime = newTime;
			// The time column is padded or cut to 10 characters so that the messages line up.
			System.out.print(adjustToLength(10, timeString));
		}
		for (int i = 0; i < tabCount; i++)
		{
			System.out.print("\t"); //$NON-NLS-1$
		}
		
		System.out.print(text);
	}

	/**
	 * Each option name is the plugin ID followed by the flag path. A missing option gives null,
	 * which Boolean.valueOf reads as false.
	 */
	private static void initializeFlags()
	{
		// populate the global debug flags
		String debugOptionName = new StringBuffer(String.valueOf(EmfPlugin.PLUGIN_ID)).append(DEBUG.getName()).toString();
		debugFlag = Boolean.valueOf(Platform.getDebugOption(debugOptionName)).booleanValue();
		String timeOptionName = new StringBuffer(String.valueOf(EmfPlugin.PLUGIN_ID)).append(TIME.getName()).toString();
		timeFlag = Boolean.valueOf(Platform.getDebugOption(timeOptionName)).booleanValue();
		
		// If the master debug option is off, no per-area flag is read, so all tracing stays off.
		if (debugFlag)
		{
			// populate the debug flags for different trace sessions
			for (int i = 0; i < allFlags.length; i++)
			{
				String optionName = new StringBuffer(String.valueOf(EmfPlugin.PLUGIN_ID)).append(allFlags[i].getName()).toString();
				Boolean option = Boolean.valueOf(Platform.getDebugOption(optionName));
				if (option.booleanValue())
				{
					flags.add(allFlags[i]);
				}
			}
		}
		
		// This is not synchronized, so concurrent first calls may both initialize and add
		// duplicate flags.
		initialized = true;
	}

	/**
	 * This method adjusts the given string to have the fixed size. If the given
	 * string size is smaller than the given size then string is padded by
	 * spaces at the end If the given string size is larger than the given size
	 * the string is trimed down to fixed size
	 */
	public static String adjustToLength(int fixedLength, String string)
	{
		int length = string.length();

		if (length >= fixedLength)
		{
			return string.substring(0, fixedLength);
		}
		else
		{
			int diff = fixedLength - length;

			StringBuffer sb = new StringBuffer();
			sb.append(string);

			for (int i = 0; i < diff; i++)
			{
				sb.append(" "); //$NON-NLS-1$
			}

			return sb.toString();
		}
	}
}
