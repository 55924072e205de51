package com.ibm.xtools.uml.diagram.interaction.internal.util;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.interaction.internal.commands.CreateMessageCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Property;

/**
 * Utility class for operations used by the Interaction diagram Editor
 */
public class InteractionUtil {

	/**
	 * The string in the possible kinds of messages which represents a return
	 */
	public static String RETURN = "return"; //$NON-NLS-1$

	/**
	 * The string in the possible kinds of messages which represents a create
	 */
	public static String CREATE = "create"; //$NON-NLS-1$

	/**
	 * The string in the possible kinds of messages which represents a destroy
	 */
	public static String DESTROY = "destroy"; //$NON-NLS-1$
	
	/**
	 * The kind value for an unknown message type
	 */
	public static int NOT_A_MSG_KIND = -1;
	/**
	 * The kind value for a destroy message
	 */
	public static int DESTROY_KIND = 1;
	/**
	 * The kind value for a return message
	 */
	public static int RETURN_KIND = 2;
	/**
	 * The kind value for a create message
	 */
	public static int CREATE_KIND = 3;
	/**
	 * The kind value for a default message
	 */
	public static int DEFAULT_KIND = 4;

	/**
	 * Constructor for InteractionUtil.
	 */
	public InteractionUtil() {
		super();
	}

	/**
	 * Tests whether the specified Message is considered to be of
	 * the kind RETURN
	 * @param theMessage
	 * @return true if the message is a return, false otherwise
	 */
	static public boolean isReturnMessage(Message theMessage) {
		Iterator it = theMessage.getKeywords().iterator();
		String s;
		while (it.hasNext()) {
			s = (String) it.next();
			// Keyword matching is exact and case-sensitive.
			if (s.compareTo(RETURN) == 0)
				return true;
		}
		return false;
	}
	
	/**
	 * Gets the kind of the given message 
	 * @param theKeywordList the keywords of the message
	 * @return int kind of the message (RETURN, CREATE, DESTROY)
	 */
	public static int getKind(Set theKeywordList) {
		// Returns the kind of the first recognised keyword in iteration order. For a Set that
		// order is not defined, so a set holding both "return" and "create" may give either kind.
		// DEFAULT_KIND is never returned here; a set with no recognised keyword gives
		// NOT_A_MSG_KIND (-1).
		Iterator it = theKeywordList.iterator();
		String s;
		while (it.hasNext()) {
			s = (String)it.next();
			if (s.compareTo(InteractionUtil.RETURN) == 0)
				return RETURN_KIND;
			else if (s.compareTo(InteractionUtil.CREATE) == 0)
				return CREATE_KIND;
			else if (s.compareTo(InteractionUtil.DESTROY) == 0)
				return DESTROY_KIND;
		}
		return NOT_A_MSG_KIND;
	}

	/**
	* gets the end of a message that is within the receiving lifeline
	* @param message the message whose end we're trying to resolve
	* @return EObject of the end of the message
	*/
	public static EObject getReceiveMessageEnd(Message message) {
		Assert.isNotNull(message);
		// The receive event may be an unloaded proxy, so it is resolved before use.
		return ProxyUtil.resolve((InternalEObject) message.getReceiveEvent());
	}

	/**
	 *	
	 * This method tests whether an object drop can happen. The caller is responsible for making sure that the 
	 * dropped object and the drop target are of the expected types (operation and Lifeline)
	 * 
	 * @param message
	 * @param operation
	 * @return Boolean true if message can resolve operation on the lifeline, false otherwise
	 */
	public static Boolean canDropOperation(final Message message, final Operation operation) {

		return (Boolean)OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				// Assumes the receive end is an EventOccurrence that covers at least one lifeline;
				// only the first covered lifeline is checked.
				EventOccurrence eoCover = (EventOccurrence)InteractionUtil.getReceiveMessageEnd(message);
				Lifeline lifeline = (Lifeline)eoCover.getCovereds().get(0);

				EObject represents = ProxyUtil.resolve((InternalEObject) lifeline.getRepresents());
				// Only lifelines representing a Property typed by a Class can accept the drop;
				// anything else gives FALSE.
				if (represents instanceof Property) {
					Property property = (Property)represents;
					EObject type = ProxyUtil.resolve((InternalEObject) property.getType());
					if (type instanceof org.eclipse.uml2.Class) {
						org.eclipse.uml2.Class klass = (org.eclipse.uml2.Class) type;
						// copy so that the class's own operation list is not modified
						List operations = new ArrayList(klass.getOwnedOperations());
						// Owned operations, inherited members and the operations of implemented
						// interfaces are merged into one list. Entries that are not operations do
						// no harm, since the list is only searched with contains.
						operations.addAll(klass.getInheritedMembers());
						List implementations = klass.getImplementations();
						for (ListIterator listIterator = implementations.listIterator(); listIterator.hasNext();) {
							Implementation implementation = (Implementation)listIterator.next();
							// Implementations whose contract does not resolve are skipped.
							if (ProxyUtil.resolve((InternalEObject) implementation.getContract()) != null) {
								Interface inface = (Interface)ProxyUtil.resolve((InternalEObject)implementation.getContract());
								operations.addAll(inface.getOwnedOperations());
								operations.addAll(inface.getInheritedMembers());
							}
						}
						if (operations.contains(operation))
							return Boolean.TRUE;
					}
				}
				return Boolean.FALSE;
			}
		});
	}

	/**
	 * Gets a create message command
	 * @param theConnView The presentation connector view
	 * @param theUMLConn The Connector data model element
	 * @param bFwd true for a message from source to target, false for the reverse
	 * @return ICommand The command
	 */
	static public ICommand getCreateMessageCommand(IConnectorView theConnView, Connector theUMLConn, boolean bFwd) {
		EObject theContainer = theUMLConn.eContainer();
		EObject llObj1 = theConnView.getSourceView().getSemanticElement();
		EObject llObj2 = theConnView.getTargetView().getSemanticElement();
		// Both connector ends must be Lifelines, or null is returned.
		if (llObj1 instanceof Lifeline && llObj2 instanceof Lifeline) {
			Lifeline ll1 = (Lifeline)llObj1;
			Lifeline ll2 = (Lifeline)llObj2;
			CreateMessageCommand command = new CreateMessageCommand(theUMLConn, UMLType.MESSAGE, theContainer);
			// Forward runs from the connector view's source lifeline to its target lifeline;
			// reverse swaps them.
			if (bFwd) {
				command.setSourceElement(ll1);
				command.setTargetElement(ll2);
			}
			else {
				command.setSourceElement(ll2);
				command.setTargetElement(ll1);
			}
			return command;
		}
		return null;
	}

}
