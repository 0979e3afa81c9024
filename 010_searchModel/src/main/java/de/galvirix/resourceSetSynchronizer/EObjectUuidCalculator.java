package de.galvirix.resourceSetSynchronizer;

import org.eclipse.emf.ecore.EObject;

/**
 * Gives the elements of a model the stable identities by which the interpreter and the debugger
 * name them to each other.
 */
public interface EObjectUuidCalculator
{
	/**
	 * The element's UUID, or null if it has none.
	 */
	String calculateUuid(EObject eObject);
}
