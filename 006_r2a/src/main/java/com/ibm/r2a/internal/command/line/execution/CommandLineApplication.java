package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.emf.ecore.EObject;

/**
 * A data structure that acts as a facade the command line mode, this class should be used to refer the current execution on the system.
 *
 */
public interface CommandLineApplication extends EObject,IApplication {



	
} // CommandLineApplication
