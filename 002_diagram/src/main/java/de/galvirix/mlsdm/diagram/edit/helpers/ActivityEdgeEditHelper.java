package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper for ActivityEdge.
 * 
 * 
 * @generated
 */
public class ActivityEdgeEditHelper extends MlsdmBaseEditHelper {
}
