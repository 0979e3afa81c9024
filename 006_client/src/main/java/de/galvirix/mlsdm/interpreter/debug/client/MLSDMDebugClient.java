/*
 * Adapts the generic story-diagram debug client to MLSDM elements and activities, supplying an
 * MLSDM-specific element UUID calculator.
 */
package de.galvirix.mlsdm.interpreter.debug.client;

import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.interpreter.debug.MLSDMElementUuidCalculator;
import de.galvirix.resourceSetSynchronizer.EObjectUuidCalculator;
import de.galvirix.sdm.interpreter.core.debug.client.SDDebugClient;

public class MLSDMDebugClient extends SDDebugClient<MLElementWithUUID, Activity>
{

	private MLSDMElementUuidCalculator	storyDiagramElementUuidCalculator;

	/**
	 * Both ports are passed unchanged to the base client.
	 */
	public MLSDMDebugClient(int debugClientPort, int synchronizerAdapterPort)
	{
		super(debugClientPort, synchronizerAdapterPort);
	}

	@Override
	protected EObjectUuidCalculator getStoryDiagramElementUuidCalculator()
	{
		// The calculator is built on the first call, and later calls return that same instance.
		if (this.storyDiagramElementUuidCalculator == null)
		{
			this.storyDiagramElementUuidCalculator = new MLSDMElementUuidCalculator();
		}

		return this.storyDiagramElementUuidCalculator;
	}
}
