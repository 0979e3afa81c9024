package de.galvirix.mlsdm.diagram.edit.helpers;

import de.galvirix.mlcore.ui.diagrams.GeneratedEditHelperBase;

/**
 * @generated
 */
public class MlsdmBaseEditHelper extends GeneratedEditHelperBase {
}
