package com.ibm.r2a.saber.internal.engine.roots.servletdf;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * RequestDispatcherDF implements RequestDispatcher interface. All the methods
 * are implemented as no-ops.
 */
public class RequestDispatcherDF implements RequestDispatcher
{
    /**
     * This forwards a servlet request to another resource. This implementation does
     * nothing
     */
	public void forward(ServletRequest request,ServletResponse response){}	
	 
    /**
     * This includes another resource in the response. This implementation does
     * nothing
     */
	public void include(ServletRequest request,ServletResponse response){}
}
