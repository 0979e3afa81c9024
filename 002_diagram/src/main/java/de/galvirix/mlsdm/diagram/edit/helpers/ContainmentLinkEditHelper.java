package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper for ContainmentLink.
 * 
 * 
 * @generated
 */
public class ContainmentLinkEditHelper extends MlsdmBaseEditHelper {
}
