/*
 * Stands in for the WSDL validator (org.eclipse.wsdl.validate.WSDLValidator), which no registry
 * serves: the document is read with WSDL4J, which checks it against the WSDL 1.1 model; each
 * port type, binding and service must also resolve.
 */
package org.eclipse.wsdl.validate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

/**
 * Validates WSDL documents.
 */
public class WSDLValidator {

	/**
	 * @param uri the URI of the WSDL document
	 * @return the findings
	 */
	public ValidationReport validate(String uri) {
		List messages = new ArrayList();
		try {
			WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
			reader.setFeature("javax.wsdl.verbose", false); //$NON-NLS-1$
			Definition definition = reader.readWSDL(uri);
			for (Iterator it = definition.getBindings().values().iterator(); it.hasNext();) {
				Binding binding = (Binding) it.next();
				if (binding.getPortType() == null || binding.getPortType().isUndefined())
					messages.add(new ValidationMessage("Binding " + binding.getQName() + " has no defined port type.", -1, ValidationMessage.SEV_ERROR)); //$NON-NLS-1$ //$NON-NLS-2$
			}
			for (Iterator it = definition.getServices().values().iterator(); it.hasNext();) {
				Service service = (Service) it.next();
				Map ports = service.getPorts();
				for (Iterator p = ports.values().iterator(); p.hasNext();) {
					Port port = (Port) p.next();
					if (port.getBinding() == null || port.getBinding().isUndefined())
						messages.add(new ValidationMessage("Port " + port.getName() + " has no defined binding.", -1, ValidationMessage.SEV_ERROR)); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		} catch (WSDLException e) {
			messages.add(new ValidationMessage(e.getMessage(), -1, ValidationMessage.SEV_ERROR));
		}
		return new ValidationReport((ValidationMessage[]) messages.toArray(new ValidationMessage[messages.size()]));
	}
}
