package com.ibm.rational.test.ct.core.java.contributions;

import com.ibm.rational.test.ct.core.INXTPluginInitializer;

import java.util.Hashtable;

import org.eclipse.jdt.core.JavaCore;

public class JavaIntegration implements INXTPluginInitializer
{
  public JavaIntegration()
  {
  }

  public void initialize()
  {
    registerNonCopiedResources();
  }
  
  // Ensure CT-specific resources are not copied during build
  private void registerNonCopiedResources ()
  {
    // Each call adds one "*.ext" pattern to the JDT resource copy exclusion filter and changes
    // nothing when the pattern is already present.
    addExtensionToCopyExclusion("nextsuitebehavior");
    addExtensionToCopyExclusion("nextstub");
    addExtensionToCopyExclusion("testcomponent");
  }
  
  /**
   * Add the specified extension to the copy exclusion resource filter
   * @param extension  file extension of resources to be filtered from build
   */
  private static void addExtensionToCopyExclusion (String extension)
  {
    final String CHILD_OPTION = "org.eclipse.jdt.core.builder.resourceCopyExclusionFilter";

  	// Turns the bare extension into a glob, for example "nextstub" becomes "*.nextstub".
  	extension = "*." + extension;
    Hashtable pluginOptions = JavaCore.getOptions();
    String filterValue = (String) pluginOptions.get (CHILD_OPTION);
    if (filterValue == null)
      filterValue = "";
    // This is a substring test, so any pattern that already contains the new one stops it from
    // being added.
    if (filterValue.indexOf(extension) >= 0)
      return;
    // Patterns are separated by commas with no leading comma, for example "*.a" becomes
    // "*.a,*.nextstub".
    if (!"".equals(filterValue))
      filterValue += ",";
    filterValue += extension;
    pluginOptions.put (CHILD_OPTION, filterValue);
    // The whole option table is written back, because JavaCore applies options as a complete set.
    JavaCore.setOptions (pluginOptions);
  }
  
}
