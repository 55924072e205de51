/*
 * Keeps an extension's stored rules in step with the rule XML files shipped in its plugin
 * directory. The constructor builds an EngineURLLoader over the plugin's information URL and then
 * runs setUp, logging any failure instead of throwing it. updateAndReconcile takes one of two
 * paths. When RevisionControl reports a newer revision, the stored rules are diffed against
 * freshly loaded ones (remove, refresh, add), and revision and path control are rewritten.
 * Otherwise each loaded rule or metric whose source file is newer than its stored copy is reloaded
 * and swapped in. The ruleListingFailed flag is set when the rule URLs cannot be listed, and it
 * stops the revision path before anything is rewritten.
 */
package com.ibm.r2a.internal.engine.extension.impl;

import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

public abstract class BaseNewRuleEngineExtension extends AbstractRuleEnginePlugin {

	/**
	 * Builds urlLoader before setUp, so setUp already sees it. Any Throwable from either step goes
	 * to the plugin's error log, leaving the object built with whatever state was set so far.
	 */
	public BaseNewRuleEngineExtension() {
		super();
		try {
			setupExtensionInformationForRun();
			setUp();
		} catch (Throwable e) {
			getPlugin().error(e);	
		}
	}

	protected final String getLocalizationPathForEMFReadSave(){
		// With internationalized data, the path is NameBuilder's locale code, either the language
		// alone or language_country. Without it, the superclass path is used.
		return hasInternationalizedData() ? makeLocalCode() : super.getLocalizationPathForEMFReadSave(); 
	}
	
	protected final URL getPluginAbsolutStyleSheetsURL() throws IOException {
		// The StyleSheet class serves only as a key telling the loader to build the stylesheets
		// folder under the plugin root.
		return urlLoader.getRootURLFor(styleSheetClass == null ? (styleSheetClass = BaseNewRuleEngineExtension.loadClass("org.w3c.dom.stylesheets.StyleSheet")) : styleSheetClass);
	}

	protected   URL[] getPluginAbsolutURLsFor(Class c) throws IOException {
		return (URL[]) urlLoader.getURLsFor(c).toArray(new URL[0]);
	}

	protected   URL getPluginAbsolutURLForCategoryDescription() throws IOException {
		// Returns the first URL the loader collects for the category class, or null when that
		// collection is null or empty. The collection is fetched anew for each of the three tests.
		return urlLoader.getURLsFor(categoryClass == null ? (categoryClass = BaseNewRuleEngineExtension.loadClass("com.ibm.r2a.internal.engine.ICategory")) : categoryClass) != null && (urlLoader.getURLsFor(categoryClass == null ? (categoryClass = BaseNewRuleEngineExtension.loadClass("com.ibm.r2a.internal.engine.ICategory")) : categoryClass)).size()>0 ? (URL) (urlLoader.getURLsFor(categoryClass == null ? (categoryClass = BaseNewRuleEngineExtension.loadClass("com.ibm.r2a.internal.engine.ICategory")) : categoryClass)).get(0) : null;
	}
	
	protected void updateAndReconcile(Class c) {
		if (RevisionControl.isNewerRevision(getRootPathForEMFRead(),getPlugin())){
			ruleListingFailed = false;
			performNewRevision(c);
			// A failed rule listing returns here, before revision and path control are recreated.
			if (ruleListingFailed) return;
			try {
				RevisionControl.createRevisionControl(getRootFileURLForEMFRead(),getPlugin());
				PathControl.createPathControl(getRootFileURLForEMFRead(), new Path(getPluginURLForInformation().getFile()),getPlugin());
			} catch (IOException e) {getPlugin().error(e);}
		}else{
			lookUpForNewerURLFromURL(c);
		}
	}

	/**
	 * Shipped rules with no equal stored rule, found by List.contains and therefore by equals.
	 */
	private List newAlgos(List algos,IEngineAlgorithm[] init){
		return getExcludedPartOfFirstElt(Arrays.asList(init), algos);			
	}
	
	/**
	 * Stored rules with no equal shipped rule.
	 */
	private List toRemoveAlgos(List algos,IEngineAlgorithm[] init){
		return getExcludedPartOfFirstElt(algos, Arrays.asList(init));				
	}
	
	private void removeUnused(List algos,IEngineAlgorithm[] init){
		List toRemove = toRemoveAlgos(algos,init);
		for (Iterator iter = toRemove.iterator(); iter.hasNext();) {
			IRule rule = (IRule) iter.next();
			// User-defined rules are kept even when no shipped file backs them any more.
			if (!rule.isUserDefined()){
				removeRule(rule, BNOTUSERDEFINED);
			}
		}
	}

	private void addNews(List algos,IEngineAlgorithm[] init){
		saveEngineAlgos((IEngineAlgorithm[])newAlgos(algos, init).toArray(new IEngineAlgorithm[0]));
	}
	
	/**
	 * For each shipped rule that is also stored, indexOf finds the stored copy. That copy is
	 * replaced and the shipped rule saved when the shipped file is newer, or whenever the rule is
	 * hard-coded. Errors are logged per rule, so one bad rule does not stop the loop.
	 */
	private void updateCommon(List algos,IEngineAlgorithm[] init,Class c){
		List common = getInterSection(algos,
				Arrays.asList(init));
		for (int i = 0; i <init.length; i++) {
			if (common.contains(init[i])) {
				try {
					IRule temp = (IRule)common.get(common.indexOf(init[i]));
					// isNewer(URL, URL) also returns true when either file is missing. A stored
					// copy dated 1000 ms against a shipped one dated 2000 ms is therefore
					// replaced, and so is a stored copy whose file is gone.
					if (isNewer(temp.getXmlFileURL(),init[i].getXmlFileURL()) || hardCodedRules.contains(init[i])){ exchangeEMFRule (temp,init[i],c);	 save(init[i]);	}
				} catch (Exception e) {
					getPlugin().error(e);
					
				}
					
				
				
			}
			
		}
				
	}

	/**
	 * Only the rule class takes part, and any other class does nothing. Removal, update and
	 * addition all compare against the same algos list read before any change.
	 */
	private void performNewRevision(Class c){
		if (c.equals(ruleClass == null ? (ruleClass = BaseNewRuleEngineExtension.loadClass("com.ibm.r2a.internal.engine.IRule")) : ruleClass)) {	
			List algos = getRulesFromXMLOrEMF();
			IEngineAlgorithm[] init = getEngineAlgorithmFromInitialize(ruleClass == null ? (ruleClass = BaseNewRuleEngineExtension.loadClass("com.ibm.r2a.internal.engine.IRule")) : ruleClass);
			// If listing failed, init holds only what was gathered before the IOException. Going
			// on would treat every stored rule not in init as unused.
			if (ruleListingFailed) return;
			removeUnused(algos,init);
			updateCommon(algos,init,ruleClass == null ? (ruleClass = BaseNewRuleEngineExtension.loadClass("com.ibm.r2a.internal.engine.IRule")) : ruleClass);
			addNews(algos, init);
		}
	}
	
	/**
	 * Used on first install: every shipped rule is loaded and saved.
	 */
	protected final void initializeRuleEngineExtensionPlugin() throws IOException {
		initializeRules();
	}

	protected final URL appendFileURL(URL base, String file) throws IOException {
		return urlLoader.appendFileURL(base,file);
	}

	/**
	 * A first run is recognized by the metadata folder being absent or empty.
	 */
	protected final boolean isTheFirstRunOfThisExtension() {
		return !hasFilesInTheMetadataDirectory();
	}
	
	private boolean hasFilesInTheMetadataDirectory(){
		File rulesDirectory = getRootPathForEMFRead().toFile();
		return rulesDirectory.exists() && (rulesDirectory.list().length > 0);
	}
	
	private void setupExtensionInformationForRun() throws MalformedURLException,IOException {
		urlLoader = new EngineURLLoader(getPluginURLForInformation());
	}
	
	private void lookUpForNewerURLFromURL(Class c){
		IEngineAlgorithm[] engineWithXMLFileNewer = getEngineAlgorithmsWithNewerURL(getAllEngineAlgorithm(c));
		for (int i = 0; i < engineWithXMLFileNewer.length; i++) {
			performExchangeFromURI(engineWithXMLFileNewer[i],c);
		}
	}

	private void performExchangeFromURI(IEngineAlgorithm rule,Class c){
		try {
			// Re-reads the rule from its own XML URL through the factory and keeps that URL on the
			// new instance. The new instance then replaces the old one and is saved.
			IEngineAlgorithm temp = (IEngineAlgorithm)getLoadedExtendedFactory().getObject(c, rule.getXmlFileURL().openStream());
			temp.setXmlFileURL(rule.getXmlFileURL());
			exchangeEMFRule(rule,temp,c);
			save(temp);
		} catch (Exception e) {
			R2ARuleEnginePlugin.getDefault().error(e);
		}
	}

	private IEngineAlgorithm[] getEngineAlgorithmsWithNewerURL(IEngineAlgorithm[] rules){
		List newerURLs = new ArrayList(10);
		for (int i = 0; i < rules.length; i++) 
			if (hasNewerURL(rules[i])) newerURLs.add(rules[i]);
		return (IEngineAlgorithm[])newerURLs.toArray(new IEngineAlgorithm[0]);
	}
	
	/**
	 * Compares the URI the loader recorded for this rule with the rule's XML URL. If either is
	 * missing, the rule does not count as newer.
	 */
	private boolean hasNewerURL(IEngineAlgorithm rule){
		URI temp = (URI) getLoader().getURIObjectMap().get(rule);
		if (temp != null)
			return rule.getXmlFileURL() != null ? isNewer(temp,rule.getXmlFileURL()) : false;
		return false;
	}
	
	private boolean isNewer(URI initial,URL newVersion ){
		// Unlike the URL overload, a non-file URI or a missing file yields false here, so nothing
		// is reloaded.
		if (initial.isFile() && newVersion.getFile() != null){
			File init = new File(initial.toFileString());
			File newVers = new File(newVersion.getFile());
			if ((init.exists()) && (newVers.exists()))
				return init.lastModified() < newVers.lastModified();
			return false;
		}
		return false;
	}

	private boolean isNewer(URL initial,URL newVersion ){
		if ((initial.getFile() != null) && (newVersion.getFile() != null)){
			File init = new File(initial.getFile());
			File newVers = new File((newVersion).getFile());
			if ((init.exists()) && (newVers.exists()))
				return init.lastModified() < newVers.lastModified();
			return true;
		}
		return true;
	}

	/**
	 * Maps only the rule class to getRules and the metric class to getMetrics.
	 */
	private IEngineAlgorithm[] getAllEngineAlgorithm(Class c){
		List algorithms = null;
		if (c.equals(ruleClass == null ? (ruleClass = BaseNewRuleEngineExtension.loadClass("com.ibm.r2a.internal.engine.IRule")) : ruleClass)){
			algorithms = Arrays.asList(getRules());
		} 
		if (c.equals(metricClass == null ? (metricClass = BaseNewRuleEngineExtension.loadClass("com.ibm.r2a.internal.engine.IMetric")) : metricClass)){
			algorithms = Arrays.asList(getMetrics());
		} 
		return (IEngineAlgorithm[])algorithms.toArray(new IEngineAlgorithm[0]);	
	}
	
	private String makeLocalCode(){
		return NameBuilder.makeLocalCode();
	}

	/**
	 * Each rule URL is parsed on its own, so a bad file is logged and skipped. Its name is
	 * recorded as the file name with .emf, for example rules/foo.xml becomes foo.emf. Hard-coded
	 * rules are appended afterwards and remembered for updateCommon. An IOException while listing
	 * sets ruleListingFailed and returns whatever was gathered.
	 */
	private final IEngineAlgorithm[] getEngineAlgorithmFromInitialize(Class c) {
		if (!c.equals(ruleClass == null ? (ruleClass = BaseNewRuleEngineExtension.loadClass("com.ibm.r2a.internal.engine.IRule")) : ruleClass)){
			return new IEngineAlgorithm[0];
		}else{	

			List rules = new ArrayList();
			try {				
				URL[] ruleURLs = (URL[]) urlLoader.getURLsFor(ruleClass == null ? (ruleClass = BaseNewRuleEngineExtension.loadClass("com.ibm.r2a.internal.engine.IRule")) : ruleClass).toArray(new URL[0]);
				for (int i = 0; i < ruleURLs.length; i++) {
					try {
						IRule temp = (IRule)getLoadedExtendedFactory().getObject(ruleClass == null ? (ruleClass = BaseNewRuleEngineExtension.loadClass("com.ibm.r2a.internal.engine.IRule")) : ruleClass, ruleURLs[i].openStream());
						temp.setXmlFileURL(ruleURLs[i]);
						getLoader().getNameObjectMap().put(temp,NameBuilder.getName(ruleURLs[i],".emf"));
						rules.add(temp);
					} catch (Throwable e) {
						R2ARuleEnginePlugin.getDefault().error(ruleURLs[i].getPath(), e);
					}
				}
				// add hard coded rules into this plugin
				hardCodedRules = createHardCodedRulesToInstall();
				for (int i = 0; i < hardCodedRules.size(); i++) {
				try {
					rules.add(hardCodedRules.get(i));
				} catch (Throwable e) {
					R2ARuleEnginePlugin.getDefault().error(ruleURLs[i].getPath(), e);
				}
			}
			} catch (IOException e) {ruleListingFailed = true; getPlugin().error(e);}
			return (IRule[])rules.toArray(new IRule[0]);
		}
	}

	private final void saveEngineAlgos(IEngineAlgorithm[] algo){
		for (int i = 0; i < algo.length; i++) {
			save(algo[i]);
		}
	}

	private final void initializeRules()throws IOException {
		saveEngineAlgos(getEngineAlgorithmFromInitialize(ruleClass == null ? (ruleClass = BaseNewRuleEngineExtension.loadClass("com.ibm.r2a.internal.engine.IRule")) : ruleClass));
	}
	
	/**
	 * Set by subclasses through setHasInternationalizedData. Either this flag or the plugin's
	 * locale check switches on locale-specific paths.
	 */
	private boolean hasInternationalizedDataDelivered = false;
	
	/**
	 * Keeps list1's order and its duplicates when they are also in list2.
	 */
	private List getInterSection(List list1,List list2){
		List list = new ArrayList(15);
		for (Iterator iter = list1.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (list2.contains(element))
				list.add(element);
		}
		return list;
	}
	
	/**
	 * remove drops one occurrence per intersection entry. For example, [a,a,b] against [a] gives
	 * an intersection of [a,a], leaving [b].
	 */
	private List getExcludedPartOfFirstElt(List list1,List list2){
		List excludeOfFirst = new ArrayList(15);
		excludeOfFirst.addAll(list1);
		List inter = getInterSection(list1,list2);
		for (Iterator iter = inter.iterator(); iter.hasNext();) {
			Object element = iter.next();
			excludeOfFirst.remove(element);
		}
		return excludeOfFirst;
	}

	protected void setHasInternationalizedData(boolean hasInternationalized){
		hasInternationalizedDataDelivered = hasInternationalized;
	}
	
	protected final boolean hasInternationalizedData(){
		return hasInternationalizedDataDelivered || getPlugin().isBundleInTheRightLocale(); 
	}
	
	/**
	 * Built in the constructor, and every URL lookup goes through it.
	 */
	private EngineURLLoader urlLoader;
	/**
	 * Filled by getEngineAlgorithmFromInitialize and read by updateCommon later in the same
	 * revision pass.
	 */
	private List hardCodedRules;
	/**
	 * Reset at the start of each revision pass and set on a listing IOException.
	 */
	private boolean ruleListingFailed = false;
	/**
	 * Class objects resolved on first use and cached for all instances, used as keys for the URL
	 * loader and for rule and metric type checks.
	 */
	static Class styleSheetClass;
	static Class categoryClass;
	static Class ruleClass;
	static Class metricClass;

	/**
	 * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError, so the lookup can sit
	 * inside expressions.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException exception) {
			throw (NoClassDefFoundError)
				new NoClassDefFoundError().initCause(exception);
		}
	}
	
}
