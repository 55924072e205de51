/*
 * Records analysis results as the engine reports them. processingCategory remembers the current
 * category, and each later foundMatch or computedMetric call wraps its item with that category in
 * a holder and appends it to a Vector-backed list. The progress-monitor callbacks do nothing, and
 * isCanceled always returns false, so this listener never stops a run. Callers read the results
 * afterwards through getMatchFound and getMetricComputed, which copy the lists into arrays.
 */
package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMetric;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * Used to store information from an analysis execution.
 */
public class BasicEngineListener implements IEngineListener
{

    /**
     * Set only by processingCategory and null until its first call, so any match or metric
     * reported before then is tagged with a null category.
     */
    private ICategory currentCategory;
    public void beginTask(String name, int totalWork)
    {
    }

    public void done()
    {
    }

    public void internalWorked(double work)
    {
    }

    public boolean isCanceled()
    {
        return false;
    }

    public void setCanceled(boolean value)
    {
    }

    public void setTaskName(String name)
    {
    }

    public void subTask(String name)
    {
    }

    public void worked(int work)
    {
    }

    public void processingCategory(ICategory category)
    {
        currentCategory = category;
    }

    public void processingFile(IFile file)
    {
    }

    public void foundMatch(IMatch match)
    {
        // Tags the match with whichever category was set most recently, so results depend on the
        // engine calling processingCategory before reporting that category's items.
        matchFound.add(new MatchFound(currentCategory, match));
    }

    public void computedMetric(IMetric metric)
    {
        metricComputed.add(new MetricComputed(currentCategory, metric));
    }

    public void error(Throwable e, String msg)
    {

    }

    public MatchFound[] getMatchFound() {
        // Passing a zero-length array makes toArray allocate a new array of the right size, so
        // callers get a fresh copy, or an empty array if nothing was recorded.
        return (MatchFound[]) matchFound.toArray(new MatchFound[0]);
    }

    public MetricComputed[] getMetricComputed() {
        return (MetricComputed[]) metricComputed.toArray(new MetricComputed[0]);
    }

    private List matchFound = new Vector();
    
    private List metricComputed = new Vector();
    
    //holding structures
    public final class MatchFound {
        private ICategory cat;
        private IMatch match;
        
        public MatchFound(ICategory cat, IMatch match) {
            this.cat = cat;
            this.match = match;
        }
        
        public ICategory getCategory() {
            return cat;
        }
        
        public IMatch getMatch() {
            return match;
        }
    }
    
    public final class MetricComputed {
        private ICategory category;
        private String metric;
        private double value;
        
        /**
         * Keeps only the metric's name and its value converted to double, not the IMetric itself;
         * a null value from getValue would throw NullPointerException here.
         */
        public MetricComputed(ICategory cat, IMetric m) {
            metric = m.getName();
            category = cat;
            value = m.getValue().doubleValue();
        }
        
        public String getMetricName() {
            return metric;
        }
        
        public ICategory getCategory() {
            return category;
        }
        
        public double getValue() {
            return value;
        }
    }
}
