package com.ibm.xtools.common.core.internal.util;

import org.eclipse.core.runtime.Plugin;

/**
 * A class which wraps the debug option functionality of the Eclipse core
 * runtime. 
 */
public class DebugOption {
	
	private String _optionSuffix;
	private String _messagePrefix;
	private Plugin _plugin;
	private String _option;
	// TODO: Create a static EnabeledDebugOptions class (and add a file to RequiredDebugOptions 
	// location) so we can turn on/off all options dynamically
	private boolean _isEnabled = false;
	private boolean _isInitialized = false;
	
	/**
	 * Creates a new debug option object with the given suffix appended to the plugin id.
	 * @param optionSuffix The suffix to appened to the plugin id to create the debug option name.
	 * Treated as an empty string when null.
	 */
	public DebugOption(String optionSuffix) {
		this(optionSuffix, null);
	}

	/**
	 * Creates a new debug option object with the given suffix appended to the plugin id and the
	 * given message prefix. 
	 * @param optionSuffix The suffix to appened to the plugin id to create the debug option name.
	 * Treated as an empty string when null.
	 * @param messagePrefix The messagePrefix to use debug messages recorded using this object.
	 * The suffix is appended to it. Defaults to the given suffix when null.
	 */
	public DebugOption(String optionSuffix, String messagePrefix) {
		// A null suffix becomes empty, so the option name is just the plugin id.
		_optionSuffix = (optionSuffix == null) ? "" : optionSuffix; //$NON-NLS-1$
		// With a prefix, the message prefix is prefix+suffix. For example "Foo" and "/debug" give
		// "Foo/debug".
		_messagePrefix = (messagePrefix == null) ? _optionSuffix : messagePrefix + _optionSuffix;
	}

	/**
	 * Initialize this option with a particular plugin's settings
	 * @param plugin Which plugin's associated debug options should this one be based upon.
	 * Cannot be null.
	 */
	public void initialize(Plugin plugin) {
        // Any failure, including a null plugin, leaves _isInitialized false. Every trace method
        // then does nothing.
        try {
			_plugin = plugin;
			// The suffix is appended straight to the id with no separator, so it must carry its
			// own leading "/" if one is wanted.
			_option = plugin.getBundle().getSymbolicName() + _optionSuffix;
			// Enablement is read once, here. Later changes to the platform's debug options are not
			// picked up.
			_isEnabled = Trace.shouldTrace(_plugin, _option);
			// This is set before the first trace call, because trace() checks it and would
			// otherwise drop the announcement.
			_isInitialized = true;
			if (_isEnabled)
				trace("Trace enabled for: " + _option); //$NON-NLS-1$
        }
        catch (Exception x) {
        	// ignored, the option stays uninitialized
        }
	}
	
	/**
	 * Returns true if this debug option is enabled and false otherwise. 
	 * The debug option is considered enabled if it was activated prior to the
	 * initialization of this object. 
	 * @return Whether this debug option is enabled.
	 */
	public boolean isEnabled() {
		return _isEnabled;
	}
	
	/**
	 * Trace a message of form [messagePrefix : message]. Only performed if this debug option is 
	 * enabled and has been initialized. 
	 * @param message The message to record.
	 */
	public void trace(String message) {
		// Only initialization is checked here. Whether output actually appears is left to
		// Trace.shouldTrace for the option.
		if (_isInitialized)
			Trace.trace(_plugin, _option, _messagePrefix + ": " + message); //$NON-NLS-1$
	}
	
	/**
	 * Trace the fact that a value is changing, recording the old and new values as well. 
	 * Only performed if this debug option is enabled and has been initialized. 
	 * @param valueDescription The value being changed, this can be anything but is typically
	 * of the form "<Class>#<Method>.<Field> or "<Class>#<Method>.<Variable>".
	 * @param oldValue The previous value, can be null.
	 * @param newValue The new value, can be null.
	 */
	public void changing(String valueDescription, Object oldValue, Object newValue) {
		if (_isInitialized)
			Trace.changing(_plugin, _option, valueDescription, oldValue, newValue);
	}
	
	/**
	 * Trace the fact that a value is changing, recording the old and new values as well along 
	 * with the class and method of the return statement. Only performed if this debug option is 
	 * enabled and has been initialized. 
	 * @param valueDescription The value being changed, this can be anything but is typically
	 * of the form "<Class>#<Method>.<Field> or "<Class>#<Method>.<Variable>".
	 * @param oldValue The previous value, can be null.
	 * @param newValue The new value, can be null.
	 */
	public void changing(Class returnClass, String returnMethod, String valueDescription, Object oldValue, Object newValue) {
		if (_isInitialized)
			Trace.changing(_plugin, _option, returnClass, returnMethod, valueDescription, oldValue, newValue);
	}

	/**
	 * Trace the fact that an exception is being caught in the method/code. 
	 * Only performed if this debug option is enabled and has been initialized. 
	 * @param returnClass The class catching the exception. Cannot be null.
	 * @param returnMethod The method catching the exception.  Cannot be null.
	 * @param throwable The thrown object or exception being caught.
	 */
	public void catching(Class returnClass, String returnMethod, Throwable throwable) {
		if (_isInitialized)
			Trace.catching(_plugin, _option, returnClass, returnMethod, throwable);
	}

	/**
	 * Trace the fact that evaluation of the method/code is exiting by throwing an exception. 
	 * Only performed if this debug option is enabled and has been initialized. 
	 * @param throwClass The class throwing the exception. Cannot be null.
	 * @param throwMethod The method throwing the exception.  Cannot be null.
	 * @param throwable The thrown object.
	 */
	public void throwing(Class throwClass, String throwMethod, Throwable throwable) {
		if (_isInitialized)
			Trace.throwing(_plugin, _option, throwClass, throwMethod, throwable);
	}

    /**
     * Trace the fact that evaluation of the method/code is entering. 
     * Only performed if this debug option is enabled and has been initialized. 
     * @param enterClass The class entered. Cannot be null.
     * @param enterMethod The method entered.  Cannot be null.
     */
	public void entering(Class enterClass, String enterMethod) {
		if (_isInitialized)
			Trace.entering(_plugin, _option, enterClass, enterMethod);
	}

    /**
     * Trace the fact that evaluation of the method/code is entering. 
     * Only performed if this debug option is enabled and has been initialized. 
     * @param enterClass The class entered. Cannot be null.
     * @param enterMethod The method entered.  Cannot be null.
     * @param parameter The parameter that has been passed to the method.
     */
    public void entering(Class enterClass, String enterMethod, Object parameter) {
        if (_isInitialized)
            Trace.entering(_plugin, _option, enterClass, enterMethod, parameter);
    }

    /**
     * Trace the fact that evaluation of the method/code is entering. 
     * Only performed if this debug option is enabled and has been initialized. 
     * @param enterClass The class entered. Cannot be null.
     * @param enterMethod The method entered.  Cannot be null.
     * @param parameters The parameters that have been passed to the method.
     */
    public void entering(Class enterClass, String enterMethod, Object[] parameters) {
        if (_isInitialized)
            Trace.entering(_plugin, _option, enterClass, enterMethod, parameters);
    }

	/**
	 * Trace the fact that evaluation of a method/code is exiting. 
	 * Only performed if this debug option is enabled and has been initialized. 
	 * @param returnClass The class containing the return statement.
	 * @param returnMethod The method containing the return statement. 
	 */
	public void exiting(Class returnClass, String returnMethod) {
		if (_isInitialized)
			Trace.exiting(_plugin, _option, returnClass, returnMethod);
	}

	/**
	 * Trace the fact that a evaluation of a method/code has returned a value. 
	 * Only performed if this debug option is enabled and has been initialized. 
	 * @param returnClass The class containing the return statement.
	 * @param returnMethod The method containing the return statement. 
	 */
	public void exiting(Class returnClass, String returnMethod, Object returnValue) {
		if (_isInitialized)
			Trace.exiting(_plugin, _option, returnClass, returnMethod, returnValue);
	}

}
