package com.ibm.r2a.rules.rsa;

import com.ibm.etools.lum.utils.core.LUMCheck;
import com.ibm.r2a.internal.util.AbstractR2APlugin;

import org.osgi.framework.BundleContext;

/**
 * The main plug-in class.
 */
public class RSAPlugin extends AbstractR2APlugin {

  //The shared instance.  
  private static RSAPlugin plugin = null;

  /**
   * Returns the shared instance.
   */
  public static RSAPlugin getDefault() {
    // This stays null until the platform constructs the plug-in.
    return plugin;
  }

  /**
   * The constructor.
   */
  public RSAPlugin() {
    super();
    // The most recently constructed instance becomes the shared one.
    plugin = this;
  }


  /**
   * This method is called upon plug-in activation; it also requests a license.
   */
  public void start(BundleContext context) throws Exception {
    super.start(context);
    // The license is requested only after the superclass start has completed.
    LUMCheck.requestLicense(this);
  }


}
