/*
 * Builds the fixed set of architecture-discovery rules for the rule engine, and supplies the EMF
 * and XML factories used to recreate rules. createHardCodedRulesToInstall creates each rule from
 * an EMF factory. It gives each rule a graph level ("components" or "packages"), a category path
 * and a localized name, then marks every rule with the root resource type. The structural and
 * discovery helpers run once per graph level and append to the same list. Their rule names carry
 * the localized level name as a prefix, added by constructName. getExtendedFactory wraps
 * getEmfFactorySuport in an XML rule factory registered for IRule.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.extension.impl.BaseNewRuleEngineExtension;
import com.ibm.r2a.internal.engine.extension.xml.IExtendedXMLFactory;
import com.ibm.r2a.internal.engine.extension.xml.impl.BaseXMLRuleFactory;
import com.ibm.r2a.internal.engine.extension.xml.impl.ExtendedXMLFactory;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalBreakable;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalHub;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangle;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.StructuralanalysisFactoryImpl;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EFactory;

public class EngineExtension extends BaseNewRuleEngineExtension{
	
	/**
	 * Localized category names are fetched once, when the class is initialized, so
	 * RSAPlugin.getDefault() must already return the plug-in at that point or class initialization
	 * fails.
	 */
	public static final String DESIGN_PATTERNS = RSAPlugin.getDefault().getString(EngineExtension.class, "DESIGN_PATTERNS"); //$NON-NLS-1$
	public static final String OOP_PATTERNS = RSAPlugin.getDefault().getString(EngineExtension.class, "OOP_PATTERNS"); //$NON-NLS-1$
	public static final String SYSTEM_PATTERNS = RSAPlugin.getDefault().getString(EngineExtension.class, "SYSTEM_PATTERNS"); //$NON-NLS-1$
    public static final String STRUCTURAL_PATTERNS = RSAPlugin.getDefault().getString(EngineExtension.class, "STRUCTURAL_PATTERNS"); //$NON-NLS-1$
    public static final String COMPONENT_PATTERNS = RSAPlugin.getDefault().getString(EngineExtension.class, "COMPONENT_PATTERNS"); //$NON-NLS-1$
    public static final String PACKAGE_PATTERNS = RSAPlugin.getDefault().getString(EngineExtension.class, "PACKAGE_PATTERNS"); //$NON-NLS-1$
    /**
     * Display name of the engine; unlike the category names, it is a fixed string that is not
     * localized.
     */
    public static final String ARCHITECTURE_DISCOVERY_ENGINE = "Architecture Discovery"; //$NON-NLS-1$
    
    /**
     * Maximum depth handed to the inheritance-tree rule in createHardCodedRulesToInstall.
     */
    public static final int ARCHITECTURE_DISCOVERY_TREE_DEPTH = 3;
   
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.extension.impl.BaseNewRuleEngineExtension#getEngineName()
	 */
	public String getEngineName() {
		return ARCHITECTURE_DISCOVERY_ENGINE;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.extension.impl.BaseNewRuleEngineExtension#getUniqueName()
	 */
	public String getUniqueName() {
		// Stable identifier, kept separate from the display name returned by getEngineName.
		return "DiscoveryRules"; //$NON-NLS-1$
	}
	
	/**
	 * Builds 24 rules. Ten are single-object rules: seven design and two OOP at component level,
	 * plus one system rule at package level. Then seven structural-category rules are added for
	 * each of the two graph levels. The list keeps creation order.
	 */
	protected List createHardCodedRulesToInstall() {
		String[] categoryPath;
		String graphLevel;
		List rules = new ArrayList();
		
		// Each category gets a newly built array, so reassigning categoryPath later leaves the
		// arrays already passed to earlier rules unchanged.
		categoryPath = new String[]{DESIGN_PATTERNS};
		graphLevel = "components"; //$NON-NLS-1$
		//Singleton
		ISingleton singleton = ArchitecturaldiscoveryFactory.eINSTANCE.createISingleton();
		singleton.setGraphLevel(graphLevel);
		singleton.setCategoryPath(categoryPath);
		// Rule names are looked up with ArchitecturaldiscoveryFactory as the key class, while the
		// category constants use EngineExtension.
		singleton.setName(RSAPlugin.getDefault().getString(ArchitecturaldiscoveryFactory.class, "SINGLETON"));//$NON-NLS-1$
		rules.add(singleton);
		
		//Decorator
		IDecorator decorator = ArchitecturaldiscoveryFactory.eINSTANCE.createIDecorator();
		decorator.setGraphLevel(graphLevel);
		decorator.setCategoryPath(categoryPath);
		decorator.setName(RSAPlugin.getDefault().getString(ArchitecturaldiscoveryFactory.class, "DECORATOR"));//$NON-NLS-1$
		rules.add(decorator);
		
		//Visitor
		IVisitor visitor = ArchitecturaldiscoveryFactory.eINSTANCE.createIVisitor();
		visitor.setGraphLevel(graphLevel);
		visitor.setCategoryPath(categoryPath);
		visitor.setName(RSAPlugin.getDefault().getString(ArchitecturaldiscoveryFactory.class, "VISITOR"));//$NON-NLS-1$
		rules.add(visitor);
		
		//Observer / Observable
		IObserverObservable observable = ArchitecturaldiscoveryFactory.eINSTANCE.createIObserverObservable();
		observable.setGraphLevel(graphLevel);
		observable.setCategoryPath(categoryPath);
		observable.setName(RSAPlugin.getDefault().getString(ArchitecturaldiscoveryFactory.class, "OBSERVER_OBSERVABLE"));//$NON-NLS-1$
		rules.add(observable);
		
		//Factory Method
		IFactoryMethod method = ArchitecturaldiscoveryFactory.eINSTANCE.createIFactoryMethod();
		method.setGraphLevel(graphLevel);
		method.setCategoryPath(categoryPath);
		method.setName(RSAPlugin.getDefault().getString(ArchitecturaldiscoveryFactory.class, "FACTORY_METHOD"));//$NON-NLS-1$
		rules.add(method);
		
		//Marker Interface
		IMarkerInterface markerInterface = ArchitecturaldiscoveryFactory.eINSTANCE.createIMarkerInterface();
		markerInterface.setGraphLevel(graphLevel);
		markerInterface.setCategoryPath(categoryPath);
		markerInterface.setName(RSAPlugin.getDefault().getString(ArchitecturaldiscoveryFactory.class, "MARKER"));//$NON-NLS-1$
		rules.add(markerInterface);
		
		//Utility
		IUtilityClass utilityClass = ArchitecturaldiscoveryFactory.eINSTANCE.createIUtilityClass();
		utilityClass.setGraphLevel(graphLevel);
		utilityClass.setCategoryPath(categoryPath);
		utilityClass.setName(RSAPlugin.getDefault().getString(ArchitecturaldiscoveryFactory.class, "UTILITY"));//$NON-NLS-1$
		rules.add(utilityClass);
		
		categoryPath = new String[]{OOP_PATTERNS};
		//Abstraction
		IAbstraction abstraction = ArchitecturaldiscoveryFactory.eINSTANCE.createIAbstraction();
		abstraction.setGraphLevel(graphLevel);
		abstraction.setCategoryPath(categoryPath);
		abstraction.setName(RSAPlugin.getDefault().getString(ArchitecturaldiscoveryFactory.class, "ABSTRACTION"));//$NON-NLS-1$
		rules.add(abstraction);
		
		//Inheritance Tree
		IInheritanceTree tree = ArchitecturaldiscoveryFactory.eINSTANCE.createIInheritanceTree();
		// Depth limit of 3 from ARCHITECTURE_DISCOVERY_TREE_DEPTH; no other rule here receives a
		// depth.
		tree.setMaximumDepth(ARCHITECTURE_DISCOVERY_TREE_DEPTH);
		tree.setGraphLevel(graphLevel);
		tree.setCategoryPath(categoryPath);
		tree.setName(RSAPlugin.getDefault().getString(ArchitecturaldiscoveryFactory.class, "INHERITANCE_TREE"));//$NON-NLS-1$
		rules.add(tree);
		
		categoryPath = new String[]{SYSTEM_PATTERNS};
		// The package rule is the only one of the first ten created at package level; the nine
		// before it use "components".
		graphLevel = "packages"; //$NON-NLS-1$
		
		// Package
		IJavaPackage javaPackage = ArchitecturaldiscoveryFactory.eINSTANCE.createIJavaPackage();
		javaPackage.setGraphLevel(graphLevel);
		javaPackage.setCategoryPath(categoryPath);
		javaPackage.setName(RSAPlugin.getDefault().getString(ArchitecturaldiscoveryFactory.class, "PACKAGE"));//$NON-NLS-1$
		rules.add(javaPackage);
		
		// Casts to the implementation class because createStructuralRules takes that type; a
		// registered factory of another type would throw ClassCastException here.
		StructuralanalysisFactoryImpl structrualFactoryImpl = (StructuralanalysisFactoryImpl) StructuralanalysisPackage.eINSTANCE.getEFactoryInstance();
		
		ArchitecturaldiscoveryPackage archDiscoveryPackage = ArchitecturaldiscoveryPackage.eINSTANCE ;
		ArchitecturaldiscoveryFactory archDiscoveryFactory = (ArchitecturaldiscoveryFactory) archDiscoveryPackage.getEFactoryInstance();
		
		String[] structuralAnalysisCategory = new String[] {STRUCTURAL_PATTERNS};
		
		// The localized level names only prefix the rule names, while graphLevel1 and graphLevel2
		// are the raw level identifiers set on the rules.
		String graphLevelName  = RSAPlugin.getDefault().getString(ArchitecturaldiscoveryFactory.class, "COMPONENT_LEVEL");
		String graphLevel1= "components";
		String graphLevelName2  = RSAPlugin.getDefault().getString(ArchitecturaldiscoveryFactory.class, "PACKAGE_LEVEL");
		String graphLevel2= "packages";
		// Components are handled first, then packages. Each level adds three structural rules and
		// four discovery rules, and all fourteen share the one structuralAnalysisCategory array.
		createStructuralRules(graphLevel1,graphLevelName, rules, structrualFactoryImpl, structuralAnalysisCategory);
		createDiscoveryRules(graphLevel1,graphLevelName, rules, archDiscoveryFactory, structuralAnalysisCategory);
		createStructuralRules(graphLevel2,graphLevelName2, rules, structrualFactoryImpl, structuralAnalysisCategory);
		createDiscoveryRules(graphLevel2,graphLevelName2, rules, archDiscoveryFactory, structuralAnalysisCategory);
		
		
		// Every rule is marked with the root resource type; the cast requires every element added
		// above to implement IRule.
		Iterator i = rules.iterator();
		while(i.hasNext())
			((IRule)i.next()).setResourceType(ResourceType.ROOT_LITERAL);
		return rules;
	}

	/**
	 * Appends local hub, local breakable and tangle rules for one graph level, each named through
	 * constructName.
	 */
	private void createStructuralRules(String graphLevel, String graphLevelName,
			List rules, StructuralanalysisFactoryImpl  structrualFactoryImpl, String[] structuralAnalysisCategory) {
		
		ILocalHub localHub = structrualFactoryImpl.createILocalHub();
		localHub.setCategoryPath (structuralAnalysisCategory);
		localHub.setGraphLevel(graphLevel);
		localHub.setName(constructName(graphLevelName, "LOCAL_HUB"));
		rules.add(localHub);
		

		ILocalBreakable localBreakable = structrualFactoryImpl.createILocalBreakable();
		localBreakable.setCategoryPath(structuralAnalysisCategory);
		localBreakable.setGraphLevel(graphLevel);
		localBreakable.setName(constructName(graphLevelName, "LOCAL_BREAKABLE"));
		rules.add(localBreakable);
		
		
		ITangle tangle = structrualFactoryImpl.createITangle();
		tangle.setCategoryPath(structuralAnalysisCategory);
		tangle.setGraphLevel(graphLevel);
		tangle.setName(constructName(graphLevelName,"TANGLE"));
		rules.add(tangle);

	}
	
	/**
	 * Appends local butterfly, global butterfly, global breakable and global hub rules for one
	 * level. No thresholds are set here, so each rule keeps the value the factory gives it.
	 */
	private void createDiscoveryRules(String graphLevel, String graphLevelName,
			List rules, ArchitecturaldiscoveryFactory archDiscoveryFactory,
			String[] structuralAnalysisCategory) {
	
		ILocalButterfly localButterfly = archDiscoveryFactory.createILocalButterfly();
		localButterfly.setCategoryPath (structuralAnalysisCategory);
		localButterfly.setGraphLevel(graphLevel);
		localButterfly.setName(constructName(graphLevelName, "LOCAL_BUTTERFLY"));
		rules.add(localButterfly);
				
		IGlobalButterfly globalButterfly = archDiscoveryFactory.createIGlobalButterfly();
		globalButterfly.setCategoryPath (structuralAnalysisCategory);
		globalButterfly.setGraphLevel(graphLevel); 
		globalButterfly.setName(constructName(graphLevelName, "GLOBAL_BUTTERFLY"));
		rules.add(globalButterfly);

		IGlobalBreakable globalBreakable = archDiscoveryFactory.createIGlobalBreakable();
		globalBreakable.setCategoryPath (structuralAnalysisCategory);
		globalBreakable.setGraphLevel(graphLevel); 
		globalBreakable.setName(constructName(graphLevelName, "GLOBAL_BREAKABLE"));
		rules.add(globalBreakable);

		IGlobalHub globalHub = archDiscoveryFactory.createIGlobalHub();
		globalHub.setCategoryPath (structuralAnalysisCategory);
		globalHub.setGraphLevel(graphLevel); 
		globalHub.setName(constructName(graphLevelName, "GLOBAL_HUB"));
		rules.add(globalHub);
		
	}

	
	/**
	 * Joins the level name and the localized key text with one space, e.g. level name "A" and key
	 * text "B" give "A B". The parameter named graphLevel receives the display name, not the raw
	 * level identifier.
	 */
	private String constructName(String graphLevel, String key) {
		StringBuffer fullRuleName = new StringBuffer(); 
		fullRuleName.append(graphLevel);
		fullRuleName.append(" ");
		fullRuleName.append(RSAPlugin.getDefault().getString(ArchitecturaldiscoveryFactory.class, key));//$NON-NLS-1$
		return fullRuleName.toString();
	}

	/**
	 * The discovery package's factory is the main factory, and the engine package's factory is
	 * passed as the only extra one.
	 */
	public EmfFactorySupport getEmfFactorySuport() {
		EFactory myFactory = ArchitecturaldiscoveryPackage.eINSTANCE.getEFactoryInstance();
		return new EmfFactorySupport(myFactory, new EFactory[]{EnginePackage.eINSTANCE.getEFactoryInstance()});
	}
	
	protected AbstractR2APlugin getPlugin() {
		return RSAPlugin.getDefault();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.extension.impl.BaseNewRuleEngineExtension#getExtendedFactory()
	 */
	protected IExtendedXMLFactory getExtendedFactory() {
		ExtendedXMLFactory result = new ExtendedXMLFactory();
		// Registers an XML rule factory for IRule, built with this class's class loader and a
		// fresh EmfFactorySupport; each call creates new instances.
		result.addXMLFactory(IRule.class, new BaseXMLRuleFactory(this.getClass().getClassLoader(), getEmfFactorySuport()));
		return result;
	}
	
}
