/*
 * Builds a category tree of test-pattern wizards from this plugin's testGenerators extension
 * point, keeping only wizards aimed at the requested target. read collects wizard and category
 * configuration elements in one pass over every extension. finalizeRead then attaches each wizard
 * to the category named by its category attribute and drops categories left empty. The resulting
 * tree and the pattern count are kept until read is called with a different target.
 */
package com.ibm.rational.test.ct.generation.ui.util;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.CommonMessageBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * the extraction of all testGenerators extensions defined in the plugin.xml
 * files
 * 
 */
public class TestGeneratorsExtensionRegistryReader {

	/**
	 * Extension point id, plus the element and attribute names read from its configuration
	 * elements.
	 */
	public static final String PLUGIN_POINT = "testGenerators"; //$NON-NLS-1$
	
	public static final String WIZARD = "wizard"; //$NON-NLS-1$
	public static final String CATEGORY = "category"; //$NON-NLS-1$
	public static final String ID = "id"; //$NON-NLS-1$
	public static final String TARGET = "target"; //$NON-NLS-1$
	/**
	 * A wizard whose target attribute has this value, or no target attribute at all, is offered
	 * for every target.
	 */
	public static final String TARGET_ALL = "All"; //$NON-NLS-1$
	
	
	private CategoryElement rootCategory = null;
	private String currentTarget = ""; //$NON-NLS-1$
	
	/**
	 * Categories keyed by their id attribute. A later category with the same id replaces the
	 * earlier one in this map.
	 */
	private HashMap categories;
	private List wizards = new ArrayList();
	/**
	 * Counts only the wizards that found a category, not every wizard read.
	 */
	private int nbOfPatterns;

	public TestGeneratorsExtensionRegistryReader() {
		super();
		categories = new HashMap();
		rootCategory = new CategoryElement(null);
		nbOfPatterns = 0;
	}
	
	/**
	 * Extraction of all test patterns whose target corresponds to target or its target is 'All'
	 * 
	 */
	public CategoryElement read (String target){
		
		// rootCategory is set in the constructor, so only a change of target triggers a new read.
		// Wizards, categories and the pattern count are cleared first, so each target starts afresh.
		if ((rootCategory == null) 
				|| !Objects.equals(this.currentTarget, target)){
			
			this.currentTarget = target;
			categories = new HashMap();
			wizards = new ArrayList();
			rootCategory = new CategoryElement(null);
			nbOfPatterns = 0;
			
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IExtensionPoint extensionPoint = registry.getExtensionPoint(
				NXTGenerationPlugin.getPluginId(), PLUGIN_POINT);
			
			// Returns null when the extension point is absent; by then the fields have already
			// been reset for the new target.
			if (extensionPoint==null) {
				return null;
			}

			IExtension [] extensions = extensionPoint.getExtensions();
			// Any exception during the scan or the grouping is printed and swallowed, and the root
			// built so far is still returned.
			try {
				for (int i = 0; i < extensions.length; i++) {
					IConfigurationElement[] elements = extensions[i]
							.getConfigurationElements();

					for (int j = 0; j < elements.length; j++) {
						if (elements[j].getName().equals(WIZARD)) {
							String wizTarget = elements[j].getAttribute(TARGET);
							if ((wizTarget == null) 
									|| wizTarget.equals(TARGET_ALL)
									|| wizTarget.equals(this.currentTarget)){
								wizards.add(elements[j]);
							}
						} else if (elements[j].getName().equals(CATEGORY)) {

							CategoryElement catEl = new CategoryElement(elements[j]);
							rootCategory.addChildren(catEl);
							
							categories.put(elements[j].getAttribute(ID), catEl);
						}
						else {
							// Any other element name opens a warning box naming it, once for each
							// such element.
							CommonMessageBox.openWarningMessage(NXTGenerationPlugin.getString("TestGeneratorsExtensionRegistryReader_WARN_", //$NON-NLS-1$
							        		elements[j].getName()));
						}
					}
				}
					
				finalizeRead();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rootCategory;
	}
	
	/**
	 * Grouping must come first: before it, every category has no children and would be removed.
	 */
	private void finalizeRead(){
		groupWizardsIntoCategory();
		removeEmptyCategories();
	}
	
	private void removeEmptyCategories (){
		
        if (rootCategory == null)
            return;

        Iterator keys = categories.keySet().iterator();

        while (keys.hasNext()) {
            CategoryElement currCat = (CategoryElement) categories
                    .get(keys.next());
            // Only direct children are checked. The category stays in the map after it is removed
            // from the root.
            if (currCat.getChildren().length == 0)
                rootCategory.removeChildren(currCat);
        }
	}
	
	/**
	 * A wizard whose category attribute is missing, or names a category that was not read, is
	 * dropped and not counted.
	 */
	private void groupWizardsIntoCategory(){
		Iterator wizIter = wizards.iterator();
		
		while (wizIter.hasNext()) {
			IConfigurationElement configElement = (IConfigurationElement) wizIter.next();
			CategoryElement catElement = getCategory(configElement);
			if (catElement != null){
				catElement.addChildren( new TestPatternElement(configElement));
				nbOfPatterns++;
			}
		}
	}
	
	private CategoryElement getCategory (IConfigurationElement elem){
		return (CategoryElement) categories.get(elem.getAttribute(CATEGORY));
	}
	
	public int getNumberOfPatterns(){
		return nbOfPatterns;
	}
}
