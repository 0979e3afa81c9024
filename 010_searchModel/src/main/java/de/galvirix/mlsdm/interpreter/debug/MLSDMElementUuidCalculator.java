package de.galvirix.mlsdm.interpreter.debug;

import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.resourceSetSynchronizer.EObjectUuidCalculator;

import org.eclipse.emf.ecore.EObject;

/**
 * The UUID of an MLSDM element is its uuid attribute (also its XMI id); other objects have none.
 */
public class MLSDMElementUuidCalculator implements EObjectUuidCalculator
{
	@Override
	public String calculateUuid(EObject eObject)
	{
		// A null eObject also yields null, because instanceof is false for null.
		return eObject instanceof MLElementWithUUID ? ((MLElementWithUUID) eObject).getUuid() : null;
	}
}
