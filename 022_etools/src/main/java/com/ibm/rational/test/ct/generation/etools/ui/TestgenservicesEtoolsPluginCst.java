package com.ibm.rational.test.ct.generation.etools.ui;

/**
 * List of constants used by this plugin 
 */
public class TestgenservicesEtoolsPluginCst {
  /**
   * Icons
   */
  public static class Icons {
    /**
     * Relative to the plugin root; every icon path below is built from this prefix.
     */
    public static final String OBJ16_BASEDIR = "icons/obj16"; //$NON-NLS-1$
    /**
     * Resolves to "icons/obj16/ejb_stub_obj.gif", with the separator supplied here rather than in
     * the base directory.
     */
    public static final String EJB_STUB_OBJ = OBJ16_BASEDIR + "/ejb_stub_obj.gif"; //$NON-NLS-1$    
  }
}
