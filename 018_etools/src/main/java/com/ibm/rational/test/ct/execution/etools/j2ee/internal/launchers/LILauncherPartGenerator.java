/*
 * Holds the strings that describe one local-interface invocation: the client's init and run method
 * names, the server host and port, and the target's name, JNDI name, init and run method names and
 * run parameter. It turns these into text by passing itself to a JETLauncherLIPart template.
 * Callers fill the fields through the setters before calling generatePart(), since the template
 * receives this object as it stands at that moment. On a CoreException the failure is logged and
 * null is returned, which LILauncherGenerator then leaves out of the joined output.
 */
package com.ibm.rational.test.ct.execution.etools.j2ee.internal.launchers;

import com.ibm.rational.test.ct.execution.etools.NXTExecutionEtoolsCore;
import com.ibm.rational.test.ct.execution.etools.j2ee.internal.jet.JETLauncherLIPart;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;

public class LILauncherPartGenerator 
{

      // variables required for the local interface part
      private String appcltrunmethodname 	= null;
      private String appcltinitmethodname 	= null;
      private String serverhost 		= null;
      private String serverport 		= null;
      private String ejbTdname 			= null;
      private String ejbTdJNDIname 		= null;
      private String ejbTdinitmethodname 	= null;
      private String ejbTdrunmethodname 	= null;
      /**
       * Every field starts as null and stays null unless its setter is called, so an unset value
       * reaches the template as null.
       */
      private String ejbTdrunmethodparam 	= null;

      // constructor
      public LILauncherPartGenerator()
      {
      }

	public String generatePart()
	{
		// Stays null if the template throws, so the caller gets null instead of partial text.
		String js = null;

		// A new template generator is made on each call, so no generator instance is shared
		// between parts.
		JETLauncherLIPart jetgen = new JETLauncherLIPart();

		try {
			js = jetgen.generate(this);
		} 
		catch (CoreException e) 
		{
			// The exception is logged but not rethrown, so a failure in one part does not stop the
			// other parts from generating.
			Log.info(NXTExecutionEtoolsCore.getDefault(), 4016, "application test launcher generation failed", e);
		}
		return js;
	}



      

      // accessors
      public String get_ejbTdname()
      {
           return ejbTdname;
      }
      public void set_ejbTdname(String ejbTdname)
      {
           this.ejbTdname = ejbTdname;
      }
      public String get_serverhost()
      {
           return serverhost;
      }
      public void set_serverhost(String serverhost)
      {
           this.serverhost = serverhost;
      }
      public String get_serverport()
      {
           return serverport;
      }
      public void set_serverport(String serverport)
      {
           this.serverport = serverport;
      }

      public String get_ejbTdJNDIname()
      {
           return ejbTdJNDIname;
      }

      public void set_ejbTdJNDIname(String ejbTdJNDIname)
      {
           this.ejbTdJNDIname = ejbTdJNDIname;
      }

      public String get_appcltrunmethodname()
      {
           return appcltrunmethodname;
      }
      public void set_appcltrunmethodname(String appcltRunname)
      {
           this.appcltrunmethodname = appcltRunname;
      }
      public String get_appcltinitmethodname()
      {
           return appcltinitmethodname;
      }
      public void set_appcltinitmethodname(String appcltinitname)
      {
           this.appcltinitmethodname = appcltinitname;
      }
      public String get_ejbTdinitmethodname()
      {
           return ejbTdinitmethodname;
      }
      public void set_ejbTdinitmethodname(String ejbTdinitmethodname)
      {
           this.ejbTdinitmethodname = ejbTdinitmethodname;
      }
      public String get_ejbTdrunmethodname()
      {
           return ejbTdrunmethodname;
      }
      public void set_ejbTdrunmethodname(String ejbTdrunmethodname)
      {
           this.ejbTdrunmethodname = ejbTdrunmethodname;
      }
      public String get_ejbTdrunmethodparam()
      {
           return ejbTdrunmethodparam;
      }
      public void set_ejbTdrunmethodparam(String ejbTdrunmethodparam)
      {
           this.ejbTdrunmethodparam = ejbTdrunmethodparam;
      }
}
