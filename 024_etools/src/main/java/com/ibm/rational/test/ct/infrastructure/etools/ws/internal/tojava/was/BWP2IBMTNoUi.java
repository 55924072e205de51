/*
 * Maps each WSDL port to the fully qualified name of the implementation bean class that serves it,
 * and stores the map on the shared JavaWSDLParameterBase. execute picks one of two passes. The
 * top-down pass reads the input WSDL and names a bean for every port of every service. The
 * bottom-up pass reads the output WSDL and pairs its first port with the bean name already set on
 * the parameters. Both passes load WSDL through getDefinition, which builds its parser on first
 * use unless setWSParser supplied one. Parameters must be given by the two-argument constructor or
 * setJavaWSDLParam before execute.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webservice.consumption.util.WSDLUtils;
import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.discovery.core.util.WebServicesParserExt;
import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterCommand;
import com.ibm.etools.webservice.was.consumption.command.AbstractWSDL2JavaCommand;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.PortType;
import javax.wsdl.Service;

/**
 * Builds the WSDL port to implementation bean map.
 */
public class BWP2IBMTNoUi extends SimpleCommand {
	private final String IMPL = "Impl";
	private final String DOT = ".";

	private JavaWSDLParameterBase javaWSDLParam_;
	/**
	 * False by default, so an instance built with the no-argument constructor runs the bottom-up
	 * pass unless setTopDown is called.
	 */
	private boolean isTopDown_ = false;
	
	private Model model_;
	/**
	 * Once set, by setWSParser or by the first getDefinition call, this parser is reused for every
	 * later lookup.
	 */
	private WebServicesParser parser_;
	
	//wsdl2java:
	private AbstractWSDL2JavaCommand wsdl2JavaCommand_;
	
	public BWP2IBMTNoUi(JavaWSDLParameterBase javaWSDLParam, boolean isTopDown) {
		this();
		
		javaWSDLParam_ = javaWSDLParam;
		isTopDown_ = isTopDown;
	}
	
	public BWP2IBMTNoUi() {
		super("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask", "com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask");
	}
	
	/**
	 * The environment is not read, and the returned status is always an empty SimpleStatus;
	 * exceptions from either pass reach the caller instead.
	 */
	public Status execute(Environment env_) {
		SimpleStatus status = new SimpleStatus("");
	
		if (isTopDown_)
			executeTopDown();
		else			
			executeButtomUp();
		return status;
	}
	
	private void executeTopDown() {
		//build map
		Definition definition = getDefinition(javaWSDLParam_.getInputWsdlLocation());
		// first4PortType keeps the first port seen for each port type, and portTypeFirstBinding
		// keeps that port's binding; together they decide which naming rule a later port of the
		// same type gets.
		Map first4PortType = new HashMap();
		Map port2ImplBeanMap = new HashMap();
		Map portTypeFirstBinding = new HashMap();
		
		//		first port of a port type: impl bean name based on its binding
		//		later port with a different binding: impl bean name based on the port type,
		//		 also applied to the port type's first port
		//		later port with the same binding: impl bean name based on its binding
		Iterator services = definition.getServices().values().iterator();
		while (services.hasNext()) {
			Service service = (Service)services.next();
			Collection ports = service.getPorts().values();
			for (Iterator pIt = ports.iterator(); pIt.hasNext(); ) {
				javax.wsdl.Port port = (javax.wsdl.Port)pIt.next();
				PortType portType = port.getBinding().getPortType();
				Binding pBinding = port.getBinding();
				String beanName = null;
				if (first4PortType.containsKey(portType)) {
					// Bindings are compared by reference. Example: P1 uses binding B1 of port type
					// PT and gets pkg.B1Impl. P2 uses B2 of PT, so P2 gets pkg.PTImpl and P1's
					// entry is overwritten with pkg.PTImpl. P3 uses B1 again and gets pkg.B1Impl.
					if ((Binding)portTypeFirstBinding.get(portType) != port.getBinding()) {
						// Here the package comes from the port type's mapping; the other two
						// branches take it from the port's mapping.
						String packageName = WSDLUtils.getPackageName(portType, javaWSDLParam_.getMappings());
						beanName = genImplBeanName(packageName, portType.getQName().getLocalPart());
						
						Object fPort = first4PortType.get(portType);
						port2ImplBeanMap.put(fPort, beanName);
					} else {
						String packageName = WSDLUtils.getPackageName(port, javaWSDLParam_.getMappings());
						beanName = genImplBeanName(packageName, port.getBinding().getQName().getLocalPart());
					}
				} else {
					first4PortType.put(portType, port);
					portTypeFirstBinding.put(portType, port.getBinding());
					
					String packageName = WSDLUtils.getPackageName(port, javaWSDLParam_.getMappings());
					beanName = genImplBeanName(packageName, port.getBinding().getQName().getLocalPart());
				}
				
				port2ImplBeanMap.put(port, beanName);
			}
		}
				
		javaWSDLParam_.setWSDLPort2ImplBeanMapping(port2ImplBeanMap);
	}
	
	/**
	 * Joins the package, a dot, the name with its first letter upper-cased, and Impl. The name
	 * comes from the WSDL2Java command when one is set and returns non-null, otherwise from
	 * WSDLUtils.resolveDotInPortName. Example: package com.x and resolved name quote give
	 * com.x.QuoteImpl. The resolved name must be non-empty, or substring(0, 1) throws.
	 */
	public String genImplBeanName(String package_, String key_) {
		StringBuffer buffer = new StringBuffer(package_);
		buffer.append(DOT);
		
		String name = null;
		if (wsdl2JavaCommand_ != null)
			name = wsdl2JavaCommand_ .xmlNameToJava(key_);
		if (name == null)
			name = WSDLUtils.resolveDotInPortName(key_);
		buffer.append(name.substring(0, 1).toUpperCase());
		buffer.append(name.substring(1));
		buffer.append(IMPL);
		return buffer.toString();
	}
	
	/**
	 * A URI with no colon, or one containing platform:/resource, is treated as a workspace path
	 * and converted to a file URL first. The parser is built with the first URI seen and reused
	 * for later ones.
	 */
	public Definition getDefinition(String wsdlURI_) {
		//convert plain and platform paths to file URLs
		if (wsdlURI_.indexOf(':') < 0 || wsdlURI_.indexOf("platform:/resource") >= 0)
			wsdlURI_ = PlatformUtilsWasNoUi.getFileURLFromPlatform(wsdlURI_);		

		if (parser_ == null) {
			parser_ = new WebServicesParserExt(wsdlURI_);
		}

		return parser_.getWSDLDefinition(wsdlURI_);
	}
	
	/**
	 * Uses the first port of the first service in the output WSDL; a WSDL with no service, or a
	 * service with no ports, makes next() throw NoSuchElementException.
	 */
	private void executeButtomUp() {
		//assumes javaWSDLParam_.setBeanName()
		//assumes javaWSDLParam_.setOutputWsdlLocation()
		javax.wsdl.Port port = (javax.wsdl.Port)((Service)getDefinition(javaWSDLParam_.getOutputWsdlLocation()).
			getServices().values().iterator().next()).getPorts().values().iterator().next();		
		//build map
		Map port2ImplBeanMap = new HashMap();
		port2ImplBeanMap.put(port, javaWSDLParam_.getBeanName());
		javaWSDLParam_.setWSDLPort2ImplBeanMapping(port2ImplBeanMap);
	}
	
	public void setWSParser(WebServicesParser parser_) {
		this.parser_ = parser_;
	}

	public WebServicesParser getWSParser() {
		return parser_;
	}

	public void setTopDown(boolean b) {
		isTopDown_ = b;
	}

	public JavaWSDLParameterBase getJavaWSDLParam() {
		return javaWSDLParam_;
	}

	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		javaWSDLParam_ = javaWSDLParam;
	}
	
	/**
	 * Commands of any other type are ignored and leave an earlier command in place; the stored
	 * command only changes how genImplBeanName converts names.
	 */
	public void setWsdl2JavaCommand(AbstractEmitterCommand command_) {
		if (command_ instanceof AbstractWSDL2JavaCommand)
			wsdl2JavaCommand_ = (AbstractWSDL2JavaCommand) command_;	
	}
}
