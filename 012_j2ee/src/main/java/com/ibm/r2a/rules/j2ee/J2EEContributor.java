/*
 * Supplies the J2EE rule contributor's settings to a rule-engine extension base. These are fixed
 * engine and unique names, the rule plugin, an XML factory built from this class's loader and a
 * new EMF factory support, no custom document processors, and one category review. The review's
 * name is looked up from the plugin's localized CATEGORY message, so the plugin instance must
 * already exist.
 */
package com.ibm.r2a.rules.j2ee;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.extension.impl.BaseNewRuleEngineExtension;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;
import com.ibm.r2a.internal.engine.extension.xml.IExtendedXMLFactory;
import com.ibm.r2a.internal.engine.extension.xml.impl.BaseExtendedFactory;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;

public class J2EEContributor extends BaseNewRuleEngineExtension {


    public String getEngineName() {
        return "Code Review";
    }

    public String getUniqueName() {
        return "J2EERules";
    }
    
    protected AbstractR2APlugin getPlugin() {
        return RulesJ2EEPlugin.getDefault();
    }
    
    protected IExtendedXMLFactory getExtendedFactory() {
        return new BaseExtendedFactory(this.getClass().getClassLoader(),
                getEmfFactorySuport());
    }

    public EmfFactorySupport getEmfFactorySuport() {
        return new EmfFactorySupport(EnginePackage.eINSTANCE
                .getEFactoryInstance());
    }
    
    //Subclasses can override this to return different document processors
    protected IDocumentProcessor[] getCustomDocumentProcessors() {
        // A zero-length array, not null, means that no custom processors are added.
        return new IDocumentProcessor[0];
    }
	
	
	/**
     * Gets the reviews provided by this rules contributor (the category review).
     * 
     * @return An array of the defined reviews, empty if they could not be created
     */
    public ICodeReview[] getReviews() {
    	ICodeReview[] reviews = null;
    	// Any failure while building the review is logged through the plugin, and an empty array
    	// is returned in its place.
    	try {
	    	reviews = new ICodeReview[] {
					createCategoryReview(RulesJ2EEPlugin.getDefault().getString(MessageConstants.class, MessageConstants.CATEGORY))};
		} catch (Exception e) {
			RulesJ2EEPlugin.getDefault().error(e);
			reviews = new ICodeReview[0];
		}
        return reviews;
    	
        
    }
}
