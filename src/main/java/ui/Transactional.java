/*
 * Marker annotation with no members, placed on save and load methods.
 */
package ui;

public @interface Transactional {
}
