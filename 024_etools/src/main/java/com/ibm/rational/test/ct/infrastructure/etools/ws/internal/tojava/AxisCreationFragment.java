/*
 * Builds an ordered command sequence that generates Java client code from a WSDL with Axis: an
 * init command, a jar copy into the project, WSDL-to-Java generation, a post-generation step and a
 * project refresh and build. The init command is kept in a field so that the WSDL location and
 * receiving project can be set on it before the sequence runs, and registerDataMappings routes its
 * values to the later commands.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava;

import com.ibm.env.command.data.DataMappingRegistry;
import com.ibm.env.command.fragment.SequenceFragment;
import com.ibm.env.command.fragment.SimpleFragment;
import com.ibm.etools.webservice.axis.consumption.command.WSDL2JavaCommand;
import com.ibm.etools.webservice.axis.consumption.common.JavaWSDLParameter;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.axis.CopyAxisJarsCommand;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.axis.InitCommandAxis;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.axis.PostGenerationAxisCommand;

import org.eclipse.core.resources.IProject;

public class AxisCreationFragment extends SequenceFragment {
	
	InitCommandAxis initCommandAxis = new InitCommandAxis();

	/**
	 * Default constructor for <code>AxisCreationFragment<code>.
	 */
	public AxisCreationFragment() {
		super();
		// The order of these adds is the run order, so the init command must stay first because
		// the later commands receive its values.
		SimpleFragment fragment = new SimpleFragment(initCommandAxis, "");
		add(fragment);

		fragment = new SimpleFragment(new CopyAxisJarsCommand(), "");
		add(fragment);

		//	create client side code
		fragment = new SimpleFragment(new WSDL2JavaCommand(), "");
		add(fragment);

		fragment = new SimpleFragment(new PostGenerationAxisCommand(), "");
		add(fragment);

		fragment = new SimpleFragment( new RefreshAndBuildProjectCommand(), "");
		add(fragment);
		
	}
	
	/**
	 * Each call maps one named property of InitCommandAxis to the given command class;
	 * ServerProject feeds three of the commands and JavaWSDLParam two.
	 */
	public void registerDataMappings(DataMappingRegistry registry) {
		// initCommandAxis
		Class<InitCommandAxis> initCommandAxisClass = InitCommandAxis.class;
		registry.addMapping(initCommandAxisClass, "ServerProject", CopyAxisJarsCommand.class);
		registry.addMapping(initCommandAxisClass, "JavaWSDLParam", WSDL2JavaCommand.class);
		registry.addMapping(initCommandAxisClass, "WsdlURI", WSDL2JavaCommand.class);
		registry.addMapping(initCommandAxisClass, "HttpBasicAuthUsername", WSDL2JavaCommand.class);
		registry.addMapping(initCommandAxisClass, "HttpBasicAuthPassword", WSDL2JavaCommand.class);
		registry.addMapping(initCommandAxisClass, "ServerProject", PostGenerationAxisCommand.class);
		registry.addMapping(initCommandAxisClass, "JavaWSDLParam", PostGenerationAxisCommand.class);
		registry.addMapping(initCommandAxisClass, "WebServicesParser", PostGenerationAxisCommand.class);
		registry.addMapping(initCommandAxisClass, "ServerProject", RefreshAndBuildProjectCommand.class);
	}

	public void setWsdlLocation(String uri) {
		initCommandAxis.setWsdlLocation(uri);
	}
	
	public void setReceiverProject(IProject nxtClientProject) {
		initCommandAxis.setReceiverProject(nxtClientProject);
	}

	/**
	 * Reads the parameter held by the init command, so its content depends on what that command
	 * has set.
	 */
	public JavaWSDLParameter getJavaWsdlParameter() {
		return initCommandAxis.getJavaWSDLParam();
	}
}
