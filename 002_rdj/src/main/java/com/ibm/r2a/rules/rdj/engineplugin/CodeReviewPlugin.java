/*
 * Rule engine extension registered under the name "Code Review" with unique name "RDJRules". It
 * builds one review for each of two categories whose display names come from the plugin's string
 * table, keyed by this class. Its XML factory uses this class's class loader and an EMF support
 * wrapping the engine package's factory. It contributes no custom document processors.
 */
package com.ibm.r2a.rules.rdj.engineplugin;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.extension.impl.BaseNewRuleEngineExtension;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;
import com.ibm.r2a.internal.engine.extension.xml.IExtendedXMLFactory;
import com.ibm.r2a.internal.engine.extension.xml.impl.BaseExtendedFactory;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;
import com.ibm.r2a.rules.rdj.RDJPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Rule engine extension contributing the RDJ code reviews.
 */
public class CodeReviewPlugin extends BaseNewRuleEngineExtension {
    public String getEngineName() {
        return "Code Review";
    }

    public String getUniqueName() {
        return "RDJRules";
    }

    /**
     * Creates one review per rule category; categories that fail to load are logged and skipped.
     */
    public ICodeReview[] getReviews() {
        // Requires the RDJPlugin singleton to exist; the category names are looked up under this
        // class with the two category keys.
        String[] categories = new String[] { RDJPlugin.getDefault().getString(this.getClass(), "GLOBALIZATION_CATEGORY"),
                RDJPlugin.getDefault().getString(this.getClass(), "J2EE_BEST_PRACTICES_CATEGORY") };

        // Sized for the two categories.
        List reviews = new ArrayList(categories.length);

        for (int i = 0; i < categories.length; i++) {
            try {
                reviews.add(createCategoryReview(categories[i]));
            } catch (Exception e) {
                RDJPlugin.getDefault().error(e);
            }
        }

        // Converts to an ICodeReview[].
        return (ICodeReview[]) ArrayUtils.toTypedArray(reviews, ICodeReview.class);
    }

    /**
     * @see com.ibm.r2a.internal.engine.extension.impl.BaseNewRuleEngineExtension#getPlugin()
     */
    protected AbstractR2APlugin getPlugin() {
        return RDJPlugin.getDefault();
    }

    /**
     * @see com.ibm.r2a.internal.engine.extension.impl.BaseNewRuleEngineExtension#getExtendedFactory()
     */
    protected IExtendedXMLFactory getExtendedFactory() {
        // Builds a new factory on every call, resolving classes through this class's class loader.
        return new BaseExtendedFactory(getClass().getClassLoader(), getEmfFactorySuport());
    }

    public EmfFactorySupport getEmfFactorySuport() {
        // Creates a fresh support object on each call around the engine package's shared factory
        // instance.
        return new EmfFactorySupport(EnginePackage.eINSTANCE.getEFactoryInstance());
    }

    protected IDocumentProcessor[] getCustomDocumentProcessors() {
        // Returns an empty array rather than null.
        return new IDocumentProcessor[0];
    }
}
