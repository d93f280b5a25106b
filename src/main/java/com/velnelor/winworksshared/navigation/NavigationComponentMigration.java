/*
 * Declares an empty public class with no fields or methods.
 */
package com.velnelor.winworksshared.navigation;

public class NavigationComponentMigration {
}
