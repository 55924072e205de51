package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.uml.core.internal.commands.CreateFeatureCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.am.codegen.AMAbstractCodeGenerator;
import com.ibm.xtools.viz.j2se.ui.internal.am.codegen.AMFieldGenerator;
import com.ibm.xtools.viz.j2se.ui.internal.am.preferences.AMPreferenceAdapter;
import com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMCreateFieldWizard;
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
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

/**
 * Command used to create a UML Property element.
 * 
 */
public class CreateJavaFieldCommand
	extends CreateJavaMemberCommand 
{

	/**
	 * Set by initialize() to the non-binary type resolved from the context; createCodeGenerator()
	 * reads it, so doUI() must run after initialize() succeeds.
	 */
	private IType sourceType = null;
	
	/**
	 * Created in doUI() even when the assistant is off; performCommand() reads it without a null
	 * check and so relies on doUI() having run first.
	 */
	private AMFieldGenerator codeGenerator = null;
	
	/**
	 * Constructor
	 * @param context The EObject of the VizRef to create the Property for.
	 */
	public CreateJavaFieldCommand(EObject context) {
		super(J2SEResourceManager.getI18NString("Command.Create_Field"), context); //$NON-NLS-1$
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
			// The condition assigns sourceType before isBinary() is tested, so a binary type still
			// leaves sourceType set although this returns false.
			if( psmElement instanceof IType && !(sourceType = (IType)psmElement).isBinary() )
			{
				sourceType = (IType)psmElement;
				return true;
			}
		}
		
		// Anything other than an IVizElement resolving to a source IType ends the command as
		// cancelled in doExecute().
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.j2se.ui.internal.commands.CreateJavaMemberCommand#doUI()
	 */
	protected boolean doUI() 
	{
	    // Create the CG and try to pop up the wizard.
	    createCodeGenerator();
	    // With the assistant off no wizard is shown, and performCommand() works from the
	    // generator's default state.
	    if( !showAssistant() ){
	    	// The assistant is turned off, so just return success
	    	return true;
	    }
	    
	    // Create and initialize wizard
	    boolean bSuccess = true;
		AMCreateFieldWizard wizard = new AMCreateFieldWizard();
		IWorkbench workbench = PlatformUI.getWorkbench();
		wizard.init(workbench, (AMFieldGenerator)getCodeGenerator());
		// A null return means the user cancelled; returning false then makes doExecute() return a
		// cancelled result.
		wizard = (AMCreateFieldWizard)popUpWizard(wizard);
		if(wizard == null){
			bSuccess = false;
		}

	    return bSuccess;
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
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.j2se.ui.internal.commands.CreateJavaMemberCommand#performCommand()
	 */
	protected CommandResult performCommand(IProgressMonitor m)
	{
  	    // Stays cancelled unless a Property is created, so an empty preview or a non-Classifier
  	    // context yields a cancelled result.
  	    CommandResult result = newCancelledCommandResult(); 
	    
	    try
	    {
	  	    // If we got here, then a wizard was displayed and code was possibly added
	  	    // to the java file.

	  		//TODO Formalize AbstractCodeGenerator's add code methods so this check isn't necessary.
	  	    String previewString = getPreviewString();

	  	    // Only add the element if code was added
	    	if( previewString != null && previewString.length() > 0 ) 
	    	{
		    	EObject context =  getContext();
		    	if( context instanceof Classifier )
		    	{
		    	    // These getters are called for their side effect only; their return values are
		    	    // discarded.
		    	    if( context instanceof org.eclipse.uml2.Class )                                                                  
		    	        ((org.eclipse.uml2.Class)context).getOwnedAttributes();
		    	    else if( context instanceof Interface )                                                                  
		    	    	((Interface)context).getOwnedAttributes();
		    	    
		    	    // Create the UML Property
					CreateFeatureCommand feature = new CreateFeatureCommand(getLabel(), context, UML2Package.eINSTANCE.getProperty());
		    	    feature.execute(m);
		    	    result = feature.getCommandResult();
		    
		    	    Object retVal = result.getReturnValue();
		    	    // Naming and annotating are skipped when the feature command returns anything
		    	    // but a Property, but its result is still returned.
		    	    if( retVal instanceof Property )
		    	    {
		    	    	// The property's name is set to the generated element name which may or may not be unique
		    	    	Property property = (Property)retVal;
		    	    	property.setName(codeGenerator.getGeneratedElementName());
		    	    	
		    	    	// add any annotations
		    	    	EAnnotation annotation = property.createEAnnotation("VisualEdit"); //$NON-NLS-1$
		    	    	// The annotation keeps the formatted preview text (imports plus the
		    	    	// formatted field) under the key "Source".
		    	    	annotation.getDetails().put("Source", previewString); //$NON-NLS-1$
		    	    	
		    	    	// Add the original contents type if this is a collection type field
		    	    	AMFieldGenerator fieldGen = (AMFieldGenerator)getCodeGenerator();
		    	    	if( fieldGen.isCollectionType() ){
		    	    		annotation.getDetails().put("CollectionContents", fieldGen.getContentsType()); //$NON-NLS-1$
		    	    	}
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
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.j2se.ui.internal.commands.CreateJavaMemberCommand#isExecutable()
	 */
	public boolean isExecutable() 
	{
	    // Same test as initialize() but without storing sourceType, so it can be asked before the
	    // command runs.
	    EObject context = getContext();
	    if( context instanceof IVizElement )
	    {
	    	Object psmElement = VizRefManager.resolveToPSMElement(((IVizElement)context).getVizRef());
	    
	    	//  Return false if the PSM is not a IType or it is a binary type.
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
	private void createCodeGenerator()
	{
	    // sourceType must already be set by initialize(); this class does not assert it the way
	    // the method command does.
	    codeGenerator = new AMFieldGenerator(sourceType);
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
	    return AMPreferenceAdapter.isFieldAssistantOn();
	}

	/**
	 * Gets the preview string.
	 */
	private String getPreviewString() throws JavaModelException 
	{
    	AMFieldGenerator fieldGen = (AMFieldGenerator)getCodeGenerator();
	    String lineDelim = StubUtility.getLineDelimiterUsed(sourceType);
	    // One level deeper than the type's own indent, since the text goes inside the type body; a
	    // top-level type at indent 0 gives 1.
	    int indent = StubUtility.getIndentUsed(sourceType)+1;
	    
	    String importsText = fieldGen.getImportText();
	    String fieldText = fieldGen.getFieldText();
		
	    StringBuffer fieldContents = new StringBuffer();
	    fieldContents.append(fieldGen.getJavaDocText());
	    fieldContents.append(fieldText);
	    // The Javadoc and field are formatted together as class body declarations, and a trailing
	    // delimiter is added so the text ends on a fresh line.
	    String javaCode = CodeFormatterUtil.format(CodeFormatter.K_CLASS_BODY_DECLARATIONS, fieldContents.toString(), indent, lineDelim, (java.util.Map) null) + lineDelim;
	    // Import text is put in front unformatted.
	    return importsText + javaCode;
	}
}
