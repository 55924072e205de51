package com.ibm.xtools.uml2.validation.internal.uml2adapter;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.uml2.validation.internal.Uml2ValidationPlugin;
import com.ibm.xtools.uml2.validation.internal.l10n.ResourceManager;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;

/**
 * A diagnostic chain passed to UML2 validation methods, that forwards the
 * elements reported in its diagnostics to an adapted {@link IValidationContext}.
 * 
 * @see IValidationContext
 */
class Uml2ValidationContextAdapter
	extends BasicDiagnostic {

	// the context that I adapt
	private IValidationContext adaptedContext;
	
	// the last status contributed to my aggregated status, that may be used to
	// compose a failure status
	private Diagnostic lastStatus;

	/** 
	 * Initializes me with this plug-in's ID and a default message, in case
	 * I am asked something like <tt>getMessage()</tt>.
	 */
	public Uml2ValidationContextAdapter() {
		// The OK severity and default message are only defaults; the data list is null.
		super(
			Uml2ValidationPlugin.getPluginId(),
			Diagnostic.OK,
			ResourceManager.getLocalizedString("uml2adapter.noMessage"), //$NON-NLS-1$
			null);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.util.BasicDiagnostic#add(
	 *                  org.eclipse.emf.common.util.Diagnostic)
	 */
	public void add(Diagnostic diagnostic) {
		// accumulate result locus elements as new constraint results
		if (diagnostic.getSeverity() != Diagnostic.OK) {
			// Only non-OK diagnostics add result elements; data entries that are not EObjects are
			// ignored.
			List ddata = diagnostic.getData();
			
			if (ddata != null) {
				for (Iterator iter = ddata.iterator(); iter.hasNext();) {
					Object next = iter.next();
					
					if (next instanceof EObject) {
						// Requires setAdaptedContext to have been called with a non-null context,
						// or this throws a NullPointerException.
						adaptedContext.addResult((EObject) next);
					}
				}
			}
		}
		
		// Recorded for every diagnostic, OK ones included, so the last one added wins. The
		// superclass add is not called, so nothing builds up in this chain's children.
		lastStatus = diagnostic;
	}
	
	/**
	 * Obtains my adapted context.
	 * 
	 * @return my adapted context
	 */
	IValidationContext getAdaptedContext() {
		return adaptedContext;
	}
	
	/**
	 * Sets my adapted context.
	 * 
	 * @param adaptedContext my adapted context
	 */
	void setAdaptedContext(IValidationContext adaptedContext) {
		this.adaptedContext = adaptedContext;
	}
	
	/**
	 * Obtains the last status added to me.
	 * 
	 * @return the last status
	 */
	Diagnostic getLastStatus() {
		return lastStatus;
	}
}
