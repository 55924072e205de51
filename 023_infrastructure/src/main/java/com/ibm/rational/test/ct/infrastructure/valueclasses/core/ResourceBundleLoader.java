package com.ibm.rational.test.ct.infrastructure.valueclasses.core;

import java.util.ResourceBundle;

/**
 * This class is used to load the resource bundles for this value classes
 * package. There are two bundles, the
 * {@link com.ibm.rational.test.ct.infrastructure.valueclasses.core.i18n.XTNeutralResources}
 * bundle, which contains Strings that are NOT to be translated, and
 * the {@link com.ibm.rational.test.ct.infrastructure.valueclasses.core.i18n.XTTranslateResources},
 * which contains Strings that are to be translated
 *
 */
public class ResourceBundleLoader {

    /**
     * Bundle base names use slashes; each bundle is loaded on first use and then cached in a
     * static field.
     */
    private static final String NEUTRALBUNDLE = "com/ibm/rational/test/ct/infrastructure/valueclasses/core/i18n/XTNeutralResources"; //$NON-NLS-1$

    private static final String TRANSLATEBUNDLE = "com/ibm/rational/test/ct/infrastructure/valueclasses/core/i18n/XTTranslateResources"; //$NON-NLS-1$

    private static ResourceBundle neutralBundle = null;

    private static ResourceBundle translateBundle = null;

    public static ResourceBundle getNeutralBundle() {
        // This lazy load has no synchronization, so two threads may both load the bundle at once,
        // and then the last assignment is kept.
        if (neutralBundle == null) {
         // ResourceBundle.getBundle throws MissingResourceException if the bundle is missing, and
         // the field then stays null.
         neutralBundle = ResourceBundle.getBundle(NEUTRALBUNDLE);
        }
        return neutralBundle;
    }

    public static ResourceBundle getTranslatedBundle() {
        // The translated bundle is cached in the same way, using the default locale at the time of
        // the first call.
        if (translateBundle == null) {
            translateBundle = ResourceBundle.getBundle(TRANSLATEBUNDLE);
           }
           return translateBundle;
    }

}
