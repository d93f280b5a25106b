/*
 * Mobile content provider that inherits all behaviour from DuidContentProvider.
 */
package com.velnelor.winworksmobile.main;

import com.velnelor.winworksshared.main.DuidContentProvider;

public class MobileDuidContentProvider extends DuidContentProvider {
}
