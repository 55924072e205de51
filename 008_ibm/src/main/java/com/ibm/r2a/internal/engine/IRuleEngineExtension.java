package com.ibm.r2a.internal.engine;

import com.ibm.r2a.internal.util.emf.EmfFactorySupport;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.ui.propertysheet.ILabelLookup;

import org.eclipse.core.runtime.Plugin;

/**
 * An IRuleEngineExtension should provide several rules and metrics
 * that can be used by different code reviews.
 * 
 * An engine algorithm can belong to different rule engines depending
 * on the criteria defined in the extended code reviews
 */
public interface IRuleEngineExtension {
    /* Engine algorithm methods */
    public IRule[] getRules();
    /**
     * Metrics this extension contributes.
     */
    public IMetric[] getMetrics();
 
    /* Templates for the encoding of IProblems */
    public IRuleTemplate[] getTemplates();
    
    /**
     * Get the solutions that can be applied in the context of this algorithm
     * @param problem
     * @param match
     * @return the solutions that can be applied for the problem
     */
    public ISolution[] getSolutions(IProblem problem,IMatch match);
    
    /**
     * Get the detail providers associated with the given rule
     * @param rule
     * @return the detail providers that can be associated with the rule
     */
    public IDetailsProvider[] getDetailProviders(IRule rule);
    
    /**
     * Returns the name of the engine
     * @return the name of the engine
     */
    public String getEngineName();
    
    
    /**
     * Persists changes made to the algorithm.
     */
    public void save(IEngineAlgorithm algorithm);
    /**
     * Notification that a rule was created from a template
     * @param rule
     * @param parent
     */
    public void newRuleCreated(IRule rule, IRuleTemplate parent);
    /**
     * Called when a rule is removed.
     */
    public void removeRule(IRule rule);
    
    
    /**
     * Engine algorithms can help their corresponding extensions
     * implementing some utilities to migrate and export expressions 
     * in the case they are EMF elements.
     * @return object giving support for export and migration of expressions
     * in the case they are EMF elements.
     */
    public EmfFactorySupport getEmfFactorySuport();
    
    /**
     * Identifier of this extension.
     */
    public String getUniqueName();
    /**
     * Engine can provide value keys and labels used by the extensions
     * and engine expressions
     * @return object mapping value keys and the corresponding labels
     */
    public ILabelLookup getLabelLookup();
    /**
     * Description text for the given key.
     */
    public String getDescription(String key);
    /**
     * Plugin that contributes this extension.
     */
    public Plugin getProvider();
    
    /**
     * Return a filter that will remove all the rules that are not
     * exported. This may be interesting because some of the rules
     * can be contextual and they are not useful for everybody
     * @return the filter that will remove all the rules that are not
     * exported.
     */
    public AbstractFilter getExportFilter();
    
    /**
     * Code reviews this extension contributes.
     */
    public ICodeReview[] getReviews();
}
