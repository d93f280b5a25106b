/*
 * Read access to a list through its count and an element looked up by index.
 */
package com.velnelor.winworksshared.custom_shared;

public interface IListDownloader {
    int countOfList();
    Object objectInListAtIndex(int inx);
}
