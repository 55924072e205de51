package com.ibm.xtools.transform.uml2.xsd.utils;

import com.ibm.xtools.transform.uml2.xsd.UmlToXsdPlugin;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.NamedElement;

/**
 * The status logger accumulates errors and warnings associated with transformations performed on a 
 * package during a transformation session. The purpose of this class is to enable convenient access 
 * and collection of such status to eventually produce a logging output form. 
 */
public class StatusUtility {
    
    /**
     * Maps a package qualified name to its MultiStatus. Static and never cleared, so entries last
     * across sessions until they are replaced.
     */
    private static Map statusMap = new HashMap();

    private StatusUtility() {
        // Do nothing. Do not instantiate class.
    }
    
    /**
     * Creates an informational context validation status object.
     *
     *  @param pluginId the plugin id
     *  @param sourceOk true, if source is valid; false otherwise
     *  @param sourceErrorMsg the error message if source is invalid
     *  @param targetOk true, if target is valid; false otherwise
     *  @param targetErrorMsg the error message if target is invalid
     *  @param propertiesOk true, if transform property is valid; false otherwise 
     * 
     *  @return a context validation status to build a transform context
     */
    public static IStatus createTransformContextValidationStatus(String pluginId, 
            boolean sourceOk, String sourceErrorMsg, 
            boolean targetOk, String targetErrorMsg, 
            boolean propertiesOk) {
        
        // Each of the source, target and properties flags adds a child when it is false.
        MultiStatus multiErrorStatus =
            new MultiStatus(pluginId, 1, 
                    LocalizedStrings.getIString("StatusUtility.invalidContext"), null); //$NON-NLS-1$
        if (! sourceOk) {
            multiErrorStatus.add(new Status(Status.ERROR, pluginId, 1, sourceErrorMsg, null));
        }
        if (! targetOk) {
            multiErrorStatus.add(new Status(Status.ERROR, pluginId, 2, targetErrorMsg, null));            
        }
        if (! propertiesOk) {
            multiErrorStatus.add(new Status(Status.ERROR, pluginId, 3, 
                    LocalizedStrings.getIString("StatusUtility.invalidContext"), null)); //$NON-NLS-1$
        }
        
        IStatus status;
        // With no errors an OK status is returned; one error is returned unwrapped; more errors
        // keep the MultiStatus wrapper.
        if (multiErrorStatus.getChildren().length == 0) {
            status = new Status(IStatus.OK, pluginId, 1,  
                    LocalizedStrings.getIString("StatusUtility.validContext"), null);
        }
        else if (multiErrorStatus.getChildren().length == 1) {
            status = multiErrorStatus.getChildren()[0];
        }
        else {
            status = multiErrorStatus;
        }
        
        return status;
    }
    
    /**
     * Generates a human readable name for a UML element. If the UML element is named, the
     * name is simply returned; otherwise, a name is synthesized based on the clients and
     * suppliers associated with the element. For example, (SC:SupC) represents a dependency
     * with a client with the name "SC" and a supplier with the name "SupC".
     * 
     * @param element the UML element
     * 
     * @return a human readable name for the element
     */
    public static String createUMLElementName(Object element) {
        // Non-dependency elements always yield the empty string.
        String name = "";
        if ( element instanceof Dependency ) {
            Dependency d = (Dependency)element;
            
            name = d.getName();
            // Assumes, when the name is null or empty, that there is at least one
            // client and one supplier, each a NamedElement.
            if ( name == null || name.length() == 0 ) {
                StringBuffer nameBuffer = new StringBuffer("(");
                nameBuffer.append(((NamedElement)d.getClients().get(0)).getName())
                    .append(":")
                    .append(((NamedElement)d.getSuppliers().get(0)).getName())
                    .append(")");
                name = nameBuffer.toString();
            }
        }
        return name;
    }
    
    /**
     * Initializes a status logger for a package.
     * @param element the element whose nearest package will be used as the key identifier.
     */
    public static void setupStatusLogging(Element element) {
        if ( element == null ) {
            throw new IllegalArgumentException(String.valueOf(element));
        }
        
        // Keyed by the nearest package, so all elements within one package share one log.
        String elementName = element.getNearestPackage().getQualifiedName();
        
        // Create a new multi-status container
        String message = LocalizedStrings.getFormattedString(
                "StatusUtility.sourceErr", elementName); //$NON-NLS-1$
        MultiStatus multiStatus = new MultiStatus(
                UmlToXsdPlugin.getDefault().getBundle().getSymbolicName(), 0, message, null);

        // Calling setup again for the same package replaces the previous log and discards the
        // statuses it held.
        if ( statusMap == null ) {
            statusMap = new HashMap();
        }

        // Add it to the map
        statusMap.put(elementName, multiStatus);
    }
    
    /**
     * Adds a new status to the status log. It is assumed that the status log for a related package has
     * been created through the 'setupStatusLogging' method.
     * 
     * @param element the element whose package will be used as the key
     * @param statusCode the severity of the status based on the IStatus attribute ids, also used as the code
     * @param message the message to add to the status log
     */
    public static void addStatusToLog(Element element, int statusCode, String message) {
        if ( element == null ) {
            throw new IllegalArgumentException(String.valueOf(element));
        }
        if ( message == null ) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        
        // Silently drops the message when setupStatusLogging has not run for this package.
        String packageName = element.getNearestPackage().getQualifiedName();
        // statusCode serves as both the severity and the code of the new status.
        Object mstatus = statusMap.get(packageName);
        if ( mstatus != null && mstatus instanceof MultiStatus) {
            ((MultiStatus)mstatus).add(new Status(statusCode, UmlToXsdPlugin.getPluginId(),
                    statusCode, message, null));  
        }
    }
    
    /**
     * Adds a status object to the list of status objects logged. The status object
     * can be of the MultiStatus type.
     */
    public static void addExistingStatusToLog(Element element, Status status) {
        if ( element == null ) {
            throw new IllegalArgumentException(String.valueOf(element));
        }
        if ( status == null ) {
            throw new IllegalArgumentException(String.valueOf(status));
        }
        
        String packageName = element.getNearestPackage().getQualifiedName();
        // The status is discarded when no log exists for the package.
        Object mstatus = statusMap.get(packageName);
        if ( mstatus != null && mstatus instanceof MultiStatus ) {
            ((MultiStatus)mstatus).add(status);
        }
    }
    
    /**
     * Generates a status message log for the specified package and presents it to the user. 
     * When called from another thread, the dialog is shown asynchronously on the display thread.
     * @param element the element whose nearest package the status log corresponds to
     */
    public static void generateStatusLog(Element element) {
        if ( element == null) {
            throw new IllegalArgumentException(String.valueOf(element));
        }
        Object obj = statusMap.get(element.getNearestPackage().getQualifiedName());
        if ( obj != null && obj instanceof MultiStatus ) {
            final MultiStatus multiStatus = (MultiStatus)obj;
            // The dialog is shown only for warnings or errors; info-level entries alone produce no
            // dialog.
            if ( multiStatus.getSeverity() >= IStatus.WARNING ) {
                String schemaFileName = 
                    new StringBuffer(String.valueOf(element.getNearestPackage().getName())).append(".xsd").toString(); //$NON-NLS-1$
                final String msg = LocalizedStrings.getFormattedString(
                        "StatusUtility.executionErr", 
                        element.getNearestPackage().getQualifiedName(), schemaFileName);
                final String title = LocalizedStrings.getIString("StatusUtility.dialogTitle"); //$NON-NLS-1$
                final Display display = Display.getDefault();
                // SWT widgets may only be used on the display thread, so other threads post the
                // dialog asynchronously and return before it is shown.
                if ( display.getThread() == Thread.currentThread() ) {
                    ErrorDialog.openError(
                            display.getActiveShell(), title, msg, multiStatus);  
                }
                else {
                    display.asyncExec(new Runnable() {
                        public void run() {
                            ErrorDialog.openError(
                                    display.getActiveShell(), title, msg, multiStatus);                          
                        }
                    });
                }
            }
        }
    }
    
    /**
     * Logs a specified error status. This method must be used in transformation rules that
     * need to preprocess pre-conditions before relegating them to the post-condition checks
     * to determine if the rule can go through with its transformation function.
     * 
     * @param element the UML object in the model cause of the constraint violation
     * @param statusCode the severity of the status to be added
     * @param statusMsgKey the key to the status message text 
     * @param actionTakenMsgKey the key to the action taken message text
     */
    public static void logConstraintViolation(NamedElement element, 
            int statusCode, String statusMsgKey, String actionTakenMsgKey) 
    {
        // statusCode is used as the MultiStatus code; the severity of the MultiStatus comes from
        // its child, whose severity is statusCode.
        MultiStatus status = new MultiStatus(
                UmlToXsdPlugin.getDefault().getBundle().getSymbolicName(), statusCode,
                LocalizedStrings.getFormattedString(
                        statusMsgKey, element.getQualifiedName()), null);
        status.add(new Status(statusCode, UmlToXsdPlugin.getPluginId(), 1,
                LocalizedStrings.getIString(actionTakenMsgKey), null));
        // Logged only if setupStatusLogging has run for the element's package.
        addExistingStatusToLog(element, status);
    }
}
