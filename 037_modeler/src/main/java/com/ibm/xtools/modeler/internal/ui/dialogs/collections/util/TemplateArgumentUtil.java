package com.ibm.xtools.modeler.internal.ui.dialogs.collections.util;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.l10n.LocalizedConstants;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;
import com.ibm.xtools.modeler.internal.ui.dialogs.TemplateParameterDialog;
import com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog;
import com.ibm.xtools.uml.core.internal.util.ProfileUtil;
import com.ibm.xtools.uml.core.internal.util.UMLModelUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateParameterSubstitution;
import org.eclipse.uml2.UML2Package;

/**
 * Utility class related to selecting Template Parameters and values.
 * 
 */
public class TemplateArgumentUtil
{
	private TemplateArgumentUtil()
	{
	}

	/**
	 * Loaded once when the class initializes.
	 */
	private static final String NO_AVAILABLE_PARAMETERS = ResourceManager.getInstance().getString("TemplateArgumentUtil.MesssageBox.NoAvailableParametersMessage"); //$NON-NLS-1$

	public static EClass ALLOWABLE_TEMPLATE_PARAMETER_KINDS[] =
		{
			UML2Package.eINSTANCE.getClass_(),
			UML2Package.eINSTANCE.getInterface(),
			UML2Package.eINSTANCE.getOperation(),
			UML2Package.eINSTANCE.getPackage(),
			UML2Package.eINSTANCE.getProperty(),
			UML2Package.eINSTANCE.getArtifact()};

	/**
	 * Convenience method for selecting a template parameter against which to bind an argument. If
	 * there is no unbound template parameter then this method shows a message indicating so.
	 * 
	 * @param binding
	 *            the binding
	 * @return the parameter that was selected or null if none was found
	 */
	public static TemplateParameter selectTemplateParameter(TemplateBinding binding)
	{
		// Zero free parameters shows a message and returns null; exactly one is returned without a
		// dialog; more than one opens a dialog.
		TemplateParameter result = null;

		List availableTemplateParameters = getAvailableTemplateParameters(binding);

		// If there were no available parameters then show a message to the user and return null.
		if (availableTemplateParameters.size() == 0)
		{
			showNoTemplateParametersMessage();
		}
		else if (availableTemplateParameters.size() == 1)
		{
			result = (TemplateParameter) availableTemplateParameters.get(0);
		}
		else
		{
			// Uses the active shell when there is one, otherwise the workbench window shell;
			// Display.getCurrent() is non-null only on the UI thread.
			TemplateParameterDialog dialog = new TemplateParameterDialog(((Display.getCurrent().getActiveShell() != null) ? Display
				.getCurrent()
				.getActiveShell() : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()), binding, availableTemplateParameters);

			dialog.open();
			// The result comes from the dialog even if it was cancelled, and may be null.
			result = dialog.getSelectedTemplateParameter();
		}

		return result;
	}

	/**
	 * Gets the sublist of {@link TemplateParameter}s on the given {@link TemplateBinding} to which
	 * no {@link TemplateParameterSubstitution}s have yet been added. Parameters whose parametered
	 * element cannot be resolved are skipped.
	 * 
	 * @param binding
	 *            the binding to inspect
	 * @return the sublist of {@link TemplateParameter}s that have no {@link TemplateParameterSubstitution}s
	 */
	private static List getAvailableTemplateParameters(TemplateBinding binding)
	{
		List templateParameters = binding.getSignature().getParameters();
		List bindingArguments = binding.getParameterSubstitutions();

		List result = new ArrayList();

		for (Iterator i = templateParameters.iterator(); i.hasNext();)
		{
			// Parameters and formals are proxy-resolved before use so that their ids can be
			// compared.
			TemplateParameter nextParameter = (TemplateParameter) ProxyUtil.resolve((InternalEObject) i.next());
			
			// Parameters whose parametered element resolves to null are left out, so they can
			// never be offered for binding.
			if(ProxyUtil.resolve((InternalEObject)nextParameter.getParameteredElement()) == null)
				continue;
			

			boolean bound = false;

			for (Iterator j = bindingArguments.iterator(); j.hasNext();)
			{
				TemplateParameterSubstitution nextArgument = (TemplateParameterSubstitution) j.next();
				TemplateParameter nextArgumentParameter = (TemplateParameter)ProxyUtil.resolve((InternalEObject)nextArgument.getFormal());
				
				// Bound-ness is decided by comparing EObject ids, not object identity, so a
				// resolved copy still matches its substitution.
				if (EObjectUtil.getID(nextArgumentParameter).equals(EObjectUtil.getID(nextParameter)))
				{
					bound = true;
					break;
				}
			}

			if (!bound)
			{
				result.add(nextParameter);
			}
		}

		return result;
	}

	/**
	 * Helper method for displaying the message that indicates to the user that there is no more
	 * room to add {@link TemplateParameterSubstitution}s to the given {@link TemplateBinding}
	 * (i.e., all {@link TemplateParameter}s have already been bound).
	 */
	private static void showNoTemplateParametersMessage()
	{
		MessageBox msgDialog =
			new MessageBox(((Display.getCurrent().getActiveShell() != null) ? Display.getCurrent().getActiveShell() : PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getShell()), SWT.ICON_INFORMATION | SWT.OK);
		msgDialog.setText(LocalizedConstants.IDS_OFFICIALNAME_NOTI18N);
		msgDialog.setMessage(NO_AVAILABLE_PARAMETERS);
		msgDialog.open();
	}

	/**
	 * Convenience method for selecting a value against which to bind a template parameter. This
	 * method shows a dialog allowing the user to select a UML model element as declared in the
	 * given template parameter.
	 * 
	 * @param aBinding
	 *            the binding
	 * @param aTemplateParameter
	 *            the template parameter to bind
	 * @return the element that was selected or null if none was selected
	 */
	public static ParameterableElement selectTemplateArgumentValue(final TemplateBinding aBinding, final TemplateParameter aTemplateParameter)
	{
		// Whether the parameter lies in a profile model is computed once and captured by the
		// dialog filter methods.
		final boolean contained = ProfileUtil.isProfileModel(aTemplateParameter);
		EObject rootElement = ResourceUtil.getFirstRoot(aBinding.eResource());
		org.eclipse.uml2.Package tmpRootPackage = null;
		if (rootElement instanceof org.eclipse.uml2.Package)
			tmpRootPackage = (org.eclipse.uml2.Package) rootElement;
		// rootPackage stays null when the resource's first root is not a UML package;
		// canReferenceElement then receives null.
		final org.eclipse.uml2.Package rootPackage = tmpRootPackage;
		ModelLabelProvider mlp = new ModelLabelProvider();

		SelectElementDialog dialog =
			new SelectElementDialog(((Display.getCurrent().getActiveShell() != null) ? Display.getCurrent().getActiveShell() : PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getShell()), mlp)
			{
				protected boolean isValidSelection(List currentSelectedElements)
				{
					// Only elements whose EClass exactly equals the parametered element's class
					// are accepted; subclasses are rejected. Only the first selected element is
					// checked.
					EClass kind = aTemplateParameter.getParameteredElement().eClass();
					EObject element = (EObject) currentSelectedElements.get(0);

					if (element.eClass() == kind)
					{
						return true;
					}
					return false;
				}

				/**
				 * Make sure we don't pick an invalid binding.
				 */

				protected boolean isDisplayable(Object element)
				{
					// Elements that cannot be referenced from the root package are hidden before
					// the inherited display rules are applied.
					if (!UMLModelUtil.canReferenceElement(rootPackage, (EObject) element, false, true, contained))
						return false;
					return super.isDisplayable(element);
				}

				// The recursive rule applies only the reference check, with no inherited checks.
				protected boolean isDisplayableRuleRecursive(Object element)
				{
					if (!UMLModelUtil.canReferenceElement(rootPackage, (EObject) element, false, true, contained))
						return false;
					return true;
				}
			};

		int result = dialog.open();

		// The label provider is disposed on both return paths; only the first selected element is
		// returned.
		if (result != IDialogConstants.CANCEL_ID && dialog.getSelectedElements().size() > 0)
		{
			mlp.dispose();
			return (ParameterableElement) dialog.getSelectedElements().get(0);
		}
		
		mlp.dispose();
		return null;
	}

}
