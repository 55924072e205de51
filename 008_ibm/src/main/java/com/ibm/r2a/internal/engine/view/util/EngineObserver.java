/*
 * Keeps derived data in a rule engine model consistent as the model changes, by attaching EMF
 * adapters to the engine and to its categories, rules and metrics. The constructor registers an
 * engine-level adapter and then walks the existing model, so each object gets its adapters and a
 * category path. Category adapters react to children being added or removed, and the rename
 * adapter reacts to rule renames. The handlers then update the engine's disabled-rule names, each
 * metric's related-rule names, and the category path stored on rules and metrics. Each adapter
 * instance is shared by all objects watched by one observer, and every attach is preceded by a
 * remove, so repeated passes do not stack copies.
 */
package com.ibm.r2a.internal.engine.view.util;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public final class EngineObserver {
	private IRuleEngine engine;
	public EngineObserver(IRuleEngine engine) {
		super();
		this.engine = engine;
		// The adapter is registered before the walk, so categories added to the engine directly
		// from then on are caught by mainEngineAdapter.
		engine.eAdapters().add(mainEngineAdapter);
		updateForExistingObjects(engine);
	}
	/**
	 * Rules and metrics get their adapters and paths first. The category pass then resets category
	 * adapters and runs ruleAdded and metricAdded again on every rule and metric.
	 */
	private void updateForExistingObjects(IRuleEngine engine) {
		IRule[] allRules = EngineUtils.getAllRules(engine);
		for (int i = 0; i < allRules.length; i++) {
			// findCategory looks up each rule's owning category so that updatePaths can compute
			// the path to store on the rule.
			ruleAdded(EngineUtils.findCategory(engine, allRules[i]), allRules[i]);
		}
		IMetric[] allMetrics = EngineUtils.getAllMetrics(engine);
		for (int i = 0; i < allMetrics.length; i++) {
			metricAdded(EngineUtils.findCategory(engine, allMetrics[i]), allMetrics[i]);
		}
		ICategory[] allCategories = EngineUtils.getAllCategories(engine);
		for (int i = 0; i < allCategories.length; i++) {
			// This pass is what attaches the category adapters; the two passes before it attach
			// only the rename adapter, which setAdapters gives to rules and metrics alike.
			categoryAdded(EngineUtils.findParentCategory(engine, allCategories[i]),allCategories[i]);
		}
	}
	private IRuleEngine getRuleEngine() {
		return engine;
	}
	
	/**
	 * Watches only the engine's categories reference. A removed category is torn down with every
	 * rule below it, and an added one is set up with its whole subtree. getTarget returns null and
	 * setTarget ignores its argument, so the adapter keeps no record of the object it is attached
	 * to.
	 */
	private Adapter mainEngineAdapter = new Adapter() {
		private String strCategories = "categories";//$NON-NLS-1$
			
		public void notifyChanged(Notification notification) {
			if (notification.getEventType()==Notification.REMOVE) {
				
				if (notification.getFeature() instanceof EReference) {
					if (((EReference)notification.getFeature()).getName().equals(strCategories)) {
						if (notification.getOldValue() instanceof ICategory) {
							updateRemoveCategoryFromAdapter((ICategory)notification.getOldValue());
						}
					}
				}
			} else if (notification.getEventType()==Notification.ADD) {
				if (notification.getFeature() instanceof EReference) {
					if (notification.getNewValue() instanceof ICategory) {
						if (((EReference)notification.getFeature()).getName().equals(strCategories)) {
							updateAddCategoryFromAdapter(notification.getNotifier(),(ICategory)notification.getNewValue());
						}
					}
				}
			}
		}
		public Notifier getTarget() {
			return null;
		}
		public void setTarget(Notifier newTarget) {
		}
		public boolean isAdapterForType(Object type) {
			return type instanceof ICategory;
		}
	};
	
	
	
	/**
	 * Target tracking is turned off in the same way here, so one instance of each subclass can be
	 * attached to many objects at once.
	 */
	private abstract class EngineAdapter implements Adapter {
		public Notifier getTarget() {
			return null;
		}
		public void setTarget(Notifier newTarget) {
		}		
	}
	
	private abstract class CategoryAdapter extends EngineAdapter {
		public boolean isAdapterForType(Object type) {
			return type instanceof ICategory;
		}
	}
	
	private abstract class RuleAdapter extends EngineAdapter {
		public boolean isAdapterForType(Object type) {
			return type instanceof IRule;
		}
	}
	
	/**
	 * Acts only when the name attribute of an IRule changes. Metrics also carry this adapter, but
	 * the IRule check filters them out.
	 */
	private Adapter ruleChangeNameAdapter = new RuleAdapter() {
		private final static String nameFeature = "name";
		public void notifyChanged(Notification notification) {
			if (notification.getNotifier() instanceof IRule) {
				if (notification.getFeature() instanceof EAttribute) {
					if (((EAttribute)notification.getFeature()).getName().equals(nameFeature)) {
						updateRuleNameFromAdapter(notification.getOldStringValue(), notification.getNewStringValue());
					}
				}
			}
		}
	};
	
	/**
	 * Moves the rule's name from old to new in the disabled list and in every related metric, then
	 * recomputes the rule's category path. The rule is found by its new name, which works because
	 * EMF notifies after the value is set. Example: renaming disabled rule A to B replaces A with
	 * B in the disabled names and in each metric that lists A.
	 */
	void updateRuleNameFromAdapter(String oldName, String newName) {
		// Only a name that is already disabled is swapped, so renaming an enabled rule adds
		// nothing to the disabled list.
		if (getRuleEngine().getDisabledRuleNames().contains(oldName)) {
			getRuleEngine().getDisabledRuleNames().remove(oldName);
			getRuleEngine().getDisabledRuleNames().add(newName);
		}
		updateMetricsRelated(oldName, newName);	
		IRule rule = EngineUtils.findRule(getRuleEngine(), newName);
		updatePaths(EngineUtils.findCategory(getRuleEngine(),rule), rule);
	}
	private void updateMetricsRelated(String oldName, String newName) {
		// Metrics are looked up by the old name before any of them has been swapped.
		IMetric[] metricsArray = EngineUtils.getMetricsRelated(getRuleEngine(), oldName);

		for (int i = 0; i < metricsArray.length; i++) {
			swapRelatedRules(metricsArray[i], oldName, newName);
		}
	}
	private void swapRelatedRules(IMetric metric, String oldValue, String newValue) {
		// Because the name is removed and then added, the new name is appended to the end of the
		// list, so the rule's former position among the related names is lost.
		metric.getRelatedRuleNames().remove(oldValue);
		metric.getRelatedRuleNames().add(newValue);
	}
	
	private Adapter categoryNameAdapter = new CategoryAdapter() {
		private final static String nameFeature = "name";
		public void notifyChanged(Notification notification) {
			if (notification.getFeature() instanceof EAttribute) {
				EAttribute attribute = (EAttribute)notification.getFeature();
			}
		}
	};

	/**
	 * Handles any reference removal on a category. A removed rule is detached and its name purged,
	 * and a removed subcategory is torn down with its whole subtree.
	 */
	private Adapter ruleRemoveAdapter = new CategoryAdapter() {
		public void notifyChanged(Notification notification) {
			if (notification.getEventType()==Notification.REMOVE) {
				if (notification.getFeature() instanceof EReference) {
					if (notification.getOldValue() instanceof IRule) {
						updateRemoveRuleFromAdapter((IRule)notification.getOldValue());
					} else if (notification.getOldValue() instanceof ICategory) {
						updateRemoveCategoryFromAdapter((ICategory)notification.getOldValue());
					}
				}
			}
		}
	};
	
	/**
	 * Detaches the rule first, then drops its name from the disabled list and from every metric's
	 * related names, which are the two name lists this class maintains.
	 */
	void updateRemoveRuleFromAdapter(IRule rule) {
		removeAdapters(rule);
		if (getRuleEngine().getDisabledRuleNames().contains(rule.getName())) {
			getRuleEngine().getDisabledRuleNames().remove(rule.getName());
		}
		updateMetricsReference(rule);
	}
	private void updateMetricsReference(IRule rule) {
		IMetric[] metricArray = EngineUtils.getMetricsRelated(getRuleEngine(), rule.getName());
		for (int i = 0; i < metricArray.length; i++) {
			metricArray[i].getRelatedRuleNames().remove(rule.getName());
		}
	}
	
	void updateRemoveCategoryFromAdapter(ICategory category) {
		// The subtree is collected before anything is detached. Every rule below is purged first,
		// and then every category below loses its adapters.
		ICategory[] allCategories = EngineUtils.getAllCategories(category);
		IRule[] allRules = EngineUtils.getAllRules(category);
		
		for (int i = 0; i < allRules.length; i++) {
			updateRemoveRuleFromAdapter(allRules[i]);
		}
		for (int i = 0; i < allCategories.length; i++) {
			removeAdapters(allCategories[i]);
		}
	}
	private Adapter ruleAddCategoryOrRule = new CategoryAdapter() {
		public void notifyChanged(Notification notification) {
			if (notification.getEventType()==Notification.ADD) {

				if (notification.getFeature() instanceof EReference) {
					if (notification.getNewValue() instanceof IRule) {
						// Casting the notifier to ICategory holds because setAdapters attaches
						// this adapter only to categories.
						updateAddRuleFromAdapter((ICategory)notification.getNotifier(), (IRule)notification.getNewValue());
					} else if (notification.getNewValue() instanceof IMetric) {
						updateAddMetricFromAdapter((ICategory)notification.getNotifier(), (IMetric)notification.getNewValue());
					} else if (notification.getNewValue() instanceof ICategory) {
						updateAddCategoryFromAdapter(notification.getNotifier(),(ICategory)notification.getNewValue());
					}
				}
			}
		}
		
	};
	void updateAddRuleFromAdapter(ICategory parent, IRule rule) {
		ruleAdded(parent, rule);
	}
	
	void updateAddMetricFromAdapter(ICategory parent, IMetric metric) {
		metricAdded(parent, metric);
	}
	
	/**
	 * parent is typed Object because the notifier is either the engine or a category;
	 * categoryAdded never reads it.
	 */
	void updateAddCategoryFromAdapter(Object parent, ICategory category) {
		categoryAdded(parent, category);
	}
	
	/**
	 * Reattaches adapters to every category under the new one, then re-registers every rule and
	 * metric inside it. Each one's owning category is looked up again in the engine, so the stored
	 * paths follow the engine's current structure.
	 */
	private void categoryAdded(Object parent, ICategory category) {
		ICategory[] allCategories = EngineUtils.getAllCategories(category);
		for (int i = 0; i < allCategories.length; i++) {
			removeAdapters(allCategories[i]);
			setAdapters(allCategories[i]);
		}	
		IRule[] allRules = EngineUtils.getAllRules(category);
		for (int i = 0; i < allRules.length; i++) {
			ruleAdded(EngineUtils.findCategory(getRuleEngine(),allRules[i]),allRules[i]);
		}
		IMetric[] allMetrics = EngineUtils.getAllMetrics(category);
		for (int i = 0; i < allMetrics.length; i++) {
			metricAdded(EngineUtils.findCategory(getRuleEngine(),allMetrics[i]),allMetrics[i]);
		}
	}
	private void ruleAdded(ICategory parent, IRule rule) {
		// Removing before setting makes this safe to repeat, so the constructor's second pass over
		// rules and metrics does not duplicate adapters.
		removeAdapters(rule);
		setAdapters(rule);
		updatePaths(parent, rule);
	}
	private void metricAdded(ICategory parent, IMetric metric) {
		removeAdapters(metric);
		setAdapters(metric);
		updatePaths(parent, metric);
	}
	
	private void setAdapters(EObject eobject) {
		// A category gets the three category adapters, and any IEngineAlgorithm, which includes
		// rules and metrics, gets the rename adapter; an object of both types would get all four.
		if (eobject instanceof ICategory) {
			for (int i = 0; i < getCategoryAdapters().length; i++) {					
					eobject.eAdapters().add(getCategoryAdapters()[i]);
			}			
		}
		if (eobject instanceof IEngineAlgorithm) {
			for (int i = 0; i < getRuleAdapters().length; i++) {
				eobject.eAdapters().add(getRuleAdapters()[i]);
			}
		}	
	}
	private void removeAdapters(EObject eobject) {
		// Removes each of the four adapters this observer owns, whatever the object's type;
		// adapters added by other code stay attached.
		for (int i = 0; i < getEngineAdapters().length; i++) {
			if (eobject.eAdapters().contains(getEngineAdapters()[i])) {
				eobject.eAdapters().remove(getEngineAdapters()[i]);
			}				
		}
	}

	private Adapter[] getCategoryAdapters() {
		// Each call builds a new array around the same adapter instances, so the identity checks
		// in eAdapters().contains and remove still match.
		return new Adapter[]{categoryNameAdapter,ruleRemoveAdapter,ruleAddCategoryOrRule};
	}	
	
	private Adapter[] getRuleAdapters() {
		return new Adapter[]{ruleChangeNameAdapter};
	}
	
	private Adapter[] getEngineAdapters() {
		return new Adapter[]{categoryNameAdapter,ruleChangeNameAdapter,ruleRemoveAdapter,ruleAddCategoryOrRule};
	}
	
	private void updatePaths(ICategory category, IEngineAlgorithm algorithm) {
		// The path is computed against the whole engine for the category that callers pass, which
		// is either the owner found by findCategory or the notifying parent.
		algorithm.setCategoryPath(EngineUtils.getCategoryPath(getRuleEngine(), category));
	}
}
