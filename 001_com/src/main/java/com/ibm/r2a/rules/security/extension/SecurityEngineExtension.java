/*
 * Plugs the security rules into the review engine: it names the engine, ties it to SecurityPlugin,
 * supplies the EMF factories used by the extended XML factory, and builds one review per category.
 */
package com.ibm.r2a.rules.security.extension;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.extension.impl.BaseNewRuleEngineExtension;
import com.ibm.r2a.internal.engine.extension.xml.IExtendedXMLFactory;
import com.ibm.r2a.internal.engine.extension.xml.impl.BaseExtendedFactory;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;
import com.ibm.r2a.rules.security.SecurityPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EFactory;

import security.SecurityPackage;

public class SecurityEngineExtension extends BaseNewRuleEngineExtension {

    @Override
    public String getEngineName() {
        // The display name is a literal, not looked up through the plugin's strings as the
        // category name below is.
        return "Code Review";
    }

    @Override
    public String getUniqueName() {
        return "SecurityRules"; //$NON-NLS-1$
    }

    @Override
    protected AbstractR2APlugin getPlugin() {
        return SecurityPlugin.getDefault();
    }

    @Override
    protected IExtendedXMLFactory getExtendedFactory() {
        // A new factory is built on each call, with this class's class loader and a fresh
        // EmfFactorySupport.
        return new BaseExtendedFactory(getClass().getClassLoader(), getEmfFactorySuport());
    }

    @Override
    public EmfFactorySupport getEmfFactorySuport() {
        // The security package's factory is the main one; the engine package's factory is passed
        // as the extra one.
        return new EmfFactorySupport(SecurityPackage.eINSTANCE.getEFactoryInstance(), new EFactory[] { EnginePackage.eINSTANCE.getEFactoryInstance() });
    }

    @Override
    public ICodeReview[] getReviews() {
        // Only one category, named by the SECURITY_CATEGORY string stored under this class.
        final String[] CATEGORIES = new String[] { SecurityPlugin.getDefault().getString(getClass(), "SECURITY_CATEGORY") };
        final List<ICodeReview> list = new ArrayList<ICodeReview>(CATEGORIES.length);
        for (int i = 0; i < CATEGORIES.length; i++) {
            try {
                final ICodeReview review = createCategoryReview(CATEGORIES[i]);
                list.add(review);
            } catch (Exception e) {
                SecurityPlugin.getDefault().error(e);
            }
        }
        return (ICodeReview[]) ArrayUtils.toTypedArray(list, ICodeReview.class);
    }
}
