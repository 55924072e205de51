/*
 * Chains the commands that generate Java code from a WSDL for a WebSphere 6 server into one
 * sequence, which runs in the order the commands are added. registerDataMappings wires each
 * command's outputs into later commands' inputs. InitCommandWas6 supplies the server, parser,
 * project and URI values, and InitializeEmitterExtensionCommand produces the JavaWSDLParam that
 * PreGenerationCommand passes on to every later generation and update step. The setters forward
 * the WSDL location, receiver project and server to the init command, so they must be called
 * before the sequence runs.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava;

import com.ibm.env.command.data.DataMappingRegistry;
import com.ibm.env.command.fragment.SequenceFragment;
import com.ibm.env.command.fragment.SimpleFragment;
import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand;
import com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was.DFW2STNoUi;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was.InitCommandWas6;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was.PreGenerationCommand;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was.Skeleton2WSDLTaskNoUi;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was.UpdateWSXmlCmdNoUi;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was.UpdateWXMLCmdNoUi;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;

import org.eclipse.core.resources.IProject;

/*
 * Fragment that creates the java proxies and skeletons
 */

public class Was6CreationFragment extends SequenceFragment {

		/**
		 * Kept as fields so that the setters and getJavaWsdlParameter reach the same instances
		 * that the constructor places in the sequence.
		 */
		InitCommandWas6 initWas6Command = new InitCommandWas6();
        PreGenerationCommand preGenerationCommand = new PreGenerationCommand();
	    
        
        /*
         * Create the sequence of commands that perform the generation
         */
        public Was6CreationFragment() {
            super();
            // Order matters: each command must come after the commands whose properties the data
            // mappings feed into it, e.g. PreGenerationCommand after
            // InitializeEmitterExtensionCommand.
            add( new SimpleFragment(initWas6Command, ""));
            add( new SimpleFragment(new InitializeEmitterExtensionCommand(), ""));

            add( new SimpleFragment( preGenerationCommand, ""));

            add( new SimpleFragment( new DFW2STNoUi(), ""));
            
	        add( new SimpleFragment(new AbstractEmitterLauncherCommand(), ""));

	        //Call Skeleton2WSDLTask operation
	        add( new SimpleFragment( new Skeleton2WSDLTaskNoUi(), ""));
            
            add( new SimpleFragment( new UpdateWSXmlCmdNoUi(), ""));

            add( new SimpleFragment( new UpdateWXMLCmdNoUi(), ""));

        }

	public void registerDataMappings(DataMappingRegistry registry) {
		registry.addMapping(
				InitCommandWas6.class, 
				"ServiceServer", 
				InitializeEmitterExtensionCommand.class);
		registry.addMapping(
				InitializeEmitterExtensionCommand.class, 
				"JavaWSDLParam", 
				PreGenerationCommand.class);
		registry.addMapping(
				PreGenerationCommand.class, 
				"JavaWSDLParam", 
				DFW2STNoUi.class);
		registry.addMapping(
				InitCommandWas6.class, 
				"WebServicesParser", 
				DFW2STNoUi.class);
		registry.addMapping(
				InitCommandWas6.class, 
				"ServerProject", 
				DFW2STNoUi.class);
		registry.addMapping(
				InitCommandWas6.class, 
				"WebServiceURI", 
				DFW2STNoUi.class);
		// Unlike the other mappings, the source property JavaWSDLParam is delivered to the
		// launcher under a different property name, EmitterData.
		registry.addMapping(
				PreGenerationCommand.class, 
				"JavaWSDLParam", 
				AbstractEmitterLauncherCommand.class, 
				"EmitterData", 
				null);
		// The launcher also receives the Wsdl2JavaCommand from the extension initializer, so it
		// depends on two earlier commands.
		registry.addMapping(
				InitializeEmitterExtensionCommand.class, 
				"Wsdl2JavaCommand", 
				AbstractEmitterLauncherCommand.class);
		registry.addMapping(
				InitCommandWas6.class, 
				"WebServicesParser", 
				Skeleton2WSDLTaskNoUi.class);
		registry.addMapping(
				InitCommandWas6.class, 
				"ServerProject", 
				Skeleton2WSDLTaskNoUi.class);
		registry.addMapping(
				PreGenerationCommand.class, 
				"JavaWSDLParam", 
				Skeleton2WSDLTaskNoUi.class);
		registry.addMapping(
				PreGenerationCommand.class, 
				"JavaWSDLParam", 
				UpdateWSXmlCmdNoUi.class);
		registry.addMapping(
				InitCommandWas6.class, 
				"ServiceProject", 
				UpdateWSXmlCmdNoUi.class);
		registry.addMapping(
				PreGenerationCommand.class, 
				"JavaWSDLParam", 
				UpdateWXMLCmdNoUi.class);
		registry.addMapping(
				InitCommandWas6.class, 
				"ServiceProject", 
				UpdateWXMLCmdNoUi.class);

		return;
	}

        public void setWsdlLocation( String wsdlLocation ) {
            initWas6Command.setWsdlLocation( wsdlLocation );
        }
        
        public void setReceiverProject( IProject project ) {
            initWas6Command.setReceiverProject( project );
        }

        public void setReceiverServer( IApplicationServer server ) {
            initWas6Command.setReceiverServer( server );             
        }
        
        /**
         * This method gives access to the fragment's JavaWSDLParameter object.
         */
        public JavaWSDLParameterBase getJavaWsdlParameter(){
            // Returns the parameter object held by the pre-generation command, the same one mapped
            // to the later steps. Its contents are whatever that command holds at the time of the
            // call.
            return preGenerationCommand.getJavaWSDLParam();
        }

}
