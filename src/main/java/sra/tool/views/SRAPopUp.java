package sra.tool.views;

/**
 * Marker for the windows PopUpSpecific builds its content from; it keeps one of them to ask for
 * an edited asset or vendor once the popup has closed.
 */
public interface SRAPopUp {
}
