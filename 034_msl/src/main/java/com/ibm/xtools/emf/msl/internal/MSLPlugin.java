/*
 * Plugin activator that keeps the most recently constructed instance in a static field and exposes
 * it and its bundle's symbolic name. On start it requests a license and then calls
 * XToolsPathmapCompat.configureLegacyPathmaps. If the license request throws a CoreException, the
 * exception is traced, logged as a warning and rethrown, so start fails before the pathmap call.
 */
package com.ibm.xtools.emf.msl.internal;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.xtools.emf.msl.internal.l10n.MSLMessages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.gmf.runtime.common.core.util.Log;
import org.eclipse.gmf.runtime.common.core.util.Trace;
import org.eclipse.gmf.runtime.emf.core.internal.plugin.MSLDebugOptions;
import org.eclipse.gmf.runtime.emf.core.internal.plugin.XToolsPathmapCompat;
import org.osgi.framework.BundleContext;

public class MSLPlugin
    extends Plugin
{
    /**
     * Null until the constructor runs; getDefault and getPluginId read it.
     */
    private static MSLPlugin plugin;

    protected static final String PATHMAPS_EXT_P_NAME = "Pathmaps"; //$NON-NLS-1$

    public MSLPlugin()
    {
        plugin = this;
    }

    public static MSLPlugin getDefault()
    {
        return plugin;
    }

    public static String getPluginId()
    {
        // Needs a constructed plugin, because getDefault returns null before that.
        return getDefault().getBundle().getSymbolicName();
    }

    /**
     * (non-Javadoc) Method description inherited.
     * 
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(
            BundleContext context
            ) throws Exception
    {
        super.start(context);
        // Must run after super.start and before the pathmap call, so a license failure stops start
        // first.
        initializeLicenseManager();

        // initialize pathmap compatibility
        XToolsPathmapCompat.configureLegacyPathmaps();
    }

    /**
     * Initialize the License Manager
     * 
     * @throws Exception
     */
    private void initializeLicenseManager() throws Exception
    {
        try
        {
            LicenseCheck.requestLicense(this, MSLMessages.MSL_LicenseCheck_feature, MSLMessages.MSL_LicenseCheck_version); 
        }
        catch (CoreException e)
        {
            Trace.catching(MSLPlugin.getDefault(), MSLDebugOptions.EXCEPTIONS_CATCHING,
                getClass(), e.getMessage(), e);
            Log.warning(MSLPlugin.getDefault(), 10, e
                .getMessage(), e);
            // Rethrown after logging so the failure reaches the framework instead of letting start
            // complete.
            throw e;
        }

    }
}
