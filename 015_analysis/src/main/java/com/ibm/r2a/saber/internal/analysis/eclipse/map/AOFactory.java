/*
 * Builds AnalysisObserver instances by reflection. The rule wrapper names a class, which is loaded
 * and then created through its no-argument constructor. Each loading, access, construction or cast
 * failure is rethrown as a ProcessException that carries that name. Callers share one factory
 * obtained from singleton().
 */
package com.ibm.r2a.saber.internal.analysis.eclipse.map;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.exception.ProcessException;

/**
 * This class is responsible for creating an AnalysisObserver, given an
 * ISaberRuleWrapper.
 */
public final class AOFactory
{
	public static AOFactory singleton ()
	{
		// The factory is created on the first call, and the same instance is returned after that.
		if (_singleton == null)
			_singleton = new AOFactory ();
		return _singleton;
	}

	public AnalysisObserver createAO (ISaberRuleWrapper rule, MsgLogger logger)
	  throws com.ibm.r2a.saber.internal.exception.ProcessException
	{
		String aoName = rule.getAOName ();
		AnalysisObserver answer = null;
		Object object = null;
		try
		{
			Class aoClass = Class.forName (aoName);
			// A loaded class that is not an AnalysisObserver fails this cast and is reported like
			// the lookup errors.
			answer = (AnalysisObserver)aoClass.newInstance ();
		}
		catch (ClassNotFoundException e)
		{
			throw new com.ibm.r2a.saber.internal.exception.ProcessException (
			  aoName, e);
		}
		catch (IllegalAccessException e)
		{
			throw new com.ibm.r2a.saber.internal.exception.ProcessException (
			  aoName, e);
		}
		catch (InstantiationException e)
		{
			throw new com.ibm.r2a.saber.internal.exception.ProcessException (
			  aoName, e);
		}
		catch (ClassCastException e)
		{
			throw new com.ibm.r2a.saber.internal.exception.ProcessException (
			  aoName, e);
		}

		return answer;
	}

	private void initializeAO (AnalysisObserver ao, ISaberRuleWrapper rule)
	{
	}

	private AOFactory ()
	{
	}

	private static AOFactory _singleton = null;
}
