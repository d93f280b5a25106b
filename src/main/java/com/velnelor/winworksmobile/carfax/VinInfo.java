/*
 * Make, model, year and VIN of one decoded vehicle, with a one-line description for display.
 */
package com.velnelor.winworksmobile.carfax;

public class VinInfo
{
    public String make;
    public String model;
    public String year;
    public String vin;


    /**
     * @return - "<vin> : <year> <make> <model>"
     */
    public String getVehDescription()
    {
        return vin + " : " + year + " " + make + " " + model;
    }

}
