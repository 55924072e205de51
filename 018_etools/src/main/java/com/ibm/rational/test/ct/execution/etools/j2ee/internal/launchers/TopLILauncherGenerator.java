package com.ibm.rational.test.ct.execution.etools.j2ee.internal.launchers;

import com.ibm.rational.test.ct.execution.etools.j2ee.internal.jet.JETLauncherLI;

/**
* Can generate main J2EETest launch
* 
*/
public class TopLILauncherGenerator
{
      private LILauncherGenerator lc;
      private String ejbLauncherPackage;
      private String ejbName;
      private String appCltLauncherName;
      private String appCltLauncherPackageName;

	/**
	 * Class constructor
	 */
	public TopLILauncherGenerator()
	{
                // The part list is created once per instance and never replaced, so every
                // setEjbInvocation call adds to the same list.
                super();
                lc = new LILauncherGenerator();
	}

	/**
	 * Each call adds one more invocation part, so calling it twice yields two parts in the
	 * generated launcher.
	 */
	public void setEjbInvocation(String ejbLauncherPackage, String ejbName, String appCltInitMethodName,
			String appCltRunMethodName, String serverHost, String serverPort, String ejbTdJNDIName,
			String ejbTdInitMethodName, String ejbTdRunMethodName, String ejbTdRunMethodParam)
	{
		// save generated information
		setEjbName(ejbName);
		// The generator-level ejb name and package are overwritten on every call, so after several
		// calls they hold the last call's values.
		setEjbLauncherPackage(ejbLauncherPackage);

		LILauncherPartGenerator li = new LILauncherPartGenerator();

		// set up
		li.set_appcltinitmethodname(appCltInitMethodName);

		li.set_appcltrunmethodname(appCltRunMethodName);

		// The same ejbName fills both the generator-level name and the part's ejbTdname.
		li.set_ejbTdname(ejbName);

		li.set_ejbTdJNDIname(ejbTdJNDIName);

		li.set_ejbTdinitmethodname(ejbTdInitMethodName);

		li.set_ejbTdrunmethodname(ejbTdRunMethodName);

		li.set_ejbTdrunmethodparam(ejbTdRunMethodParam);

		li.set_serverhost(serverHost);

		li.set_serverport(serverPort);

		// add the invocation
		lc.addPart(li);
	}

	public String generateDriver()
	{
		String javasrc = null;

		JETLauncherLI jetj2eeapp = new JETLauncherLI();
		// The template receives this object and reads the names and the part list through the
		// getters; values never set are still null.
		javasrc = jetj2eeapp.generate(this);
		return javasrc;
	}

	/**
	 * Returns the lc.
	 * @return LILauncherGenerator
	 */
	public LILauncherGenerator getAppCltLauncherGenerator()
	{
		return lc;
	}

	/**
	 * Returns the appCltLauncherName.
	 * @return String
	 */
	public String getAppCltLauncherName()
	{
		return appCltLauncherName;
	}

	/**
	 * Sets the appCltLauncherName.
	 * @param appCltLauncherName The appCltLauncherName to set
	 */
	public void setAppCltLauncherName(String appCltLauncherName)
	{
		this.appCltLauncherName = appCltLauncherName;
	}

	/**
	 * Sets the ejbLauncherPackage.
	 * @param ejbLauncherPackage The ejbLauncherPackage to set
	 */
	public void setEjbLauncherPackage(String ejbLauncherPackage)
	{
		this.ejbLauncherPackage = ejbLauncherPackage;
	}

	/**
	 * Sets the ejbName.
	 * @param ejbName The ejbName to set
	 */
	public void setEjbName(String ejbName)
	{
		this.ejbName = ejbName;
	}

	/**
	 * Returns the ejbLauncherPackage.
	 * @return String
	 */
	public String getEjbLauncherPackage()
	{
		return ejbLauncherPackage;
	}

	/**
	 * Returns the ejbName.
	 * @return String
	 */
	public String getEjbName()
	{
		return ejbName;
	}

	/**
	 * Returns the appCltLauncherPackageName.
	 * @return String
	 */
	public String getAppCltLauncherPackageName()
	{
		return appCltLauncherPackageName;
	}

	/**
	 * Sets the appCltLauncherPackageName.
	 * @param appCltLauncherPackageName The appCltLauncherPackageName to set
	 */
	public void setAppCltLauncherPackageName(String appCltLauncherPackageName)
	{
		this.appCltLauncherPackageName = appCltLauncherPackageName;
	}

}
