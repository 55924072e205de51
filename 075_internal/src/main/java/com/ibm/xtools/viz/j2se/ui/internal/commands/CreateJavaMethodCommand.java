package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.uml.core.internal.commands.CreateFeatureCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.am.codegen.AMAbstractCodeGenerator;
import com.ibm.xtools.viz.j2se.ui.internal.am.codegen.AMMethodGenerator;
import com.ibm.xtools.viz.j2se.ui.internal.am.preferences.AMPreferenceAdapter;
import com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMCreateMethodWizard;
import com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMWizard;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.internal.core.manipulation.StubUtility;
import org.eclipse.jdt.internal.corext.util.CodeFormatterUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.UML2Package;

/**
 * Command used to create a UML Operation element.
 * 
 */
public class CreateJavaMethodCommand
	extends CreateJavaMemberCommand 
{

	/**
	 * The PSM element which represents the Viz element
	 */
	private IType sourceType = null;

	/**
	 * The code generator to create the method.
	 */
	private AMMethodGenerator codeGenerator = null;
	
	/**
	 * Constructor
	 * @param context The EObject for the VizRef associated with the Viz Element to create the Method in.
	 */
	public CreateJavaMethodCommand(EObject context) {
		super(J2SEResourceManager.getI18NString("Command.Create_Method"), context); //$NON-NLS-1$
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.j2se.ui.internal.commands.CreateJavaMemberCommand#initialize()
	 */
	protected boolean initialize() 
	{
		EObject context =  getContext();

		// Make sure we have a context we can work with
		if( context instanceof IVizElement )
		{
			// The viz element should have a PSM Element that is a IType and is not a binary class.
			Object psmElement = VizRefManager.resolveToPSMElement(((IVizElement)context).getVizRef());
			// sourceType is assigned inside the condition, so it is set even when the type is
			// binary and this returns false.
			if( psmElement instanceof IType && !(sourceType = (IType)psmElement).isBinary() )
			{
				sourceType = (IType)psmElement;
				return true;
			}
		}
		
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.j2se.ui.internal.commands.CreateJavaMemberCommand#doUI()
	 */
	protected boolean doUI() 
	{
	    // Create the CG and try to pop up the wizard.
	    createCodeGenerator();
	    if( !showAssistant() ){
	    	// The assistant is turned off, so just return success
	    	return true;
	    }
	    
	    // Create and initialize wizard
	    boolean bSuccess = true;
		AMCreateMethodWizard wizard = new AMCreateMethodWizard();
		IWorkbench workbench = PlatformUI.getWorkbench();
		wizard.init(workbench, (AMMethodGenerator)getCodeGenerator());
		// A null return means the user cancelled the dialog; doUI() then reports failure and the
		// command ends cancelled.
		wizard = (AMCreateMethodWizard)popUpWizard(wizard);
		if(wizard == null){
			bSuccess = false;
		}

	    return bSuccess;
	}
	
	/**
	 * Performs the actual work for the command.
	 */
	protected CommandResult performCommand(IProgressMonitor m)
	{
  	    // Remains a cancelled result unless an Operation is actually created from a non-empty
  	    // preview.
  	    CommandResult result = newCancelledCommandResult(); 
	    
	    try
	    {
	  	    // If we got here, then a wizard was displayed and some code was possibly added
	  	    // to the java file.

	  		//TODO Formalize AbstractCodeGenerator's add code methods so this check isn't necessary.
	  	    String previewString = getPreviewString();

	  	    // Only add the element if some code was added
		    if( previewString != null && previewString.length() > 0 ) 
		    {
		    	EObject context =  getContext();
		    	if( context instanceof Classifier )
		    	{
		    	    // Called only for the side effect of the getters; the returned lists are not
		    	    // used.
		    	    if( context instanceof org.eclipse.uml2.Class )                                                                  
		    	        ((org.eclipse.uml2.Class)context).getOwnedOperations();
		    	    else if( context instanceof Interface )                                                                  
		    	        ((Interface)context).getOwnedOperations();
		    	    
		    	    // Create the UML Operation
					CreateFeatureCommand feature = new CreateFeatureCommand(getLabel(), context, UML2Package.eINSTANCE.getOperation());
					feature.execute(m);
					result = feature.getCommandResult();
				    
					Object retVal = result.getReturnValue();
					// Other return values are passed back unchanged without naming or annotation.
					if( retVal instanceof Operation )
					{	    
						//Set the operation name to the name from the code generator
					    Operation property = (Operation)retVal;
					    // Unlike the field command, no annotation on collection contents is added
					    // for operations.
					    property.setName(codeGenerator.getGeneratedElementName());
					    	    	
					    // Add any annotations
					    EAnnotation annotation = property.createEAnnotation("VisualEdit"); //$NON-NLS-1$
					    annotation.getDetails().put("Source", previewString); //$NON-NLS-1$
		    	    } 
				}
			}
		}catch(JavaModelException e){
			Trace.catching(UMLJDTUIPlugin.getDefault(),
					UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"performCommand", e); //$NON-NLS-1$
		}
	    
	    return result;
	}
	
	/**
	 * Mirrors initialize() without storing state; binary types cannot take generated source.
	 */
	public boolean isExecutable(){
		
	    EObject context = getContext();

	    // Make sure we have a context we can work with
	    if( context instanceof IVizElement )
	    {
	    	// The viz element should have a PSM Element that is a IType and is not a binary class.
	    	Object psmElement = VizRefManager.resolveToPSMElement(((IVizElement)context).getVizRef());
	    
	    	// Return false if the PSM is not a IType
	    	if( psmElement instanceof IType )
	    	{
	    		IType psmType = (IType)psmElement;
				return !psmType.isBinary();
	    	}
	    }
	    
	    return false;

	}
	
	/**
	 * Create the code generator
	 * 
	 */
	protected void createCodeGenerator()
	{
		// The source type must have been set by initialize()
		Assert.isNotNull(sourceType);
	    // Fails fast through the assertion above if called before initialize() has set sourceType.
	    codeGenerator = new AMMethodGenerator(sourceType);
	}
	
	/**
	 * Get the code generator
	 */
	public AMAbstractCodeGenerator getCodeGenerator()
	{
	    return codeGenerator;
	}
	
	/**
	 * Determines if the assistant has been turned off in the preferences
	 * 
	 */
	protected boolean showAssistant()
	{
	    return AMPreferenceAdapter.isMethodAssistantOn();
	}

	/**
	 * This method pops up the wizard and returns the wizard object
	 * that was passed in or null if the user cancelled the wizard.
	 * @param wizard The AMWizard to pop up.
	 * @return The AMWizard that was popped up, or null if the user canceled.
	 */
	protected AMWizard popUpWizard(AMWizard wizard)
	{
	    IWorkbench workbench = wizard.getWorkbench();
	    Shell parent = workbench.getActiveWorkbenchWindow().getShell();
	
	    WizardDialog dialog = new WizardDialog(parent, wizard);
	    dialog.create();
	    dialog.open();
	    
	    if( dialog.getReturnCode() == IDialogConstants.CANCEL_ID ){
	    	return null;
	    }
	    
	    return wizard;
	}
	
	/**
	 * Gets the preview string.
	 */
	private String getPreviewString() throws JavaModelException 
	{	    	    
	    AMMethodGenerator methodGen = (AMMethodGenerator)getCodeGenerator();
	
	    String lineDelim = StubUtility.getLineDelimiterUsed(sourceType);
	    // Body declarations sit one indent level inside the type; a type at indent 0 is formatted
	    // at level 1.
	    int indent = StubUtility.getIndentUsed(sourceType)+1;

	    // gather up the various fragments from the code generator
	    String javaDocText = methodGen.getJavaDocText();
	    // The method command uses the generator's preview-text methods, while the field command
	    // uses getImportText() and getFieldText().
	    String importsText = methodGen.getImportsPreviewText();
	    String methodText = methodGen.getMethodPreviewText();

	    //assemble the method contents    
	    StringBuffer methodContents = new StringBuffer();
	    methodContents.append(javaDocText);
	    methodContents.append(methodText);
	    
	    //auto-format the method text
	    String javaCode = CodeFormatterUtil.format(
	        			  	    	 CodeFormatter.K_CLASS_BODY_DECLARATIONS, 
	        			    	 	 methodContents.toString(), 
	        			    	 	 indent, 
	        			    	 	 lineDelim, 
	        			    	 	 (java.util.Map) null) 
	        			    	 	 + lineDelim;
	    // Imports come first and are not run through the formatter.
	    return importsText + javaCode;
	}

}
