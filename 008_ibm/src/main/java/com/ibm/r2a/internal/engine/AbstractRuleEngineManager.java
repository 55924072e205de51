/*
 * Builds rule engines from EMF files in the plugin state's engines folder and from the registered
 * extensions, and writes engines back as XML. Each saved engine is loaded and filled with the
 * rules, metrics and category descriptions of the extensions bound to its name. Disabled names
 * that match no rule are then dropped, and the engine is added to allEngines. Each extension name
 * with no saved engine then gets a fresh engine. getResult points every engine at this manager for
 * the base-class cache, and saveEngineConfiguration adds an engine to the list and rewrites its
 * file.
 */
package com.ibm.r2a.internal.engine;

import com.ibm.r2a.internal.engine.impl.EngineFactoryImpl;
import com.ibm.r2a.internal.engine.impl.EnginePackageImpl;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

abstract class AbstractRuleEngineManager extends AbstractBaseRuleEngineManager {

	/**
	 * Holds the engines gathered during one load; refresh clears it and getResult copies it into
	 * an array.
	 */
	private List allEngines = new Vector();

	public AbstractRuleEngineManager() {
		super();
	}	

	protected void collectAllEngineSaved() {
		IRuleEngine[] ruleEngines = loadEnginesSaved();
		for (int i = 0; i < ruleEngines.length; i++) {
			loadEngineWithName(ruleEngines[i]);
			updateForMissingInformation(ruleEngines[i]);
			allEngines.add(ruleEngines[i]);
		}
		collectOtherIfRequired();
	}
	
    protected void refresh() {
        super.refresh();
        // Clearing the list along with resetting the link lets each load start from nothing.
        allEngines.clear();
    }

	private void updateForMissingInformation(IRuleEngine engine) {
		// The names are copied into an array first, so entries can be removed from the live list
		// while looping. Example: with disabled names [x, y] and only rule x present, the list
		// becomes [x].
		String[] strings = (String[]) engine.getDisabledRuleNames().toArray(new String[0]);
		for (int i = 0; i < strings.length; i++) {
			if(engine.findRule(strings[i]) == null)			
				engine.getDisabledRuleNames().remove(strings[i]);
		}
	}

	private IRuleEngine[] loadEnginesSaved() {
		File[] listFiles = getEngineRootPath().listFiles();
		// File.listFiles returns null when the folder is missing or cannot be listed, which is
		// treated as having no saved engines.
		if(listFiles==null)
			return new IRuleEngine[0] ;
		return translateToEngines(listFiles);
	}	
		
	private IRuleEngine[] translateToEngines(File[] listFiles) {
		List result = new LinkedList();
		for (int i = 0; i < listFiles.length; i++) {
			try {
				result.add(getEngine(listFiles[i]));
			} catch (Exception e) {
				R2ARuleEnginePlugin.getDefault().error(e);
			}
		}
		return (IRuleEngine[]) ArrayUtils.toTypedArray(result,IRuleEngine.class);
	}
	
	private IRuleEngine getEngine(File file) {

		Resource res= new ResourceSetImpl().getResource( URI.createFileURI(file.getAbsolutePath()), true);
		// Only the first root object of the resource is used as the engine.
		return (IRuleEngine) res.getContents().get(0);
	}	
	

	private void collectOtherIfRequired() {
		String[] plugins=getObjectLink().getPluginsName();		
		for (int i = 0; i < plugins.length; i++) {
			// An extension name that matches no saved engine gets a new empty engine with that
			// name, filled from the extensions bound to it.
			if(!hasEngineNamed(plugins[i])){				
					IRuleEngine ruleEngine = createRuleEngine();
					ruleEngine.setName(plugins[i]);
					loadEngineWithName(ruleEngine);
					allEngines.add(ruleEngine);
			}
		}
		
	}
	
	private boolean hasEngineNamed(String name) {
		for (Iterator iter = allEngines.iterator(); iter.hasNext();) {
			IRuleEngine element = (IRuleEngine) iter.next();
			if(element.getName().equals(name)){
				return true;
			}
		}
		return false;
	}
	
	private void loadEngineWithName(IRuleEngine engine){		
		IRuleEngineExtension[] plugins = getObjectLink().getPluginsForName(engine.getName());
		
		for (int i = 0; i < plugins.length; i++) {
			loadEnginePluginsInformation(engine,plugins[i]);
		}
	}

    private void loadEnginePluginsInformation(IRuleEngine engine, IRuleEngineExtension plugin) {
        engine.getExtensions().add(plugin);
        IRule[] rules = plugin.getRules();
		for (int i = 0; i < rules.length; i++) {
			loadEngineAlgorithm(rules[i],engine);			
		}
		IMetric[] metrics = plugin.getMetrics();
		for (int i = 0; i < metrics.length; i++) {
			loadEngineAlgorithm(metrics[i],engine);		
		}
		//the plugin updates the description of each category.
		loadCategoryInformation(engine,plugin);
		
	}

	private void loadCategoryInformation(IRuleEngine engine, IRuleEngineExtension plugin) {
		ICategory[] categories = EngineUtils.getAllCategories(engine);
		for (int i = 0; i < categories.length; i++) {
			setCategoryDescription(categories[i],plugin);			
		}
		
	}

	private void setCategoryDescription(ICategory categoryFor, IRuleEngineExtension plugin) {
		String description = plugin.getDescription(categoryFor.getName());
		// An empty description leaves any existing text in place, so a later extension can only
		// overwrite it with non-empty text.
		if(! StringUtils.isEmpty(description))
			categoryFor.setDescription(description);
	}
	
    
    
    
	protected final void ruleHasBeenCreated(IRule source, IRuleTemplate template){
		IRuleEngine ruleEngine = getEngineFromWhichThisTemplateIs(template);
		if(ruleEngine != null){ 
			createAndSetDescriptionForCategoriesFor(ruleEngine,source);
		}
    }

	private void createAndSetDescriptionForCategoriesFor(IRuleEngine ruleEngine, IRule source) {		
			// Categories are created only when the full path is missing. Afterwards, each path
			// segment whose category lacks a description takes one from the rule's owning
			// extension.
			if (source.getCategoryPath().length > 0) {
				if (hasToCreateCategories(ruleEngine, source
						.getCategoryPath())) {
					EngineUtils.createCategory(ruleEngine, source
							.getCategoryPath());
				}
				for (int i = 0; i < source.getCategoryPath().length; i++) {
					ICategory findCategory = EngineUtils.findCategory(
							ruleEngine, source.getCategoryPath()[i]);
					if (StringUtils.isEmpty(findCategory.getDescription())) {
						IRuleEngineExtension plugin = getPlugin(source);
						setCategoryDescription(findCategory, plugin);
					}
				}
		}
	}
    
    private boolean hasToCreateCategories(IRuleEngine engine, String[] path){
        return EngineUtils.findCategoryByPath(engine,path) == null;
    }
    
	private IRuleEngine getEngineFromWhichThisTemplateIs(IRuleTemplate template) {
		IRuleEngine[] ruleEngines = getRuleEngines();
		for (int i = 0; i < ruleEngines.length; i++) {
			// Templates are matched with List.contains, which uses equals. The first engine
			// holding the template wins; if none does, the result is null and no categories are
			// touched.
			if(Arrays.asList(ruleEngines[i].getRuleTemplates()).contains(template)){
				return ruleEngines[i];
			}
		}
		return null;
	}

	

	private void loadEngineAlgorithm(IEngineAlgorithm rule, IRuleEngine engine) {
		// The two checks are independent, so an algorithm that is both a metric and a rule is
		// filed in both lists of the same category.
		if(rule instanceof IMetric) 
			getCategoryForPath(rule,engine).getMetrics().add(rule);
		if(rule instanceof IRule) 
			getCategoryForPath(rule,engine).getRules().add(rule);						
	}

	/**
	 * A null path is logged, and the algorithm is placed under a localized default root category,
	 * with its path rewritten to that label. Otherwise each segment is nested under the previous
	 * one, starting from a root named path[0]; createCategory returns a category that already has
	 * the name, so path[0] is not nested again. For example, ["a","b"] yields root a, then a/b.
	 */
	private ICategory getCategoryForPath(IEngineAlgorithm algorithm, IRuleEngine engine) {
		String[] path = algorithm.getCategoryPath();
		ICategory exit=null;
		if(path==null){
			R2ARuleEnginePlugin.getDefault().error(algorithm.getName(),new UnsupportedOperationException(algorithm.getName() != null ? algorithm.getName() : "null"));
			String rootLabel = R2ARuleEnginePlugin.getDefault().getString(AbstractRuleEngineManager.class, "CATEGORY_DEFAULT_LABEL");
			exit = engine.createRootCategory(rootLabel);
			algorithm.setCategoryPath(new String[] { rootLabel });
		}
		else{
			ICategory parent = engine.createRootCategory(path[0]);			
			for (int i = 0; i < path.length; i++) {
				exit = engine.createCategory(parent, path[i]);
				parent = exit;
			}
		}		
		return exit;
	}

	private IRuleEngine createRuleEngine() {
		// Initializing the engine package first registers the model before the factory builds the
		// engine.
		EnginePackageImpl.init();
		return new EngineFactoryImpl().createIRuleEngine();
	}

	protected IRuleEngine[] getResult() {
		IRuleEngine[] ruleEngines = (IRuleEngine[]) allEngines.toArray(new IRuleEngine[0]);
		for (int i = 0; i < ruleEngines.length; i++) {
			// Each engine receives this manager before the array is handed to the base class for
			// caching.
			ruleEngines[i].setRuleEngineManager(this);
		}
		return ruleEngines;
	}

	protected void saveEngineConfiguration(IRuleEngine engine) {
		// A new engine joins allEngines so a later getResult includes it; an engine already in the
		// list is not added twice.
		if(!allEngines.contains(engine))
			allEngines.add(engine);
		
	    saveRuleEngineInResource(engine);
	}

	private void saveRuleEngineInResource(IRuleEngine engine) {
		// Each save uses a fresh resource set and resource, with the file named after the engine
		// inside the state location's engines folder.
		Resource resource = new ResourceSetImpl().createResource(getEngineURI().appendSegment(engine.getName()));
		resource.getContents().add(engine);
		try {			
			resource.save(getSaveOptions());			
		} catch (IOException e) {
			R2ARuleEnginePlugin.getDefault().error(e);
		}		
	}

	private Map getSaveOptions() {
		Map options = new HashMap();
		// These are the EMF XML option keys that request an XML declaration and UTF-8 encoding for
		// the written file.
		options.put("DECLARE_XML", Boolean.TRUE);
		options.put("ENCODING", "UTF-8");
		return options;
	}

	private URI getEngineURI() {
		URI res = URI.createFileURI(GetStrPathRoot());		
		res.appendSegment("engines");
		return res;		
	}

	private String GetStrPathRoot() {
		return R2ARuleEnginePlugin.getDefault().getStateLocation().append("engines").toOSString();
	}

	private File getEngineRootPath() {
		// This is the same folder as GetStrPathRoot but as a File, so loading reads from the
		// location that saving writes to.
		return R2ARuleEnginePlugin.getDefault().getStateLocation().append("engines").toFile();
	}	

}
