package de.galvirix.mlsdm.interpreter.coverage;

import de.galvirix.mlcore.MLElementWithUUID;

/**
 * An activity coverage report whose only data is the uuid from MLElementWithUUID.
 */
public interface ActivityCoverageReport extends MLElementWithUUID {
}
