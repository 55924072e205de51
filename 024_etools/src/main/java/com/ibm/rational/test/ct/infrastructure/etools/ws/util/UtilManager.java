/*
 * Gives callers outside the internal package access to the server controller and WSDL helpers,
 * forwarding each call unchanged to ApplicationServerControl or ProjectManagerUtil.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.util;

import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util.ApplicationServerControl;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util.ProjectManagerUtil;

public class UtilManager {

	public static IApplicationServerControl getApplicationServerControler(){
		// Returns the controller from ApplicationServerControl.getDefault(), which
		// WebServiceStubFactory uses to look up servers by name.
		return ApplicationServerControl.getDefault();
	}
	
	public static boolean validateWsdlFile(String wsdlUrl) {
		return ProjectManagerUtil.validateWsdlFile(wsdlUrl);
	}
	
	public static void copyWsdlFile(String wsdlURL, String wsdlFilePath) {
		ProjectManagerUtil.copyWsdlFile(wsdlURL,wsdlFilePath);
	}

}
