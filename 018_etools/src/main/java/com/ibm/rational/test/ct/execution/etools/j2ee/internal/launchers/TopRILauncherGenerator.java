package com.ibm.rational.test.ct.execution.etools.j2ee.internal.launchers;

import com.ibm.rational.test.ct.execution.etools.j2ee.internal.jet.JETLauncherRI;

/**
* Can generate main J2EETest launch
* 
* 
*/
public class TopRILauncherGenerator
{
      /**
       * Created once in the constructor; unlike the local interface variant, it holds no
       * per-invocation parts.
       */
      private RILauncherGenerator lc;
      private String behavName;
      private String appCltLauncherName;
      private String appCltLauncherPackageName;

	/**
	 * Class constructor
	 */
	public TopRILauncherGenerator()
	{
                super();
                lc = new RILauncherGenerator();
	}

	public String generateDriver()
	{
		String javasrc = null;

		JETLauncherRI jetj2eeapp = new JETLauncherRI();
		// Uses the same template class as RILauncherGenerator, but passes this object, which
		// carries the behavior name and launcher names.
		javasrc = jetj2eeapp.generate(this);
		return javasrc;
	}

	/**
	 * Returns the behavName.
	 * @return String
	 */
	public String getBehaviorFullyQualifiedName()
	{
		return behavName;
	}

	/**
	 * Sets the behavName.
	 * @param behavName The behavName to set
	 */
	public void setBehaviorFullyQualifiedName(String behavName)
	{
		this.behavName = behavName;
	}

	/**
	 * Returns the lc.
	 * @return RILauncherGenerator
	 */
	public RILauncherGenerator getAppCltLauncherGenerator()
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
