/*
 * Base for a rule engine extension that holds its rules, metrics, templates, solutions and
 * category descriptions in memory, and stores rules and metrics as EMF files under the plugin's
 * state location. The constructor creates empty collections. setUp then builds the label lookup,
 * the extended XML factory, the loader and two save configurations. Next it either runs first-run
 * initialization or loads saved rules and metrics, and finally loads converters, templates,
 * solutions and category text, logging each failure and carrying on. Saving switches a shared
 * current IO configuration between the usual and user-defined roots, and XML file URLs are made
 * root-relative while written and restored to absolute afterwards.
 */
package com.ibm.r2a.internal.engine.extension.impl;

import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.IDetailsProvider;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.IParameterizedXMLProblem;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.IRuleEngineExtension;
import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.customconverter.impl.AbstractCustomConverter;
import com.ibm.r2a.internal.engine.extension.persist.IIOConfiguration;
import com.ibm.r2a.internal.engine.extension.persist.impl.BaseSaver;
import com.ibm.r2a.internal.engine.extension.persist.impl.EngineDataSaveConfiguration;
import com.ibm.r2a.internal.engine.extension.xml.IExtendedXMLFactory;
import com.ibm.r2a.internal.engine.extension.xml.impl.CreatorArrayCustomParameters;
import com.ibm.r2a.internal.engine.impl.reviews.RootCategoryCodeReview;
import com.ibm.r2a.internal.engine.solution.impl.FilteredSolution;
import com.ibm.r2a.internal.engine.view.details.HtmlDetailsProvider;
import com.ibm.r2a.internal.engine.view.details.PropertyDetailsProvider;
import com.ibm.r2a.internal.engine.view.details.ResourceFilterDetailsProvider;
import com.ibm.r2a.internal.refactoring.caches.CachesFactory;
import com.ibm.r2a.internal.refactoring.caches.ICpUnitCache;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.StringUtils;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.ui.propertysheet.ILabelLookup;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.LabelLookupChain;
import com.ibm.r2a.internal.util.xml.XmlUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xpath.XPathAPI;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Extends BaseSaver, so super.save writes through whichever IIOConfiguration was set last; every
 * save, load and remove path therefore sets that configuration itself before use.
 */
abstract class AbstractRuleEnginePlugin extends BaseSaver implements
		IRuleEngineExtension {

	/**
	 * Collections exist before any subclass code runs, so getters called before setUp see empty
	 * lists rather than null.
	 */
	protected AbstractRuleEnginePlugin() {
		createContainer();
	}

	public Plugin getProvider() {
		return getPlugin();
	}
	protected abstract AbstractR2APlugin getPlugin();
	
	/**
	 * Stays null until setUp runs; template, solution and loader code reads this cached instance,
	 * so it must not run before setUp.
	 */
	private IExtendedXMLFactory extendedXMLFactory = null;
	protected abstract IExtendedXMLFactory getExtendedFactory();
	protected final IExtendedXMLFactory getLoadedExtendedFactory(){
		return extendedXMLFactory;
	}
	private void setUpExtendedXMLFactory() {
		this.extendedXMLFactory = getExtendedFactory();
	}
	protected abstract URL getPluginAbsolutStyleSheetsURL() throws Exception;
	protected abstract URL appendFileURL(URL rootURL,String fileName) throws Exception;
	protected abstract URL[] getPluginAbsolutURLsFor(Class classToLoad) throws Exception;
	protected abstract URL getPluginAbsolutURLForCategoryDescription()throws Exception;
	protected abstract void updateAndReconcile(Class which);
	protected abstract boolean isTheFirstRunOfThisExtension();
	protected abstract void initializeRuleEngineExtensionPlugin() throws Exception;
	/**
	 * Looks first for a localized copy of the folder named by getUniqueName. If none exists, it
	 * records that there is no internationalized data and falls back to nl/en/ plus the unique
	 * name, returning null when that is missing too. A found URL is converted to a local file URL.
	 */
	protected URL getPluginURLForInformation()throws IOException{
		Path path = new org.eclipse.core.runtime.Path(getUniqueName());
		URL url = getPlugin().findLocalizedURL(path);
		if(url == null){ 
			setHasInternationalizedData(false);
			url = getPlugin().find(getAlwaysDeliveredPath());
			if(url == null)return null;
		}else{
			setHasInternationalizedData(true);
		}
		return Platform.asLocalURL(url); 
	}
	private final static String ROOTALWAYSDELIVERED = "nl/en/";
	private Path getAlwaysDeliveredPath(){
		return new Path(ROOTALWAYSDELIVERED + getUniqueName());
	}
	protected abstract void setHasInternationalizedData(boolean hasIt);
	
	//returns the factory used for creating the emf
	public abstract EmfFactorySupport getEmfFactorySuport();

	////////////////////////////////////EXTENSION INTERFACE/////////////////////////////////////////////
	public abstract String getUniqueName();
	public abstract String getEngineName();
	
	/**
	 * Each call builds a new array: the not-saved hard-coded rules first, then the rules loaded
	 * from XML or EMF. The hard-coded list is fetched from the subclass on first use.
	 */
	public final IRule[] getRules() {
		return (IRule[]) mergeRules().toArray(new IRule[0]);
	}

	public final IMetric[] getMetrics() {
		return (IMetric[]) metrics.toArray(new IMetric[0]);
	}

	/**
	 * Each call builds a new array, with the additional templates before the templates loaded from
	 * files.
	 */
	public final IRuleTemplate[] getTemplates() {
		return (IRuleTemplate[]) mergeTemplates().toArray(new IRuleTemplate[0]);
	}

	public final ILabelLookup getLabelLookup() {
		return this.labelLookup;
	}

	/**
	 * The rule is saved first. Then, if the template names an XML file, the creator writes the
	 * rule's XML under the user-defined root; a malformed root URL is logged and the XML step
	 * skipped.
	 */
	public final void newRuleCreated(IRule newRule, IRuleTemplate template) {
		save(newRule);
		URL urlXML = template.getXmlFileURL();
		if (urlXML != null) {
			try {
				getXMLRuleCreator().setRootURL(getRootFileURLForUserDefinedEMFRead().toFile().toURL());
				getXMLRuleCreator().performXMLFileCreation(newRule, template,
						urlXML);
			} catch (MalformedURLException e) {
				getPlugin().error(e);
			}
		}
	}

	/**
	 * A problem with no entry in the map yields an empty array; otherwise only the filters that
	 * accept the match contribute solutions.
	 */
	public final ISolution[] getSolutions(IProblem problem, IMatch match) {
		FilteredSolution[] solutions = (FilteredSolution[]) solutionMap
				.get(problem);
		if (solutions == null)
			return new ISolution[0];
		return solutionforMatch(solutions, match);
	}

	/**
	 * Result order is HTML providers from the rule's XML, then a property provider, then a
	 * resource filter provider. An error while building the HTML providers is logged and the two
	 * fixed providers are still returned.
	 */
	public IDetailsProvider[] getDetailProviders(IRule problem) {
		//provide here the html details providers, the property details provider and the resource filter details provider
		List providers = new ArrayList(5);
		
		try{
			addHtmlProviders(problem,providers);
		}catch(Exception e){
			getPlugin().error(e);
		}
		providers.add(new PropertyDetailsProvider());
		providers.add(new ResourceFilterDetailsProvider());
		
		return (IDetailsProvider[]) ArrayUtils.toTypedArray(providers,IDetailsProvider.class);
	}

	/**
	 * Hard-coded rules marked as not saved are skipped. Otherwise the object is written under its
	 * cached file name and added to the rule or metric list if absent, so a newly saved rule also
	 * shows up in getRules.
	 */
	public final void save(IEngineAlgorithm problem) {
		if (shouldBeSaved(problem)) {
			saveWithThisName(problem, getNameFor(problem));
			updateEMFListIfNeeded(problem);
		}
	}
	
	private void updateEMFListIfNeeded(IEngineAlgorithm problem) {
		if(problem instanceof IRule){
			if(!rulesFromXMLorEMF.contains(problem))rulesFromXMLorEMF.add(problem);
		}else if(problem instanceof IMetric ){
			if(!metrics.contains(problem))metrics.add(problem);
		}
	}

	private final static String  USERDEFINED ="userdefined";
	protected boolean BUSERDEFINED = true;
	/**
	 * Computed once from the initial value of BUSERDEFINED, so it starts false and does not follow
	 * later changes to that field.
	 */
	protected boolean BNOTUSERDEFINED = !BUSERDEFINED;

	/**
	 * The flag picks the root against which the EMF resource URI is resolved. The EMF file is
	 * deleted when a URI is found, the XML file only for user-defined rules, and the rule then
	 * leaves the list whether or not the deletions worked.
	 */
	protected final void removeRule(IRule problem, boolean bUserDefined) {
		if (bUserDefined)
			setToUserSaveConfiguration();
		else
			setUsualConfiguration();
		URL xmlURL = problem.getXmlFileURL();
		URI uri = getIOConfiguration().getResourceLink(
				IRule.class).getResourceURI(problem);
		if (uri != null)
			removeFileFor(uri);
		if (problem.isUserDefined()
				&& xmlURL != null)
			removeFileFor(xmlURL);
		rulesFromXMLorEMF.remove(problem);
	}

	/**
	 * Always resolves against the user-defined configuration.
	 */
	public final void removeRule(IRule problem) {
		removeRule(problem, BUSERDEFINED);
	}

	private final static String DEFAULTPATHFORLOCALIZEDSAVE = "en";
	/**
	 * Look up the localized description of a category
	 */
	public final String getDescription(String categoryName) {
		// A name with no loaded description gives an empty string, never null.
		String result = (String) mapCategories.get(categoryName);
		if (result == null)
			return "";
		return result;
	}

	/**
	 * Code reviews contributed by this engine, none by default
	 */
	public ICodeReview[] getReviews() {
		return new ICodeReview[0];
	}

	protected ICodeReview createCategoryReview(String category)
			throws Exception {
		// Looks the category up in the engine registered as "Code Review" and wraps it in a review
		// rooted there; an unknown category raises an exception carrying a localized message.
		IRuleEngine codeReviewEngine = R2ARuleEnginePlugin.getDefault()
				.getEngine("Code Review");
		ICategory problemCategory = codeReviewEngine.findCategory(category);
		if (problemCategory == null)
			throw new Exception(R2ARuleEnginePlugin.getDefault().getString(getClass(),"NO_CATEGORY_FOR_REVIEW_ERROR_", category), new Exception());
		return new RootCategoryCodeReview(problemCategory, codeReviewEngine);
	}

	/////////////////////////////////////////////start up/////////////////////////////////////
	/**
	 * Set up all data for this run
	 */
	protected void setUp() throws Exception {
		// Order matters: the factory must exist before the loader is built from it, and the loader
		// and configurations before rules are loaded. Rules are reconciled before converters and
		// solutions are read from their XML files, and the last three steps each catch and log
		// their own failures.
		setUpLabelLookUp();
		setUpExtendedXMLFactory();
		setUpEMFLoadSave();
		setUpXMLCreation();
		// On the first run, path and revision control data are created and the subclass
		// initializes; saved metadata is not read in that case.
		if(isTheFirstRunOfThisExtension()){
			doFirstRunOfThisPlugin();
		}else{
			loadRulesFromMetadata();
			loadMetricsFromMetadata();
		}
		updateAndReconcile(IRule.class);
		LoadOtherInformationFromURL();//reload the custom converters from the rules' xml files
		try{
			loadTemplates();
		}catch(Throwable e){
			getPlugin().error(e);
		}
		try{
			loadSolutions();
		}catch(Exception e){
			getPlugin().error(e);
		}
		try{
			loadCategoriesDescription();
		}catch(Exception e){
			getPlugin().error(e);
		}
	}
	
	/**
	 * For each parameterized rule with an XML file, parses the file, builds the converters
	 * declared under xmlproblemparameterconverter with this class's class loader and hands them to
	 * the rule as a list. A failure for one rule is logged and the loop goes on.
	 */
	private void LoadOtherInformationFromURL(){
		IRule[] rules = getRules();
		for(int i = 0;i < rules.length;i++){
			if(rules[i] instanceof IParameterizedXMLProblem){
				URL xmlURL = rules[i].getXmlFileURL();
				if(xmlURL != null){
				    try{
				    		Document doc = XmlUtils.getDocument(xmlURL);
					    	CreatorArrayCustomParameters creatorParameters = new CreatorArrayCustomParameters(getClass().getClassLoader());
							AbstractCustomConverter[] converters = (AbstractCustomConverter[])
							creatorParameters.create("xmlproblemparameterconverter", doc);
							List pcustom = Arrays.asList(converters);
							((IParameterizedXMLProblem) rules[i]).setCustomConverter(pcustom);
				    }catch(Exception e){
				    	R2ARuleEnginePlugin.getDefault().error(e);
				    }
				}
			}
		}
	}

	/**
	 * Each template file supplied by the subclass is parsed by the extended factory, added to the
	 * list and then given its source URL; a file that fails is logged and skipped.
	 */
	protected void loadTemplates() throws Exception{
		URL[] urls = getPluginAbsolutURLsFor(IRuleTemplate.class);
		//for each file
		for (int i = 0; i < urls.length; i++) {
			try{
				IRuleTemplate template = (IRuleTemplate) getLoadedExtendedFactory().getObject(IRuleTemplate.class,
						urls[i].openStream());
				addTemplate(template);
				template.setXmlFileURL(urls[i]);
			}catch(Exception e){
				getPlugin().error(e);
			}
		}
	}
		
	/**
	 * Only rules in the XML/EMF list get solutions, so the not-saved hard-coded rules have no
	 * entry and getSolutions returns an empty array for them.
	 */
	protected final void loadSolutions(){
		for (Iterator iter = rulesFromXMLorEMF.iterator(); iter.hasNext();) {
			IRule problem = (IRule) iter.next();
			addSolutionFor(problem);
		}
	}
	/////////////////////////////CATEGORY DESCRIPTION
	protected final void loadCategoriesDescription() throws Exception {
		// Expects category elements, each holding name and description elements with a text child;
		// a later duplicate name overwrites an earlier one. A missing element or empty text throws
		// inside the loop, which is logged and keeps the entries added so far. A null URL loads
		// nothing.
		URL categoryDescription = getPluginAbsolutURLForCategoryDescription();
		if (categoryDescription != null) {
			try {
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					try {
						// External general and parameter entities are switched off before parsing;
						// a parser that rejects these features keeps its own settings.
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (ParserConfigurationException e) {
						// parser does not know these features, keep its defaults
					}
					Document doc = factory
						.newDocumentBuilder().parse(categoryDescription.openStream());
					NodeList categories = doc.getElementsByTagName(CATEGORY);
					Map mapCategory = getMapCategories();
					for (int i = 0; i < categories.getLength(); i++) {
						Element categoryNode = (Element) categories.item(i);
						String name = categoryNode
								.getElementsByTagName(CATEGORYNAME).item(0)
								.getFirstChild().getNodeValue();
						String description = categoryNode
								.getElementsByTagName(CATEGORYDESCRIPTION)
								.item(0).getFirstChild().getNodeValue();
						mapCategory.put(name, description);
					}
			} catch (Exception e) {
				getPlugin().error(e);
			}
		}
	}

	protected final IPath getRootFileURLForUserDefinedEMFRead()
			 {
		return getRootPathForUserDefinedEMFRead();
	}

	protected final IPath getRootPathForUserDefinedEMFRead()
			 {
		// With state location S and unique name N this gives S/userdefined/N.
		IPath objectsPath = getPlugin()
				.getStateLocation().append(new Path(USERDEFINED)).append(getUniqueName());
		
		return objectsPath;
	}
	
	protected final IPath getRelRootPathForUserDefinedEMFRead(){
		return new Path(USERDEFINED).append(new Path(getUniqueName()));
	}

	protected final IPath getRootFileURLForEMFRead() {
		return getRootPathForEMFRead();
	}

	protected final IPath getRootPathForEMFRead() {
		// Gives S/en/N by default; subclasses can change the middle segment through
		// getLocalizationPathForEMFReadSave.
		return getPlugin()
				.getStateLocation()
				.append(new Path(getLocalizationPathForEMFReadSave()))
				.append(new Path(getUniqueName()));			
	}
	protected String getLocalizationPathForEMFReadSave(){
		return DEFAULTPATHFORLOCALIZEDSAVE;
	}

	/**
	 * A name is fixed on the first request: the loader's name if the object was loaded from a
	 * file, otherwise one built with the .emf extension. Later calls return the cached name, so
	 * the object keeps writing to the same file.
	 */
	protected final String getNameFor(IEngineAlgorithm problem) {
		if (nameMap.get(problem) == null) {
			String result = (String) loader.getNameObjectMap().get(problem);
			if (result == null) {
				nameMap.put(problem, NameBuilder.getName(problem, ".emf"));
			} else {
				nameMap.put(problem, result);
			}
		}
		return (String) nameMap.get(problem);
	}

	protected final void exchangeEMFRule(Object old, Object problemNew,
			Class which) {
		// For rules, the new object is appended (not put in the old position) and the old object's
		// file, found through the loader's URI map, is deleted. For metrics only the list changes;
		// other classes are ignored.
		if (which.equals(IRule.class)) {
			rulesFromXMLorEMF.remove(old);
			rulesFromXMLorEMF.add(problemNew);
			removeFileFor((URI) getLoader().getURIObjectMap().get(old));
		} else if (which.equals(IMetric.class)) {
			metrics.remove(old);
			metrics.add(problemNew);
		}
	}

	private final void removeFileFor(URI uri) {
		try {
			// A null URI, or one that cannot become a file path, throws and is logged; a delete
			// that simply returns false is not reported.
			new File(uri.toFileString()).delete();
		} catch (Exception e) {
			getPlugin().error(e);
		}
	}
	private final void removeFileFor(URL url) {
		try {
			// The URL's path part is used directly as the file name, so this expects a local file
			// URL.
			new File(url.getFile()).delete();
		} catch (Exception e) {
			getPlugin().error(e);
		}
	}
	//////////////////////////////INITIALIZATION
	private BaseLoader loader;
	protected final void setLoader(BaseLoader ld){
		loader = ld;
	}
	protected final BaseLoader getLoader(){
		return loader;
	}
	/**
	 * Read on the first getRules call. Until then the field is null, so shouldBeSaved treats every
	 * object as savable and isHardCodedRuleNotSaved returns false.
	 */
	protected List getRulesNotSaved() {
		return new ArrayList();
	}
	protected boolean isHardCodedRuleNotSaved(IRule problem){
		return hardCodedRulesNotSaved != null ? hardCodedRulesNotSaved.contains(problem) : false;
	}
	/**
	 * Rules that must be installed with this engine(not saved to metadata but
	 * static)
	 */
	protected List createHardCodedRulesToInstall() {
		return new ArrayList();
	}

	/**
	 * Additional template that must be proposed to the user
	 */
	protected List getAdditionalTemplates() {
		// Null means no extra templates; while the field stays null, mergeTemplates asks again on
		// every call.
		return null;
	}

	/////////////////////////////// fields
	private List templates = null;
	private List hardCodedRuleTemplate = null;
	/**
	 * Rules loaded from metadata or added by save; getRulesFromXMLOrEMF hands out this live list.
	 */
	private List rulesFromXMLorEMF = null;
	private List hardCodedRulesNotSaved = null;
	private List metrics = null;
	/**
	 * Object to file name, filled by getNameFor.
	 */
	private Map nameMap = null;
	/**
	 * Rule to FilteredSolution array.
	 */
	private Map solutionMap = null;
	/**
	 * Category name to description text.
	 */
	private Map mapCategories = null;
	private Map xmlFileForTemplate;

	/////////////////////////////PRIVATE///////////////////////////////////////
	/////////////////////////////////////////////SOLUTIONS/////////////////////////////////////////////////

	private void addSolutionFor(IRule problem) {
		// The rule's XML file is read again, this time as a FilteredSolution array. A rule without
		// XML gets an empty array; a read failure is logged and leaves no entry, which
		// getSolutions also treats as empty.
		if (problem.getXmlFileURL() != null) {
			try {
				Object solutions = getLoadedExtendedFactory()
						.getObject(
								FilteredSolution[].class,
								problem.getXmlFileURL().openStream());
				solutionMap.put(problem, solutions);
			} catch (Exception e) {
				getPlugin().error(e);
			}
		} else {
			setSolutions(problem, new FilteredSolution[0]);
		}
	}
	/**
	 * Reads rules twice, first under the usual root and then under the user-defined root, making
	 * each XML URL absolute before adding it; afterwards the IO configuration is left set to
	 * user-defined.
	 */
	private void loadRulesFromMetadata(){
		//load rules from metadatas, the usual ones then the user defined ones
		setUsualConfiguration();
		Object[] objects = getLoader().getObjects(
				getIOConfiguration(),
				IRule.class);
		// load rules from metadatas
		if (objects.length > 0) {
			for (int j = 0; j < objects.length; j++) {
				configureURLToAbsolut((IEngineAlgorithm)objects[j]);
				rulesFromXMLorEMF.add(objects[j]);
			}
		}
		setToUserSaveConfiguration();
		objects = getLoader().getObjects(
				getIOConfiguration(),
				IRule.class);	
		// load rules from metadatas
		if (objects.length > 0) {
			for (int j = 0; j < objects.length; j++) {
				configureURLToAbsolut((IEngineAlgorithm)objects[j]);
				rulesFromXMLorEMF.add(objects[j]);
			}
		}
	}
	
	/**
	 * The stored URL holds a path relative to a root; this appends it to the root recorded by
	 * PathControl, the user-defined one for user-defined rules. Objects without an XML URL are
	 * left unchanged.
	 */
	private void configureURLToAbsolut(IEngineAlgorithm problem){
		if(problem.getXmlFileURL() != null){
			String filePath = PathControl.getValue(getRootFileURLForEMFRead(),getPlugin());
			if(problem instanceof IRule && ((IRule)problem).isUserDefined())
				filePath = PathControl.getValue(getRootFileURLForUserDefinedEMFRead(),getPlugin());
			IPath path = ((IPath)new org.eclipse.core.runtime.Path(filePath)).append((problem.getXmlFileURL()).getFile());
			try{
				problem.setXmlFileURL(path.toFile().toURL());
			}catch(MalformedURLException e){
				getPlugin().error(e);
			}
		}
	}

	private void setSolutions(IRule problem, FilteredSolution[] solutions) {
		solutionMap.put(problem, solutions);
	}

	/**
	 * Metrics are read only from the usual root.
	 */
	private void loadMetricsFromMetadata() {
		setUsualConfiguration();
		Object[] objects = getLoader().getObjects(
				getIOConfiguration(),
				IMetric.class);
		if (objects.length > 0) {
			for (int j = 0; j < objects.length; j++) {
				metrics.add(objects[j]);
			}
		}
	}

	private boolean shouldBeSaved(IEngineAlgorithm problem) {
		return hardCodedRulesNotSaved != null ? !hardCodedRulesNotSaved
				.contains(problem) : true;
	}
	
	/**
	 * Records, for the usual root, the absolute folder the plugin's information files came from,
	 * and for the user-defined root that root itself; PathControl.getValue later returns these
	 * when URLs are made absolute or relative. getPluginURLForInformation must find a folder here,
	 * because a null result would throw out of setUp.
	 */
	private void doFirstRunOfThisPlugin() throws Exception{
		PathControl.createPathControl(getRootFileURLForEMFRead(),new Path(new File(getPluginURLForInformation().getFile()).getAbsolutePath()),getPlugin());
		PathControl.createPathControl(getRootFileURLForUserDefinedEMFRead(),getRootFileURLForUserDefinedEMFRead(),getPlugin());
		RevisionControl.createRevisionControl(getRootFileURLForEMFRead(),getPlugin());
		initializeRuleEngineExtensionPlugin();
	}
	//private fields
	private IIOConfiguration userDefinedConfiguration;
	private IIOConfiguration usualConfiguration;
	private RuleXMLFileCreation xmlRuleFileCreation;
	private ILabelLookup labelLookup;
	private void setUpLabelLookUp(){
		labelLookup = new LabelLookupChain(getPlugin(),R2ARuleEnginePlugin.getDefault().getLabelLookup());
	}
	private void setUpXMLCreation(){
		xmlRuleFileCreation = new RuleXMLFileCreation();
	}
	/**
	 * Both configurations share the loader's name map, so names recorded during load or save are
	 * seen whichever root is active.
	 */
	private void setUpEMFLoadSave() {
		setLoader(new BaseLoader(getLoadedExtendedFactory()));
		userDefinedConfiguration = new EngineDataSaveConfiguration(URI.createFileURI(getRootPathForUserDefinedEMFRead().toOSString()),
				getLoader().getNameObjectMap());
		usualConfiguration = new EngineDataSaveConfiguration(URI.createFileURI(getRootPathForEMFRead().toOSString()),
				getLoader().getNameObjectMap());	
	}
		
	private final void setUsualConfiguration(){
		setIOConfiguration(usualConfiguration);
	}
	
	private final void setToUserSaveConfiguration(){
		setIOConfiguration(userDefinedConfiguration);
	}
	/**
	 * Only user-defined IProblem objects select the user-defined root; everything else is saved
	 * under the usual root.
	 */
	private void chooseIOConfiguration(IEngineAlgorithm problem){
		setUsualConfiguration();
		if(problem instanceof IProblem && ((IProblem)problem).isUserDefined())
			setToUserSaveConfiguration();
	}
	
	/**
	 * The name goes into the loader's map before saving, where the configurations look it up; save
	 * errors are logged, not thrown.
	 */
	private final void saveWithThisName(IEngineAlgorithm problem, String name) {
		getLoader().getNameObjectMap().put(problem,name);
		try {
			chooseIOConfiguration(problem);
			saveObject(problem);
		} catch (Exception e) {
			getPlugin().error(e);
		}
	}

	/**
	 * The XML URL is swapped for a root-relative one only while writing. Because the save
	 * exception is caught first, the absolute URL is restored even when the save fails.
	 */
	protected final void saveObject(Object problem){
		//save the problem with a relative url instead of the absolute one
		URL previousURL = reconfigureURLToRelativ(problem);
		try {
			super.save(problem);
		} catch (Exception e) {
			getPlugin().error(e);
		}
		//restore the absolute url
		resetToPrevious(previousURL,problem);
		
	}
	private final void resetToPrevious(URL previousUrl,Object problem){
		if(previousUrl == null || !(problem instanceof IEngineAlgorithm))return;
		((IEngineAlgorithm)problem).setXmlFileURL(previousUrl);
	}
	/**
	 * Returns the original URL, or null when nothing changed. Example: root /r and file
	 * /r/x/rule.xml give file:./x/rule.xml, since the root and the separator after it are cut off.
	 * The absolute file path must start with the root followed by a separator.
	 */
	private final URL reconfigureURLToRelativ(Object problem){
		if(!(problem instanceof IEngineAlgorithm))return null;
		IEngineAlgorithm problemAlgo = (IEngineAlgorithm)problem;
		URL previousURL = problemAlgo.getXmlFileURL();
		if(previousURL == null)return null;
		String filePath = null;
		String rootPath = PathControl.getValue(getRootFileURLForEMFRead(),getPlugin());
		if(problem instanceof IRule && ((IRule)problem).isUserDefined())
			rootPath = PathControl.getValue(getRootFileURLForUserDefinedEMFRead(),getPlugin());
		filePath = new File(previousURL.getFile()).getAbsolutePath().substring(rootPath.length()+1);
		try{
			problemAlgo.setXmlFileURL(new URL("file","","./"+filePath));
		}catch(Throwable e){
			getPlugin().error(e);
		}
		return previousURL;
	}
	/**
	 * Each stylesheet element under rule/htmldetailproviders becomes one provider, with its name
	 * and description, the rule file as template, and a resolver for the plugin's stylesheet
	 * folder shared by all of them. Non-empty matchfile and rulefile attributes are resolved
	 * against that folder. A rule without XML adds nothing.
	 */
	private void addHtmlProviders(IRule rule,List providers)throws Exception{
		URL urlRule = rule.getXmlFileURL();
		HtmlDetailsProvider[] htmlProviders;
		if(urlRule != null){
			NodeList nodes = XPathAPI.selectNodeList(XmlUtils.getDocument(urlRule),HTML_DETAIL_PROVIDERS);
			EngineFileURIResolver resolver = new EngineFileURIResolver(getPluginAbsolutStyleSheetsURL(),getPlugin());
			htmlProviders = new HtmlDetailsProvider[nodes.getLength()];
			for(int i = 0;i < htmlProviders.length;i++){
				Element element = (Element) nodes.item(i);
				htmlProviders[i] = new HtmlDetailsProvider();
				htmlProviders[i].setURIResolver(resolver);
				htmlProviders[i].setName(element.getAttribute("name"));
				htmlProviders[i].setDescription(element.getAttribute("description"));
				htmlProviders[i].setTemplate(urlRule);
				String matchFileName = element.getAttribute("matchfile");
				if(!StringUtils.isEmpty(matchFileName)){
					URL matchFile = appendFileURL(getPluginAbsolutStyleSheetsURL(),matchFileName);
					htmlProviders[i].setMatchStyleSheet(matchFile);
				}
				String ruleFileName = element.getAttribute("rulefile");
				if(!StringUtils.isEmpty(ruleFileName)){
					URL ruleFile = appendFileURL(getPluginAbsolutStyleSheetsURL(),ruleFileName);
					htmlProviders[i].setRuleStyleSheet(ruleFile);
				}
			}		
			providers.addAll(Arrays.asList(htmlProviders));
		}
	}
	private List mergeTemplates() {
		List result = new ArrayList();
		if (hardCodedRuleTemplate == null)
			hardCodedRuleTemplate = getAdditionalTemplates();
		if (hardCodedRuleTemplate != null)
			result.addAll(hardCodedRuleTemplate);
		result.addAll(templates);
		return result;
	}
	private List mergeRules() {
		List result = new ArrayList();
		if (hardCodedRulesNotSaved == null)
			hardCodedRulesNotSaved = getRulesNotSaved();
		if (hardCodedRulesNotSaved != null)
			result.addAll(hardCodedRulesNotSaved);
		result.addAll(rulesFromXMLorEMF);
		return result;
	}
	private void createContainer() {
		rulesFromXMLorEMF = new ArrayList();
		metrics = new ArrayList();
		templates = new ArrayList();
		solutionMap = new HashMap();
		mapCategories = new HashMap();
		nameMap = new HashMap();
		xmlFileForTemplate = new HashMap();
	}

	/**
	 * One CP unit cache is shared by all filters for this match; each filter that accepts the
	 * match appends its solution, so filter order is kept.
	 */
	private ISolution[] solutionforMatch(FilteredSolution[] possible,
			IMatch href) {
		ISolution[] result = new ISolution[0];
		ICpUnitCache cache = CachesFactory.createCpUnitCache();
		for (int i = 0; i < possible.length; i++) {
			if (possible[i].hasSolutions(href, cache))
				result = (ISolution[]) ArrayUtils.append(result,
						possible[i].getSolution(),
						ISolution.class);
		}
		return result;
	}

	//DATA 
	private final static String CATEGORY = "category";	
	private final static String CATEGORYNAME = "name";
	private final static String CATEGORYDESCRIPTION = "description";
	private final static String CATEGORYDESCRIPTIONFILE = "categories.xml";	
		
	/**
	 * XPath selecting the stylesheet children of htmldetailproviders under the root rule element;
	 * the spaces around the steps are part of the expression as written.
	 */
	private final static String HTML_DETAIL_PROVIDERS = "rule / htmldetailproviders / stylesheet";
	private void addTemplate(IRuleTemplate template){
		templates.add(template);	
	}
	private Map getMapCategories(){
		return mapCategories;	
	}
	private RuleXMLFileCreation getXMLRuleCreator(){
		return xmlRuleFileCreation;
	}
	/**
	 * Returns the live list, so changes made by callers alter what getRules and loadSolutions see.
	 */
	protected List getRulesFromXMLOrEMF(){
		return rulesFromXMLorEMF;
	}
	public AbstractFilter getExportFilter() {
		// A new filter object on every call.
		return new ExportFilter();
	}
}
