package com.ibm.r2a.saber.internal.interfaces;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.rules.saber.ISaberConfiguration;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.saber.internal.exception.ProcessException;

import org.eclipse.jdt.core.IJavaProject;

/**
 * 
 * Contract for the handlers that drive a <b>R2A</b> Saber analysis.
 * 
 */
public interface ISaberCommunicator extends IEngineListener
{


    /**
     * Starts the analysis for the given rules.
     * 
     * @param rules
     * @param validatorLogger
     * @param ex
     * @throws ProcessException
     */
    public abstract void startAnalysis(ISaberRuleWrapper[] rules,
                                       MsgLogger validatorLogger,
                                       ISaberConfiguration ex)
                                                              throws ProcessException;

    /**
     * Called when the analysis has finished.
     * 
     * @throws ProcessException
     */
    public abstract void analysisComplete() throws ProcessException;

    /**
     * Gets the logger used by the analysis.
     *  
     * @return MsgLogger
     */
    public abstract MsgLogger getLogger();

    /**
     * Blocks until the analysis is complete.
     */
    public abstract void waitUntilDone();

    /**
     * Gets the java project that is currently being processed.
     * 
     * @return IJavaProject
     */
    public abstract IJavaProject getSelectedProject();
}
