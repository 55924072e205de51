/*
 * Wraps a single WSDL copy command in a one-step sequence, configured from two file paths when the
 * fragment is built.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava;

import com.ibm.env.command.fragment.SequenceFragment;
import com.ibm.env.command.fragment.SimpleFragment;
import com.ibm.etools.webservice.consumption.command.common.CopyWSDLCommand;
import com.ibm.etools.webservice.discovery.core.util.WebServicesParserExt;

import java.io.File;

/**
 * Fragment that copies a WSDL file to a destination path.
 */
public class CopyWsdlFragment extends SequenceFragment {

	public CopyWsdlFragment(String fromWsdl, String toWsdl) {
		CopyWSDLCommand command = new CopyWSDLCommand();
		// File.toURI turns each path into an absolute file URI, so a relative path is resolved
		// against the current working directory.
		File file = new File(fromWsdl);
		command.setWsdlURI( file.toURI().toString() );
		file = new File(toWsdl);
		command.setDestinationURI( file.toURI().toString() );
		command.setWebServicesParser( new WebServicesParserExt());
		SimpleFragment fragment = new SimpleFragment(command, "");
		add(fragment);
	}

}
