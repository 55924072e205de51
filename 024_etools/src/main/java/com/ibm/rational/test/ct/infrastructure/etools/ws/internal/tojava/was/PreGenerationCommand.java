/*
 * Hands out the stored emitter parameters after marking them for server-side generation with full
 * output rather than META-INF only.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was;

import com.ibm.env.command.SimpleCommand;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

/**
 * Command to prepare Generation Task
 */
public class PreGenerationCommand extends SimpleCommand {

    private JavaWSDLParameterBase javaWSDLParam;
    
    public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
        this.javaWSDLParam = javaWSDLParam;
    }
    
    public JavaWSDLParameterBase getJavaWSDLParam() {
    	// A null parameter object is returned unchanged; otherwise every call re-applies both
    	// settings, overwriting any earlier values.
    	if (javaWSDLParam != null){
    		javaWSDLParam.setServerSide((byte) 1);
    		javaWSDLParam.setMetaInfOnly(false);
    	}
    	
    	return javaWSDLParam;
    }    
    
}
