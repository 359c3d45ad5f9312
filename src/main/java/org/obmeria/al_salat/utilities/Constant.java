package org.obmeria.al_salat.utilities;

/**
 * Marks the classes that share the app's constants; it declares none yet.
 */
public interface Constant {
}
