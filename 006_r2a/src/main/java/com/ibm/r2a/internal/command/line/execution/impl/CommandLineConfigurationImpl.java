package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.command.line.execution.CommandLineConfiguration;
import com.ibm.r2a.internal.command.line.execution.ConfiguredExecutionConfiguration;
import com.ibm.r2a.internal.command.line.execution.ExecutionFactory;
import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecution;
import com.ibm.r2a.internal.command.line.execution.IExecutionClientCollector;
import com.ibm.r2a.internal.command.line.execution.IExecutionConfiguration;
import com.ibm.r2a.internal.command.line.execution.ILogExecutionListener;
import com.ibm.r2a.internal.command.line.execution.IPersister;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.internal.utils.ArgumentUtils;
import com.ibm.r2a.internal.command.line.internal.utils.PluginFileUtils;
import com.ibm.r2a.internal.command.line.internal.utils.RunnerUtils;
import com.ibm.r2a.internal.command.line.internal.utils.TransformerUtils;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of an ICommandLineConfiguration that uses arrays of Strings to
 * configure the application. These strings then must start with the argument
 * tokens, like: excludeClient=client_fully_qualified_name,
 * and so on. arg tokens used are: "onlyClient", "excludeClient",
 * "reportDirectory", "timeStampMode" and "verbose".
 * 
 * 
 * 
 * @model 
 * @generated
 */

public class CommandLineConfigurationImpl extends EObjectImpl implements
	CommandLineConfiguration {

	/**
	 * The default value of the '{@link #getArgs() <em>Args</em>}' attribute
	 * list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getArgs()
	 * @generated
	 * @ordered
	 */
	protected static final String[] ARGS_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getArgs() <em>Args</em>}' attribute
	 * list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getArgs()
	 * @generated
	 * @ordered
	 */
	protected String[] args = ARGS_EDEFAULT;

	/**
	 * Create a configuration. This EObject
	 * has to be initialized before using it with {@link #init(String[])}
	 * method.
	 * 
	 * @see #init(String[])
	 * 
	 * @generated
	 */
	protected CommandLineConfigurationImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getCommandLineConfiguration();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String[] getArgs() {
		return args;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setArgs(String[] newArgs) {
		String[] oldArgs = args;
		args = newArgs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				ExecutionPackage.COMMAND_LINE_CONFIGURATION__ARGS, oldArgs,
				args));
	}

	/**
	 * @see com.ibm.r2a.internal.command.line.execution.CommandLineConfiguration#getFilteredExecutionConfiguration
	 */
	public IExecutionConfiguration getFilteredExecutionConfiguration(IExecutionConfiguration defaultConf) {
		ConfiguredExecutionConfiguration conf = ExecutionFactory.eINSTANCE.
				createConfiguredExecutionConfiguration();
		if(this.hasSpecificInformation("reportDirectory")){ //$NON-NLS-1$
			conf.setReportDirectory(
					PluginFileUtils.getAndCreateDirectory(
							this.getSpecificInformation(
									"reportDirectory"),  //$NON-NLS-1$
									this.hasSpecificInformation(
											"timeStampMode"))); //$NON-NLS-1$
			/* it is defined only if another configuration is created 
			 * if not the java.io.File itself is used from the extension 
			 * of the bean.  
			 * */
		}
		else{
			conf.setReportDirectory(defaultConf.getReportDirectory());
		}
		/* add the disabled client inherited from the created configuration */
		Iterator iter = defaultConf.getDisabledClient().iterator();
		while(iter.hasNext()){
			conf.getDisabledClient().add(iter.next().toString());
		}
		conf.init(this.getArgs());
		
		this.conf = conf;
		return conf;
	}

	/**
	 * Do actually the initialization of the configuration.
	 * 
	 * @see com.ibm.r2a.internal.command.line.execution.CommandLineConfiguration#init(String[])
	 */
	public void init(String[] args) {
		this.setArgs(args);
	}

	/**
	 * Test if a additional (non base configuration {@link #getFilteredExecutionConfiguration(IExecutionConfiguration)})
	 * is set to the given configuration.
	 * 
	 * @param token -
	 *            one of the argument tokens, such as "onlyClient".
	 * 
	 * @return true if any, false otherwise.
	 */
	public boolean hasSpecificInformation(String token) {
		return ArgumentUtils.hasValueStartingWithToken(this.args, token);
	}

	/**
	 * Get the a specific information. Removes the token.
	 * 
	 * @param token
	 *            one of the argument tokens, such as "onlyClient".
	 * @return the value or the alone token if not set. This return object is a
	 *         String that may the directory to use for the report, the client
	 *         to use for the execution and so on.
	 * 
	 * @see #hasSpecificInformation(String)
	 */
	public String getSpecificInformation(String token) {
		return ArgumentUtils.getValue(this.args, token);

	}

	/**
	 * Get the complete command line composite execution to be used.
	 * {@link #getFilteredExecutionConfiguration(IExecutionConfiguration)} may
	 * be call before.
	 * 
	 * @return the execution to use. This method is always valid, never return
	 *         <code>null</code>.
	 * @see #getFilteredExecutionConfiguration(IExecutionConfiguration)
	 */
	public ICommandLineExecution getExecution() {
		return RunnerUtils.getConfiguredExecutionFor(
				R2ACommandLineModePlugin.getDefault().getCollector(),
				this.conf,
				this.getArgs());
	}

	/**
	 * This method is an incorporation of
	 * {@link #getFilteredExecutionConfiguration(IExecutionConfiguration)} or
	 * {@link #getSpecificInformation(String)} and
	 * {@link #hasSpecificInformation(String)} in one method.
	 * 
	 * @param report -
	 *            the report to use as input.
	 * @param collector
	 *            the collector full of the definition/nature set.
	 * 
	 * @return the persister.
	 * 
	 * @see #getSpecificInformation(String)
	 * @see #hasSpecificInformation(String)
	 * @see #getFilteredExecutionConfiguration(IExecutionConfiguration)
	 */
	public IPersister getExecutionReportPersister(IReport report,
		IExecutionClientCollector collector) {
		return TransformerUtils.getExecutionReportPersister(
				this.getExecutionListener(),
				this.conf, this, report);
	}

	
	private ILogExecutionListener listener = null; 
	/**
	 * @return the listener, created on the first call (a verbose one if the
	 * verbose token is given) and reused afterwards.
	 */
	public ILogExecutionListener getExecutionListener() {
		if(this.listener == null){
			if(ArgumentUtils.hasValueStartingWithToken(
					this.getArgs(),"verbose")){ //$NON-NLS-1$
				this.listener = new IVerboseListenerImpl();
			}
			else{
				this.listener = 
					ExecutionFactory.eINSTANCE.createILogExecutionListener();
			}
		}
		return this.listener;
	}

	/**
	 * Not supported.
	 * 
	 * @see com.ibm.r2a.internal.command.line.execution.CommandLineConfiguration#getListener
	 */
	public ILogExecutionListener getListener() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.COMMAND_LINE_CONFIGURATION__ARGS: // args
			return getArgs();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.COMMAND_LINE_CONFIGURATION__ARGS: // args
			setArgs((String[]) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.COMMAND_LINE_CONFIGURATION__ARGS: // args
			setArgs(ARGS_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.COMMAND_LINE_CONFIGURATION__ARGS: // args
			return ARGS_EDEFAULT == null ? args != null : !ARGS_EDEFAULT
				.equals(args);
		}
		return eDynamicIsSet(eFeature);
		}


	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString() {
		if(this.eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (args: "); //$NON-NLS-1$
		result.append(this.args);
		result.append(')');
		return result.toString();
	}
	
	private IExecutionConfiguration conf;
} // CommandLinesConfigurationImpl
