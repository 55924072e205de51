/*
 * Keeps a registry from each rule engine extension to the objects bound to it and answers lookups
 * in both directions. bind adds objects under an extension, creating its association on first use,
 * and removeObject takes them out; isObjectFromPlugin and getPluginForObject then query that map.
 * Name lookups for rules, metrics and templates ignore the bound objects and instead ask each
 * registered extension for its own arrays, so only extensions bound at least once are searched.
 * The map itself is a HashMap with no locking, shared by every method.
 */
package com.ibm.r2a.internal.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

final class ObjectLink {
    /**
     * Keys are IRuleEngineExtension instances and values their PlgAssociation; an entry appears
     * only once something has been bound to that extension.
     */
    private Map ruleEnginePluginMap = new HashMap();

    public ObjectLink() {}

    /**
     * The interface Class is resolved once into a shared static field and passed as the type
     * filter, so a name that matches only a metric or template yields null here.
     */
    public IRule getRule(String name) {
    return (IRule) getObjectNamed(name,
            ruleClass == null
                ? (ruleClass = classForName("com.ibm.r2a.internal.engine.IRule"))
                : ruleClass );
    }

    public IMetric getMetric(String name) {
        return (IMetric) getObjectNamed(name,
                metricClass == null
                    ? (metricClass = classForName("com.ibm.r2a.internal.engine.IMetric"))
                    : metricClass);
    }

    public IRuleTemplate getTemplate(String name) {
    return (IRuleTemplate) getObjectNamed(name,
            ruleTemplateClass == null
                    ? (ruleTemplateClass = classForName("com.ibm.r2a.internal.engine.IRuleTemplate"))
                    : ruleTemplateClass);
    }

    /**
     * Walks the extensions in HashMap order and returns the first hit whose class implements the
     * requested type. Because hasSomethingNamed returns only the first name match in rules, then
     * metrics, then templates, a metric sharing its name with a rule in the same extension is not
     * found by getMetric. Returns null when nothing matches.
     */
    private Object getObjectNamed(String name, Class type) {
		for (Iterator iter = getMap().keySet().iterator(); iter.hasNext();) {
			Object graphicalRuleEngine = iter.next();
			Object o = hasSomethingNamed(name,(IRuleEngineExtension)graphicalRuleEngine);
			if (o != null && type.isAssignableFrom(o.getClass()))
				return o;
		}
		return null;
	}

    /**
     * Checks rules before metrics before templates and returns the first object whose getName
     * equals name; a null array or null element name throws NullPointerException.
     */
    private Object hasSomethingNamed(String name,IRuleEngineExtension re) {
	    IRule [] rules = (re).getRules();
        IMetric [] metrics = (re).getMetrics();
	    IRuleTemplate [] templates = (re).getTemplates();
	    
	    int i = 0;
	    
	    for(i = 0 ; i < rules.length ; i++) 
	        if(rules[i].getName().equals(name))
	            return rules[i];
        for(i = 0 ; i < metrics.length ; i++) 
            if(metrics[i].getName().equals(name))
                return metrics[i];            
	    for(i = 0 ; i < templates.length ; i++) 
	        if(templates[i].getName().equals(name))
	            return templates[i];
               
        return null;
    }

	/**
	 * False when the extension was never bound, otherwise a membership test by equals on its bound
	 * objects.
	 */
	public boolean isObjectFromPlugin(IRuleEngineExtension rule, Object object) {
		if (this.getMap().containsKey(rule))
			return ((PlgAssociation) this.getMap().get(rule)).contains(object);
		else
			return false;
	}

	/**
	 * Returns the first extension whose association contains the object; if several hold equal
	 * objects, which one wins depends on HashMap iteration order.
	 */
	public IRuleEngineExtension getPluginForObject(Object object) {
		for (Iterator iter = this.getMap().keySet().iterator(); iter.hasNext();) {
			IRuleEngineExtension re = (IRuleEngineExtension) iter.next();
			PlgAssociation assoc = (PlgAssociation) this.getMap().get(re);
			if (assoc.contains(object))
				return re;
		}
		return null;
	}

	/**
	 * Several extensions may share one engine name, so duplicates are dropped by a contains check
	 * before adding, leaving each name once.
	 */
	public String[] getPluginsName() {
		List result = new Vector();
		for (Iterator iter = this.getMap().keySet().iterator(); iter.hasNext();) {
			IRuleEngineExtension lb = (IRuleEngineExtension) iter.next();
			if (!result.contains(lb.getEngineName()))
				result.add(lb.getEngineName());
		}
		return (String[]) result.toArray(new String[0]);
	}

	/**
	 * Inverse of getPluginsName: every bound extension whose engine name equals name, or an empty
	 * array when none does.
	 */
	public IRuleEngineExtension[] getPluginsForName(String name) {
		List result = new ArrayList();
		for (Iterator iter = this.getMap().keySet().iterator(); iter.hasNext();) {
			IRuleEngineExtension lb = (IRuleEngineExtension) iter.next();
			if (lb.getEngineName().equals(name))
				result.add(lb);
		}
		return (IRuleEngineExtension[]) result.toArray(new IRuleEngineExtension[0]);
	}

	/**
	 * Null entries are skipped, and an empty or all-null array binds nothing, so the extension is
	 * not registered.
	 */
	public void bind(IRuleEngineExtension plugin, Object[] objects) {
		for (int index = 0; index < objects.length; index++) {
			if (objects[index] != null) {
				this.addObjectForPlugin(plugin, objects[index]);
			}
		}
	}

	/**
	 * Unlike the array form, a null object is passed through and stored.
	 */
	public void bind(IRuleEngineExtension plugin, Object object) {
        this.addObjectForPlugin(plugin, object);
	}

	/**
	 * Does nothing for an extension that was never bound.
	 */
	public void removeObject(IRuleEngineExtension plugin, Object object) {
		if (this.getMap().containsKey(plugin))
			((PlgAssociation) this.getMap().get(plugin)).remove(object);
	}

	/**
	 * Creates the association on first use and recurses once; the second call finds the key, so
	 * recursion depth is at most one.
	 */
	private void addObjectForPlugin(IRuleEngineExtension plugin, Object object) {
		if (this.getMap().containsKey(plugin))
			((PlgAssociation) this.getMap().get(plugin)).add(object);
		else {
			this.initializeForPlugin(plugin);
			this.addObjectForPlugin(plugin, object);
		}
	}

	private void initializeForPlugin(IRuleEngineExtension plugin) {
		this.getMap().put(plugin, new PlgAssociation());
	}

	private Map getMap() {
		return ruleEnginePluginMap;
	}

    /**
     * Internal class that binds a plugin to a list of objects.
     */
	private final class PlgAssociation {
		/**
		 * Kept free of duplicates by add, so each object appears at most once per extension.
		 */
		private List objects = new Vector();

		public PlgAssociation() {
			// default constructor
		}

		public boolean contains(Object object) {
			return this.objects.contains(object);
		}

		public void add(Object object) {
			if (!this.objects.contains(object))
				this.objects.add(object);
		}

		public void remove(Object object) {
			if (this.objects.contains(object))
				this.objects.remove(object);
		}
	}
    /**
     * Lazily filled caches of the interface Class objects used as type filters by the three
     * getters.
     */
    static Class ruleClass;

	static Class metricClass;

	static Class ruleTemplateClass;

	/**
	 * Resolves a class by name and turns a missing class into NoClassDefFoundError with the
	 * original exception as cause, so callers need no checked exception handling.
	 */
	static Class classForName( String pClassName ) {
		try
		{
			return Class.forName(pClassName);
		}
		catch (ClassNotFoundException e)
		{
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
}
